/*
 * Closes the record list, then opens a non-modal chat with the selected player and shows it over
 * the current scene.
 */
package unnamed;

import main.GameScreen;

final class OpenChatAction implements Action {
	public final void perform() {
		RecordListScreen.getInstance().close();
		ChatScreen.getInstance().modal = false;
		Player player = (Player) RecordListScreen.getInstance().getSelected();
		if (player != null) {
			ChatScreen.getInstance().openChat(player.id, player.name,
					player.subtitle);
			ChatScreen.getInstance().show(GameScreen.currentScene);
		}
		// The unread count is zeroed even when no player was selected and no chat opened.
		BaseScreen.unreadMessages = 0;
	}

	OpenChatAction(GardenScreen gardenscreen) {
	}
}
