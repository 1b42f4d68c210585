/*
 * Applies the server picked in the record list as the connection target, then restarts login on
 * the screen held by the ForgotPasswordAction that created it.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ConfirmAccountAction implements Action {
   private ForgotPasswordAction action;

   ConfirmAccountAction(ForgotPasswordAction action) {
      this.action = action;
   }

   public final void perform() {
      CaptionItem selected = (CaptionItem)RecordListScreen.getInstance().getSelected();

      // The selected item's caption becomes the host and its id becomes the port.
      SkyGardenMidlet.serverHost = selected.caption;
      SkyGardenMidlet.serverPort = selected.id;
      RecordListScreen.getInstance().close();
      // Marks the client disconnected before login restarts against the new host and port.
      NetworkClient.getInstance().connected = false;
      LoginScreen.startLogin(this.action.screen);
   }
}
