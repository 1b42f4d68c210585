package unnamed;

final class LogoutAction implements Action {
	public final void perform() {
		Button okCommand = new Button("OK", new LogoutConfirmAction(this));
		screen.showGardenMenu(okCommand);
	}

	final LoginScreen screen;

	LogoutAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
