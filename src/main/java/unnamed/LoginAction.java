/*
 * Shows the login menu with an OK button. That button's LoginConfirmAction later calls login on
 * this action's screen.
 */
package unnamed;

final class LoginAction implements Action {
	public final void perform() {
		Button okCommand = new Button("OK", new LoginConfirmAction(this));
		screen.showLoginMenu(okCommand);
	}

	final LoginScreen screen;

	LoginAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}

}
