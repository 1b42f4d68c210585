/*
 * Calls buyCloudLayer(0) and closes the dialog. BuyCloudLayerAction passes 1 instead and leaves
 * the dialog open.
 */
package unnamed;

import main.GameScreen;

final class CloudLayerPriceAction implements Action {
	public final void perform() {
		GameController.getInstance().buyCloudLayer(0);
		GameScreen.closeDialog();
	}

	CloudLayerPriceAction(GardenScreen gardenscreen) {
	}
}
