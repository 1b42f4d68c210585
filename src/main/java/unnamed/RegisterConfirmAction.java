/*
 * Performs the same server selection as LoginConfirmAction, with caption as host and id as port,
 * then closes the list and sets connecting to false. It ends by calling register instead of login.
 */
package unnamed;

import main.SkyGardenMidlet;

final class RegisterConfirmAction implements Action {
	public final void perform() {
		CaptionItem selected = (CaptionItem) RecordListScreen.getInstance()
				.getSelected();
		SkyGardenMidlet.serverHost = selected.caption;
		SkyGardenMidlet.serverPort = selected.id;
		RecordListScreen.getInstance().close();
		NetworkClient.getInstance().connecting = false;
		owner.screen.register();
	}

	private RegisterAction owner;

	RegisterConfirmAction(RegisterAction registeraction) {
		owner = registeraction;
	}
}
