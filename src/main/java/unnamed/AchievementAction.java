package unnamed;

final class AchievementAction implements Action {
   public final void execute() {
      GameController.getInstance().requestAchievements(GardenScreen.baseCode);
   }
}
