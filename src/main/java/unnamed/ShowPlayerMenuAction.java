/*
 * Builds the menu for guests from the shared top-up, exchange, ranking, achievement and message
 * commands, followed by invite and leave, and shows it in the option picker. Friend and info
 * entries appear only when countActivePlayers is above 1, and a new invite button is created on
 * each call.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ShowPlayerMenuAction implements Action {
   private RoomScreen room;

   ShowPlayerMenuAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      Vector items = new Vector();
      items.addElement(BaseScreen.topUpCommand);
      items.addElement(BaseScreen.exchangeCommand);
      items.addElement(RoomScreen.rankListButton);
      items.addElement(RoomScreen.achievementButton);
      items.addElement(BaseScreen.messageCommand);
      if(this.room.countActivePlayers() > 1) {
         items.addElement(this.room.friendButton);
         items.addElement(this.room.viewInfoButton);
      }

      items.addElement(new Button("Mời bạn", new InviteMenuAction()));
      items.addElement(this.room.leaveButton);
      GameScreen.optionPicker.setItemsAligned(items, 0);
   }
}
