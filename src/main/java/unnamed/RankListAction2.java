package unnamed;

final class RankListAction2 implements Action {
   public final void execute() {
      GameController.getInstance().requestRankList(GardenScreen.baseCode + 100);
   }
}
