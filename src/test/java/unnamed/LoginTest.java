package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/**
 * These tests share the game's static state, so each one begins with start and logout and closes
 * the dialogs and lists it opened before it ends.
 */
public class LoginTest {
	@Test
	public void serverListComesFromTheDirectoryAndLoginReachesTheGarden() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		assertEquals(1, GameDataCache.getInstance().serverList.size());
		assertEquals(GameRun.server.getGamePort(), SkyGardenMidlet.serverPort);
		assertEquals("demo", SkyGardenMidlet.session.fullName);
		assertSame(GameScreen.gameWorld, garden);
		assertTrue(garden.plants.length % 6 == 0 && garden.plants[0].id != -1);
	}

	@Test
	public void serverListIsCachedAndUpdatedFromTheList() throws Exception {
		GameRun.start();
		GameRun.logout();
		final Vector list = GameDataCache.getInstance().serverList;
		CaptionItem stale = new CaptionItem();
		stale.name = "old";
		stale.caption = "127.0.0.1";
		// Id 1 marks the stale entry. The later wait needs the id to change to the game port,
		// which shows the list was replaced.
		stale.id = 1;
		list.removeAllElements();
		list.addElement(stale);
		GameDataCache.getInstance().saveServerList();
		// The in-memory copy is emptied after saving, so the id 1 read next can only come from the
		// saved record.
		list.removeAllElements();
		new ReconnectTask(null).run(); // a start with a cached list does not ask the directory
		assertEquals(1, ((CaptionItem) list.elementAt(0)).id);
		GameScreen.loginScreen.midCommand.action.perform();
		RecordListScreen.getInstance().leftCommand.action.perform(); // "Cập nhật"
		// The update is done once the directory's single entry, keyed by the game port, replaces
		// the stale one and no dialog is left open.
		GameRun.waitFor("the directory's list", new GameRun.Condition() {
			public boolean holds() {
				return list.size() == 1 && ((CaptionItem) list.elementAt(0)).id == GameRun.server.getGamePort()
						&& GameScreen.activePanel == null;
			}
		});
		RecordListScreen.getInstance().close();
		list.removeAllElements();
		// A true result shows that the updated list was saved as well as shown.
		assertTrue(GameDataCache.getInstance().loadServerList());
		assertEquals(GameRun.server.getGamePort(), ((CaptionItem) list.elementAt(0)).id);
		// Binding port 0 takes a free local port. Closing the socket leaves an address where
		// nothing listens, so the connection is refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		final String directory = "127.0.0.1:" + closed.getLocalPort();
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		// Only this one property is answered differently. Every other call goes to the real
		// emulator.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
				new Class[] { MicroEmulator.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// The name is checked first, so args[0] is read only for getAppProperty,
						// which always has an argument.
						if (method.getName().equals("getAppProperty") && "DIRECTORY_ADDRESS".equals(args[0])) {
							return directory; // a directory that does not answer
						}
						return method.invoke(host, args);
					}
				}));
		try {
			GameScreen.loginScreen.midCommand.action.perform();
			RecordListScreen.getInstance().leftCommand.action.perform(); // "Cập nhật"
			GameRun.waitForMessage("Mất kết nối");
		} finally {
			// The real emulator is restored even if the wait fails. Otherwise later tests would
			// keep the unreachable directory.
			MIDletBridge.setMicroEmulator(host);
			GameScreen.closeDialog();
			RecordListScreen.getInstance().close();
		}
	}

	@Test
	public void loginRemembersTheFieldsOrNotAndRefusesBadInput() throws Exception {
		GameRun.start();
		GameRun.logout();
		LoginScreen screen = GameScreen.loginScreen;
		boolean remembered = screen.rememberLogin;
		// The asserts below show that each perform flips the setting. Starting from false, the
		// first perform turns remembering on and the second turns it off. The value found is put
		// back afterwards.
		screen.rememberLogin = false;
		new RememberLoginAction(screen).perform(); // "Nhớ"
		GameRun.login("demo");
		assertEquals("demo", RandomUtil.getString("sg_onac"));
		assertEquals("123456", RandomUtil.getString("sg_onpass"));
		GameRun.logout();
		new RememberLoginAction(screen).perform();
		GameRun.login("demo");
		assertEquals("", RandomUtil.getString("sg_onac"));
		assertEquals(1, RandomUtil.getInt("sg_oncheck"));
		screen.rememberLogin = remembered;
		GameRun.logout();
		// An empty password is refused before anything is sent, so the message is there at once.
		submit("Đăng nhập", "demo", "", "");
		assertEquals("Vui lòng nhập đầy đủ thông tin", GameRun.message());
		// A wrong password needs the server's answer, so the test waits for it.
		submit("Đăng nhập", "demo", "wrong", "");
		GameRun.waitForMessage("Sai tên đăng nhập hoặc mật khẩu");
		GameScreen.closeDialog();
	}

	@Test
	public void registerThenLogInAndForgotPassword() throws Exception {
		GameRun.start();
		GameRun.logout();
		menu("Đăng ký");
		submit("Đăng ký", "h1 new", "pw1234", "pw1234");
		assertEquals("Tài khoản không được có ký tự đặt biệt", GameRun.message());
		submit("Đăng ký", "h1new", "pw1234", "other");
		assertEquals("Mật khẩu không chính xác", GameRun.message());
		submit("Đăng ký", "h1new", "pw1234", "pw1234");
		GameRun.waitForMessage("Đăng ký thành công");
		menu("Đăng nhập");
		key("Đăng nhập");
		GameRun.login("h1new", "pw1234");
		assertEquals("h1new", SkyGardenMidlet.session.fullName);
		GameRun.logout();
		menu("Quên mật khẩu");
		submit("Quên mật khẩu", "demo", "", "");
		GameRun.waitForMessage("Mật khẩu mới đã được gửi");
		submit("Quên mật khẩu", "nobody", "", "");
		GameRun.waitForMessage("Tài khoản không tồn tại");
		// Switching to register and back, then waiting for the "Đăng nhập" key, leaves the screen
		// in login mode for the tests that follow.
		menu("Đăng ký");
		menu("Đăng nhập");
		key("Đăng nhập");
		GameScreen.closeDialog();
	}

	@Test
	public void menuUpdateClearAboutExit() throws Exception {
		GameRun.start();
		GameRun.logout();
		menu("Giới thiệu");
		assertTrue(GameRun.message().startsWith("Khu vườn địa đàng Version " + SkyGardenMidlet.version));
		assertNotNull(RandomUtil.loadRecord("sg_ListFlowerInfo125"));
		menu("Xóa dữ liệu");
		assertNull(RandomUtil.loadRecord("sg_ListFlowerInfo125"));
		menu("Cập nhật");
		// The link was passed to platformRequest and then the game quit, which shows as " exit".
		assertEquals(SkyGardenMidlet.updateLink + " exit", host(GameScreen.activePanel.centerSoftKey.action));
		menu("Thoát");
		// "Thoát" only quits. No request was made, so the result is just the exit marker with its
		// leading space.
		assertEquals(" exit", host(GameScreen.activePanel.centerSoftKey.action));
		GameScreen.closeDialog();
		GameRun.login("demo"); // the item types come again after the clear
		assertNotNull(RandomUtil.loadRecord("sg_ListFlowerInfo125"));
	}

	@Test
	public void theIdleCheckLeavesAFreshOrTouchedGameOpen() throws Exception {
		GameRun.start();
		GameRun.logout();
		final Field last = GameScreen.class.getDeclaredField("lastInputTime");
		last.setAccessible(true);
		final Method press = GameScreen.class.getDeclaredMethod("pointerPressed", int.class, int.class);
		final Method release = GameScreen.class.getDeclaredMethod("pointerReleased", int.class, int.class);
		press.setAccessible(true);
		release.setAccessible(true);
		// An exit from idleCheck surfaces here as " exit". An empty result means the game never
		// quit.
		assertEquals("", host(() -> {
			try {
				idleCheck(); // no key since the start
				// Moving the last input 400000 ms (400 s) into the past makes the pause long. Only
				// the touch that follows can make the next check pass.
				last.setLong(GameScreen.instance, System.currentTimeMillis() - 400000);
				press.invoke(GameScreen.instance, 0, 0); // a touch after a long pause
				release.invoke(GameScreen.instance, 0, 0);
				idleCheck();
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			} finally {
				try {
					// The time is reset to now, so the idle checks of later tests do not find a
					// stale pause.
					last.setLong(GameScreen.instance, System.currentTimeMillis());
				} catch (IllegalAccessException e) {
				}
			}
		}));
	}

	/** Lets the game loop run its idle check once; throws IllegalStateException("exit") if that quit the game. */
	private static void idleCheck() throws ReflectiveOperationException {
		final Field destroyed = MIDlet.class.getDeclaredField("destroyed");
		destroyed.setAccessible(true);
		// The game loop lowering the counter below 1000 is the sign that one check has run.
		GameScreen.frameCounter = 1000;
		try {
			GameRun.waitFor("the idle check", () -> GameScreen.frameCounter < 1000 || destroyed.getBoolean(SkyGardenMidlet.instance));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (destroyed.getBoolean(SkyGardenMidlet.instance)) {
			// The counter is cleared so that a leftover 1000 does not carry into the next test.
			GameScreen.frameCounter = 0;
			throw new IllegalStateException("exit");
		}
	}

	/** Picks an entry of the login screen's "Menu". */
	private static void menu(String label) throws Exception {
		GameScreen.loginScreen.leftCommand.action.perform();
		pickOption(label);
	}

	/** Performs the entry of the open option list (GameScreen.optionPicker) with this label, as a key press does. */
	static void pickOption(String label) throws Exception {
		Field field = OptionPicker.class.getDeclaredField("items");
		field.setAccessible(true);
		Vector items = (Vector) field.get(GameScreen.optionPicker);
		for (int i = 0; i < items.size(); i++) {
			if (((Button) items.elementAt(i)).label.equals(label)) {
				// The picker is closed before the action runs, as a key press closes it.
				GameScreen.optionPicker.isOpen = false;
				((Button) items.elementAt(i)).action.perform();
				return;
			}
		}
		fail("no menu entry " + label);
	}

	/** Fills the login screen's fields and presses its centre key (labelled so in the current mode), then OK in the server list. */
	private static void submit(String key, String account, String password, String confirm) throws Exception {
		LoginScreen screen = GameScreen.loginScreen;
		// A dialog left over from an earlier submit is closed, so the message read afterwards
		// belongs to this one.
		GameScreen.closeDialog();
		screen.accountField.setText(account);
		screen.passwordField.setText(password);
		screen.confirmField.setText(confirm);
		key(key).action.perform();
		RecordListScreen.getInstance().midCommand.action.perform();
	}

	/** Waits until the login screen's centre key, set by its update in the current mode, is this one. */
	private static Button key(final String label) throws Exception {
		GameRun.waitFor("the key " + label, new GameRun.Condition() {
			public boolean holds() {
				// The centre key changes on the screen's next update, not at once, so its label
				// has to be polled.
				return GameScreen.loginScreen.midCommand.label.equals(label);
			}
		});
		return GameScreen.loginScreen.midCommand;
	}

	/** Performs the action with the host's platformRequest and notifyDestroyed caught, and tells what they got. */
	static String host(Action action) throws Exception {
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		final StringBuffer calls = new StringBuffer();
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
				new Class[] { MicroEmulator.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// Returning false tells the MIDlet it need not exit before the request is
						// served.
						if (method.getName().equals("platformRequest")) {
							calls.append(args[0]);
							return Boolean.FALSE;
						}
						if (method.getName().equals("notifyDestroyed")) {
							// Throwing here stops the action at the moment it quits, and the catch
							// below records it.
							throw new IllegalStateException("exit");
						}
						return method.invoke(host, args);
					}
				}));
		try {
			action.perform();
		} catch (IllegalStateException e) {
			calls.append(" exit");
		} finally {
			MIDletBridge.setMicroEmulator(host);
			// The destroyed flag is cleared so the same MIDlet instance keeps running for later
			// tests.
			Field destroyed = MIDlet.class.getDeclaredField("destroyed");
			destroyed.setAccessible(true);
			destroyed.setBoolean(SkyGardenMidlet.instance, false);
		}
		return calls.toString();
	}
}
