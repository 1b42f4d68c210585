/*
 * Builds the host's option menu: bet, password and kick entries plus the shared room commands,
 * shown through the option picker. The room field is package-visible so the kick submenu can read
 * the players and host id.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class OwnerMenuAction implements Action {
   final RoomScreen room;

   OwnerMenuAction(RoomScreen room) {
      this.room = room;
   }

   public final void perform() {
      Vector items = new Vector();
      items.addElement(new Button("Đặt cược", new SetBetAction(this)));
      items.addElement(new Button("Đặt mật khẩu", new SetPasswordAction(this)));
      // The player-count entry is offered only while the Tien Len screen is the current scene.
      if(GameScreen.currentScene == TienLenScreen.getInstance()) {
         items.addElement(this.room.setPlayersButton);
      }

      items.addElement(new Button("Kick", new KickMenuAction(this)));
      items.addElement(BaseScreen.topUpCommand);
      items.addElement(RoomScreen.rankListButton);
      items.addElement(RoomScreen.achievementButton);
      items.addElement(BaseScreen.exchangeCommand);
      items.addElement(BaseScreen.messageCommand);
      // Friend and info entries appear only when at least two seats are active.
      if(this.room.countActivePlayers() > 1) {
         items.addElement(this.room.friendButton);
         items.addElement(this.room.viewInfoButton);
      }

      items.addElement(new Button("Mời bạn", new InviteMenuAction()));
      items.addElement(this.room.leaveButton);
      GameScreen.optionPicker.setItemsAligned(items, 0);
   }
}
