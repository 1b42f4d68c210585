/*
 * Action that calls close on the record list screen it was constructed with.
 */
package unnamed;

final class RecordListCloseAction implements Action {
   private RecordListScreen screen;

   RecordListCloseAction(RecordListScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.close();
   }
}
