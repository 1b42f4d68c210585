/*
 * Dismisses a ChatPanel's chat input by clearing its typed text and marking input closed.
 */
package unnamed;

final class ChatCloseAction implements Action {
    private ChatPanel owner;

    ChatCloseAction(ChatPanel self) {
        this.owner = self;
    }

    public final void perform() {
        this.owner.inputBox.setText("");
        this.owner.inputOpen = false;
    }
}
