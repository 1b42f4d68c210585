/*
 * Builds an option-picker list of the room's other seated players, where each button sends that
 * player a friend invite.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class FriendRequestMenuAction implements Action {
   private RoomScreen room;

   FriendRequestMenuAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      Vector items = new Vector();

      for(int i = 0; i < this.room.players.length; ++i) {
         // Skips empty array slots, the local user, and vacated seats, whose id kickPlayer sets to
         // -1.
         if(this.room.players[i] != null && this.room.players[i].id != SkyGardenMidlet.session.id && this.room.players[i].id != -1) {
            int id = this.room.players[i].id;
            String fullName = this.room.players[i].fullName;
            items.addElement(new Button(fullName, new FriendInviteAction(this, id, fullName)));
         }
      }

      GameScreen.optionPicker.setItemsAligned(items, 0);
   }
}
