/*
 * Closes the open dialog and calls setChooser(false, 1). The buy actions run the same cleanup
 * after a successful purchase.
 */
package unnamed;

import main.GameScreen;

final class CloseShopAction implements Action {
	public final void perform() {
		GameScreen.closeDialog();
		LockManager.getInstance().setChooser(false, 1);
	}

	CloseShopAction(GardenScreen gardenscreen) {
	}
}
