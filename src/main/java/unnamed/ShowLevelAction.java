package unnamed;

import main.GameScreen;

final class ShowLevelAction implements Action {
	public final void perform() {
		if (menu.garden.listType != 0)
			if (GameDataCache.getInstance().historyList == null) {
				RecordListScreen.getInstance().close();
				GameScreen.showLoading("Xin chờ");
				menu.garden.listType = 0;
				GameController.getInstance().requestList(menu.garden.listType);
			} else {
				menu.garden.onListLoaded(GameDataCache.getInstance().historyList);
			}
	}

	private PositionMenuAction menu;

	ShowLevelAction(PositionMenuAction positionmenuaction) {
		menu = positionmenuaction;
	}
}
