/*
 * Reads the bet typed into the shared input dialog, sends it for the current room and table, then
 * closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class ConfirmBetAction implements Action {
   ConfirmBetAction(SetBetAction action) {
   }

   public final void perform() {
      int bet;
      try {
         bet = Integer.parseInt(GameScreen.inputDialog.inputField.getText());
      } catch (Exception e) {
         GameScreen.showMessage("Tiền cược không hợp lệ");
         // Returning here keeps the dialog open, so the user can type the bet again after the
         // error message.
         return;
      }

      GameController.getInstance().setBet(RoomScreen.roomId, RoomScreen.tableId, bet);
      GameScreen.closeDialog();
   }
}
