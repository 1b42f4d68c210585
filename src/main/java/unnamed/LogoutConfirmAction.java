package unnamed;

import main.SkyGardenMidlet;

final class LogoutConfirmAction implements Action {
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

	LogoutConfirmAction(RegisterAction logoutaction) {
		owner = logoutaction;
	}
}
