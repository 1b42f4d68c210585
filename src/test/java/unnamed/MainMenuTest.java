package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

/**
 * Quest tests use newly registered accounts, so the quest each one starts from and its counts are
 * fixed.
 */
public class MainMenuTest {
	@Test
	public void questShowsItsRequirementsAndCompletingItPaysTheReward() throws Exception {
		GameRun.login(GameRun.register("h1quest"));
		menu("Nhiệm vụ");
		waitForScene(ItemListScreen.getInstance());
		assertEquals("Nhiệm vụ 1", field(ChatRenderer.getInstance(), "title"));
		Requirement plant = (Requirement) ((Vector) field(ItemListScreen.getInstance(), "items")).elementAt(0);
		// The first quest asks for two plantings and none have been done yet.
		assertEquals("Trồng cây 0/2", plant.name + " " + plant.have + "/" + plant.need);
		assertEquals(100, field(ItemListScreen.getInstance(), "gold"));
		ItemListScreen.getInstance().rightCommand.action.perform(); // "Đóng"
		// counts[0] holds Gold and counts[1] holds Dina.
		int gold = SkyGardenMidlet.session.counts[0];
		for (int slot = 0; slot < 2; slot++) { // the quest: plant twice
			// Each pass places and then plants in its own slot. Two passes meet the quest's need
			// of 2.
			GameController.getInstance().sendPlace(slot, 0);
			GameController.getInstance().sendPlant(slot, 0);
		}
		GameController.getInstance().collectMoney(SkyGardenMidlet.session.id, -1); // its stats go before "OK"
		GameRun.waitFor("the quest's reward", new GameRun.Condition() {
			public boolean holds() {
				return GameScreen.activePanel instanceof QuestRewardPanel;
			}
		});
		GameScreen.activePanel.centerSoftKey.action.perform(); // "OK"
		// The reward is the 100 gold shown in the quest list.
		assertEquals(gold + 100, SkyGardenMidlet.session.counts[0]);
		menu("Nhiệm vụ");
		waitForScene(ItemListScreen.getInstance());
		Requirement water = (Requirement) ((Vector) field(ItemListScreen.getInstance(), "items")).elementAt(0);
		// The next quest appearing shows the first one was completed.
		assertEquals("Tưới nước 0/2", water.name + " " + water.have + "/" + water.need);
		ItemListScreen.getInstance().rightCommand.action.perform();
	}

