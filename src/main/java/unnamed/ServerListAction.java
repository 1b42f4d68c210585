/*
 * Shows a loading message, then loads the server list on a new thread through ServerListLoader.
 */
package unnamed;

import main.GameScreen;

final class ServerListAction implements Action {
   ServerListAction(LoginScreen screen) {
   }

   public final void perform() {
      GameScreen.showLoading("Xin chờ");
      Thread thread = new Thread(new ServerListLoader(this));
      thread.start();
   }
}
