/*
 * Returns the login screen to plain login mode, clearing the register and forgot flags, focusing
 * only the account field and binding its command to the right key.
 */
package unnamed;

final class LoginModeAction implements Action {
   private LoginScreen screen;

   LoginModeAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.registerMode = false;
      this.screen.forgotMode = false;
      this.screen.confirmField.focused = false;
      this.screen.passwordField.focused = false;
      this.screen.accountField.focused = true;
      this.screen.rightCommand = this.screen.accountField.command;
      // Login mode needs the account field at a smaller y than the password field, so the two
      // positions are swapped when reversed, before resetPositions applies them.
      if (this.screen.accountField.y > this.screen.passwordField.y) {
         int passwordY = this.screen.passwordField.y;
         this.screen.passwordField.y = this.screen.accountField.y;
         this.screen.accountField.y = passwordY;
      }

      this.screen.resetPositions();
   }
}
