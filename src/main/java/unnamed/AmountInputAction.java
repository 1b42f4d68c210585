package unnamed;

import main.GameScreen;

final class AmountInputAction implements Action {
	public final void perform() {
		GameScreen.assetCache.showInput("Nhập vào số lượng", new AmountConfirmAction(this),
				1);
		GameScreen.assetCache.show();
	}

	final GardenScreen garden;

	AmountInputAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
