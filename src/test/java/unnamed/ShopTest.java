package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

/**
 * Counts are read before each purchase and compared after, so the tests work from whatever balance
 * "demo" has.
 */
public class ShopTest {
	static final Player me() {
		return SkyGardenMidlet.session;
	}

	/** Performs the entry with this label of the options dialog on screen. */
	static void option(String label) throws Exception {
		pick(ChoiceDialog.class, GameScreen.activePanel, label);
	}

	/** Opens the garden's "Menu" and picks the entry with this label. */
	static void menu(String label) throws Exception {
		GameScreen.gameWorld.leftCommand.action.perform(); // "Menu"
		// The picker is closed before the pick, so the chosen action sees no open picker.
		GameScreen.optionPicker.isOpen = false;
		pick(OptionPicker.class, GameScreen.optionPicker, label);
	}

	private static void pick(Class holder, Object list, String label) throws Exception {
		java.lang.reflect.Field field = holder.getDeclaredField("items");
		field.setAccessible(true);
		Vector items = (Vector) field.get(list);
		for (int i = 0; i < items.size(); i++) {
			if (((Button) items.elementAt(i)).label.equals(label)) {
				((Button) items.elementAt(i)).action.perform();
				return;
			}
		}
		fail("no entry " + label + " in \"" + GameRun.message() + "\"");
	}

	/** Types into the number dialog on screen and presses OK. */
	static void enter(String text) {
		GameScreen.inputDialog.inputField.setText(text);
		GameScreen.inputDialog.centerSoftKey.action.perform();
	}

	/**
	 * Returns 0 when the id is absent, so a first purchase counts up from zero.
	 */
	static int stored(Vector entries, int id) {
		for (int i = 0; i < entries.size(); i++) {
			if (((Slot) entries.elementAt(i)).id == id) {
				return ((Slot) entries.elementAt(i)).quantity;
			}
		}
		return 0;
	}

	/**
	 * Both counts must match exactly. A wrong amount only ends when the wait times out.
	 */
	static void waitFor(String what, final int[] counts, final int gold, final int dina) throws Exception {
		GameRun.waitFor(what, new GameRun.Condition() {
			public boolean holds() {
				return counts[0] == gold && counts[1] == dina;
			}
		});
	}

	private static LockManager openShop(GardenScreen garden, int tab, int index) {
		garden.shopButton.action.perform();
		LockManager shop = LockManager.getInstance();
		// The tab is set and the list refilled before the index is chosen, because update rebuilds
		// the list.
		shop.lockType = tab;
		shop.update();
		shop.selectedIndex = index;
		return shop;
	}

	/** Shows every tab as the screen does (update, paint) and checks what it lists. */
	static void browse(LockManager screen, Class kind) {
		javax.microedition.lcdui.Graphics g = javax.microedition.lcdui.Image.createImage(GameScreen.screenWidth,
				GameScreen.screenHeight).getGraphics();
		// There are seven tabs, 0 to 6. Tab 6 holds the avatars.
		for (int tab = 0; tab < 7; tab++) {
			screen.lockType = tab;
			screen.update();
			screen.paint(g);
			for (int i = 0; i < screen.itemLists[tab].size(); i++) {
				assertTrue(kind.isInstance(screen.itemLists[tab].elementAt(i)));
			}
		}
	}

