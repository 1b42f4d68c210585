package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;
import standin.StandInServer;

import org.junit.Test;

/** Plot by plot ("Thao tác" on one plot), each on a fresh farm of its own. */
public class FarmTest {
	/** Registers the account (raw request 58) and logs the game in to its farm. */
	static GardenScreen farm(String name) throws Exception {
		GameRun.register(name);
		GardenScreen g = GameRun.login(name);
		// A menu left open from login would be the one pick() reads, so it is closed first.
		GameScreen.optionPicker.isOpen = false;
		GardenScreen.getBackButton(g).action.perform(); // "Quay lại": forgets the quick pot, seed and water
		return g;
	}

	/** Picks the entry of the open menu whose label starts with this, as the menu does (close, perform). */
	static void pick(String label) throws Exception {
		GameRun.waitFor("the menu", () -> GameScreen.optionPicker.isOpen);
		// The items vector is private to OptionPicker, so reflection reads it.
		Field f = OptionPicker.class.getDeclaredField("items");
		f.setAccessible(true);
		for (Object o : (Vector) f.get(GameScreen.optionPicker)) {
			if (((Button) o).label.startsWith(label)) {
				// The menu is closed before perform because an entry like "Hoa" opens the next
				// menu from its action, and closing afterwards would hide that menu.
				GameScreen.optionPicker.isOpen = false;
				((Button) o).action.perform();
				return;
			}
		}
		// Fails with the missing label when no entry matches.
		fail("no \"" + label + "\" in the menu");
	}

	/** "Thao tác" on one plot. */
	static void menu(GardenScreen g, int slot) {
		// selection[0] is the chosen index in section 0, the plots.
		g.selection[0] = slot;
		GardenScreen.getMoreActionsButton(g).action.perform();
	}

	/** A pot (id 0) on the plot, and a seed in it unless seed is -1. */
	static void potted(GardenScreen g, int slot, int seed) throws Exception {
		GameController.getInstance().sendPlace(slot, 0);
		GameRun.waitFor("the pot", () -> g.plants[slot].id == 0);
		if (seed >= 0) {
			GameController.getInstance().sendPlant(slot, seed);
			GameRun.waitFor("the seed", () -> g.plants[slot].body.id == seed);
		}
	}

	/** Moves the stand-in's clock on and loads the farm again. */
	static void age(GardenScreen g, int minutes) throws Exception {
		// This adds to any skew earlier tests left. The extra 5 s puts the clock just past the
		// mark, e.g. 3 minutes gives 185000 ms.
		StandInServer.clockSkew += minutes * 60000L + 5000;
		Creature[] old = g.plants;
		GameController.getInstance().requestFarm(g.farmOwnerId);
		GameRun.waitFor("the farm", () -> g.plants != old);
	}

	/**
	 * An id with no entry counts as 0.
	 */
	static int count(Vector entries, int id) {
		for (Object o : entries) {
			if (((Slot) o).id == id) {
				return ((Slot) o).quantity;
			}
		}
		return 0;
	}

	static int gold() {
		return SkyGardenMidlet.session.counts[0];
	}

	static GameDataCache cache() {
		return GameDataCache.getInstance();
	}

	@Test
	public void placeAPot() throws Exception {
		GardenScreen g = farm("h2pot");
		int pots = cache().getPotCount(0);
		menu(g, 2);
		pick("Chậu đất");
		GameRun.waitFor("the pot on plot 2", () -> g.plants[2].id == 0);
		assertEquals(pots - 1, cache().getPotCount(0));
	}

	@Test
	public void plantAFlowerWithHoaThenTheSameSeedStraightAway() throws Exception {
		GardenScreen g = farm("h2seed");
		potted(g, 0, -1);
		potted(g, 1, -1);
		int seeds = cache().getSeedCount(1);
		menu(g, 0);
		pick("Hoa");
		pick("Hoa cúc");
		GameRun.waitFor("the flower", () -> g.plants[0].body.id == 1);
		// Stages go -52 just planted, then -51, then -50 ripe, as plotStateAndStorageCountRules
		// checks.
		assertEquals(-52, g.plants[0].body.stage);
		menu(g, 1); // the seed planted last goes in without a menu
		GameRun.waitFor("the seed", () -> g.plants[1].body.id == 1);
		// Both plants took a seed from storage.
		assertEquals(seeds - 2, cache().getSeedCount(1));
	}

	@Test
	public void water() throws Exception {
		GardenScreen g = farm("h2water");
		potted(g, 0, 1);
		assertTrue(g.plants[0].body.thirsty);
		menu(g, 0);
		pick("Tưới nước");
		GameRun.waitFor("the plant watered", () -> !g.plants[0].body.thirsty);
		age(g, 0);
		assertFalse(g.plants[0].body.thirsty);
	}

