/*
 * Switches the garden's ranking view to type 1. It shows the cached landlordRanking if present;
 * otherwise it closes the list, shows a loading message and requests ranking 1.
 */
package unnamed;

import main.GameScreen;

final class ShowAddressAction implements Action {
	public final void perform() {
		// Nothing happens when type 1 is already selected, so repeated taps send no request.
		if (menu.garden.rankingType != 1)
			if (GameDataCache.getInstance().landlordRanking == null) {
				RecordListScreen.getInstance().close();
				GameScreen.showLoading("Xin chờ");
				menu.garden.rankingType = 1;
				GameController.getInstance().requestRanking(menu.garden.rankingType);
			} else {
				menu.garden.rankingType = 1;
				menu.garden.onListLoaded(GameDataCache.getInstance().landlordRanking);
			}
	}

	private PositionMenuAction menu;

	ShowAddressAction(PositionMenuAction positionmenuaction) {
		menu = positionmenuaction;
	}
}
