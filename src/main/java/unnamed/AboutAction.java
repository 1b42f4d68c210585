/*
 * Shows the about text from Resources as a message when performed.
 */
package unnamed;

import main.GameScreen;

final class AboutAction implements Action {
   AboutAction(LoginScreen screen) {
   }

   public final void perform() {
      GameScreen.showMessage(Resources.aboutText);
   }
}
