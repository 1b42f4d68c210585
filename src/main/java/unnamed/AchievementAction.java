/*
 * Menu action requesting achievements for the current mini-game from the game controller.
 */
package unnamed;

final class AchievementAction implements Action {
   public final void perform() {
      GameController.getInstance().requestAchievements(GardenScreen.miniGameId);
   }
}
