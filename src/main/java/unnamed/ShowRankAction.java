package unnamed;

final class ShowRankAction implements Action {
	public final void perform() {
		NetworkManager.getInstance().resetState(1);
	}

	ShowRankAction(GardenScreen gardenscreen) {
	}
}
