package unnamed;

import main.GameScreen;

final class AmountInputAction implements Action {
	public final void perform() {
		GameScreen.assetCache.show("Nhập vào số lượng", new AmountConfirmAction(this),
				1);
		GameScreen.assetCache.onShow();
	}

	final GardenScreen garden;

	AmountInputAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
