/*
 * Shows a loading message, then asks the controller for a position, passing -1 as the argument.
 */
package unnamed;

import main.GameScreen;

final class ShowPositionAction implements Action {
	public final void perform() {
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestPosition(-1);
	}

	ShowPositionAction(PositionMenuAction positionmenuaction) {
	}
}
