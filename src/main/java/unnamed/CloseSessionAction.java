package unnamed;

final class CloseSessionAction implements Action {
	public final void perform() {
		Command2 okCommand = new Command2("OK", new LoginConfirmAction(this));
		screen.showGardenMenu(okCommand);
	}

	final LoginScreen screen;

	CloseSessionAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
