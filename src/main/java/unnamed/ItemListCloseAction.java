/*
 * Action that closes the given item list screen, which brings its parent scene back.
 */
package unnamed;

final class ItemListCloseAction implements Action {
   private ItemListScreen screen;

   ItemListCloseAction(ItemListScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.close();
   }
}
