/*
 * Closes the record list and opens the shared search screen in its place.
 */
package unnamed;

final class SearchFriendAction implements Action {
	public final void perform() {
		RecordListScreen.getInstance().close();
		SearchScreen.getInstance().show();
	}

	SearchFriendAction(FriendMenuAction friendmenuaction) {
	}
}
