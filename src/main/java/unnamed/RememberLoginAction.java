/*
 * Toggles the login screen's rememberLogin flag, so each perform flips it; for example, false
 * becomes true.
 */
package unnamed;

final class RememberLoginAction implements Action {
	public final void perform() {
		if (screen.rememberLogin)
			screen.rememberLogin = false;
		else
			screen.rememberLogin = true;
	}

	private LoginScreen screen;

	RememberLoginAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}
}
