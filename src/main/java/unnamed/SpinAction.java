/*
 * Reports the wheel's spun flag to the controller: false after show(), and true once
 * SpinResultAction has marked the wheel.
 */
package unnamed;

final class SpinAction implements Action {
	public final void perform() {
		if (!TurnWheelScreen.isSpun(screen))
			GameController.getInstance().sendSpinState(false);
		else
			GameController.getInstance().sendSpinState(true);
	}

	private TurnWheelScreen screen;

	SpinAction(TurnWheelScreen turnwheelscreen) {
		screen = turnwheelscreen;
	}
}
