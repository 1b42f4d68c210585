/*
 * Sends the typed password for the current room and table, then closes the input dialog; an empty
 * field closes it without sending anything.
 */
package unnamed;

import main.GameScreen;

final class ConfirmPasswordAction2 implements Action {
   ConfirmPasswordAction2(SetPasswordAction action) {
   }

   public final void perform() {
      if(!GameScreen.inputDialog.inputField.getText().equals("")) {
         GameController.getInstance().setPassword(RoomScreen.roomId, RoomScreen.tableId, GameScreen.inputDialog.inputField.getText());
      }

      GameScreen.closeDialog();
   }
}
