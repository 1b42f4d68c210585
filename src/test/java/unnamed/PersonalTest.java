package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

public class PersonalTest {
	@Test
	public void profileEditIsKept() throws Exception {
		ProfileScreen profile = openProfile();
		assertEquals(SkyGardenMidlet.session.subtitle, ProfileScreen.getItems(profile)[1].getText());
		// The time suffix makes the status differ from the last run, so the form is not refused as
		// unchanged.
		String status = "h4 trạng thái " + System.currentTimeMillis() % 1000;
		ProfileScreen.getItems(profile)[1].setText(status);
		profile.midCommand.action.perform();
		GameRun.waitForMessage("Bạn thực sự muốn thay đổi thông tin cá nhân");
		GameScreen.activePanel.centerSoftKey.action.perform();
		GameRun.waitForMessage("Cập nhật thông tin thành công");
		// Reopening the profile reads the value back, and the new login below shows the server
		// kept it.
		assertEquals(status, ProfileScreen.getItems(openProfile())[1].getText());
		GameRun.logout();
		GameRun.login("demo");
		assertEquals(status, SkyGardenMidlet.session.subtitle);
		assertEquals("demo", SkyGardenMidlet.session.nickname);
	}

	@Test
	public void profileEditRules() throws Exception {
		ProfileScreen profile = openProfile();
		profile.midCommand.action.perform();
		GameRun.waitForMessage("Không có thông tin nào thay đổi");
		GameScreen.closeDialog();
		// A twelve-digit number is refused.
		ProfileScreen.getItems(profile)[2].setText("012345678901");
		profile.midCommand.action.perform();
		GameRun.waitForMessage("Số mobile không hợp lệ");
		GameScreen.closeDialog();
		profile.leftCommand.action.perform();
		assertSame(GameScreen.gameWorld, GameScreen.currentScene);
	}

	@Test
	public void diaryListsWhatFriendsDid() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		WireClient demo2 = new WireClient("demo2");
		demo2.send(new Packet(92).putInt(SkyGardenMidlet.session.id).putByte(0).putShort(0).putInt(1));
		// The test waits for the server's answer before opening the diary, so the entry already
		// exists.
		demo2.expect(92);
		demo2.close();
		personalMenu(garden, "Nhật ký").action.perform();
		GameRun.waitFor("the diary", () -> GameScreen.currentScene == RecordListScreen.getInstance()
				&& GameDataCache.getInstance().diaryEntries != null);
		Vector diary = GameDataCache.getInstance().diaryEntries;
		assertTrue(diary.size() > 0);
		assertTrue(((LabelEntry) diary.elementAt(0)).label.startsWith("demo2 đã tặng bạn 1 "));
		RecordListScreen.getInstance().close();
	}

	@Test
	public void privateChatBothWaysWithItsTabInMessages() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		WireClient demo2 = new WireClient("demo2");
		demo2.send(new Packet(107).putInt(SkyGardenMidlet.session.id).putUTF("xin chào h4"));
		ChatScreen chat = ChatScreen.getInstance();
		GameRun.waitFor("the chat tab", () -> chat.chats.size() > 0 && chatOf(demo2.id).indexOf("xin chào h4") > 0);
		assertTrue(BaseScreen.unreadMessages > 0);
		personalMenu(garden, "Tin nhắn").action.perform();
		assertSame(chat, GameScreen.currentScene);
		// Opening the messages resets the unread count.
		assertEquals(0, BaseScreen.unreadMessages);
		chat.close();

		// The list is set to null so the wait below sees a newly loaded list.
		GameDataCache.getInstance().friendList = null;
		GardenScreen.getFriendsButton(garden).action.perform();
		GameRun.waitFor("the friends list", () -> GameDataCache.getInstance().friendList != null);
		Player friend = new Player();
		friend.id = demo2.id;
		// indexOf finds the friend only if Player equality goes by id, which is the only field
		// set.
		RecordListScreen.getInstance().selectedIndex = GameDataCache.getInstance().friendList.indexOf(friend);
		RecordListScreen.getInstance().midCommand.action.perform();
		assertEquals(demo2.id, chat.getChat(chat.selectedTab).ownerId);
		chat.onKey('5'); // "j"
		// Waiting out the pause makes the second press start a new letter instead of cycling the
		// first one.
		GameRun.waitFor("the key's pause", () -> (Integer) field(ChatPanel.getInstance().inputBox, "keyTicks") >= 20);
		chat.onKey('5'); // a second "j" from the same key
		assertEquals("jj", ChatPanel.getInstance().inputBox.getText());
		ChatPanel.getInstance().chatTarget = chat;
		ChatPanel.getInstance().inputBox.setText("chào demo2");
		ChatPanel.getInstance().lastSendTime = 0;
		ChatPanel.getInstance().chatCommand.action.perform();
		DataInputStream in = demo2.expect(107);
		assertEquals(SkyGardenMidlet.session.id, in.readInt());
		// The first string is skipped. Only the text itself is checked.
		in.readUTF();
		assertEquals("chào demo2", in.readUTF());
		assertTrue(chatOf(demo2.id).indexOf("chào demo2") > 0);
		ChatLog log = chat.getChat(chat.selectedTab);
		for (int i = 0; i < 8; i++) {
			chat.onText("dòng " + i); // more lines than the box shows
		}
		int bottom = (Integer) field(log, "scrollY");
		Thread.sleep(300); // the view stays at the newest line while frames go by
		assertTrue(bottom > 0);
		assertEquals(bottom, field(log, "scrollY"));
		chat.close();
		demo2.close();
	}

	private static String chatOf(int ownerId) throws Exception {
		Vector chats = ChatScreen.getInstance().chats;
		for (int i = 0; i < chats.size(); i++) {
			if (((ChatLog) chats.elementAt(i)).ownerId == ownerId) {
				return field(chats.elementAt(i), "lines").toString();
			}
		}
		return "";
	}

	private static ProfileScreen openProfile() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		personalMenu(garden, "Thông tin").action.perform();
		assertSame(ProfileScreen.getInstance(), GameScreen.currentScene);
		return ProfileScreen.getInstance();
	}

	/** "Chức năng" > "Cá Nhân" > the button of this label. */
	private static Button personalMenu(GardenScreen garden, String label) throws Exception {
		GameScreen.closeDialog();
		// The diary is cleared so the diary wait sees newly loaded entries.
		GameDataCache.getInstance().diaryEntries = null;
		garden.midCommand.action.perform();
		hudButton("Cá Nhân").action.perform();
		Button button = hudButton(label);
		// The picker is closed without running the button, so the caller decides when to perform
		// it.
		GameScreen.optionPicker.isOpen = false;
		return button;
	}

	private static Button hudButton(String label) throws Exception {
		Vector items = (Vector) field(GameScreen.optionPicker, "items");
		for (int i = 0; i < items.size(); i++) {
			if (((Button) items.elementAt(i)).label.equals(label)) {
				return (Button) items.elementAt(i);
			}
		}
		throw new AssertionError("no " + label);
	}

	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
