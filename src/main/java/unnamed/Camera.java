/*
 * Scrolls a grid of count cells. setup records the geometry and the largest scroll offsets. update
 * turns a pointer drag into a new target, a tap into a selected cell index, and up or down keys
 * into a one-row move. scrollTo pulls the target just far enough to show a cell. posX/posY and
 * targetX/targetY are static, so every Camera shares one scroll position, and reset zeroes it.
 */
package unnamed;

import main.GameScreen;

// the one list/grid scroller: GameScreen eases posX/posY toward targetX/targetY
public final class Camera {
    public static int posX;
    public static int posY;
    public static int targetX;
    public static int targetY;
    public boolean enabled;
    public boolean scrolling;
    public int fracX;
    public int fracY;
    public int stepX;
    public int stepY;
    public int maxX;
    public int maxY;
    private int viewX;
    private int viewY;
    private int cellW;
    private int cellH;
    private int viewW;
    private int viewH;
    private int count;
    private int cols;
    private boolean dragging;
    private int dragX;
    private int dragY;

    public void setup(int x, int y, int cellW, int cellH, int contentW, int contentH, int viewW, int viewH, int count) {
        this.viewX = x;
        this.viewY = y;
        this.cellW = cellW;
        this.cellH = cellH;
        this.viewW = viewW;
        this.viewH = viewH;
        this.count = count;
        // Column count is the number of whole cells across the content, at least 1, so the later
        // division and modulo never divide by zero. For example, contentW 200 with cellW 48 gives
        // 4.
        this.cols = Math.max(1, contentW / Math.max(1, cellW));
        // Limits are zero when the content already fits the view.
        this.maxX = Math.max(0, contentW - viewW);
        this.maxY = Math.max(0, contentH - viewH);
        this.enabled = true;
    }

    // makes cell index visible
    public void scrollTo(int index) {
        // With 4 columns and 40x30 cells, index 9 is column 1, row 2, so left is 40 and top is 60.
        // The target moves only when the cell lies outside the window, just to its nearest edge,
        // and is then clamped to 0..max.
        int left = index % cols * cellW;
        int top = index / cols * cellH;
        if (left < targetX) {
            targetX = left;
        } else if (left + cellW > targetX + viewW) {
            targetX = left + cellW - viewW;
        }
        if (top < targetY) {
            targetY = top;
        } else if (top + cellH > targetY + viewH) {
            targetY = top + cellH - viewH;
        }
        targetX = Math.max(0, Math.min(targetX, maxX));
        targetY = Math.max(0, Math.min(targetY, maxY));
    }

    public void reset() {
        enabled = false;
        scrolling = false;
        dragging = false;
        posX = posY = targetX = targetY = 0;
        fracX = fracY = 0;
    }

    // drag to scroll, tap to select, up/down keys move the selection
    public void update() {
        BaseScreen scene = GameScreen.currentScene;
        if (GameScreen.pointerDown) {
            if (!dragging) {
                dragging = true;
                // Remembers the target at the start of the drag, so each later move offsets from
                // it rather than accumulating.
                dragX = targetX;
                dragY = targetY;
            }
            int dx = GameScreen.pointerX - GameScreen.pointerStartX;
            int dy = GameScreen.pointerY - GameScreen.pointerStartY;
            // A move of more than 5 pixels on either axis turns the press into a scroll, which
            // also cancels the tap on release.
            if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                scrolling = true;
            }
            if (scrolling) {
                // Horizontal dragging happens only when there is horizontal room; the vertical
                // target is not clamped here.
                targetX = maxX > 0 ? dragX - dx : 0;
                targetY = dragY - dy;
            }
        } else {
            dragging = false;
        }
        if (GameScreen.pointerJustReleased) {
            if (!scrolling && GameScreen.isTouchInside(viewX, viewY, viewW, viewH)) {
                // Adding the scroll position turns the screen point into content coordinates
                // before it is divided into column and row.
                int col = (GameScreen.pointerX - viewX + posX) / Math.max(1, cellW);
                int row = (GameScreen.pointerY - viewY + posY) / Math.max(1, cellH);
                int index = row * cols + col;
                // col < cols rejects taps right of the last column, which would otherwise wrap
                // into the next row.
                if (col < cols && index >= 0 && index < count) {
                    scene.setSelected(index);
                }
            }
            scrolling = false;
        }
        // Keys 2 and 8 step a whole row up or down. The flags are cleared so one press moves one
        // row, and steps past either end are ignored.
        if (count > 1 && (GameScreen.heldKeys[2] || GameScreen.heldKeys[8])) {
            int index = scene.selectedIndex + (GameScreen.heldKeys[2] ? -cols : cols);
            GameScreen.heldKeys[2] = false;
            GameScreen.heldKeys[8] = false;
            if (index >= 0 && index < count) {
                scene.setSelected(index);
                scrollTo(index);
            }
        }
    }
}
