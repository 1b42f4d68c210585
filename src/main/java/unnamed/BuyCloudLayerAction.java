/*
 * Calls buyCloudLayer with 1. CloudLayerPriceAction makes the same call with 0.
 */
package unnamed;

final class BuyCloudLayerAction implements Action {
	public final void perform() {
		GameController.getInstance().buyCloudLayer(1);
	}

	BuyCloudLayerAction(GardenScreen gardenscreen) {
	}
}
