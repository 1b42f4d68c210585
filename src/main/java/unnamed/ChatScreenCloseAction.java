/*
 * Button action that closes its chat screen, returning to the screen shown before it.
 */
package unnamed;

final class ChatScreenCloseAction implements Action {
	private final ChatScreen owner;

	ChatScreenCloseAction(ChatScreen owner) {
		this.owner = owner;
	}

	public final void perform() {
		this.owner.close();
	}
}
