package unnamed;

final class CloseSessionAction implements Action {
	public final void perform() {
		Button okCommand = new Button("OK", new LoginConfirmAction(this));
		screen.showLoginMenu(okCommand);
	}

	final LoginScreen screen;

	CloseSessionAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
