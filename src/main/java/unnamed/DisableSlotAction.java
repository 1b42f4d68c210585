package unnamed;

final class DisableSlotAction implements Action {

    /**
     * Takes the selected tab's chat before declining the request for slot, then removes that chat.
     */
    public final void perform() {
        ChatLog chatLog = ChatScreen.getInstance().getChat(ChatScreen.getInstance().selectedTab);
        GameController.getInstance().answerFriendRequest(this.slot, false);
        ChatScreen.getInstance().removeChat(chatLog);
    }
    private final int slot;

    DisableSlotAction(CorePacketHandler aGamePacketHandler, int anInt) {
        this.slot = anInt;
    }
}
