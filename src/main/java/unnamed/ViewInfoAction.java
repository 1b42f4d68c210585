/*
 * Closes the record list and shows the selected player's info screen; if no player is selected,
 * nothing more happens.
 */
package unnamed;

final class ViewInfoAction implements Action {
	public final void perform() {
		RecordListScreen.getInstance().close();
		Player player = (Player) RecordListScreen.getInstance().getSelected();
		if (player != null)
			PlayerInfoScreen.getInstance().show(player);
	}

	ViewInfoAction(FriendMenuAction friendmenuaction) {
	}
}
