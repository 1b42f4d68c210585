package main;

import unnamed.Action;

final class OkDialogListener implements Action {
	public final void execute() {
		GameScreen.activePanel = null;
	}
}
