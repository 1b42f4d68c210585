package unnamed;

import main.GameScreen;

final class ConfirmPasswordAction2 implements Action {
   ConfirmPasswordAction2(SetPasswordAction action) {
   }

   public final void perform() {
      if(!GameScreen.assetCache.panel.getText().equals("")) {
         GameController.getInstance().setPassword(RoomScreen.roomId, RoomScreen.tableId, GameScreen.assetCache.panel.getText());
      }

      GameScreen.closeDialog();
   }
}
