/*
 * Action whose perform closes the open dialog through GameScreen.closeDialog.
 */
package unnamed;

import main.GameScreen;

final class CloseAction implements Action {
   CloseAction(MessageDialog dialog) {
   }

   public final void perform() {
      GameScreen.closeDialog();
   }
}
