package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

public class StorageTest {
	/**
	 * Opens storage through the garden's button, then switches to the given tab; in these tests
	 * update() always follows a change of lockType.
	 */
	private static LockManager openStorage(GardenScreen garden, int tab) {
		garden.storageButton.action.perform();
		LockManager storage = LockManager.getInstance();
		storage.lockType = tab;
		storage.update();
		return storage;
	}

	/** Makes sure the storage holds at least `quantity` of an item, buying it as the shop would. */
	private static void own(final int kind, final int id, final Vector entries, final int quantity) throws Exception {
		// Buys the full quantity, not the shortfall. Holding 1 of 2 wanted buys 2 more and ends
		// with 3.
		if (ShopTest.stored(entries, id) < quantity) {
			GameController.getInstance().buyItem(kind, id, quantity, 0);
			GameRun.waitFor("the purchase", new GameRun.Condition() {
				public boolean holds() {
					return ShopTest.stored(entries, id) >= quantity;
				}
			});
		}
	}

	@Test
	public void sellByQuantity() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		Vector seeds = GameDataCache.getInstance().seedEntries;
		own(0, 0, seeds, 2);
		LockManager storage = openStorage(garden, 1);
		assertSame(storage, GameScreen.currentScene);
		ShopTest.browse(storage, Slot.class);
		// The search below needs the seed tab, so tab 1 is chosen again after browse.
		storage.lockType = 1;
		storage.update();
		// own() made sure a seed with id 0 is stored, so this walk reaches it.
		while (storage.selectedItem().id != 0) {
			storage.setSelected(storage.selectedIndex + 1);
		}
		// Both counts are taken before the sale, so the wait and the assert below compare against
		// them.
		final int gold = SkyGardenMidlet.session.counts[0], roses = ShopTest.stored(seeds, 0);
		storage.secondCommand.action.perform(); // "Menu"
		ShopTest.option("Bán");
		ShopTest.enter("2");
		GameRun.waitFor("the sale", new GameRun.Condition() {
			public boolean holds() {
				return SkyGardenMidlet.session.counts[0] == gold + 2 * 10; // Hoa hồng: 20 Gold, sold for half
			}
		});
		assertEquals(roses - 2, ShopTest.stored(seeds, 0));
		assertNull(GameScreen.activePanel);
		storage.close();
		assertSame(garden, GameScreen.currentScene);
	}

	@Test
	public void sellRefusesBirdsBadAmountsAndMoreThanStored() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		LockManager storage = openStorage(garden, 3);
		assertTrue(storage.selectedItem() instanceof Hopper);
		new SellItemCommand(new GameHost(storage)).perform();
		assertEquals("Vật phẩm này không thể bán", GameRun.message());
		storage.lockType = 1;
		storage.update();
		Slot seed = (Slot) storage.selectedItem();
		new SellItemCommand(new GameHost(storage)).perform();
		// Zero is refused at once and read without waiting. One over the stored quantity is
		// answered only after a wait.
		ShopTest.enter("0");
		assertEquals("Không hợp lệ", GameRun.message());
		new SellItemCommand(new GameHost(storage)).perform();
		ShopTest.enter(String.valueOf(seed.quantity + 1));
		GameRun.waitForMessage("Không đủ vật phẩm để bán");
		GameScreen.closeDialog();
		storage.close();
	}

	@Test
	public void changeAvatar() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		Vector avatars = GameDataCache.getInstance().petEntries;
		own(7, 2, avatars, 1); // Nàng tiên
		LockManager storage = openStorage(garden, 6);
		// Skips the avatar in use, so the change shows in both avatarId and avatar.id.
		while (storage.selectedItem().id == SkyGardenMidlet.session.avatarId) {
			storage.setSelected(storage.selectedIndex + 1);
		}
		final int avatar = storage.selectedItem().id;
		storage.midCommand.action.perform(); // "Chọn"
		ShopTest.option("Có");
		GameRun.waitForMessage("Đổi avatar thành công");
		assertEquals(avatar, SkyGardenMidlet.session.avatarId);
		assertEquals(avatar, SkyGardenMidlet.session.avatar.id);
		GameScreen.closeDialog();
		storage.close();
	}

	@Test
	public void giftFromTheStorageReachesTheFriend() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		WireClient friend = new WireClient("demo2");
		try {
			LockManager storage = openStorage(garden, 1);
			// This same Slot object is watched below, so its quantity has to change in place.
			final Slot seed = (Slot) storage.selectedItem();
			final int left = seed.quantity - 1;
			storage.secondCommand.action.perform(); // "Menu"
			ShopTest.option("Tặng");
			GameRun.waitFor("the friend list", new GameRun.Condition() {
				public boolean holds() {
					return GameScreen.currentScene == RecordListScreen.getInstance();
				}
			});
			RecordListScreen list = RecordListScreen.getInstance();
			// The loop stops only on the friend's id.
			while (list.getSelected().id != friend.id) {
				list.selectedIndex++;
			}
			list.midCommand.action.perform(); // "Tặng"
			ShopTest.enter("1");
			// Type 93 carries a kind byte, a count int and an item id int, then a note naming the
			// giver.
			DataInputStream gift = friend.expect(93);
			assertEquals(seed.kind, gift.readByte());
			assertEquals(1, gift.readInt());
			assertEquals(seed.id, gift.readInt());
			assertTrue(gift.readUTF().indexOf("demo đã tặng bạn 1") >= 0);
			GameRun.waitFor("the storage", new GameRun.Condition() {
				public boolean holds() {
					return seed.quantity == left;
				}
			});
			list.close();
			storage.close();
		} finally {
			friend.close();
		}
	}
}
