/*
 * Takes the selected CaptionItem as the server choice, with its caption as host and its id as
 * port. It then closes the list, sets connecting to false and starts login.
 */
package unnamed;

import main.SkyGardenMidlet;

final class LoginConfirmAction implements Action {
	public final void perform() {
		CaptionItem selected = (CaptionItem) RecordListScreen.getInstance()
				.getSelected();
		SkyGardenMidlet.serverHost = selected.caption;
		SkyGardenMidlet.serverPort = selected.id;
		RecordListScreen.getInstance().close();
		NetworkClient.getInstance().connecting = false;
		owner.screen.login();
	}

	private LoginAction owner;

	LoginConfirmAction(LoginAction loginaction) {
		owner = loginaction;
	}
}
