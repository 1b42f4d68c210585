/*
 * Startup entry point: the constructor loads deployment properties into shared statics, sets a
 * night flag from the clock, attaches the packet listener, then builds and starts the game screen,
 * shows login and launches a timer thread. startApp only puts that screen on the display, so
 * construction must finish first. sendSms gives each message its own SmsSender thread.
 */
package main;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.Player;
import unnamed.GameDataCache;
import unnamed.NetworkClient;
import unnamed.CorePacketHandler;

public class SkyGardenMidlet extends MIDlet {
	public static String serverHost = "192.168.1.13";
	public static int serverPort = 20121;
	public static String version = "1.2.5";
	public static SkyGardenMidlet instance;
	private static GameScreen gameScreen;
	public static Player session;
	public static byte providerId = 48;
	public static String updateLink = "http://download.example";
	public static String referralCode = "";
	public static boolean isNightTime = false;

	public SkyGardenMidlet() {
		GameDataCache.getInstance();
		GameDataCache.deleteLegacyRecords();

		String provider = getAppProperty("PROVIDER_ID");
		if (provider != null) {
			// The parsed value is narrowed to a byte, so a property of 200 becomes -56.
			providerId = (byte) Integer.parseInt(provider);
		}
		updateLink = getAppProperty("LINK_UPDATE");
		String refCode = getAppProperty("refcode");
		if (refCode == null) {
			refCode = "";
		}
		referralCode = refCode.trim();
		String address = getAppProperty("SERVER_ADDRESS");
		if (address != null) {
			// Expects host:port split at the first colon, e.g. "a:99" gives host "a" and port 99.
			serverHost = address.substring(0, address.indexOf(':'));
			serverPort = Integer.parseInt(address.substring(address.indexOf(':') + 1));
		}

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		// The offset hour is not wrapped, so clock hours 11 through 23 give 18 to 30 and all set
		// the flag, while 0 through 10 leave it false.
		int hour = now.get(Calendar.HOUR_OF_DAY) + 7;
		if (hour >= 18) {
			isNightTime = true;
		}

		NetworkClient.getInstance().setListener(CorePacketHandler.getInstance());
		instance = this;
		gameScreen = new GameScreen();
		gameScreen.startThread();
		GameScreen.instance.init();
		GameScreen.loginScreen.show();
		new Thread(new GcTimer(this)).start();
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	public static void sendSms(String data, String number, Action success,
			Action fail) {
		System.out.println("data: " + data + " number: " + number);
		// Sending runs on a new thread so the caller is not blocked while the message goes out.
		new Thread(new SmsSender(number, data, success, fail)).start();
	}

	public static void sendSms(String data, String number) {
		sendSms(data, number, new SmsSuccessListener(), new SmsFailureListener());
	}
}
