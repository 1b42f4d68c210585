/*
 * Action that closes the player information screen it was built with when performed.
 */
package unnamed;

final class CloseInfoAction implements Action {
   private PlayerInfoScreen screen;

   CloseInfoAction(PlayerInfoScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.close();
   }
}
