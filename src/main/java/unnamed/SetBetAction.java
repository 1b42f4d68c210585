/*
 * Opens the shared input dialog for a bet; confirming it runs ConfirmBetAction.
 */
package unnamed;

import main.GameScreen;

final class SetBetAction implements Action {
   SetBetAction(OwnerMenuAction menu) {
   }

   public final void perform() {
      GameScreen.inputDialog.show("Tiền cược", new ConfirmBetAction(this), 1);
      GameScreen.inputDialog.onShow();
   }
}