	@Test
	public void dailyQuestIsAcceptedForGoldAndReliefFinishesIt() throws Exception {
		GameRun.login(GameRun.register("h1daily"));
		Player me = SkyGardenMidlet.session;
		int gold = me.counts[0], dina = me.counts[1];
		menu("Nhiệm vụ mỗi ngày");
		waitForScene(ItemListScreen.getInstance());
		ItemListScreen.getInstance().midCommand.action.perform(); // "Nhận nhiệm vụ": 50 Gold / 1 Dina / Đóng
		option("1 Dina");
		// The real count is put back right after, so the later steps are not affected.
		me.counts[1] = 0; // the game's own check of the money
		GameScreen.activePanel.centerSoftKey.action.perform();
		assertEquals("Không đủ tiền", GameRun.message());
		me.counts[1] = dina;
		ItemListScreen.getInstance().midCommand.action.perform();
		option("50 Gold");
		GameScreen.activePanel.centerSoftKey.action.perform();
		GameRun.waitForMessage("Nhận nhiệm vụ thành công");
		GameScreen.activePanel.centerSoftKey.action.perform(); // "OK"
		// Accepting for Gold takes the 50 fee.
		assertEquals(gold - 50, me.counts[0]);
		ItemListScreen.getInstance().close();
		menu("Nhiệm vụ mỗi ngày");
		GameRun.waitFor("\"Cứu trợ\"", new GameRun.Condition() {
			public boolean holds() {
				// A non-null left key shows that "Cứu trợ" is offered now that the quest is taken.
				return ItemListScreen.getInstance().leftCommand != null && GameScreen.activePanel == null;
			}
		});
		ItemListScreen.getInstance().leftCommand.action.perform();
		GameRun.waitForMessage("hoàn thành nhiệm vụ với 2 dina");
		GameScreen.activePanel.centerSoftKey.action.perform(); // "Có"
		GameRun.waitFor("the daily quest's reward", new GameRun.Condition() {
			public boolean holds() {
				return GameScreen.activePanel instanceof QuestRewardPanel;
			}
		});
		GameScreen.activePanel.centerSoftKey.action.perform();
		// Gold goes -50 fee +300 reward, a net gain of 250. Dina goes -2 for relief +1 reward, a
		// net loss of 1.
		assertEquals(gold - 50 + 300, me.counts[0]);
		assertEquals(dina - 2 + 1, me.counts[1]);
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheNextLoginUsesTheNewOne() throws Exception {
		String name = GameRun.register("h1pass");
		GameRun.login(name);
		// The failures come in order: length (3 characters is too short), then the repeated
		// password not matching, and only then the old password checked by the server.
		assertEquals("Mật khẩu phải nhiều hơn 5 kí tự", changePassword("123456", "abc", "abc"));
		assertEquals("Mật khẩu nhập lại không khớp", changePassword("123456", "abcdef", "abcdeg"));
		assertEquals("Mật khẩu cũ không đúng", changePassword("000000", "abcdef", "abcdef"));
		assertEquals("Đổi mật khẩu thành công", changePassword("123456", "abcdef", "abcdef"));
		GameRun.logout();
		GameRun.login(name, "abcdef");
		assertEquals(name, SkyGardenMidlet.session.fullName);
	}

	@Test
	public void rankingsOfEachKindAndTheOwnPosition() throws Exception {
		GameRun.login("demo");
		String[] kinds = { "Đại gia", "Địa chủ", "Cấp độ" };
		for (int i = 0; i < kinds.length; i++) {
			if (i == 0) {
				menu("Bảng Xếp Hạng");
			} else {
				RecordListScreen.getInstance().leftCommand.action.perform(); // "Kỷ lục"
				LoginTest.pickOption(kinds[i]);
			}
			waitForScene(RecordListScreen.getInstance());
			assertEquals(kinds[i], field(RecordListScreen.getInstance(), "title"));
			assertTrue(RecordListScreen.getInstance().getSelected() instanceof Player);
		}
		RecordListScreen.getInstance().leftCommand.action.perform();
		LoginTest.pickOption("Vị trí của tôi");
		GameRun.waitForMessage("Bạn đứng thứ ");
		GameScreen.closeDialog();
		RecordListScreen.getInstance().leftCommand.action.perform();
		LoginTest.pickOption("Đóng");
		assertSame(GameScreen.gameWorld, GameScreen.currentScene);
	}

	@Test
	public void forumOpensItsLinkAndExitLogsOut() throws Exception {
		GameRun.login("demo");
		GardenScreen.getMenuButton(GameScreen.gameWorld).action.perform();
		Field items = OptionPicker.class.getDeclaredField("items");
		items.setAccessible(true);
		// Entry 6 is taken by position, so reordering the menu breaks this line.
		Action forum = ((Button) ((Vector) items.get(GameScreen.optionPicker)).elementAt(6)).action; // "Diễn đàn"
		GameScreen.optionPicker.isOpen = false;
		assertEquals(SkyGardenMidlet.updateLink + " exit", LoginTest.host(forum));
		// The forum quits the game after its request, so the player logs in again.
		GameRun.login("demo");
		menu("Thoát");
		assertEquals("Bạn có muốn thoát không?", GameRun.message());
		GameScreen.activePanel.centerSoftKey.action.perform(); // "Có"
		assertSame(GameScreen.loginScreen, GameScreen.currentScene);
		// Exit drops the cached friends and the connection.
		assertNull(GameDataCache.getInstance().friendList);
		assertFalse(NetworkClient.getInstance().connected);
	}

	/** Picks an entry of the garden's "Menu". */
	private static void menu(String label) throws Exception {
		GardenScreen.getMenuButton(GameScreen.gameWorld).action.perform();
		LoginTest.pickOption(label);
	}

	/** Fills the "Đổi mật khẩu" form, sends it, confirms, and returns the message that comes. */
	private static String changePassword(String old, String password, String again) throws Exception {
		GameScreen.closeDialog();
		menu("Đổi mật khẩu");
		TextField[] fields = (TextField[]) field(ChoiceMenu.getInstance(), "items");
		fields[0].setText(old);
		fields[1].setText(password);
		fields[2].setText(again);
		ChoiceMenu.getInstance().midCommand.action.perform(); // "Gửi"
		// The confirmation appears only when the form passes its local checks. Otherwise the
		// message is already the local error.
		if (GameRun.message().startsWith("Bạn chắc chắn")) {
			GameScreen.activePanel.centerSoftKey.action.perform();
			GameRun.waitFor("the answer", new GameRun.Condition() {
				public boolean holds() throws Exception {
					// An empty message or "Xin chờ" means the answer has not arrived yet.
					return GameRun.message().length() > 0 && !GameRun.message().equals("Xin chờ");
				}
			});
		}
		String message = GameRun.message();
		GameScreen.closeDialog();
		ChoiceMenu.getInstance().leftCommand.action.perform(); // "Đóng"
		return message;
	}

	/** Moves the open option dialog's selection to this entry, as the arrow keys do. */
	private static void option(String label) throws Exception {
		Vector items = (Vector) field(GameScreen.activePanel, "items");
		for (int i = 0; i < items.size(); i++) {
			if (((Button) items.elementAt(i)).label.equals(label)) {
				// The entry's action is copied onto the centre key, so the next centre press runs
				// it.
				GameScreen.activePanel.centerSoftKey.action = ((Button) items.elementAt(i)).action;
				return;
			}
		}
		fail("no option " + label);
	}

	private static void waitForScene(final BaseScreen screen) throws Exception {
		GameRun.waitFor("the screen " + screen, new GameRun.Condition() {
			public boolean holds() {
				return GameScreen.currentScene == screen && GameScreen.activePanel == null;
			}
		});
	}

	/**
	 * Only fields declared on the exact runtime class are found. Inherited ones throw
	 * NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