	@Test
	public void buyByQuantityWithGoldAndWithDina() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		LockManager shop = openShop(garden, 0, 0);
		assertSame(shop, GameScreen.currentScene);
		browse(shop, Tooltip.class);
		final Vector seeds = GameDataCache.getInstance().seedEntries;
		final Vector decor = GameDataCache.getInstance().decorEntries;
		int gold = me().counts[0], dina = me().counts[1], daisies = stored(seeds, 1), rainbows = stored(decor, 2);
		shop.lockType = 1;
		shop.update();
		shop.setSelected(1); // Hoa cúc, 30 Gold
		shop.midCommand.action.perform(); // "Chọn" opens the quantity chooser
		assertTrue(shop.isChooserOpen());
		// Right is held for one input pass, which raises the quantity from 1 to 2.
		GameScreen.heldKeys[6] = true; // Right: quantity 2
		shop.handleInput();
		assertEquals(2, shop.mode);
		shop.midCommand.action.perform();
		option("Gold");
		// 2 × 30 Gold = 60.
		waitFor("the gold", me().counts, gold - 60, dina);
		assertEquals(daisies + 2, stored(seeds, 1));
		shop.lockType = 2;
		shop.update();
		shop.setSelected(2); // Cầu vồng, 3 Dina
		shop.midCommand.action.perform();
		// The first press opens the chooser at quantity 1 and the second confirms it.
		shop.midCommand.action.perform();
		option("Dina");
		waitFor("the dina", me().counts, gold - 60, dina - 3);
		assertEquals(rainbows + 1, stored(decor, 2));
		shop.rightCommand.action.perform(); // "Đóng"
		assertSame(garden, GameScreen.currentScene);
	}

	@Test
	public void buyRefusesNoQuantityTooLittleMoneyAndOwnedAvatars() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		LockManager shop = openShop(garden, 3, 1);
		Tooltip bird = (Tooltip) shop.selectedItem(); // Chim vàng anh, 300 Gold
		new BuyQuantityAction(garden, 0, bird).perform();
		assertEquals("Số lượng mua phải lớn hơn 0", GameRun.message());
		int gold = me().counts[0];
		// One more than the player can afford: with 1000 gold, that is 1000/300+1 = 4 birds,
		// costing 1200.
		new BuyQuantityAction(garden, gold / 300 + 1, bird).perform();
		assertEquals("Không đủ tiền", GameRun.message());
		new BuyCoinsAction(garden, me().counts[1] / 2 + 1, (Tooltip) GameDataCache.getInstance().getFlowerInfos().elementAt(3)).perform();
		assertEquals("Không đủ tiền", GameRun.message());
		// Refused purchases leave the gold untouched.
		assertEquals(gold, me().counts[0]);
		shop.lockType = 6;
		shop.update(); // the avatar the player has
		shop.midCommand.action.perform();
		assertEquals("Bạn đã mua avatar này rồi!", GameRun.message());
		GameScreen.closeDialog();
		shop.selectedIndex = -1; // no avatar chosen
		shop.midCommand.action.perform();
		// With nothing selected, no message appears at all.
		assertEquals("", GameRun.message());
		shop.close();
	}

	@Test
	public void dinaToGold() throws Exception {
		GameRun.login("demo");
		int gold = me().counts[0], dina = me().counts[1];
		menu("Đổi Dina sang Gold");
		enter("1");
		// 1 Dina buys 100 Gold.
		waitFor("the exchange", me().counts, gold + 100, dina - 1);
		GameRun.waitForMessage("Bạn đã đổi 1 Dina lấy 100 Gold");
		menu("Đổi Dina sang Gold");
		// dina was read before the first exchange, so it is now one more than the player has.
		enter(String.valueOf(dina));
		assertEquals("Không thể đối quá số dina bạn có", GameRun.message());
		menu("Đổi Dina sang Gold");
		enter("x");
		assertEquals("Không hợp lệ", GameRun.message());
		GameScreen.closeDialog();
	}

	private static RecordListScreen topUp(int option) throws Exception {
		menu("Nạp Tiền");
		GameRun.waitFor("the top-up options", new GameRun.Condition() {
			public boolean holds() {
				return GameScreen.currentScene == RecordListScreen.getInstance() && GameScreen.activePanel == null;
			}
		});
		RecordListScreen list = RecordListScreen.getInstance();
		assertEquals(2, list.size());
		list.selectedIndex = option;
		list.midCommand.action.perform(); // "Chọn"
		return list;
	}

	@Test
	public void topUpBySmsGoesThroughTheBillingStandIn() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		topUp(0);
		GameRun.waitForMessage("Gửi tin nhắn thất bại");
		// The SMS connection records the last text and address it was given. While paid is false,
		// sending fails.
		assertEquals("SG NAP " + me().mobile, org.microemu.cldc.sms.Connection.lastText);
		assertEquals("sms://8755", org.microemu.cldc.sms.Connection.lastAddress);
		org.microemu.cldc.sms.Connection.paid = true;
		try {
			topUp(0);
			GameRun.waitForMessage("Gửi tin nhắn thành công");
		} finally {
			org.microemu.cldc.sms.Connection.paid = false;
		}
		GameScreen.closeDialog();
		assertSame(garden, GameScreen.currentScene);
	}

	@Test
	public void topUpByScratchCard() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		RecordListScreen list = topUp(1);
		ChoiceMenu form = ChoiceMenu.getInstance();
		assertSame(form, GameScreen.currentScene);
		form.midCommand.action.perform(); // "Gửi" with nothing typed
		assertEquals("Bạn phải nhập số seri.", GameRun.message());
		java.lang.reflect.Field field = ChoiceMenu.class.getDeclaredField("items");
		field.setAccessible(true);
		TextField[] fields = (TextField[]) field.get(form);
		// Filled with numbers the server refuses.
		fields[0].setText("123456789");
		fields[1].setText("987654321");
		form.midCommand.action.perform();
		GameRun.waitForMessage("Thẻ không hợp lệ hoặc đã được sử dụng");
		GameScreen.closeDialog();
		form.leftCommand.action.perform(); // "Đóng"
		list.close();
		assertSame(garden, GameScreen.currentScene);
	}
}
