/*
 * Closes the dialog, asks the platform to open GardenScreen.pendingUrl and then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import main.GameScreen;
import main.SkyGardenMidlet;

final class OpenUrlAction implements Action {
	public final void perform() {
		try {
			GameScreen.closeDialog();
			((MIDlet) SkyGardenMidlet.instance)
					.platformRequest(GardenScreen.pendingUrl);
			((MIDlet) SkyGardenMidlet.instance).notifyDestroyed();
		} catch (ConnectionNotFoundException ex) {
			// If platformRequest throws, notifyDestroyed is skipped, so the app keeps running and
			// only the stack trace is printed.
			ex.printStackTrace();
		}
	}

	OpenUrlAction(GardenScreen gardenscreen) {
	}
}
