/*
 * Asks the controller for a top-up and shows a waiting indicator.
 */
package unnamed;

import main.GameScreen;

final class TopUpAction implements Action {
   public final void perform() {
      GameController.getInstance().requestTopUp();
      GameScreen.showLoading("Xin chờ");
   }
}
