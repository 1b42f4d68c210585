/*
 * Closes its wheel screen, which shows again the scene that was current before the wheel.
 */
package unnamed;

final class CloseWheelAction implements Action {
	public final void perform() {
		screen.close();
	}

	private TurnWheelScreen screen;

	CloseWheelAction(TurnWheelScreen turnwheelscreen) {
		screen = turnwheelscreen;
	}
}
