package unnamed;

import static org.junit.Assert.*;
import static unnamed.FarmTest.*;

import java.lang.reflect.Field;

import main.GameScreen;

import org.junit.Test;

/** Farm-wide: "Chọn" > "Hàng Loạt", "Trang trí", "Vật nuôi", "Hạ tầng mây"; the rules they rest on. */
public class FarmWideTest {
	/** "Chọn" (right soft key at home), then one entry of its menu. */
	private static void choose(GardenScreen g, String entry) throws Exception {
		// At home the right soft key is "Chọn".
		g.rightCommand.action.perform();
		pick(entry);
	}

	/** Performs the dialog's selected choice (its centre soft key). */
	private static void answer(String text) throws Exception {
		GameRun.waitForMessage(text);
		GameScreen.activePanel.centerSoftKey.action.perform();
	}

	@Test
	public void harvestAll() throws Exception {
		GardenScreen g = farm("h2hall");
		potted(g, 0, 1);
		// Seed 0 here, so the two harvests pay 60 and 40.
		potted(g, 1, 0);
		age(g, 5);
		int gold = gold();
		choose(g, "Hàng Loạt");
		pick("Thu hoạch");
		GameRun.waitFor("both harvested", () -> g.plants[0].body.id == -1 && g.plants[1].body.id == -1);
		GameRun.waitFor("the gold", () -> gold() >= gold + 60 + 40); // more if a quest was done meanwhile
	}

	@Test
	public void waterAll() throws Exception {
		GardenScreen g = farm("h2wall");
		potted(g, 0, 1);
		potted(g, 1, 1);
		choose(g, "Hàng Loạt");
		pick("Tưới nước");
		GameRun.waitFor("both watered", () -> !g.plants[0].body.thirsty && !g.plants[1].body.thirsty);
		age(g, 0);
		assertFalse(g.plants[0].body.thirsty || g.plants[1].body.thirsty);
	}

	@Test
	public void collectMoney() throws Exception {
		GardenScreen g = farm("h2mall");
		potted(g, 0, 1);
		potted(g, 1, 1);
		age(g, 3);
		int gold = gold();
		choose(g, "Hàng Loạt");
		pick("Lượm tiền");
		// Two plants at -51 drop five coins each, so at least 10 gold.
		GameRun.waitFor("the coins", () -> !g.plants[0].hasCoins() && !g.plants[1].hasCoins() && gold() >= gold + 10);
	}

	@Test
	public void placeMoveAndStoreADecoration() throws Exception {
		GardenScreen g = farm("h2decor");
		int toys = count(cache().decorEntries, 1);
		choose(g, "Trang trí");
		// "Trang trí" switches to section 1, whose slots are the animals array and selection[1].
		assertEquals(1, g.section);
		g.selection[1] = 0;
		g.midCommand.action.perform(); // "Thao tác" on the empty slot
		pick("Trang trí");
		pick("Đèn lồng");
		GameRun.waitFor("the decoration", () -> g.animals[0].id == 1);
		assertEquals(toys - 1, count(cache().decorEntries, 1));
		g.midCommand.action.perform();
		pick("Di chuyển");
		GameScreen.heldKeys[6] = true;
		GameRun.waitFor("it on slot 1", () -> g.animals[1].id == 1 && g.selection[1] == 1);
		GameScreen.heldKeys[5] = true;
		GameRun.waitFor("the move done", () -> !g.animals[1].active);
		g.midCommand.action.perform();
		pick("Cất vào kho");
		GameRun.waitFor("it stored", () -> g.animals[1].id == -1);
		assertEquals(toys, count(cache().decorEntries, 1));
		g.rightCommand.action.perform(); // "Đóng"
		assertEquals(0, g.section);
		age(g, 0);
		assertEquals(-1, g.animals[1].id); // the stand-in kept it
		assertEquals(-1, g.animals[0].id);
	}

