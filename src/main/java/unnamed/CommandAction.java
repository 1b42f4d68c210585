/*
 * Sends the stored command byte and re-requests RoomScreen's current room and table with an empty
 * string. Then it removes the chat tab that was selected when the action ran.
 */
package unnamed;

final class CommandAction implements Action {
   private final byte command;

   CommandAction(CorePacketHandler handler, byte command) {
      this.command = command;
   }

   public final void perform() {
      // The chat is captured before the requests so that the tab selected at tap time is the one
      // removed.
      ChatLog chat = ChatScreen.getInstance().getChat(ChatScreen.getInstance().selectedTab);
      GameController.getInstance().sendCommand(this.command);
      GameController.getInstance().sendRoomRequest(RoomScreen.roomId, RoomScreen.tableId, "");
      ChatScreen.getInstance().removeChat(chat);
   }
}
