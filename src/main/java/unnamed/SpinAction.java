package unnamed;

final class SpinAction implements Action {
	public final void perform() {
		if (!TurnWheelScreen.isSpun(screen))
			NetworkManager.getInstance().sendSpinState(false);
		else
			NetworkManager.getInstance().sendSpinState(true);
	}

	private TurnWheelScreen screen;

	SpinAction(TurnWheelScreen turnwheelscreen) {
		screen = turnwheelscreen;
	}
}
