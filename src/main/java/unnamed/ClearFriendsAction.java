/*
 * Leaves the currently visited farm through the exit menu's owner. It then empties the three
 * cached lists and sets their fields to null.
 */
package unnamed;

final class ClearFriendsAction implements Action {
	public final void perform() {
		action.menu.owner.leaveFarm();
		GameDataCache.clearVector(GameDataCache.getInstance().friendList);
		GameDataCache.clearVector(GameDataCache.getInstance().diaryEntries);
		GameDataCache.clearVector(GameDataCache.getInstance().searchResults);
		// After these assignments, code that tests these fields for null, such as AddFriendAction,
		// treats the lists as absent.
		GameDataCache.getInstance().friendList = null;
		GameDataCache.getInstance().diaryEntries = null;
		GameDataCache.getInstance().searchResults = null;
	}

	private GardenExitAction action;

	ClearFriendsAction(GardenExitAction gardenexitaction) {
		action = gardenexitaction;
	}
}
