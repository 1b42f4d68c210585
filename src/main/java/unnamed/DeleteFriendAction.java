/*
 * Deletes the selected friend on the server, then removes it from both the on-screen record list
 * and the cached friendList. An empty list shows a message instead.
 */
package unnamed;

import main.GameScreen;

final class DeleteFriendAction implements Action {
	public final void perform() {
		if (RecordListScreen.getInstance().size() > 0) {
			Player player = (Player) RecordListScreen.getInstance()
					.getSelected();
			GameController.getInstance().deleteFriend(player.id);
			RecordListScreen.getInstance().removeRecord(player);
			GameDataCache.getInstance().friendList.removeElement(player);
		} else {
			GameScreen.showMessage("Không có bạn bè");
		}
	}

	DeleteFriendAction(FriendMenuAction friendmenuaction) {
	}
}
