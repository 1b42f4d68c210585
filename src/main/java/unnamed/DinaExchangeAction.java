/*
 * Opens the shared input dialog for an amount and hands the entry to DinaAmountAction.
 */
package unnamed;

import main.GameScreen;

final class DinaExchangeAction implements Action {
   public final void perform() {
      GameScreen.inputDialog.show("Số dina muốn đổi", new DinaAmountAction(this), 1);
      GameScreen.inputDialog.onShow();
   }
}
