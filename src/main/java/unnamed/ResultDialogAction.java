/*
 * Dismisses the result dialog by cancelling the GomokuScreen's ready state, then closing the
 * dialog through GameScreen's static method.
 */
package unnamed;

import main.GameScreen;

final class ResultDialogAction implements Action {
    private GomokuScreen gameScreen;

    ResultDialogAction(GomokuScreen self) {
        this.gameScreen = self;
    }

    public final void perform() {
        this.gameScreen.cancelReadyState();
        GameScreen.closeDialog();
    }
}
