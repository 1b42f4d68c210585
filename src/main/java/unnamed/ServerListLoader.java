/*
 * Runnable that runs the blocking server-list fetch and shows a message when the socket exchange
 * throws IOException.
 */
package unnamed;

import java.io.IOException;

import main.GameScreen;

final class ServerListLoader implements Runnable {
   ServerListLoader(ServerListAction action) {
   }

   public final void run() {
      try {
         LoginScreen.fetchServerList();
      } catch (IOException e) {
         e.printStackTrace();
         GameScreen.showMessage("Mất kết nối");
      }

   }
}
