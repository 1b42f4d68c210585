/*
 * Reloads the server list from GameDataCache and, only when that returns false, fetches it through
 * LoginScreen. An IOException prints its trace and shows a lost-connection message.
 */
package unnamed;

import java.io.IOException;

import main.GameScreen;

final class ReconnectTask implements Runnable {
	public final void run() {
		try {
			if (GameDataCache.getInstance().loadServerList())
				return;

			LoginScreen.fetchServerList();
		} catch (IOException ex) {
			ex.printStackTrace();
			GameScreen.showMessage("Mất kết nối");
		}
	}

	ReconnectTask(LoginScreen loginscreen) {
	}
}
