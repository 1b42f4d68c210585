package unnamed;

import main.GameScreen;

// joins the selected table; without a screen, goes back to the room list
final class JoinTableAction implements Action {
	private final TableListScreen screen;

	JoinTableAction(TableListScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		// A null screen is the "Quay lại" button: it refreshes the room list instead of joining.
		if (this.screen == null) {
			GameScreen.showLoading("Xin chờ");
			GameController.getInstance().requestRefresh();
			return;
		}
		TableEntry table = this.screen.getSelected();
		// Locked tables ask for a password first. Open tables join with an empty password. With no
		// selection nothing happens.
		if (table != null && table.locked) {
			GameScreen.inputDialog.show("Mật khẩu", new JoinLockedTableAction(this.screen.roomId, table.id), 3);
			GameScreen.inputDialog.onShow();
		} else if (table != null) {
			GameScreen.showLoading("Xin chờ");
			GameController.getInstance().sendRoomRequest(this.screen.roomId, table.id, "");
		}
	}
}
