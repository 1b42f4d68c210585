package unnamed;

import main.GameScreen;

final class ResetStateAction implements Action {
	public final void perform() {
		GameController.getInstance().buyCloudLayer(0);
		GameScreen.closeDialog();
	}

	ResetStateAction(GardenScreen gardenscreen) {
	}
}
