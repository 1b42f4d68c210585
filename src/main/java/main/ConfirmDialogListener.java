/*
 * Action that clears GameScreen's shared static active panel by setting it to null.
 */
package main;

import unnamed.Action;

final class ConfirmDialogListener implements Action {
	public final void perform() {
		GameScreen.activePanel = null;
	}
}
