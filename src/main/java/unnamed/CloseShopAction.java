package unnamed;

import main.GameScreen;

final class CloseShopAction implements Action {
	public final void perform() {
		GameScreen.closeDialog();
		LockManager.getInstance().setLocked(false, 1);
	}

	CloseShopAction(GardenScreen gardenscreen) {
	}
}
