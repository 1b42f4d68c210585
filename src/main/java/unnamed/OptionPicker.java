/*
 * Lets the user pick one Button from a list in one of two layouts. open() lays the items out as a
 * horizontally scrolling icon strip (listMode). setItemsAligned() builds a framed vertical text
 * list that slides up from the bottom. Each frame, update() turns keys and taps into moves,
 * scrolls or a confirm; animate() eases scroll positions, the slide offset and the panel top
 * toward their targets; and paint() draws the active layout. Confirming clears isOpen and runs the
 * selected action. updateGrid() and paintGrid() drive a separate 5×6 icon grid kept in static
 * fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionPicker
{
    /**
     * Set by open() and setItemsAligned(), and cleared by every confirm or dismiss path in
     * update().
     */
    public boolean isOpen;
    private Vector items;
    /**
     * Index into items. open() keeps it unless it no longer fits the new list.
     */
    private int selected;
    /**
     * In the strip this is the point the strip is centred on; in the vertical list it is the
     * panel's left edge.
     */
    private int centerX;
    private int top;
    /**
     * In the strip this is a fixed 32-px cell; in the vertical list it is the panel width.
     */
    private int itemWidth;
    private int panelHeight;
    /**
     * Current top of the vertical panel, which animate() moves up toward top.
     */
    private int baseY;
    public boolean listMode = false;
    /**
     * Strip scroll: drags and key moves set the target, paint() uses the position, and the
     * velocity carries a 4-bit fractional remainder between frames.
     */
    private int scrollTarget;
    private int scrollPos;
    private int scrollVel;
    private int scrollAccel;
    private int maxScroll;
    /**
     * The same trio for the vertical list's scroll, bounded by maxScrollH.
     */
    private int scrollTargetH;
    private int scrollPosH;
    private int scrollVelH;
    private int scrollAccelH;
    private int maxScrollH;
    /**
     * Horizontal slide-in offset applied first in paint(). Each open sets it to screenHeight, and
     * animate() halves it toward 0.
     */
    private int offsetX;
    private int itemCount;
    private static int cellSize;
    /**
     * Pointer travel since the drag began. It is kept between frames so the release frame can read
     * it.
     */
    private int dragDelta;
    /**
     * Counts grid cells downward (0–5); gridRow counts across (0–4).
     */
    private static int gridCol;
    private static int gridRow;
    private static int cellWidth;
    private static int cellHeight;
    /**
     * One column of 18×18 icons; icon k starts at y = k × 18.
     */
    public static Image sheet;
    public boolean needsRedraw;
    /**
     * Grid cursor 0–29, kept equal to 5 × gridCol + gridRow.
     */
    public static int gridIndex;
    /**
     * Recomputed by every constructor: six 24-px rows, less 1, above the menu bar.
     */
    private static int gridTop;
    /**
     * Pixels by which the selected strip icon is raised above the others.
     */
    private int highlightOffset;
    
    static {
        OptionPicker.cellSize = 24;
        OptionPicker.gridCol = 0;
        OptionPicker.cellWidth = 18;
        OptionPicker.cellHeight = 18;
        if (OptionPicker.sheet == null) {
            OptionPicker.sheet = Resources.assets.iconSheet;
        }
    }
    
    public OptionPicker() {
        this.itemCount = 0;
        this.dragDelta = 0;
        this.highlightOffset = 10;
        OptionPicker.gridTop = main.GameScreen.screenHeight - main.GameScreen.menuBarHeight - (OptionPicker.cellHeight + 6) * 6 + 1;
    }
    
    /**
     * Sets up the strip and empties any previously held Vector. maxScroll is the strip width plus
     * 20, minus centerX and 3, 4 or 6 cells for screens under 200, under 300, or wider. With 10
     * items, screenWidth 240 and centerX 120: 320 + 20 − 120 − 128 = 92. A negative result becomes
     * 0.
     */
    public final void open(final Vector items, final int centerX, final int top, int n) {
        this.offsetX = main.GameScreen.screenHeight;
        this.listMode = true;
        this.isOpen = true;
        this.centerX = centerX;
        this.top = top;
        this.itemWidth = 32;
        if (this.items != null) {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        this.itemCount = this.items.size();
        if (this.selected >= this.itemCount) {
            this.selected = 0;
        }
        if (main.GameScreen.screenWidth < 200) {
            this.maxScroll = this.itemCount * this.itemWidth + 20 - main.GameScreen.centerX - 3 * this.itemWidth;
        }
        else if (main.GameScreen.screenWidth < 300) {
            this.maxScroll = this.itemCount * this.itemWidth + 20 - main.GameScreen.centerX - 4 * this.itemWidth;
        }
        else {
            this.maxScroll = this.itemCount * this.itemWidth + 20 - main.GameScreen.centerX - 6 * this.itemWidth;
        }
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
    }
    
    /**
     * Width is the widest label plus 10, at least 100; height is one lineHeight per item plus 4,
     * capped at five rows. Alignment 0 puts the panel at x 2, 1 puts it against the right edge,
     * and anything else centres it. With 8 items and a lineHeight of 20, the height 164 is capped
     * to 104 and maxScrollH is 160 − 100 = 60. baseY starts one line above the screen bottom, so
     * animate() slides the panel up to top, which is 10 px lower on screens under 200 tall.
     */
    public final void setItemsAligned(final Vector items, final int alignment) {
        this.offsetX = main.GameScreen.screenHeight;
        if (this.items != null) {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        this.itemCount = this.items.size();
        this.panelHeight = 0;
        this.itemWidth = 0;
        for (int i = 0; i < this.itemCount; ++i) {
            final Button command2 = (Button) this.items.elementAt(i);
            final int textWidth;
            if ((textWidth = TextRenderer.font.stringWidth(command2.label)) > this.itemWidth) {
                this.itemWidth = textWidth;
            }
            this.panelHeight += BaseScreen.lineHeight;
        }
        this.itemWidth += 10;
        if (this.itemWidth < 100) {
            this.itemWidth = 100;
        }
        this.panelHeight += 4;
        if (alignment == 0) {
            this.centerX = 2;
        }
        else if (alignment == 1) {
            this.centerX = main.GameScreen.screenWidth - this.itemWidth - 2;
        }
        else {
            this.centerX = main.GameScreen.centerX - (this.itemWidth >> 1);
        }
        if (this.itemCount > 5) {
            this.panelHeight = BaseScreen.lineHeight * 5 + 4;
        }
        this.top = main.GameScreen.screenHeight - main.GameScreen.menuBarHeight - this.panelHeight;
        if (main.GameScreen.screenHeight < 200) {
            this.top += 10;
        }
        this.baseY = main.GameScreen.screenHeight - BaseScreen.lineHeight;
        this.isOpen = true;
        this.listMode = false;
        this.selected = 0;
        this.maxScrollH = this.itemCount * BaseScreen.lineHeight - BaseScreen.lineHeight * 5;
        if (this.maxScrollH < 0) {
            this.maxScrollH = 0;
        }
        this.scrollPosH = (this.scrollTargetH = 0);
    }
    
    public final void update() {
        // In strip mode, keys 4 and 6 step with wrap-around, drags scroll, and a tap selects an
        // icon.
        if (this.listMode) {
            int moved = 0;
            if (main.GameScreen.heldKeys[4]) {
                main.GameScreen.heldKeys[4] = false;
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.itemCount - 1;
                }
                // Tells the block at the end to bring the selection into view.
                moved = 1;
            }
            else if (main.GameScreen.heldKeys[6]) {
                main.GameScreen.heldKeys[6] = false;
                ++this.selected;
                if (this.selected >= this.itemCount) {
                    this.selected = 0;
                }
                moved = 1;
            }
            // The hit area is the unscrolled strip: itemCount cells wide, centred on centerX, and
            // one cell plus 9 px tall.
            if (main.GameScreen.pointerDown && main.GameScreen.isTouchInside(this.centerX - this.itemWidth * this.itemCount / 2, this.top, this.itemWidth * this.itemCount, this.itemWidth + 9)) {
                this.dragDelta = main.GameScreen.pointerStartX - main.GameScreen.pointerX;
                final int factor;
                // '/' binds before '<<', so factor is twice the strip-to-screen width ratio.
                // Twenty 32-px items on a 240-px screen give 640 / 240 = 2, doubled to 4. A strip
                // no wider than the screen gives 0, and the drag is used as is.
                if ((factor = this.items.size() * this.itemWidth / main.GameScreen.screenWidth << 1) != 0) {
                    this.dragDelta *= factor;
                }
            }
            if (main.GameScreen.pointerJustReleased && main.GameScreen.isTouchInside(this.centerX - this.itemWidth * this.itemCount / 2, this.top, this.itemWidth * this.itemCount, this.itemWidth + 9)) {
                // The target may overshoot either end by 30 px; animate() pulls it back once the
                // scroll gets close.
                this.scrollTarget = this.scrollPos + this.dragDelta;
                if (this.scrollTarget < -30) {
                    this.scrollTarget = -30;
                }
                if (this.scrollTarget > this.maxScroll + 30) {
                    this.scrollTarget = this.maxScroll + 30;
                }
                // A release with no drag counts as a tap, so the selection is also scrolled into
                // view.
                if (this.dragDelta == 0) {
                    moved = 1;
                }
                // Converts pointer x plus scroll into a cell index measured from the strip's left
                // edge. Screens under 300 px add half a cell for even counts or a whole cell for
                // odd counts; wider screens use the +10 forms. A strip that cannot scroll uses
                // plain division.
                int index;
                if (this.maxScroll > 0) {
                    if (main.GameScreen.screenWidth < 300) {
                        if (this.itemCount % 2 == 0) {
                            index = (this.scrollTarget + main.GameScreen.pointerX - (this.centerX - this.itemWidth * this.itemCount / 2) + this.itemWidth / 2) / this.itemWidth;
                        }
                        else {
                            index = (this.scrollTarget + main.GameScreen.pointerX - (this.centerX - this.itemWidth * this.itemCount / 2) + this.itemWidth) / this.itemWidth;
                        }
                    }
                    else if (this.itemCount % 2 == 0) {
                        index = (this.scrollTarget + main.GameScreen.pointerX - (this.centerX - this.itemWidth * this.itemCount / 2) + this.itemWidth / 2 + 10) / this.itemWidth;
                    }
                    else {
                        index = (this.scrollTarget + main.GameScreen.pointerX - (this.centerX - this.itemWidth * this.itemCount / 2) + 10) / this.itemWidth;
                    }
                }
                else {
                    index = (this.scrollTarget + main.GameScreen.pointerX - (this.centerX - this.itemWidth * this.itemCount / 2)) / this.itemWidth;
                }
                // Correct the hit index for the extra offset applied when the strip is wider than the screen
                if (main.GameScreen.screenWidth > 300) {
                    // Above 300 px with more than 20 px of scroll, 1 is subtracted for up to 11
                    // items, and one more for each further two items. For example, 14 items
                    // subtract 3, and 40 or more subtract 16. A width of exactly 300 uses the
                    // branch below.
                    if (this.maxScroll > 20) {
                        if (this.itemCount <= 11) {
                            --index;
                        }
                        else if (this.itemCount <= 13) {
                            index -= 2;
                        }
                        else if (this.itemCount <= 15) {
                            index -= 3;
                        }
                        else if (this.itemCount <= 17) {
                            index -= 4;
                        }
                        else if (this.itemCount <= 19) {
                            index -= 5;
                        }
                        else if (this.itemCount <= 21) {
                            index -= 6;
                        }
                        else if (this.itemCount <= 23) {
                            index -= 7;
                        }
                        else if (this.itemCount <= 25) {
                            index -= 8;
                        }
                        else if (this.itemCount <= 27) {
                            index -= 9;
                        }
                        else if (this.itemCount <= 29) {
                            index -= 10;
                        }
                        else if (this.itemCount <= 31) {
                            index -= 11;
                        }
                        else if (this.itemCount <= 33) {
                            index -= 12;
                        }
                        else if (this.itemCount <= 35) {
                            index -= 13;
                        }
                        else if (this.itemCount <= 37) {
                            index -= 14;
                        }
                        else if (this.itemCount <= 39) {
                            index -= 15;
                        }
                        else {
                            index -= 16;
                        }
                    }
                }
                else if (this.maxScroll > 0) {
                    if (this.itemCount < 10) {
                        --index;
                    }
                    else if (this.itemCount == 10) {
                        index -= 2;
                    }
                    else if (this.itemCount <= 12) {
                        index -= 3;
                    }
                    else if (this.itemCount <= 14) {
                        index -= 4;
                    }
                    else if (this.itemCount <= 16) {
                        index -= 5;
                    }
                    else if (this.itemCount <= 18) {
                        index -= 6;
                    }
                    else if (this.itemCount <= 20) {
                        index -= 7;
                    }
                    else if (this.itemCount <= 22) {
                        index -= 8;
                    }
                    else if (this.itemCount <= 24) {
                        index -= 9;
                    }
                    else if (this.itemCount <= 26) {
                        index -= 10;
                    }
                    else if (this.itemCount <= 28) {
                        index -= 11;
                    }
                    else if (this.itemCount <= 30) {
                        index -= 12;
                    }
                    else if (this.itemCount <= 32) {
                        index -= 13;
                    }
                    else if (this.itemCount <= 34) {
                        index -= 14;
                    }
                    else if (this.itemCount <= 36) {
                        index -= 15;
                    }
                    else if (this.itemCount <= 38) {
                        index -= 16;
                    }
                    else if (this.itemCount <= 40) {
                        index -= 17;
                    }
                    else {
                        index -= 18;
                    }
                }
                // Tapping the icon that is already selected closes the picker and runs its action.
                // Unlike the vertical list, this also fires when a drag ends on it.
                if (this.selected == index) {
                    this.isOpen = false;
                    this.listMode = false;
                    ((Button) this.items.elementAt(this.selected)).action.perform();
                }
                this.selected = index;
                if (this.selected < 0) {
                    this.selected = 0;
                }
                if (this.selected >= this.items.size()) {
                    this.selected = this.items.size() - 1;
                }
            }
            // Only when the strip is wider than the screen. With selected 8, 32-px cells and
            // centerX 120, the target is 256 − 120 + 32 = 168, then clamped to 0..maxScroll.
            if (moved != 0 && this.itemCount * this.itemWidth > main.GameScreen.screenWidth) {
                this.scrollTarget = this.selected * this.itemWidth - main.GameScreen.centerX + this.itemWidth;
                if (this.scrollTarget > this.maxScroll) {
                    this.scrollTarget = this.maxScroll;
                }
                if (this.scrollTarget < 0) {
                    this.scrollTarget = 0;
                }
            }
        }
        else {
            // Keys 2 or 4 step up and keys 8 or 6 step down, with wrap-around. If keys of both
            // kinds are held, up wins because its branch runs first.
            int moved = 0;
            if (!main.GameScreen.heldKeys[2] && !main.GameScreen.heldKeys[4]) {
                if (main.GameScreen.heldKeys[8] || main.GameScreen.heldKeys[6]) {
                    moved = 1;
                    main.GameScreen.heldKeys[8] = false;
                    main.GameScreen.heldKeys[6] = false;
                    ++this.selected;
                    if (this.selected > this.itemCount - 1) {
                        this.selected = 0;
                    }
                }
            }
            else {
                moved = 1;
                main.GameScreen.heldKeys[2] = false;
                main.GameScreen.heldKeys[4] = false;
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.itemCount - 1;
                }
            }
            // The touch area matches the framed panel that paint() draws.
            if (main.GameScreen.isTouchInside(this.centerX - 2, this.baseY - 7, this.itemWidth + 4, this.panelHeight + 15)) {
                if (main.GameScreen.pointerDown) {
                    this.dragDelta = main.GameScreen.pointerStartY - main.GameScreen.pointerY;
                    final int factor;
                    // '+' binds before '<<', so the divisor is 2 × (panelHeight + 15). With
                    // lineHeight 20 and 30 items, 600 / 238 gives 2, doubling the drag; 12 items
                    // give 240 / 238 = 1.
                    if ((factor = this.items.size() * BaseScreen.lineHeight / (this.panelHeight + 15 << 1)) != 0) {
                        this.dragDelta *= factor;
                    }
                }
                if (main.GameScreen.pointerJustReleased) {
                    // Unlike the strip, this target is clamped to 0..maxScrollH with no overshoot.
                    this.scrollTargetH = this.scrollPosH + this.dragDelta;
                    if (this.scrollTargetH < 0) {
                        this.scrollTargetH = 0;
                    }
                    if (this.scrollTargetH > this.maxScrollH) {
                        this.scrollTargetH = this.maxScrollH;
                    }
                    final int baseY = this.baseY;
                    if (this.dragDelta == 0) {
                        moved = 1;
                    }
                    // The row is computed from the target scroll, not the position still being
                    // animated.
                    final int index = (this.scrollTargetH + main.GameScreen.pointerY - baseY) / BaseScreen.lineHeight;
                    // Only a tap with no drag on the already selected row confirms it.
                    if (this.selected == index && this.dragDelta == 0) {
                        this.isOpen = false;
                        ((Button) this.items.elementAt(this.selected)).action.perform();
                    }
                    this.selected = index;
                    if (this.selected < 0) {
                        this.selected = 0;
                    }
                    if (this.selected >= this.items.size()) {
                        this.selected = this.items.size() - 1;
                    }
                }
            }
            if (moved != 0) {
                // Keeps the selection two rows below the panel top. Selected 6 with lineHeight 20
                // targets 80 before clamping.
                this.scrollTargetH = this.selected * BaseScreen.lineHeight - 2 * BaseScreen.lineHeight;
                if (this.scrollTargetH > this.maxScrollH) {
                    this.scrollTargetH = this.maxScrollH;
                }
                if (this.scrollTargetH < 0) {
                    this.scrollTargetH = 0;
                }
                // At the first or last item the scroll jumps straight to the target, so a
                // wrap-around does not ease across the whole list.
                if (this.selected == this.itemCount - 1 || this.selected == 0) {
                    this.scrollPosH = this.scrollTargetH;
                }
            }
        }
        // In both modes, key 5 or 12 confirms the current item. Key 13 closes without an action
        // and also clears listMode, which keys 5 and 12 leave set.
        if (main.GameScreen.heldKeys[5] || main.GameScreen.heldKeys[12]) {
            this.isOpen = false;
            main.GameScreen.heldKeys[5] = false;
            main.GameScreen.heldKeys[12] = false;
            ((Button) this.items.elementAt(this.selected)).action.perform();
        }
        else if (main.GameScreen.heldKeys[13]) {
            this.isOpen = false;
            this.listMode = false;
            main.GameScreen.heldKeys[13] = false;
        }
        if (main.GameScreen.pointerJustReleased) {
            // A tap in the 40×22 box at any of the three soft keys closes the picker. The first
            // two also run the selected item's action.
            for (int i = 0; i < 3; ++i) {
                if (main.GameScreen.isTouchInside(BaseScreen.softKeys[i].x, BaseScreen.softKeys[i].y, 40, 22)) {
                    this.isOpen = false;
                    if (i < 2) {
                        ((Button) this.items.elementAt(this.selected)).action.perform();
                    }
                }
            }
        }
    }
    
    /**
     * A tap is handled before any key in the same frame. Keys 6 and 4 step through indices with
     * wrap-around; keys 2 and 8 move a whole row.
     */
    public static void updateGrid() {
        if (main.GameScreen.pointerJustReleased) {
            if (main.GameScreen.isTouchInside(5, OptionPicker.gridTop - 6, OptionPicker.cellSize * 5, OptionPicker.cellSize * 6 + 5)) {
                // The hit box begins 6 px above gridTop. Java division truncates toward zero, so
                // taps in that strip still give the top row. pointerX 60 gives 55 / 24 = 2, the
                // third column.
                OptionPicker.gridRow = (main.GameScreen.pointerX - 5) / OptionPicker.cellSize;
                OptionPicker.gridCol = (main.GameScreen.pointerY - OptionPicker.gridTop) / OptionPicker.cellSize;
                final int index;
                if (OptionPicker.gridIndex != (index = 5 * OptionPicker.gridCol + OptionPicker.gridRow)) {
                    OptionPicker.gridIndex = index;
                }
                else {
                    // A second tap on the same cell confirms it
                    main.GameScreen.heldKeys[12] = true;
                }
            }
        }
        else if (main.GameScreen.heldKeys[6]) {
            // 29 wraps to 0. When the new index starts a row, gridRow resets and gridCol moves
            // down, wrapping 5 to 0; index 4 → 5 gives gridRow 0 and gridCol 1.
            main.GameScreen.heldKeys[6] = false;
            OptionPicker.gridIndex = (OptionPicker.gridIndex + 1) % 30;
            ++OptionPicker.gridRow;
            if (OptionPicker.gridIndex % 5 == 0) {
                OptionPicker.gridCol = (OptionPicker.gridCol + 1) % 6;
                OptionPicker.gridRow = 0;
            }
        }
        else if (main.GameScreen.heldKeys[4]) {
            main.GameScreen.heldKeys[4] = false;
            // Leaving column 0 moves up a row to column 4: index 5 → 4 gives gridCol 0 and gridRow
            // 4. From index 0, -1 resets to cell 29.
            if (OptionPicker.gridIndex % 5 == 0 && OptionPicker.gridCol > 0) {
                --OptionPicker.gridCol;
            }
            if (OptionPicker.gridRow > 0) {
                --OptionPicker.gridRow;
            }
            else {
                OptionPicker.gridRow = 4;
            }
            OptionPicker.gridIndex += -1;
            if (OptionPicker.gridIndex < 0) {
                OptionPicker.gridIndex = 29;
                OptionPicker.gridCol = 5;
                OptionPicker.gridRow = 4;
            }
        }
        else if (main.GameScreen.heldKeys[2]) {
            // From the top row, the cursor wraps to row 5 by adding 25, so index 2 becomes 27.
            main.GameScreen.heldKeys[2] = false;
            if (OptionPicker.gridCol > 0) {
                --OptionPicker.gridCol;
                OptionPicker.gridIndex -= 5;
            }
            else {
                OptionPicker.gridCol = 5;
                OptionPicker.gridIndex += 25;
            }
        }
        else if (main.GameScreen.heldKeys[8]) {
            // From row 5, the cursor wraps to row 0 and the index drops by 25, so 27 becomes 2.
            main.GameScreen.heldKeys[8] = false;
            if (OptionPicker.gridCol < 5) {
                ++OptionPicker.gridCol;
                OptionPicker.gridIndex += 5;
            }
            else {
                OptionPicker.gridCol = 0;
                if (OptionPicker.gridIndex > 24) {
                    OptionPicker.gridIndex -= 25;
                }
            }
        }
    }
    
    public final void paint(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // Shifts everything right by offsetX while animate() shrinks it, sliding the picker in.
        graphics.translate(this.offsetX, 0);
        if (this.listMode) {
            // Moves the origin to the strip's left edge. A strip wider than the screen is shifted
            // by half its width, minus the screen centre, plus 8. With centerX at the screen
            // centre, item 0 starts at x 8 before scrollPos is applied.
            graphics.translate(this.centerX - this.itemWidth * this.itemCount / 2, 0);
            if (this.itemCount * this.itemWidth > main.GameScreen.screenWidth) {
                graphics.translate(this.itemWidth * this.itemCount / 2 - main.GameScreen.centerX + 8, 0);
            }
            graphics.translate(-this.scrollPos, 0);
            final int top = this.top;
            TextRenderer.drawText(graphics, ((Button) this.items.elementAt(this.selected)).label, this.selected * this.itemWidth + 11, top - 10, 16776960, 0, (this.selected == 0) ? 4 : 1);
            // Only items from marker.x up to but not including marker.y are painted. The range
            // comes from the scroll, the cell width and a span 20 px wider than the screen.
            final Anchor marker = main.GameScreen.createMarker(this.scrollPos - 10, this.itemWidth, this.itemCount, 1, main.GameScreen.screenWidth + 20);
            int drawn = 0;
            for (int i = marker.x; i < marker.y; ++i) {
                int highlightOffset = 0;
                if (i == this.selected) {
                    highlightOffset = this.highlightOffset;
                }
                ((Button) this.items.elementAt(i)).paint(graphics, i * this.itemWidth, this.top + 4 + this.itemWidth / 2 - highlightOffset);
            }
            // Soft-key captions are drawn in screen coordinates, twice each. The first pass sits
            // one pixel lower in one colour and is overdrawn by the second.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            ChatRenderer.drawSoftKeys(graphics, null, null, null);
            TextRenderer.drawText(graphics, "Kh\u00f4ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 17, 16640197, 8);
            TextRenderer.drawText(graphics, "Ch\u1ecdn", main.GameScreen.centerX, main.GameScreen.screenHeight - 16, 16640197, 1);
            TextRenderer.drawText(graphics, "Kh\u00f4ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 18, 10241037, 8);
            TextRenderer.drawText(graphics, "Ch\u1ecdn", main.GameScreen.centerX, main.GameScreen.screenHeight - 17, 10241037, 1);
        }
        else if (this.itemCount != 0) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            ChatRenderer.drawTiled(graphics, this.centerX - 2, this.baseY - 7, this.itemWidth + 4, this.panelHeight + 15, 7);
            // Rows are drawn from the panel's inner corner, clipped to its inside, and shifted up
            // by scrollPosH.
            graphics.translate(this.centerX + 3, this.baseY + 1);
            graphics.setClip(0, 0, this.itemWidth - 4, this.panelHeight - 2);
            graphics.translate(0, -this.scrollPosH);
            for (int i = 0; i < this.itemCount; ++i) {
                final String caption = ((Button) this.items.elementAt(i)).label;
                if (i == this.selected) {
                    // Highlight bar: two end caps with repeated middle segments
                    int segments;
                    // Divides the inner width by the cap frame width, rounding up on a remainder
                    // of 3 or more, with at least 3 segments. itemWidth 100 with a 10-px frame
                    // gives 9 remainder 5, so 10 segments.
                    if ((segments = (this.itemWidth - 5) / Resources.frameSizes[11][2] + (((this.itemWidth - 5) % Resources.frameSizes[11][2] < 3) ? 0 : 1)) < 3) {
                        segments = 3;
                    }
                    graphics.drawRegion(Resources.assets.tileSheet, Resources.frameSizes[11][0], Resources.frameSizes[11][1], Resources.frameSizes[11][2], Resources.frameSizes[11][3], 0, -1, i * BaseScreen.lineHeight, 0);
                    for (int j = 1; j < segments - 1; ++j) {
                        graphics.drawRegion(Resources.assets.tileSheet, Resources.frameSizes[12][0], Resources.frameSizes[12][1], Resources.frameSizes[12][2], Resources.frameSizes[12][3], 0, -1 + j * Resources.frameSizes[12][2], i * BaseScreen.lineHeight, 0);
                    }
                    // The right cap reuses frame 11 with transform 3, Sprite.TRANS_ROT180.
                    graphics.drawRegion(Resources.assets.tileSheet, Resources.frameSizes[11][0], Resources.frameSizes[11][1], Resources.frameSizes[11][2], Resources.frameSizes[11][3], 3, -1 + (segments - 1) * Resources.frameSizes[11][2], i * BaseScreen.lineHeight, 0);
                    TextRenderer.drawText(graphics, caption, 3, 4 + i * BaseScreen.lineHeight, 10241037, 0);
                }
                else {
                    TextRenderer.drawText(graphics, caption, 3, 4 + i * BaseScreen.lineHeight, 13135156, 0);
                }
            }
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            // Restores the full-screen clip so the footer and captions are not cut to the panel.
            graphics.setClip(0, 0, main.GameScreen.screenWidth, main.GameScreen.screenHeight);
            main.GameScreen.drawFooter(graphics);
            TextRenderer.drawText(graphics, "Kh\u00f4ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 15, 16640197, 9);
            TextRenderer.drawText(graphics, "Ch\u1ecdn", 15, main.GameScreen.screenHeight - 14, 16640197, 5);
            TextRenderer.drawText(graphics, "Kh\u00f4ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 16, 10241037, 9);
            TextRenderer.drawText(graphics, "Ch\u1ecdn", 15, main.GameScreen.screenHeight - 15, 10241037, 5);
        }
    }
    
    /**
     * Draws the grid frame, a rounded highlight at the cursor cell, then all 30 icons, five per
     * row.
     */
    public final void paintGrid(final Graphics graphics) {
        ChatRenderer.drawTiled(graphics, 0, OptionPicker.gridTop - 6, OptionPicker.cellSize * 5 + 8, OptionPicker.cellSize * 6 + 15, 7);
        graphics.setColor(10092458);
        // x uses a fixed 24-px step, and y uses gridCol × cellSize.
        graphics.fillRoundRect(4 + OptionPicker.gridRow * 24, OptionPicker.gridTop + OptionPicker.gridCol * OptionPicker.cellSize, OptionPicker.cellSize, OptionPicker.cellSize, 9, 9);
        int first = 0;
        final int gridY = main.GameScreen.screenHeight - main.GameScreen.menuBarHeight - OptionPicker.cellHeight * 6 - 15;
        int row = 0;
        while (first < 30) {
            for (int i = 0; i < 5; ++i) {
                // Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, so each y is an icon's bottom
                // edge. Icon first + i is cut from the sheet at y (first + i) × 18, and the rows
                // also move with scrollPosH.
                graphics.drawRegion(OptionPicker.sheet, 0, (i + first) * OptionPicker.cellHeight, OptionPicker.cellWidth, OptionPicker.cellHeight, 0, 6 + i * OptionPicker.cellSize, gridY + row * OptionPicker.cellSize + this.scrollPosH, 36);
            }
            first += 5;
            ++row;
        }
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, main.GameScreen.screenWidth, main.GameScreen.screenHeight);
        main.GameScreen.drawFooter(graphics);
        TextRenderer.drawText(graphics, "\u0110\u00f3ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 15, 16640197, 9);
        TextRenderer.drawText(graphics, "Ch\u1ecdn", 15, main.GameScreen.screenHeight - 14, 16640197, 5);
        TextRenderer.drawText(graphics, "\u0110\u00f3ng", main.GameScreen.screenWidth - 5, main.GameScreen.screenHeight - 16, 10241037, 9);
        TextRenderer.drawText(graphics, "Ch\u1ecdn", 15, main.GameScreen.screenHeight - 15, 10241037, 5);
    }
    
    public final void animate() {
        // Unary minus binds before '>>', so offsetX halves, rounding down: 320 → 160 → 80 … → 1 →
        // 0.
        if (this.offsetX != 0) {
            this.offsetX += -this.offsetX >> 1;
        }
        if (this.offsetX == -1) {
            this.offsetX = 0;
        }
        // Fixed-point easing towards the scroll targets (4 fractional bits)
        if (this.scrollPos != this.scrollTarget) {
            // Starting at pos 0 with target 100, 400 is added, pos moves 25, and 400 & 15 leaves
            // 0. The next frame adds 75 << 2 = 300, moves 18 and carries 12. So each frame covers
            // about a quarter of the remaining gap.
            this.scrollAccel = this.scrollTarget - this.scrollPos << 2;
            this.scrollVel += this.scrollAccel;
            this.scrollPos += this.scrollVel >> 4;
            this.scrollVel &= 0xF;
        }
        if (this.scrollPosH != this.scrollTargetH) {
            this.scrollAccelH = this.scrollTargetH - this.scrollPosH << 2;
            this.scrollVelH += this.scrollAccelH;
            this.scrollPosH += this.scrollVelH >> 4;
            this.scrollVelH &= 0xF;
        }
        if (this.listMode) {
            // Within 15 px of the target while left of 0, the target becomes 0; within 10 px while
            // past maxScroll, it becomes maxScroll. This undoes the drag overshoot.
            if (Math.abs(this.scrollTarget - this.scrollPos) < 15 && this.scrollPos < 0) {
                this.scrollTarget = 0;
            }
            if (Math.abs(this.scrollTarget - this.scrollPos) < 10 && this.scrollPos > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        // The panel rises a quarter of the remaining gap per frame, at least 1 px: a gap of 100
        // closes by 25, then 18. It snaps to top once reached.
        if (this.baseY > this.top) {
            int step;
            if ((step = this.baseY - this.top >> 2) <= 0) {
                step = 1;
            }
            this.baseY -= step;
        } else {
            this.baseY = this.top;
        }
    }
}
