/*
 * Asks for confirmation before exiting, and confirming runs ExitConfirmAction, which closes the
 * app.
 */
package unnamed;

import main.GameScreen;

final class ExitAction implements Action {
   final LoginScreen screen;

   ExitAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      GameScreen.showConfirm("Hack by  modder.example", new ExitConfirmAction(this));
   }
}
