/*
 * Shows a loading message, then sends the game controller's details request.
 */
package unnamed;

import main.GameScreen;

final class DetailsAction implements Action {
	public final void perform() {
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestDetails();
	}

	DetailsAction(WheelMenuAction wheelmenuaction) {
	}
}
