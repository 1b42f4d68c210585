/*
 * Shows a wait message, then asks the controller for a refresh.
 */
package unnamed;

import main.GameScreen;

final class UpdateAction implements Action {
   UpdateAction(MenuOpenAction action) {
   }

   public final void perform() {
      GameScreen.showMessage("Xin chờ");
      GameController.getInstance().requestRefresh();
   }
}
