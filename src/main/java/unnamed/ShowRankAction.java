package unnamed;

final class ShowRankAction implements Action {
	public final void perform() {
		GameController.getInstance().buyCloudLayer(1);
	}

	ShowRankAction(GardenScreen gardenscreen) {
	}
}
