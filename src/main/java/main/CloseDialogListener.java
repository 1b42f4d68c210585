/*
 * Action that hands its perform call to GameScreen's static closeDialog method.
 */
package main;

import unnamed.Action;

final class CloseDialogListener implements Action {
	public final void perform() {
		GameScreen.closeDialog();
	}
}
