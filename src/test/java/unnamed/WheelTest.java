package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

public class WheelTest {
	@Test
	public void wheelOpenSpinPrizeDetailsAndWinners() throws Exception {
		final GardenScreen garden = GameRun.login("demo");
		final TurnWheelScreen wheel = TurnWheelScreen.getInstance();
		// The cells are cleared so the wait below passes only once the opened wheel fills them
		// again, and not on cells left from an earlier run.
		final Field cells = RingGame.class.getDeclaredField("cells");
		cells.setAccessible(true);
		cells.set(null, null);
		GardenScreen.getLotteryButton(garden).action.perform(); // "Game Mini" > "Quay số"
		GameRun.waitFor("the wheel", new GameRun.Condition() {
			public boolean holds() throws Exception {
				return GameScreen.currentScene == wheel && cells.get(null) != null;
			}
		});
		int gold = SkyGardenMidlet.session.counts[0];
		wheel.midCommand.action.perform(); // "Quay số"
		GameRun.waitForMessage("Bạn có muốn quay số");
		CaroTest.dialogOk(); // "Có"
		GameRun.waitFor("the spin", new GameRun.Condition() {
			public boolean holds() {
				return RingGame.speed == 9;
			}
		});
		// targetCell indexes the same static array that was read through reflection above.
		RingGame cell = ((RingGame[]) cells.get(null))[RingGame.targetCell];
		GameRun.waitForMessage("Chúc");
		if (cell.kind == -1) {
			assertEquals("Chúc bạn may mắn lần sau", GameRun.message());
		} else {
			assertTrue(GameRun.message().startsWith("Chúc mừng bạn đã trúng " + cell.quantity));
		}
		GameScreen.closeDialog();
		assertSame(wheel.spinCommand, wheel.midCommand);
		// A spin costs 100, and a kind -2 prize comes back in counts[0]. Starting from 1000 with a
		// prize of 50, the wait expects 950.
		final int spent = gold - 100 + (cell.kind == -2 ? cell.quantity : 0);
		GameRun.waitFor("the price paid", new GameRun.Condition() {
			public boolean holds() {
				return SkyGardenMidlet.session.counts[0] == spent;
			}
		});
		wheel.leftCommand.action.perform(); // "Menu"
		CaroTest.press("Chi tiết");
		GameRun.waitForMessage("Mỗi lần quay mất 100 Gold");
		GameScreen.closeDialog();
		wheel.leftCommand.action.perform();
		CaroTest.press("Danh sách trúng thưởng");
		CaroTest.waitScene(RecordListScreen.getInstance());
		RecordListScreen list = RecordListScreen.getInstance();
		boolean listed = false;
		// Scans the whole list, because the player may be on any row.
		for (int i = 0; i < list.size(); i++) {
			list.selectedIndex = i;
			listed |= list.getSelected().id == SkyGardenMidlet.session.id;
		}
		assertTrue(cell.kind == -1 || listed); // a winner is on the list
		list.close();
		assertSame(garden, GameScreen.currentScene);
	}
}
