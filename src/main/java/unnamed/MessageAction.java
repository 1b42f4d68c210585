/*
 * With at least one chat, opens the chat screen over the current scene and resets the unread
 * count; otherwise shows a no-messages notice.
 */
package unnamed;

import main.GameScreen;

final class MessageAction implements Action {
   public final void perform() {
      // Zero chats leaves the unread count unchanged.
      if(ChatScreen.getInstance().chats.size() > 0) {
         ChatScreen.getInstance().show(GameScreen.currentScene);
         BaseScreen.unreadMessages = 0;
      } else {
         GameScreen.showMessage("Không có tin nhắn đến");
      }
   }
}
