package unnamed;

import main.GameScreen;

final class ShowAddressAction implements Action {
	public final void perform() {
		if (menu.garden.listType != 1)
			if (GameDataCache.getInstance().archiveList == null) {
				RecordListScreen.getInstance().close();
				GameScreen.showLoading("Xin chờ");
				menu.garden.listType = 1;
				GameController.getInstance().requestList(menu.garden.listType);
			} else {
				menu.garden.onListLoaded(GameDataCache.getInstance().archiveList);
			}
	}

	private PositionMenuAction menu;

	ShowAddressAction(PositionMenuAction positionmenuaction) {
		menu = positionmenuaction;
	}
}
