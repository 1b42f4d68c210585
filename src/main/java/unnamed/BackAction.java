/*
 * Leaves the owning item list screen when performed.
 */
package unnamed;

final class BackAction implements Action {
   private ItemListScreen2 owner;

   BackAction(ItemListScreen2 screen) {
      this.owner = screen;
   }

   public final void perform() {
      owner.leave();
   }
}
