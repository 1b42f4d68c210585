package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import main.GameScreen;
import main.SkyGardenMidlet;
import standin.StandInServer;

/**
 * Test helper: one stand-in server on free loopback ports and SkyGarden itself, started by MicroEmulator's
 * headless host in this JVM (system class loader, so the tests reach the game's static state).
 */
public final class GameRun {
	public static StandInServer server;
	private static String account;

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static synchronized void start() throws Exception {
		// One server and one emulator serve the whole JVM, so later calls return at once.
		if (server != null) {
			return;
		}
		// Port 0 lets the system pick free ports.
		server = StandInServer.start(0, 0);
		// The jad's fixed addresses are pointed at those ports before the game reads them.
		String jad = new String(Files.readAllBytes(new File("skygarden.jad").toPath()), "UTF-8")
				.replace("127.0.0.1:9001", "127.0.0.1:" + server.getDirectoryPort())
				.replace("127.0.0.1:20121", "127.0.0.1:" + server.getGamePort());
		final File file = File.createTempFile("skygarden", ".jad");
		file.deleteOnExit();
		Files.write(file.toPath(), jad.getBytes("UTF-8"));
		// The system class loader puts the game's statics in the tests' own classes.
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad",
				file.getPath(), "main.SkyGardenMidlet" });
		waitFor("the login screen", new Condition() {
			public boolean holds() {
				return GameScreen.loginScreen != null && GameScreen.currentScene == GameScreen.loginScreen;
			}
		});
	}

	public static void waitFor(String what, Condition condition) throws Exception {
		// Gives up after 15 s, polling every 50 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Logs in as the login screen does: fields, "Đăng nhập", the server picked from the list, OK. */
	public static GardenScreen login(String name, String password) throws Exception {
		start();
		// The same account, already at home, is reused without logging in again.
		if (name.equals(account) && GameScreen.currentScene == GameScreen.gameWorld) {
			return GameScreen.gameWorld;
		}
		logout();
		GameScreen.loginScreen.accountField.setText(name);
		GameScreen.loginScreen.passwordField.setText(password);
		// Cleared so the wait below sees the new login's session, not the old one.
		SkyGardenMidlet.session = null;
		GameScreen.loginScreen.midCommand.action.perform();
		// OK on the server list, with its selected entry.
		RecordListScreen.getInstance().midCommand.action.perform();
		waitFor("the garden of " + name, new Condition() {
			public boolean holds() {
				return SkyGardenMidlet.session != null && GameScreen.currentScene == GameScreen.gameWorld
						&& GameScreen.activePanel == null;
			}
		});
		account = name;
		return GameScreen.gameWorld;
	}

	/** The text of the dialog on screen ("" when none). */
	public static String message() throws Exception {
		Object panel = GameScreen.activePanel;
		if (!(panel instanceof ChoiceDialog)) {
			return "";
		}
		java.lang.reflect.Field field = ChoiceDialog.class.getDeclaredField("lines");
		field.setAccessible(true);
		String[] lines = (String[]) field.get(panel);
		StringBuffer text = new StringBuffer();
		for (int i = 0; lines != null && i < lines.length; i++) {
			text.append(i == 0 ? "" : " ").append(lines[i]);
		}
		return text.toString();
	}

	public static void waitForMessage(final String part) throws Exception {
		waitFor("the message \"" + part + "\"", new Condition() {
			public boolean holds() throws Exception {
				return message().indexOf(part) >= 0;
			}
		});
	}

	/** Registers an account (password 123456) with the stand-in, as a raw REGISTER request. */
	public static String register(String name) throws Exception {
		start();
		Socket socket = new Socket("127.0.0.1", server.getGamePort());
		byte[] payload = new Packet(58).putUTF(name).putUTF("123456").toByteArray();
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// Frame: the type byte, the payload length as an int, then the payload.
		out.writeByte(58);
		out.writeInt(payload.length);
		out.write(payload);
		out.flush();
		// This only waits for the first byte; what it says is not checked.
		socket.getInputStream().read(); // the answer
		socket.close();
		return name;
	}

	public static GardenScreen login(String name) throws Exception {
		return login(name, "123456");
	}

	public static void logout() throws Exception {
		if (account != null && GameScreen.gameWorld != null) {
			// Leaves the farm before the login screen comes back.
			GameScreen.gameWorld.leaveFarm();
		}
		account = null;
		GameScreen.closeDialog();
		GameScreen.loginScreen.show();
	}
}
