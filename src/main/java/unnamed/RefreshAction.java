package unnamed;

final class RefreshAction implements Action {
	public final void perform() {
		screen.buildMenu();
	}

	private LoginScreen screen;

	RefreshAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}
}
