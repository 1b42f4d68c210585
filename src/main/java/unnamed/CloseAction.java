package unnamed;

final class CloseAction implements Action {
   CloseAction(MessageDialog dialog) {
   }

   public final void run() {
      GameScreen.closeDialog();
   }
}
