package unnamed;

final class LogoutAction implements Action {
	public final void perform() {
		Button okCommand = new Button("OK", new LogoutConfirmAction(this));
		screen.showLoginMenu(okCommand);
	}

	final LoginScreen screen;

	LogoutAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
