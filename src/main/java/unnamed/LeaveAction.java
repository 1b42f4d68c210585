/*
 * While the room's game has started, leaving waits behind a confirmation dialog whose callback
 * holds this action; otherwise the leave request goes out at once.
 */
package unnamed;

import main.GameScreen;

final class LeaveAction implements Action {
   final RoomScreen room;

   LeaveAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      if(this.room.started) {
         GameScreen.showConfirm("Hack by  modder.example", new LeaveConfirmAction(this));
      } else {
         RoomScreen.requestLeave(this.room);
      }

   }
}
