/*
 * Action that opens the shared player information screen showing the player captured at
 * construction.
 */
package unnamed;

final class ViewPlayerInfoAction implements Action {
   private final Player player;

   ViewPlayerInfoAction(ViewInfoMenuAction menu, Player player) {
      this.player = player;
   }

   public final void perform() {
      PlayerInfoScreen.getInstance().show(this.player);
   }
}
