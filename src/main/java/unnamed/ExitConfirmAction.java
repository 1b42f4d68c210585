/*
 * Exits the application through LoginScreen once the exit dialog is confirmed.
 */
package unnamed;

final class ExitConfirmAction implements Action {
   private ExitAction action;

   ExitConfirmAction(ExitAction action) {
      this.action = action;
   }

   public final void perform() {
      LoginScreen.exitApp();
   }
}
