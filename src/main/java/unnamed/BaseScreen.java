/*
 * Base for full-screen scenes. It holds three soft-key buttons, draws them along the bottom of the
 * screen, and routes taps and the dedicated keys to their actions. The subclasses shown run their
 * own logic first and call super.handleInput and super.paint last, so the soft keys are drawn over
 * their content. While the shared ChatPanel input is open, its close, chat and clear commands take
 * over all three key slots, for both drawing and input. The static soft-key anchors, task list and
 * shared buttons are common to every screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public abstract class BaseScreen {
    public boolean active = false;
    /**
     * Row height is the font height plus 6 px of padding. Because it is static, it is computed
     * once when the class loads, so TextRenderer.font must already exist by then.
     */
    public static final int lineHeight = TextRenderer.font.getHeight() + 6;
    public Button leftCommand;
    public Button midCommand;
    public Button rightCommand;
    /**
     * Indexed 0 = left, 1 = middle, 2 = right, matching the switch in handleInput.
     */
    public static Anchor[] softKeys = new Anchor[3];
    protected int panelWidth;
    protected int panelHeight;
    protected int panelX;
    protected int panelY;
    public static int popupX;
    public static int popupY;
    public static int popupWidth;
    public static int popupHeight;
    public int scrollOffset = 0;
    public int scrollTarget = 0;
    public int screenWidth = GameScreen.screenWidth;
    public int scrollStep = 20;
    public static int unreadMessages = 0;
    static int scrollVelocity, scrollRemainder;
    public static int touchX, touchY;
    public int selectedIndex = 0;
    /**
     * Shared list read by updateTasks and paintTasks. Every element must be a Sparkle, or those
     * loops throw ClassCastException.
     */
    public static Vector tasks = new Vector();
    /**
     * Static, so these buttons are created once at class load and the same instances are shared by
     * every screen.
     */
    public static Button topUpCommand = new Button("Nạp Tiền", new TopUpAction());
    public static Button exchangeCommand = new Button("Đổi Dina sang Gold", new DinaExchangeAction());
    public static Button messageCommand = new MessageCommand("Tin nhắn", new MessageAction());

    // touch areas of the left, middle and right soft keys
    static {
        // Each anchor sits 24 px above the bottom edge. With the 40x22 hit box used in
        // handleInput, the middle box spans centerX - 20 to centerX + 20, and the right box ends
        // at the screen's right edge.
        softKeys[0] = new Anchor(0, GameScreen.screenHeight - 24);
        softKeys[1] = new Anchor(GameScreen.centerX - 20, GameScreen.screenHeight - 24);
        softKeys[2] = new Anchor(GameScreen.screenWidth - 40, GameScreen.screenHeight - 24);
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
    }

    /**
     * Held keys are cleared before switching scenes so that a key still held from the previous
     * screen does not fire an action here.
     */
    public void show() {
        GameScreen.clearHeldKeys();
        GameScreen.currentScene = this;
        GameScreen.instance.setFullScreenMode(true);
    }

    public static void updateTasks() {
        for (int i = 0; i < tasks.size(); i++) {
            ((Sparkle) tasks.elementAt(i)).update();
        }
    }

    public static void paintTasks(Graphics g) {
        for (int i = 0; i < tasks.size(); i++) {
            ((Sparkle) tasks.elementAt(i)).draw(g);
        }
    }
    public abstract void update();

    /**
     * Translation is reset to the origin and the clip is set to the full screen, so the soft keys
     * draw in screen coordinates whatever the subclass translated.
     */
    public void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (ChatPanel.getInstance().inputOpen) {
            ChatRenderer.drawSoftKeys(g, ChatPanel.getInstance().closeCommand, ChatPanel.getInstance().chatCommand, ChatPanel.getInstance().clearCommand);
            return;
        }
        // The screen's own soft keys are skipped only while the option picker is open in list
        // mode.
        if (!GameScreen.optionPicker.isOpen || !GameScreen.optionPicker.listMode) {
            ChatRenderer.drawSoftKeys(g, leftCommand, midCommand, rightCommand);
        }
    }

    public void handleInput() {
        // while the chat input is open its commands replace the screen's soft keys
        if (GameScreen.pointerJustReleased) {
            // Each anchor is tested with a 40x22 hit box. A slot whose button is null, or has no
            // action, does nothing.
            for (int i = 0; i < 3; ++i) {
                if (GameScreen.isTouchInside(softKeys[i].x, softKeys[i].y, 40, 22)) {
                    switch (i) {
                        case 0: {
                            if (ChatPanel.getInstance().inputOpen) {
                                ChatPanel.getInstance().closeCommand.action.perform();
                                break;
                            }
                            if (this.leftCommand != null && this.leftCommand.action != null) {
                                this.leftCommand.action.perform();
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (ChatPanel.getInstance().inputOpen) {
                                ChatPanel.getInstance().chatCommand.action.perform();
                                break;
                            }
                            if (this.midCommand != null && this.midCommand.action != null) {
                                this.midCommand.action.perform();
                                break;
                            }
                            break;
                        }
                        case 2: {
                            if (ChatPanel.getInstance().inputOpen) {
                                ChatPanel.getInstance().clearCommand.action.perform();
                                break;
                            }
                            if (this.rightCommand != null && this.rightCommand.action != null) {
                                this.rightCommand.action.perform();
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Keys 5, 12 and 13 act as the middle, left and right soft keys. Each flag is cleared
        // before its action runs, so one press is consumed once even if the action switches
        // scenes.
        if (GameScreen.heldKeys[5]) {
            GameScreen.heldKeys[5] = false;
            if (ChatPanel.getInstance().inputOpen) {
                ChatPanel.getInstance().chatCommand.action.perform();
            } else if (this.midCommand != null && this.midCommand.action != null) {
                this.midCommand.action.perform();
            }
        }
        if (GameScreen.heldKeys[12]) {
            GameScreen.heldKeys[12] = false;
            if (ChatPanel.getInstance().inputOpen) {
                ChatPanel.getInstance().closeCommand.action.perform();
            } else if (this.leftCommand != null && this.leftCommand.action != null) {
                this.leftCommand.action.perform();
            }
        }
        if (GameScreen.heldKeys[13]) {
            GameScreen.heldKeys[13] = false;
            if (ChatPanel.getInstance().inputOpen) {
                ChatPanel.getInstance().clearCommand.action.perform();
            } else {
                if (this.rightCommand != null && this.rightCommand.action != null) {
                    this.rightCommand.action.perform();
                }
            }
        }
    }

    /**
     * Hook for raw key codes. It is empty here; ProfileScreen overrides it to feed focused text
     * fields.
     */
    public void onKey(final int n) {
    }
}
