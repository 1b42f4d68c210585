/*
 * Puts the garden back in its default state: section 0, the select, menu and functions buttons on
 * the soft keys, and move mode off.
 */
package unnamed;

final class ResetBoardAction implements Action {
	public final void perform() {
		garden.section = 0;
		garden.rightCommand = GardenScreen.getSelectButton(garden);
		garden.leftCommand = GardenScreen.getMenuButton(garden);
		GardenScreen.setMoveMode(garden, false);
		garden.midCommand = GardenScreen.getFunctionsButton(garden);
	}

	private GardenScreen garden;

	ResetBoardAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}
}
