package unnamed;

import main.GameScreen;

// "Mật khẩu" typed for a locked table: joins it with that password
final class JoinLockedTableAction implements Action {
	private final int roomId;
	private final int tableId;

	JoinLockedTableAction(int roomId, int tableId) {
		this.roomId = roomId;
		this.tableId = tableId;
	}

	/**
	 * The password is read from the shared input dialog when confirmed, not when this action is
	 * built.
	 */
	public final void perform() {
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().sendRoomRequest(this.roomId, this.tableId, GameScreen.inputDialog.inputField.getText());
	}
}
