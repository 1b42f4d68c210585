package unnamed;

final class ResetBoardAction implements Action {
	public final void perform() {
		garden.activeSection = 0;
		garden.rightCommand = GardenScreen.getMenuButton(garden);
		garden.leftCommand = GardenScreen.getSelectButton(garden);
		GardenScreen.setAnswered(garden, false);
		garden.midCommand = GardenScreen.getFunctionsMenu(garden);
	}

	private GardenScreen garden;

	ResetBoardAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
