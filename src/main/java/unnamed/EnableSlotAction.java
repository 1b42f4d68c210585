package unnamed;

final class EnableSlotAction implements Action {

    /**
     * Takes the selected tab's chat before accepting the request for slot, then removes that chat.
     */
    public final void perform() {
        ChatLog chatLog = ChatScreen.getInstance().getChat(ChatScreen.getInstance().selectedTab);
        GameController.getInstance().answerFriendRequest(this.slot, true);
        ChatScreen.getInstance().removeChat(chatLog);
    }
    private final int slot;

    EnableSlotAction(CorePacketHandler aGamePacketHandler, int anInt) {
        this.slot = anInt;
    }
}
