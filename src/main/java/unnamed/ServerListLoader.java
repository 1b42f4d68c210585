package unnamed;

import java.io.IOException;

final class ServerListLoader implements Runnable {
   ServerListLoader(ServerListAction action) {
   }

   public final void run() {
      try {
         LoginScreen.fetchServerList();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
