/*
 * Rebuilds the login screen's menu by delegating to buildMenu.
 */
package unnamed;

final class LoginMenuAction implements Action {
	public final void perform() {
		screen.buildMenu();
	}

	private LoginScreen screen;

	LoginMenuAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}
}
