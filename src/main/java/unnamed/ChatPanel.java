/*
 * Holds the one shared chat input: a 40-character editable text field placed just above the menu
 * bar, plus close, send and clear buttons whose actions receive this panel. The field is updated
 * and painted only while inputOpen is true, whereas onKey forwards keys to it either way.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ChatPanel {
    private static ChatPanel instance;
    public TextField inputBox;
    public boolean inputOpen;
    StringCallback chatTarget;
    long lastSendTime;
    public Button closeCommand;
    public Button chatCommand;
    public Button clearCommand;

    /**
     * Created lazily on first use; later calls return the same panel.
     */
    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }

        return instance;
    }

    protected ChatPanel() {
        this.inputOpen = false;
        this.closeCommand = new Button("Đóng", new ChatCloseAction(this));
        this.chatCommand = new Button("Chat", new ChatSendAction(this));
        this.clearCommand = new Button("Xóa", new ChatClearAction(this));
        this.inputBox = new TextField();
        this.inputBox.inputType = 0;
        // Places the field 22 pixels above the menu bar, spanning the full screen width.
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

    public final void onKey(int keyCode) {
        this.inputBox.handleKey(keyCode);
    }

    public final void paint(Graphics g) {
        if (this.inputOpen) {
            this.inputBox.paint(g);
        }
    }
}
