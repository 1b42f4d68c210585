/*
 * Fills the shared option picker with four buttons: delete, view info, search and close. Each
 * button's action receives this menu object.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class FriendMenuAction implements Action {
	public final void perform() {
		// The order of addElement calls sets the order of the buttons in the picker.
		Vector commands = new Vector();
		commands.addElement(new Button("Xóa", new DeleteFriendAction(this)));
		commands.addElement(new Button("Xem thông tin",
				new ViewInfoAction(this)));
		commands.addElement(new Button("Tìm kiếm", new SearchFriendAction(
				this)));
		commands.addElement(new Button("Đóng", new CloseMenuAction(this)));

		GameScreen.optionPicker.setItemsAligned(commands, 0);
	}

	FriendMenuAction(GardenScreen gardenscreen) {
	}
}
