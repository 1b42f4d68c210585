/*
 * Switches the garden's ranking view to type 0. It shows the cached levelRanking if present;
 * otherwise it closes the list, shows a loading message and requests ranking 0.
 */
package unnamed;

import main.GameScreen;

final class ShowLevelAction implements Action {
	public final void perform() {
		// Nothing happens when type 0 is already selected. A null cache triggers a server request;
		// a filled cache is shown at once through onListLoaded.
		if (menu.garden.rankingType != 0)
			if (GameDataCache.getInstance().levelRanking == null) {
				RecordListScreen.getInstance().close();
				GameScreen.showLoading("Xin chờ");
				menu.garden.rankingType = 0;
				GameController.getInstance().requestRanking(menu.garden.rankingType);
			} else {
				menu.garden.rankingType = 0;
				menu.garden.onListLoaded(GameDataCache.getInstance().levelRanking);
			}
	}

	private PositionMenuAction menu;

	ShowLevelAction(PositionMenuAction positionmenuaction) {
		menu = positionmenuaction;
	}
}
