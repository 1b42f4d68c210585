/*
 * Puts the login screen into register mode, clearing forgot mode, focusing only the account field
 * and binding its command to the right key.
 */
package unnamed;

final class RegisterModeAction implements Action {
   private LoginScreen screen;

   RegisterModeAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.registerMode = true;
      this.screen.forgotMode = false;
      this.screen.confirmField.focused = false;
      this.screen.passwordField.focused = false;
      this.screen.accountField.focused = true;
      this.screen.rightCommand = this.screen.accountField.command;
      // As in login mode, the account field must have a smaller y than the password field, so
      // their positions are swapped when account has the larger y, then resetPositions applies
      // them.
      if (this.screen.accountField.y > this.screen.passwordField.y) {
         int passwordY = this.screen.passwordField.y;
         this.screen.passwordField.y = this.screen.accountField.y;
         this.screen.accountField.y = passwordY;
      }

      this.screen.resetPositions();
   }
}
