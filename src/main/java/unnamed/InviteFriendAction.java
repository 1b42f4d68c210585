/*
 * Invites the friend selected in RecordListScreen to the current mini-game table. The table is
 * identified by GardenScreen.miniGameId and the room and table ids held in RoomScreen.
 */
package unnamed;

import main.GameScreen;

final class InviteFriendAction implements Action {
	public final void perform() {
		if (RecordListScreen.getInstance().size() > 0) {
			Player player = (Player) RecordListScreen.getInstance()
					.getSelected();
			// Only online players are invited; an offline player produces a message naming them.
			// An empty list produces a no-friends message instead.
			if (player.online) {
				GameController.getInstance()
						.inviteFriend(GardenScreen.miniGameId,
								RoomScreen.roomId, RoomScreen.tableId, player.id);
				GameScreen.showMessage((new StringBuffer())
						.append("Đã gửi lời mời đến ").append(player.name)
						.toString());
			} else {
				GameScreen.showMessage((new StringBuffer())
						.append("Không thể mời! ").append(player.name)
						.append(" hiện không online").toString());
			}
		} else {
			GameScreen.showMessage("Không có bạn bè");
		}
	}

	InviteFriendAction(GardenScreen gardenscreen) {
	}
}
