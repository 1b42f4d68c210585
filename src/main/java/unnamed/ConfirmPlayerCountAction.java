/*
 * Parses the trimmed player count from the input dialog and sends it for the current room and
 * table, closing the dialog only on success.
 */
package unnamed;

import main.GameScreen;

final class ConfirmPlayerCountAction implements Action {
   ConfirmPlayerCountAction(SetPlayerCountAction action) {
   }

   public final void perform() {
      int playerCount;
      try {
         playerCount = Integer.parseInt(GameScreen.inputDialog.inputField.getText().trim());
         GameController.getInstance().setPlayerCount(RoomScreen.roomId, RoomScreen.tableId, playerCount);
      } catch (Exception e) {
         GameScreen.showMessage("Không hợp lệ");
         return;
      }

      GameScreen.closeDialog();
   }
}
