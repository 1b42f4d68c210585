/*
 * Singleton profile editor drawn as a panel over the previous screen. It has five text fields
 * (name, status, mobile, gender, friend consent) and an avatar box, and exactly one item is
 * focused at a time. load copies a Player's values into the fields, remembers the current scene
 * and shows this screen; hide returns to that scene. Focus moves by touch or by keys 2 and 8, and
 * the focused item decides which command the right soft key carries. The middle key saves through
 * ProfileSaveAction, which reads the fields and the player back through the static accessors.
 */
package unnamed;

import main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class ProfileScreen extends BaseScreen {
    private static ProfileScreen instance;
    private Player user;
    private TextField[] items;
    /**
     * The six labels match the six items by index; the sixth labels the avatar box.
     */
    private String[] labels = {"Họ tên", "Status", "Mobile", "Giới tính", "Kết bạn", "Avatar"};
    private int fieldWidth;
    private int valueX;
    /**
     * Index of the focused item, 0..5. It wraps at both ends when moved by keys.
     */
    private int selected = 0;
    private Button avatarCommand;
    private Button closeCommand;
    private Button saveCommand;
    private Button genderCommand;
    private Button agreeCommand;
    boolean avatarDialogOpen = false;
    private BaseScreen previousScreen;

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
        }
        return instance;
    }

    /**
     * Must run before the screen is shown, because update and paint read user and previousScreen.
     */
    public final void load(Player user) {
        this.user = user;
        // Captured before super.show replaces the current scene, so paint draws the earlier screen
        // behind the panel and hide can return to it.
        previousScreen = GameScreen.currentScene;
        this.rightCommand = this.items[0].command;
        this.leftCommand = closeCommand;
        this.midCommand = saveCommand;
        this.items[0].setText(user.realName);
        this.items[1].setText(user.subtitle);
        this.items[2].setText(user.mobile);
        // Gender 1 shows as Nữ and any other value as Nam; ProfileSaveAction maps the text back
        // the same way.
        this.items[3].setText(this.user.gender == 1 ? "Nữ" : "Nam");
        // allowFriends 0 shows the disagree text and any other value shows agree. Saving maps the
        // agree text back to 1.
        if (this.user.allowFriends == 0) {
            this.items[4].setText("Không Đồng ý");
        } else {
            this.items[4].setText("Đồng ý");
        }
        // Focus resets to the name field on every load, which also puts that field's command on
        // the right key.
        this.selected = 0;
        this.refreshSelection();
        super.show();
    }

    public ProfileScreen() {
        // Screens taller than 160 px get a centred panel three quarters wide; smaller screens use
        // the full width. Height is 8 rows of lineHeight + 2 plus 40 px, so a lineHeight of 20
        // gives 8 * 22 + 40 = 216 px.
        if (GameScreen.screenHeight > 160) {
            panelWidth = GameScreen.threeQuartersWidth;
            panelX = (GameScreen.screenWidth - panelWidth) / 2;
            panelHeight = 8 * (BaseScreen.lineHeight + 2) + 10 + 30;
            panelY = (GameScreen.screenHeight - panelHeight) / 2;
        } else {
            panelWidth = GameScreen.screenWidth;
            panelX = 0;
            panelHeight = 8 * (BaseScreen.lineHeight + 2) + 10 + 30;
            panelY = (GameScreen.screenHeight - panelHeight) / 2;
        }
        // Values start 70 px into the panel, leaving the left part for the labels drawn at panelX
        // + 10.
        fieldWidth = panelWidth - 75;
        valueX = panelX + 70;
        // Field x is not set here; update slides each field towards valueX from whatever x it
        // starts with.
        int y = panelY + 15 + (BaseScreen.lineHeight + 2) / 2;
        items = new TextField[6];
        for (int i = 0; i < 5; i++) {
            items[i] = new TextField();
            items[i].y = y;
            items[i].width = fieldWidth;
            items[i].height = BaseScreen.lineHeight + 2;
            // the mobile field gets input mode 1, all others mode 0
            if (i == 2) {
                items[i].setInputMode(1);
            } else {
                items[i].setInputMode(0);
            }
            items[i].focused = false;
            // Rows are lineHeight + 4 apart, 2 px more than each field's height, which leaves a
            // gap between fields.
            y += BaseScreen.lineHeight + 4;
        }
        // the last slot is the avatar box, not a text field
        items[5] = new TextField();
        items[5].y = y;
        items[5].width = 36;
        items[5].height = 32;
        items[0].focused = true;
        saveCommand = new Button("Thay đổi", new ProfileSaveAction(this));
        closeCommand = new Button("Đóng", new CloseProfileAction(this));
        avatarCommand = new Button("Đổi Avatar", new AvatarChangeAction(this));
        genderCommand = new Button("Chọn", new GenderPickAction(this));
        agreeCommand = new Button("Chọn",new AgreePickAction(this));
    }

    /**
     * Clears all three soft keys, resets the shared scroller and shows the earlier screen.
     * previousScreen must have been set by load.
     */
    public final void hide() {
        midCommand = null;
        rightCommand = null;
        leftCommand = null;
        GameScreen.scroller.reset();
        previousScreen.show();
    }

    public final void update() {
        // The earlier screen keeps updating behind the panel.
        previousScreen.update();
        TextField field;
        for(int i = 0; i < 6; ++i) {
            // slide each field halfway towards its target x every frame
            if ((field = this.items[i]).x != this.valueX) {
                // Within update, the gap shrinks by half, rounded up. For example, x = 0 and
                // valueX = 100 give 50, 75, 88, 94, 97, 99, 100.
                field.x += this.valueX - field.x + 1 >> 1;
            }

            field.update();
        }
    }

    public final void handleInput() {
        int i;
        TextField field;
        // A release inside an item focuses it and picks the right-key command: the avatar, gender
        // or consent command for items 5, 3 and 4, and the field's own command otherwise. Every
        // other item loses focus.
        if (GameScreen.pointerJustReleased) {
            for(i = 0; i < this.items.length; ++i) {
                field = this.items[i];
                if (GameScreen.isTouchInside(field.x, field.y, field.width, field.height)) {
                    this.selected = i;
                    field.focused = true;
                    if (i == 5) {
                        rightCommand = avatarCommand;
                    } else if (i == 3) {
                        rightCommand = genderCommand;
                    }  else if (i == 4) {
                        rightCommand = agreeCommand;
                    }else {
                        rightCommand = field.command;
                    }
                } else {
                    field.focused = false;
                }
            }
        }

        // Key 2 moves focus up and key 8 moves it down, wrapping between 0 and 5. If both are
        // held, only key 2 counts.
        if (GameScreen.heldKeys[2]) {
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.length - 1;
            }
        } else if (GameScreen.heldKeys[8]) {
            ++this.selected;
            if (this.selected >= this.items.length) {
                this.selected = 0;
            }
        }

        // Clearing all held keys makes one press move one step. It also drops soft-key flags set
        // in the same frame, because super.handleInput runs afterwards.
        if (GameScreen.heldKeys[2] || GameScreen.heldKeys[8]) {
            GameScreen.clearHeldKeys();
            this.refreshSelection();
        }
        // BaseScreen handles soft-key taps and keys 5, 12 and 13 after the field logic.
        super.handleInput();
    }

    /**
     * Applies the same item-to-command mapping as the touch path and leaves only the selected item
     * focused.
     */
    private void refreshSelection() {
        int n = this.items.length;
        for (int i = 0; i < n; ++i) {
            final TextField field = this.items[i];
            if (this.selected == i) {
                field.focused = true;
                if (i == 5) {
                    this.rightCommand = this.avatarCommand;
                } else if (i == 3) {
                    this.rightCommand = this.genderCommand;
                }else if (i == 4) {
                    this.rightCommand = this.agreeCommand;
                } else {
                    this.rightCommand = field.command;
                }
            }
            field.focused = (this.selected == i);
        }
    }

    /**
     * Forwards the key to focused items, stopping before the last one, which is the avatar box.
     */
    public final void onKey(final int n) {
        for (int length = this.items.length - 1, i = 0; i < length; ++i) {
            if (this.items[i].focused) {
                this.items[i].handleKey(n);
            }
        }
        super.onKey(n);
    }

    public final void paint(Graphics g) {
        previousScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        ChatRenderer.drawTiled(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 7);
        int y = this.panelY + 10;
        // The title is centred on the panel, 6 px below its top.
        TextRenderer.drawText(g, "Thông tin", this.panelX + this.panelWidth / 2, y - 4, 10241037, 16640197, 1);

        for(int i = 0; i < this.labels.length; ++i) {
            // Each label is drawn at panelX + 10, 4 px below the top of its item.
            TextRenderer.drawText(g, this.labels[i], this.panelX + 10, this.items[i].y + 4, 10241037, 4);
        }

        int n;
        // n is the item count, so n - 1 is the avatar box; its icon is drawn 10 px left of the
        // box's x.
        ChatRenderer.drawIconAt(g, this.items[(n = this.items.length) - 1].x - 10, this.items[n - 1].y);
        // highlight frame around the avatar box when it is selected
        if (this.items[n - 1].focused) {
            // A focused avatar box gets two nested outlines: a 31x32 one in the first colour and a
            // white 29x30 one 1 px inside it.
            g.setColor(11162897);
            g.drawRect(this.items[n - 1].x - 10, this.items[n - 1].y, 31, 32);
            g.setColor(16777215);
            g.drawRect(this.items[n - 1].x - 9, this.items[n - 1].y + 1, 29, 30);
        }

        for(int i = 0; i < n - 1; ++i) {
            items[i].x = items[i].x - 5;
            items[i].paint(g);
        }
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int x;
        x = this.panelX + 10;
        // The avatar and the experience line are placed relative to the fifth field's y. The
        // avatar is drawn at y + 25 and panelX + 59, and the text at y + 60.
        int n2 = this.items[4].y;
        n2 += 40;
       
        this.user.avatar.drawSimple(g, this.panelX + 59, n2 - 15);
        ++n2;
        n2 += 19;
        TextRenderer.drawText(g, "Kinh nghiệm: " + this.user.experience, x, n2, 10241037, 4);
        super.paint(g);
    }

    /**
     * Accessor used by ProfileSaveAction to read the fields.
     */
    static TextField[] getItems(ProfileScreen screen) {
        return screen.items;
    }

    /**
     * Accessor used by ProfileSaveAction to compare against the loaded player.
     */
    static Player getUser(ProfileScreen screen) {
        return screen.user;
    }
}
