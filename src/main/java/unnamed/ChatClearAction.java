/*
 * Deletes the last character of the owning panel's input box and closes the input once the box is
 * left empty.
 */
package unnamed;

final class ChatClearAction implements Action {
    private ChatPanel owner;

    ChatClearAction(ChatPanel self) {
        this.owner = self;
    }

    public final void perform() {
        this.owner.inputBox.deleteLastChar();
        if (this.owner.inputBox.getText().equals("")) {
            this.owner.inputOpen = false;
        }
    }
}
