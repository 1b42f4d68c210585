/*
 * Checks the room's seats before asking the controller to start: every occupied seat must be
 * flagged or belong to the session player, and more than one such seat is needed.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class StartGameAction implements Action {
   private RoomScreen room;

   StartGameAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      boolean notReady = false;
      int activeCount = 0;
      if(this.room.players != null) {
         for(int i = 0; i < this.room.maxPlayers; ++i) {
            // An id of -1 marks an empty seat, which is skipped.
            if(this.room.players[i].id != -1) {
               if(this.room.players[i].flagged || this.room.players[i].id == SkyGardenMidlet.session.id) {
                  ++activeCount;
                  continue;
               }

               // One occupied seat that is neither flagged nor the local player stops the scan.
               notReady = true;
               break;
            }
         }
      }

      if(notReady) {
         GameScreen.showMessage("Còn người chưa sẵn sàng");
      } else if(activeCount == 1) {
         GameScreen.showMessage("Chưa đủ người chơi");
      } else {
         GameScreen.showLoading("Xin chờ");
         GameController.getInstance().startGame(RoomScreen.roomId, RoomScreen.tableId);
      }
   }
}
