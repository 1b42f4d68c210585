/*
 * Action that asks the game controller to kick one player, by id, from the current room and table.
 */
package unnamed;

final class KickPlayerAction implements Action {
   private final int playerId;

   KickPlayerAction(KickMenuAction menu, int playerId) {
      this.playerId = playerId;
   }

   public final void perform() {
      GameController.getInstance().kickPlayer(RoomScreen.roomId, RoomScreen.tableId, this.playerId);
   }
}
