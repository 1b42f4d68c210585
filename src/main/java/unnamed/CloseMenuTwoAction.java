package unnamed;

final class CloseMenuTwoAction implements Action {
	public final void perform() {
		if (GardenScreen.getInstance().listType != -1)
			GardenScreen.getInstance().listType = -1;

		RecordListScreen.getInstance().close();
	}

	CloseMenuTwoAction(PositionMenuAction positionmenuaction) {
	}
}
