package unnamed;

import main.GameScreen;

// a table's "Mời bạn": the fresh friend list in invite mode (friendListMode 2, GardenScreen.onFriendListLoaded)
final class InviteMenuAction implements Action {
	public final void perform() {
		// The mode is set before the request so the arriving list opens in invite mode.
		GardenScreen.friendListMode = 2;
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestFriendList();
	}
}
