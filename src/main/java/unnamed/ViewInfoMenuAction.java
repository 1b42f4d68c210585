/*
 * Lists the room's other seated players in the option picker; each button runs
 * ViewPlayerInfoAction with that Player.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ViewInfoMenuAction implements Action {
   private RoomScreen room;

   ViewInfoMenuAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      Vector items = new Vector();

      for(int i = 0; i < this.room.players.length; ++i) {
         // Uses the same filter as the friend menu: it skips null slots, the local user and
         // vacated seats with id -1.
         if(this.room.players[i] != null && this.room.players[i].id != SkyGardenMidlet.session.id && this.room.players[i].id != -1) {
            Player player = this.room.players[i];
            String fullName = this.room.players[i].fullName;
            items.addElement(new Button(fullName, new ViewPlayerInfoAction(this, player)));
         }
      }

      GameScreen.optionPicker.setItemsAligned(items, 0);
   }
}
