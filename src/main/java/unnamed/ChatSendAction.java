/*
 * Hands the ChatPanel's typed text to its chat target, then clears and closes the input.
 */
package unnamed;

final class ChatSendAction implements Action {
    private ChatPanel owner;

    ChatSendAction(ChatPanel self) {
        this.owner = self;
    }

    public final void perform() {
        long now = System.currentTimeMillis();
        // at most one message every two seconds
        if ((now - this.owner.lastSendTime) < 2000) {
            return;
        }

        if (this.owner.chatTarget == null) {
            return;
        }

        this.owner.chatTarget.onText(this.owner.inputBox.getText());
        this.owner.inputBox.setText("");
        this.owner.inputOpen = false;
        // Stamped only on a send that went through, so rejected attempts don't extend the wait.
        this.owner.lastSendTime = now;
    }
}
