package unnamed;

import main.GameScreen;

final class ResetStateAction implements Action {
	public final void perform() {
		NetworkManager.getInstance().resetState(0);
		GameScreen.closeDialog();
	}

	ResetStateAction(GardenScreen gardenscreen) {
	}
}
