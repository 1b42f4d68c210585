package unnamed;

final class ClearFriendsAction implements Action {
	public final void perform() {
		action.menu.owner.leaveFarm();
		GameDataCache.clearVector(GameDataCache.getInstance().spareEntries);
		GameDataCache.clearVector(GameDataCache.getInstance().backupEntries);
		GameDataCache.clearVector(GameDataCache.getInstance().cacheList);
		GameDataCache.getInstance().spareEntries = null;
		GameDataCache.getInstance().backupEntries = null;
		GameDataCache.getInstance().cacheList = null;
	}

	private GardenExitAction action;

	ClearFriendsAction(GardenExitAction gardenexitaction) {
		action = gardenexitaction;
	}
}
