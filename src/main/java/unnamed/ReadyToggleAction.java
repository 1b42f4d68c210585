/*
 * Toggles the local player's ready flag for the room, refused while a round is playing or when the
 * session's first count is below the room's entry fee.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ReadyToggleAction implements Action {
   private RoomScreen room;

   ReadyToggleAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      if(this.room.playing) {
         GameScreen.showMessage("Ván đang chơi, không thể sẵn sàng");
      } else {
         if(SkyGardenMidlet.session.counts[0] < this.room.entryFee) {
            GameScreen.showMessage("Không đủ tiền cược");
         } else {
            // The flag is flipped locally before the server call, and the new value is what gets
            // sent.
            this.room.ready = !this.room.ready;
            GameScreen.showLoading("Xin chờ");
            GameController.getInstance().setReady(RoomScreen.roomId, RoomScreen.tableId, this.room.ready);
         }
      }
   }
}