	@Test
	public void fertilise() throws Exception {
		GardenScreen g = farm("h2fert");
		potted(g, 0, 1);
		int left = g.plants[0].body.timeLeft, bags = count(cache().toolEntries, 0);
		menu(g, 0);
		pick("Phân bón");
		pick("Phân bón thường");
		GameRun.waitFor("the fertiliser used", () -> count(cache().toolEntries, 0) == bags - 1);
		assertTrue(g.plants[0].body.timeLeft < left);
	}

	@Test
	public void catchWorms() throws Exception {
		GardenScreen g = farm("h2worm");
		potted(g, 0, 1);
		// After 3 minutes the plant is at -51 with selected set, and catching the worm clears it.
		age(g, 3);
		assertEquals(-51, g.plants[0].body.stage);
		assertTrue(g.plants[0].body.selected);
		int worms = count(cache().furnitureEntries, 1);
		menu(g, 0);
		pick("Bắt sâu");
		GameRun.waitFor("the worm caught", () -> !g.plants[0].body.selected);
		assertEquals(worms + 1, count(cache().furnitureEntries, 1));
	}

	@Test
	public void till() throws Exception {
		GardenScreen g = farm("h2till");
		potted(g, 0, 1);
		menu(g, 0);
		pick("Làm đất");
		GameRun.waitFor("the plot cleared", () -> g.plants[0].body.id == -1);
		// Tilling empties the plant (body id -1) but leaves the pot (id 0).
		assertEquals(0, g.plants[0].id);
	}

	@Test
	public void harvestARipeCrop() throws Exception {
		GardenScreen g = farm("h2harvest");
		potted(g, 0, 1);
		age(g, 5);
		assertEquals(-50, g.plants[0].body.stage);
		int gold = gold(), exp = SkyGardenMidlet.session.experience;
		menu(g, 0);
		// A ripe plant is harvested by "Thao tác" alone, with no menu. Flower 1 pays 60 gold and
		// 12 exp.
		GameRun.waitFor("the harvest", () -> g.plants[0].body.id == -1 && gold() == gold + 60);
		GameRun.waitFor("the exp", () -> SkyGardenMidlet.session.experience == exp + 12);
	}

	@Test
	public void upgradeAPot() throws Exception {
		GardenScreen g = farm("h2upgrade");
		potted(g, 0, -1);
		int gold = gold(), worms = count(cache().furnitureEntries, 0);
		menu(g, 0);
		pick("Nâng cấp");
		GameRun.waitFor("the better pot", () -> g.plants[0].id == 1);
		// One upgrade costs 100 gold and one of furniture entry 0.
		assertEquals(gold - 100, gold());
		assertEquals(worms - 1, count(cache().furnitureEntries, 0));
	}

	@Test
	public void moveAPot() throws Exception {
		GardenScreen g = farm("h2move");
		potted(g, 0, -1);
		menu(g, 0);
		pick("Di chuyển");
		GameScreen.heldKeys[6] = true; // right: to the next free plot
		GameRun.waitFor("the pot on plot 1", () -> g.plants[1].id == 0 && g.plants[0].id == -1);
		GameScreen.heldKeys[5] = true; // fire: put it there
		// active clears once the pot is set down on plot 1.
		GameRun.waitFor("the move done", () -> !g.plants[1].active);
		age(g, 0);
		assertEquals(0, g.plants[1].id);
		assertEquals(-1, g.plants[0].id);
	}

	@Test
	public void storeAPot() throws Exception {
		GardenScreen g = farm("h2store");
		potted(g, 0, -1);
		int pots = cache().getPotCount(0);
		menu(g, 0);
		pick("Cất vào kho");
		GameRun.waitFor("the pot stored", () -> g.plants[0].id == -1);
		assertEquals(pots + 1, cache().getPotCount(0));
	}

	@Test
	public void pickUpMoney() throws Exception {
		GardenScreen g = farm("h2money");
		potted(g, 0, 1);
		age(g, 3);
		assertTrue(g.plants[0].hasCoins());
		int gold = gold();
		menu(g, 0);
		pick("Lượm tiền");
		GameRun.waitFor("the coins picked", () -> !g.plants[0].hasCoins());
		assertEquals(gold + 5, gold());
	}

	@Test
	public void refusalsOnOnePlot() throws Exception {
		GardenScreen g = farm("h2plotno");
		for (int i = 0; i < 3; i++) {
			potted(g, i, -1);
		}
		menu(g, 3); // no pot left in storage
		GameRun.waitForMessage("Vui lòng mua tại cửa hàng");
		// The refusal dialog must be closed before the next menu.
		GameScreen.closeDialog();
		menu(g, 0);
		pick("Nâng cấp");
		GameRun.waitFor("the better pot", () -> g.plants[0].id == 1);
		menu(g, 0);
		pick("Nâng cấp"); // the next one needs a "Sâu vàng"
		GameRun.waitForMessage("Cần 300 Gold và 1 Sâu vàng để nâng cấp");
		GameScreen.closeDialog();
	}
}
