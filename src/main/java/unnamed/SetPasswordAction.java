/*
 * Opens the shared input dialog for a password; confirming it runs ConfirmPasswordAction2.
 */
package unnamed;

import main.GameScreen;

final class SetPasswordAction implements Action {
   SetPasswordAction(OwnerMenuAction menu) {
   }

   public final void perform() {
      GameScreen.inputDialog.show("Mật khẩu", new ConfirmPasswordAction2(this), 3);
      GameScreen.inputDialog.onShow();
   }
}
