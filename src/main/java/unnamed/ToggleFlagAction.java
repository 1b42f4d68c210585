package unnamed;

final class ToggleFlagAction implements Action {
	public final void perform() {
		if (screen.rememberLogin)
			screen.rememberLogin = false;
		else
			screen.rememberLogin = true;
	}

	private LoginScreen screen;

	ToggleFlagAction(LoginScreen loginscreen) {
		screen = loginscreen;
	}
}
