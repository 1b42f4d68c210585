/*
 * Handles the add-friend command for the player selected in RecordListScreen. It refuses the
 * session's own id and refuses a player already in the cached friend list. Otherwise it sends a
 * friend request through GameController and shows a message naming the player.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class AddFriendAction implements Action {
	public final void perform() {
		Player player = (Player) RecordListScreen.getInstance().getSelected();
		if (player.id == SkyGardenMidlet.session.id) {
			GameScreen.showMessage("Không thể thêm bạn");
			return;
		}
		// friendList can be null, since ClearFriendsAction sets it to null. In that case the
		// duplicate check is skipped and the request is sent.
		if (GameDataCache.getInstance().friendList != null
				&& GameDataCache.getInstance().friendList.contains(player)) {
			GameScreen.showMessage("Bạn đã có người này trong danh sách .");
			return;
		} else {
			GameController.getInstance().addFriend(player.id);
			GameScreen.showMessage((new StringBuffer())
					.append("Đã gửi lời mời kết bạn đến ").append(player.name)
					.toString());
			return;
		}
	}

	AddFriendAction(GardenScreen gardenscreen) {
	}
}
