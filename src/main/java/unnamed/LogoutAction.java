package unnamed;

final class LogoutAction implements Action {
	public final void perform() {
		Command2 okCommand = new Command2("OK", new LogoutConfirmAction(this));
		screen.showGardenMenu(okCommand);
	}

	final LoginScreen screen;

	LogoutAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
