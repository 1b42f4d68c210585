/*
 * Fills the option picker with four buttons: a position view, ShowAddressAction for ranking type 1
 * (landlordRanking), ShowLevelAction for ranking type 0 (levelRanking), and a close button.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class PositionMenuAction implements Action {
	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(new Button("Vị trí của tôi",
				new ShowPositionAction(this)));
		commands.addElement(new Button("Địa chủ", new ShowAddressAction(this)));
		commands.addElement(new Button("Cấp độ", new ShowLevelAction(this)));
		commands.addElement(new Button("Đóng", new CloseMenuTwoAction(this)));

		GameScreen.optionPicker.setItemsAligned(commands, 0);
	}

	/**
	 * ShowAddressAction and ShowLevelAction use this field to read and set rankingType and to show
	 * cached lists.
	 */
	final GardenScreen garden;

	PositionMenuAction(GardenScreen gardenscreen) {
		garden = gardenscreen;
	}

}
