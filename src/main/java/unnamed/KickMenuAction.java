/*
 * Lists every seated player other than the host as a kick target, or shows a message when there is
 * none.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class KickMenuAction implements Action {
   private OwnerMenuAction ownerMenu;

   KickMenuAction(OwnerMenuAction ownerMenu) {
      this.ownerMenu = ownerMenu;
   }

   public final void perform() {
      Vector items = new Vector();

      for(int i = 0; i < this.ownerMenu.room.players.length; ++i) {
         int id;
         // Reads each slot's id directly, so every slot must hold a Player; id -1 marks a vacated
         // seat and is skipped along with the host.
         if((id = this.ownerMenu.room.players[i].id) != -1 && id != this.ownerMenu.room.hostId) {
            items.addElement(new Button(this.ownerMenu.room.players[i].fullName, new KickPlayerAction(this, id)));
         }
      }

      if(items.size() > 0) {
         GameScreen.optionPicker.setItemsAligned(items, 0);
      } else {
         GameScreen.showMessage("Không có người chơi");
      }
   }
}
