/*
 * Opens the shared numeric input dialog. Its confirm handler, AmountConfirmAction, reaches the
 * gift item through the garden field kept here.
 */
package unnamed;

import main.GameScreen;

final class AmountInputAction implements Action {
	public final void perform() {
		GameScreen.inputDialog.show("Nhập vào số lượng", new AmountConfirmAction(this),
				1);
		GameScreen.inputDialog.onShow();
	}

	final GardenScreen garden;

	AmountInputAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
