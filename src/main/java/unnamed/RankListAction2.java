package unnamed;

final class RankListAction2 implements Action {
   public final void perform() {
      GameController.getInstance().requestRankList(GardenScreen.miniGameId + 100);
   }
}
