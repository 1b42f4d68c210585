/*
 * Shows a wait message, then asks the controller to find a table, passing -1.
 */
package unnamed;

import main.GameScreen;

final class FindTableAction implements Action {
   FindTableAction(MenuOpenAction action) {
   }

   public final void perform() {
      GameScreen.showMessage("Xin chờ");
      GameController.getInstance().findTable(-1);
   }
}
