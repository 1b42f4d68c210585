/*
 * Parses the amount typed into the shared input dialog and accepts it only in 1..counts[1] of the
 * session player. A valid amount requests the exchange and closes the dialog.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class DinaAmountAction implements Action {
   DinaAmountAction(DinaExchangeAction action) {
   }

   public final void perform() {
      try {
         int value = Integer.parseInt(GameScreen.inputDialog.inputField.getText());
         if(value > 0 && value <= ((Player)SkyGardenMidlet.session).counts[1]) {
            GameController.getInstance().exchangeDina(value);
            GameScreen.closeDialog();
         } else {
            GameScreen.showMessage("Không thể đối quá số dina bạn có");
         }
      } catch (Exception e) {
         GameScreen.showMessage("Không hợp lệ");
      }
   }
}
