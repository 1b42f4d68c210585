/*
 * Requests the rank list for the current mini-game id plus 100.
 */
package unnamed;

final class TopPlayersAction implements Action {
   public final void perform() {
      GameController.getInstance().requestRankList(GardenScreen.miniGameId + 100);
   }
}
