package unnamed;

final class CloseAction implements Action {
   CloseAction(MessageDialog dialog) {
   }

   public final void perform() {
      GameScreen.closeDialog();
   }
}
