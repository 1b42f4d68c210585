/*
 * Gives the login screen's menu an OK button whose ConfirmAccountAction applies the selected
 * server and restarts login.
 */
package unnamed;

final class ForgotPasswordAction implements Action {
   final LoginScreen screen;

   ForgotPasswordAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      Button okButton = new Button("OK", new ConfirmAccountAction(this));
      this.screen.showLoginMenu(okButton);
   }
}
