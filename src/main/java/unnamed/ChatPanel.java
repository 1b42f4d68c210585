package unnamed;

import main.GameScreen;

public final class ChatPanel {
    private static ChatPanel instance;
    public TextField inputBox;
    public boolean inputOpen;
    StringCallback chatTarget;
    long lastSendTime;
    public Command2 closeCommand;
    public Command2 chatCommand;
    public Command2 clearCommand;

    public static ChatPanel getInstance() {
        if (instance == null) {
            ChatPanel created = new ChatPanel();
            instance = created;
            return created;
        }

        return instance;
    }

    protected ChatPanel() {
        this.inputOpen = false;
        this.closeCommand = new Command2("Đóng", new ChatCloseAction(this));
        this.chatCommand = new Command2("Chat", new ChatSendAction(this));
        this.clearCommand = new Command2("Xóa", new ChatClearAction(this));
        this.inputBox = new TextField();
        this.inputBox.inputType = 0;
        this.inputBox.y = GameScreen.screenHeight - GameScreen.menuBarHeight - 22;
        this.inputBox.width = GameScreen.screenWidth;
        this.inputBox.height = BaseScreen.lineHeight + 2;
        this.inputBox.editable = true;
        this.inputBox.setMaxSize(40);
    }

    public final void refreshInput() {
        if (!this.inputOpen) {
            return;
        }

        this.inputBox.update();
    }
}
