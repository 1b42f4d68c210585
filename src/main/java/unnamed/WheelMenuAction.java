/*
 * Puts two buttons, details and the winners list, into the option picker. Both actions receive
 * this object so they can reach the wheel screen.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class WheelMenuAction implements Action {
	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(new Button("Chi tiết", new DetailsAction(this)));
		commands.addElement(new Button("Danh sách trúng thưởng",
				new RankListAction(this)));

		GameScreen.optionPicker.setItemsAligned(commands, 0);
	}

	/**
	 * RankListAction closes this screen before requesting the ranking.
	 */
	final TurnWheelScreen screen;

	WheelMenuAction(TurnWheelScreen turnwheelscreen) {
		screen = turnwheelscreen;
	}

}
