/*
 * Passes the turn by clearing the middle and right soft keys, sending a pass for the current room
 * and table, and closing any open dialog.
 */
package unnamed;

import main.GameScreen;

final class PassTurnCommand implements Action {
    private TienLenScreen screen;

    PassTurnCommand(TienLenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.midCommand = null;
        this.screen.rightCommand = null;
        GameController.getInstance().sendPass(RoomScreen.roomId, RoomScreen.tableId);
        GameScreen.closeDialog();
    }
}
