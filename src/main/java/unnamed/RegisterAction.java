/*
 * Mirrors LoginAction: shows the login menu with an OK button whose RegisterConfirmAction later
 * calls register on this screen.
 */
package unnamed;

final class RegisterAction implements Action {
	public final void perform() {
		Button okCommand = new Button("OK", new RegisterConfirmAction(this));
		screen.showLoginMenu(okCommand);
	}

	final LoginScreen screen;

	RegisterAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
