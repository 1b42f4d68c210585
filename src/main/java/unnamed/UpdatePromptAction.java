/*
 * Asks the user whether to go to the update page, and confirming runs OpenUpdateAction, which
 * opens the link and exits.
 */
package unnamed;

import main.GameScreen;

final class UpdatePromptAction implements Action {
   final LoginScreen screen;

   UpdatePromptAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      GameScreen.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new OpenUpdateAction(this));
   }
}
