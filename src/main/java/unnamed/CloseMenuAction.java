package unnamed;

final class CloseMenuAction implements Action {
	public final void perform() {
		if (GardenScreen.getInstance().listType != -1)
			GardenScreen.getInstance().listType = -1;

		RecordListScreen.getInstance().close();
	}

	CloseMenuAction(FriendMenuAction friendmenuaction) {
	}
}
