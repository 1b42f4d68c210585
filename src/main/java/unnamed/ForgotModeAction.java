/*
 * Switches the login screen into forgot mode, focusing only the account field and binding its
 * command to the right key.
 */
package unnamed;

final class ForgotModeAction implements Action {
   private LoginScreen screen;

   ForgotModeAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.forgotMode = true;
      this.screen.confirmField.focused = false;
      this.screen.passwordField.focused = false;
      this.screen.accountField.focused = true;
      this.screen.rightCommand = this.screen.accountField.command;
      // Forgot mode needs the account field at a larger y than the password field, so the two
      // positions are swapped only when account sits lower, and resetPositions then applies the
      // layout.
      if (this.screen.accountField.y < this.screen.passwordField.y) {
         int passwordY = this.screen.passwordField.y;
         this.screen.passwordField.y = this.screen.accountField.y;
         this.screen.accountField.y = passwordY;
      }

      this.screen.resetPositions();
   }
}
