/*
 * Opens the shared input dialog for the player count; confirming it runs ConfirmPlayerCountAction.
 */
package unnamed;

import main.GameScreen;

final class SetPlayerCountAction implements Action {
   SetPlayerCountAction(RoomScreen room) {
   }

   public final void perform() {
      GameScreen.inputDialog.show("Số người chơi", new ConfirmPlayerCountAction(this), 1);
      GameScreen.inputDialog.onShow();
   }
}
