/*
 * Turns the chooser off, releases the LockManager lock, rebuilds the garden's rows and then closes
 * the dialog, in that order.
 */
package unnamed;

import main.GameScreen;

final class CloseTradeAction implements Action {
	public final void perform() {
		LockManager.getInstance().setChooser(false, 1);
		LockManager.getInstance().release();
		garden.rebuildRows();
		GameScreen.closeDialog();
	}

	private GardenScreen garden;

	CloseTradeAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