	@Test
	public void feedTheBirds() throws Exception {
		GardenScreen g = farm("h2bird");
		GameController.getInstance().buyItem(2, 0, 1, 0);
		GameRun.waitFor("the bird", () -> g.visitors.size() == 1);
		// Six minutes on, the bird is hungry again.
		age(g, 6);
		Hopper bird = (Hopper) g.visitors.elementAt(0);
		assertTrue(bird.hungry);
		int worms = count(cache().furnitureEntries, 0);
		choose(g, "Vật nuôi");
		RecordListScreen.getInstance().leftCommand.action.perform(); // "Cho ăn"
		GameRun.waitForMessage("Đã cho chim ăn");
		assertFalse(bird.hungry);
		assertEquals(worms - 1, count(cache().furnitureEntries, 0));
		// Feeding again while full is refused.
		RecordListScreen.getInstance().leftCommand.action.perform();
		GameRun.waitForMessage("Vật nuôi đã no!");
		GameScreen.closeDialog();
		RecordListScreen.getInstance().close();
		// frame is private to Hopper.
		Field frame = Hopper.class.getDeclaredField("frame");
		frame.setAccessible(true);
		GameRun.waitFor("the bird flying", () -> frame.getInt(bird) == 3); // the last of its flight frames
	}

	@Test
	public void buyACloudLayer() throws Exception {
		GardenScreen g = farm("h2cloud");
		int plots = g.plants.length, gold = gold();
		choose(g, "Hạ tầng mây");
		answer("Mở tầng mây mới với giá 1000 Gold?");
		answer("Bạn đã mở thành công tầng mây mới");
		// A cloud layer adds a row of six plots, and animals stays six shorter than plants.
		assertEquals(plots + 6, g.plants.length);
		assertEquals(g.plants.length - 6, g.animals.length);
		assertEquals(gold - 1000, gold());
		assertEquals(4, g.unlockedRows); // the new row drawn open
		GameScreen.closeDialog();
		potted(g, plots, -1); // the new row takes a pot
	}

	@Test
	public void refusalsOnTheWholeFarm() throws Exception {
		GardenScreen g = farm("h2farmno");
		String[][] cases = { { "Thu hoạch", "Không có cây nào để thu hoạch" }, { "Tưới nước", "Không có cây nào cần tưới" },
				{ "Lượm tiền", "Không có tiền để lượm" } };
		for (String[] c : cases) {
			choose(g, "Hàng Loạt");
			pick(c[0]);
			GameRun.waitForMessage(c[1]);
			GameScreen.closeDialog();
		}
		choose(g, "Vật nuôi");
		GameRun.waitForMessage("Vui lòng mua tại cửa hàng");
		GameScreen.closeDialog();
		// The wait below expects under 10 gold left, e.g. 1234 gold buys 123 pots and leaves 4.
		GameController.getInstance().buyItem(1, 0, gold() / 10, 0); // all the gold on pots
		GameRun.waitFor("the gold spent", () -> gold() < 10);
		choose(g, "Hạ tầng mây");
		// Taking the offer is what brings the refusal.
		answer("Mở tầng mây");
		GameRun.waitForMessage("Bạn không đủ Gold");
		GameScreen.closeDialog();
	}

	@Test
	public void plotStateAndStorageCountRules() throws Exception {
		farm("h2rules");
		Creature pot = new Creature(0);
		pot.body.thirsty = false; // the plant before was watered
		// Attaching flower 1 restarts the plant at -52 and thirsty, whatever the pot held before.
		pot.attachTo(cache().getFlowerInfo(1), (short) 4);
		Crop crop = pot.body;
		assertEquals(-52, crop.stage);
		assertTrue(crop.thirsty);
		// Stages only move forward: -51, then -50, then -49 once 2880 more is passed.
		crop.updateGrowth(2);
		assertEquals(-51, crop.stage);
		crop.updateGrowth(4);
		assertEquals(-50, crop.stage);
		crop.updateGrowth(4 + 2880);
		assertEquals(-49, crop.stage);
		// Seven harvests still spawn only five coins.
		crop.harvestCount = 7;
		pot.spawnCoins(0, 0);
		assertEquals(5, pot.particles.size()); // at most five coins
		pot.resetBodyAndParticles();
		assertFalse(pot.hasCoins());
		// reset empties the crop but keeps the pot's id.
		pot.reset();
		assertEquals(-1, crop.id);
		assertEquals(0, pot.id);
		int had = count(cache().decorEntries, 2);
		// This adds 2 to entry 2 of decorEntries. Taking all of it back leaves no entry.
		cache().changeEntryQuantity(3, 2, 2);
		assertEquals(had + 2, count(cache().decorEntries, 2));
		cache().changeEntryQuantity(3, 2, -had - 2);
		assertEquals(0, count(cache().decorEntries, 2)); // the entry is gone
	}
}
