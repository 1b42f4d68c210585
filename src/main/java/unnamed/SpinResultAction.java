/*
 * Confirms a spin result: it reports true, marks the wheel as spun so later spin presses also send
 * true, and closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class SpinResultAction implements Action {
	public final void perform() {
		GameController.getInstance().sendSpinState(true);
		TurnWheelScreen.setSpun(screen, true);
		GameScreen.closeDialog();
	}

	private TurnWheelScreen screen;

	SpinResultAction(TurnWheelScreen turnwheelscreen) {
		screen = turnwheelscreen;
	}
}
