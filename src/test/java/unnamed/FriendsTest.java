package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;
import standin.StandInServer;

import org.junit.Test;

public class FriendsTest {
	/**
	 * A counter that keeps apart the names registered within one run.
	 */
	private static int serial;

	@Test
	public void friendsListVisitAndGoHome() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		WireClient demo2 = new WireClient("demo2");
		visit(garden, demo2.id);
		assertTrue(garden.visiting);
		assertEquals("demo2", garden.visitedPlayer.name);
		assertEquals("Về nhà", garden.rightCommand.label);
		garden.rightCommand.action.perform();
		waitFarm(garden, me());
		assertFalse(garden.visiting);
		demo2.close();
	}

	@Test
	public void visitorCatchesWormsPicksCoinsAndStealsRipeCrop() throws Exception {
		final GardenScreen garden = GameRun.login("demo");
		WireClient demo2 = new WireClient("demo2");
		// demo2 sets up plots 16 and 17 over raw requests 70 and 71, waiting for each 71 answer
		// before the next.
		for (int slot = 16; slot < 18; slot++) {
			demo2.send(new Packet(70).putShort(slot).putShort(0));
			demo2.send(new Packet(71).putShort(slot).putShort(1));
			demo2.expect(71);
		}
		// skew is kept so finally can put it back. grow is flower 1's growth time in ms.
		long skew = StandInServer.clockSkew, grow = cache().getFlowerInfo(1).growMinutes * 60000L;
		try {
			// Half the growth plus 5 s gives coins and a worm but no ripe crop, e.g. growMinutes 5
			// gives 155000 ms.
			StandInServer.clockSkew = skew + grow / 2 + 5000;
			visit(garden, demo2.id);
			final int gold = SkyGardenMidlet.session.counts[0];
			plotMenu(garden, 16, "Lượm tiền").action.perform();
			GameRun.waitFor("the coins", () -> SkyGardenMidlet.session.counts[0] == gold + 5);
			plotMenu(garden, 17, "Bắt sâu").action.perform();
			GameRun.waitFor("the worm caught", () -> !garden.plants[17].body.selected);
			// With the worm caught, only these two entries remain; a null label joins them all.
			assertEquals("Lượm tiền, Bạn bè", plotMenu(garden, 17, null).label);

			// Past full growth, both plants are ripe.
			StandInServer.clockSkew = skew + grow + 5000;
			visit(garden, demo2.id);
			// Plot 16's coins were picked, so only "Bạn bè" is left there.
			assertEquals("Bạn bè", plotMenu(garden, 16, null).label);
			final int before = SkyGardenMidlet.session.counts[0], exp = SkyGardenMidlet.session.experience;
			// On a ripe plot, "Lượm tiền" takes the crop.
			plotMenu(garden, 17, "Lượm tiền").action.perform();
			GameRun.waitFor("the stolen crop", () -> SkyGardenMidlet.session.counts[0] != before);
			GameRun.waitFor("the exp", () -> SkyGardenMidlet.session.experience == exp + 1);
			// A visitor gets a quarter of harvestPrice, rounded down, e.g. 60 gives 15.
			assertEquals(before + cache().getFlowerInfo(1).harvestPrice / 4, SkyGardenMidlet.session.counts[0]);
			assertEquals("Bạn bè", plotMenu(garden, 17, null).label);
		} finally {
			// This runs even on failure, since clockSkew is static and every later test reads it.
			StandInServer.clockSkew = skew;
			demo2.send(new Packet(83).putShort(16));
			demo2.send(new Packet(83).putShort(17));
			demo2.close();
		}
		GardenScreen.getHomeButton(garden).action.perform();
		waitFarm(garden, me());
	}

	@Test
	public void gameAcceptsAFriendRequestAndDeletesTheFriend() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		WireClient other = new WireClient(register("h4a"));
		// The other account asks the game's account with request 101. The answer returns as 104,
		// with the game's id first.
		other.send(new Packet(101).putInt(me()));
		answer(other.id, true);
		assertEquals(me(), other.expect(104).readInt());
		// Once answered, the request's tab is gone.
		assertNull(chatOf(other.id));
		cache().friendList = null;
		openFriends(garden, other.id);
		Entity friend = list().getSelected();
		list().leftCommand.action.perform();
		hudButton("Xóa").action.perform();
		assertFalse(cache().friendList.contains(friend));
		cache().friendList = null;
		openFriends(garden, -1);
		assertFalse(cache().friendList.contains(friend));
		list().close();
		other.close();
	}

	@Test
	public void gameSearchesAndSendsAFriendRequest() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		String name = register("h4s");
		WireClient other = new WireClient(name);
		openFriends(garden, -1);
		list().leftCommand.action.perform();
		hudButton("Tìm kiếm").action.perform();
		search(name);
		GameRun.waitFor("the search results", () -> GameScreen.currentScene == list()
				&& list().getSelected().id == other.id);
		list().midCommand.action.perform();
		GameRun.waitForMessage("Đã gửi lời mời kết bạn đến " + name);
		assertEquals(me(), other.expect(103).readInt());
		other.send(new Packet(104).putInt(me()).putBoolean(true));
		GameRun.waitForMessage(name + " đã nhận lời kết bạn");
		GameScreen.closeDialog();
		list().close();
		other.close();
	}

	@Test
	public void friendRequestAndSearchRules() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		// declined both ways
		WireClient other = new WireClient(register("h4n"));
		other.send(new Packet(101).putInt(me()));
		answer(other.id, false);
		DataInputStream in = other.expect(104);
		// The boolean answer is the last byte of 104.
		in.skip(in.available() - 1);
		assertFalse(in.readBoolean());
		new FriendInviteAction(null, other.id, "x").perform();
		assertEquals(me(), other.expect(103).readInt());
		other.send(new Packet(104).putInt(me()).putBoolean(false));
		GameRun.waitForMessage("không đồng ý");
		// search: empty name, nobody found, a friend already in the list
		openFriends(garden, -1);
		// The list is opened once so friendList is loaded for the lookup below.
		list().close();
		search("");
		GameRun.waitForMessage("Vui lòng nhập tên");
		search("khongcoai");
		GameRun.waitForMessage("Không tìm thấy bạn");
		search("demo");
		GameRun.waitFor("the search results", () -> GameScreen.currentScene == list());
		// The first friend must be among the results for "demo".
		list().selectedIndex = cache().searchResults.indexOf(cache().friendList.elementAt(0));
		list().midCommand.action.perform();
		GameRun.waitForMessage("Bạn đã có người này trong danh sách");
		GameScreen.closeDialog();
		list().close();
		other.close();
	}

	/** A fresh account (password 123456) through the stand-in's REGISTER. */
	private static String register(String prefix) throws Exception {
		// E.g. "h4a", serial 1 and a clock ending in 42137 give "h4a142137". The time part keeps
		// names apart across runs.
		return GameRun.register(prefix + (++serial) + System.currentTimeMillis() % 100000);
	}

	/** "Bạn bè": the friends list on screen, with the friend of this id (if any) selected. */
	private static void openFriends(GardenScreen garden, final int friendId) throws Exception {
		// The friends button acts from the farm, so dialogs are closed and the world shown first.
		GameScreen.closeDialog();
		GameScreen.gameWorld.show();
		GardenScreen.getFriendsButton(garden).action.perform();
		GameRun.waitFor("the friends list", () -> GameScreen.currentScene == list() && cache().friendList != null);
		// A Player with only its id set. indexOf finds the friend only if Player equality goes by
		// id, which the assert checks. An id of -1 falls back to the first entry.
		Player friend = new Player();
		friend.id = friendId;
		int at = cache().friendList.indexOf(friend);
		assertTrue(friendId == -1 || at >= 0);
		list().selectedIndex = Math.max(at, 0);
	}

	private static void visit(GardenScreen garden, int friendId) throws Exception {
		openFriends(garden, friendId);
		assertEquals("Thăm nhà", list().rightCommand.label);
		list().rightCommand.action.perform();
		waitFarm(garden, friendId);
	}

	private static void waitFarm(GardenScreen garden, int owner) throws Exception {
		// The scene and the absence of a panel are checked too, or a dialog still on screen would
		// pass.
		GameRun.waitFor("the farm", () -> garden.farmOwnerId == owner && GameScreen.currentScene == garden && GameScreen.activePanel == null);
	}

	private static void search(String name) throws Exception {
		if (GameScreen.currentScene != ChoiceMenu.getInstance()) {
			SearchScreen.getInstance().show();
		}
		((TextField[]) field(SearchScreen.getInstance(), "fields"))[0].setText(name);
		SearchScreen.getInstance().perform();
	}

	/** Accepts or declines the friend request tab of this player as "Tin nhắn" shows it. */
	private static void answer(final int fromId, boolean accept) throws Exception {
		GameRun.waitFor("the friend request", () -> chatOf(fromId) != null);
		ChatScreen chat = ChatScreen.getInstance();
		// leftCommand accepts and rightCommand declines.
		chat.selectedTab = chat.chats.indexOf(chatOf(fromId));
		BaseScreen.messageCommand.action.perform();
		(accept ? chat.leftCommand : chat.rightCommand).action.perform();
		chat.close();
	}

	private static ChatLog chatOf(int ownerId) {
		Vector chats = ChatScreen.getInstance().chats;
		for (int i = 0; i < chats.size(); i++) {
			if (((ChatLog) chats.elementAt(i)).ownerId == ownerId) {
				return (ChatLog) chats.elementAt(i);
			}
		}
		return null;
	}

	/** "Thao tác" on a plot of the visited farm: the menu's button of this label (null: all labels as one). */
	private static Button plotMenu(GardenScreen garden, int slot, String label) throws Exception {
		garden.selection[0] = slot;
		garden.midCommand.action.perform();
		return hudButton(label);
	}

	private static Button hudButton(String label) throws Exception {
		Vector items = (Vector) field(GameScreen.optionPicker, "items");
		// The menu is closed before the caller performs the button, as pick does.
		GameScreen.optionPicker.isOpen = false;
		StringBuffer labels = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			Button button = (Button) items.elementAt(i);
			if (button.label.equals(label)) {
				return button;
			}
			labels.append(i == 0 ? "" : ", ").append(button.label);
		}
		// With a null label this passes and returns a button naming all labels, with no action.
		// Otherwise the test fails, listing them.
		assertNull("no " + label + " in " + labels, label);
		return new Button(labels.toString(), null);
	}

	private static RecordListScreen list() {
		return RecordListScreen.getInstance();
	}

	private static GameDataCache cache() {
		return GameDataCache.getInstance();
	}

	private static int me() {
		return SkyGardenMidlet.session.id;
	}

	private static Object field(Object owner, String name) throws Exception {
		// Only fields declared on the runtime class itself are found, not inherited ones.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
