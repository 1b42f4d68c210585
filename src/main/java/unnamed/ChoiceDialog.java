/*
 * Shows a centred box of wrapped text with one button row at its bottom. The row either cycles
 * through a list of Button choices or shows the centre soft key's label. show() sizes and places
 * the box and binds the list. update() then turns arrow keys and taps into selection steps or a
 * press, and paint() draws the frame, the current choice with blinking side arrows, and the text.
 * Every selection change copies the chosen Button's action onto the centre soft key, so pressing
 * that key runs the choice on screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChoiceDialog extends SoftKeyScreen
{
    private String[] lines;
    private Vector items;
    private int selected;
    private int width;
    private int height;
    private int x;
    private int y;
    public boolean showCursor;
    private int itemCount;
    /**
     * One 16×16 tile set shared by every dialog and built when the class loads; paint() uses its
     * frame 3 as the cursor.
     */
    private static TileSet cursorSprite;
    /**
     * Flips between 2 and 0 on each paint while more than one choice exists, and is passed to the
     * arrow drawing as its blink state.
     */
    private int blinkPhase;
    
    static {
        ChoiceDialog.cursorSprite = new TileSet(Resources.assets.cursorTiles, 16, 16);
    }
    
    public ChoiceDialog() {
        this.items = new Vector();
        this.selected = 0;
        this.showCursor = false;
        this.itemCount = 0;
        this.blinkPhase = 2;
    }
    
    public final void show(final String s, final Button centerSoftKey, final Vector items) {
        // Round the width to a multiple of the 19px frame tile
        this.width = (main.GameScreen.threeQuartersWidth / 19 + ((main.GameScreen.threeQuartersWidth % 19 < 8) ? 0 : 1)) * 19;
        // Text wraps 16 px inside the box. With the rounding above, a 180-px width gives 9
        // remainder 9 and rounds up to 190, while 176 (remainder 5) rounds down to 171.
        this.lines = TextRenderer.font.wrap(s, this.width - 16);
        // Each line takes 15 px, plus 30 px for margins and the button row, with a floor of 55:
        // one line gives 45 and is raised to 55.
        this.height = this.lines.length * 15 + 30;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = main.GameScreen.centerX - this.width / 2;
        this.y = main.GameScreen.centerY - this.height / 2;
        this.centerSoftKey = null;
        this.centerSoftKey = centerSoftKey;
        this.selected = 0;
        // The old Vector is emptied before being replaced. The soft key starts with choice 0's
        // action, so centerSoftKey must be non-null and the list non-empty. Without a list, the
        // box falls back to the soft key's label.
        if (items != null) {
            if (this.items != null) {
                this.items.removeAllElements();
                this.items = null;
            }
            this.items = items;
            centerSoftKey.action = ((Button) items.elementAt(this.selected)).action;
        }
        else {
            this.items.removeAllElements();
        }
        this.itemCount = this.items.size();
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        ChatRenderer.drawTiled(graphics, this.x, this.y, this.width, this.height, 7);
        if (this.showCursor) {
            ChoiceDialog.cursorSprite.draw(3, main.GameScreen.centerX - 10, this.y + this.height - 30, 0, graphics);
        }
        final int buttonY = this.y + this.height - 20;
        if (this.itemCount > 0) {
            final Button button = (Button) this.items.elementAt(this.selected);
            TextRenderer.drawText(graphics, button.label, main.GameScreen.centerX, buttonY, 10241037, 1);
            if (this.itemCount > 1) {
                final int textWidth = TextRenderer.font.stringWidth(button.label);
                // The arrows span the label plus 15 px on each side, so a 40-px label gets a 70-px
                // span.
                ChatRenderer.drawSideArrows(graphics, main.GameScreen.centerX - textWidth / 2 - 15, buttonY, textWidth + 30, this.blinkPhase);
                this.blinkPhase = 2 - this.blinkPhase;
            }
        }
        else if (this.centerSoftKey != null) {
            TextRenderer.drawText(graphics, this.centerSoftKey.label, main.GameScreen.centerX, buttonY, 10241037, 1);
        }
        // lineY only advances for non-empty lines, although show() counted empty ones in the
        // height.
        int lineY = this.y + 5;
        final int length = this.lines.length;
        for (int i = 0; i < length; i++) {
            if (this.lines[i].length() > 0) {
                TextRenderer.drawText(graphics, this.lines[i], main.GameScreen.centerX, lineY, 10241037, 1);
                lineY += 15;
            }
        }
    }
    
    /**
     * Steps with wrap-around and hands the new choice's action to the soft key. For example, three
     * choices at 0 stepped by -1 land on 2. Does nothing when the list is empty.
     */
    private void moveSelection(final int delta) {
        if (this.itemCount > 0) {
            this.selected += delta;
            if (this.selected < 0) {
                this.selected = this.itemCount - 1;
            }
            if (this.selected >= this.itemCount) {
                this.selected = 0;
            }
            final Button button = (Button) this.items.elementAt(this.selected);
            this.centerSoftKey.action = button.action;
        }
    }
    
    @Override
    public final void update() {
        // Clearing the key flag means one press moves exactly one step rather than one per frame.
        if (main.GameScreen.heldKeys[4]) {
            main.GameScreen.heldKeys[4] = false;
            this.moveSelection(-1);
        }
        else if (main.GameScreen.heldKeys[6]) {
            main.GameScreen.heldKeys[6] = false;
            this.moveSelection(1);
        }
        if (main.GameScreen.pointerJustReleased) {
            int buttonWidth = 0;
            if (this.items != null && this.items.size() > 0) {
                final Button button = (Button) this.items.elementAt(this.selected);
                buttonWidth = TextRenderer.font.stringWidth(button.label) + 17;
            }
            else if (this.centerSoftKey != null) {
                buttonWidth = TextRenderer.font.stringWidth(this.centerSoftKey.label) + 17;
            }
            final int buttonY = this.y + this.height - 20;
            // A tap on the centred button runs the action, and other taps in the row step the
            // choice. With centerX 120 and a 60-px button, a tap at x 80 gives dx 40 > 30
            // (previous), and a tap at x 160 gives dx -40 (next).
            if (this.centerSoftKey != null && main.GameScreen.isTouchInside(main.GameScreen.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
                this.centerSoftKey.action.perform();
            }
            else if (main.GameScreen.isTouchInside(this.x, buttonY, this.width, 20)) {
                final int dx;
                if ((dx = main.GameScreen.centerX - main.GameScreen.pointerX) > buttonWidth / 2) {
                    this.moveSelection(-1);
                }
                else if (dx < -buttonWidth / 2) {
                    this.moveSelection(1);
                }
            }
        }
        super.update();
    }
}
