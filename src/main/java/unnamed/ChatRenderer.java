/*
 * Draws shared window chrome: rounded panels, soft-key labels along the bottom, a tiled top bar,
 * name bubbles, tags and blinking arrows. The static helpers keep no state. The singleton instance
 * holds one titled window, set by setup, which paint centres on screen and frames with drawTiled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// window chrome: panels, soft keys, title bar, tags; and one titled window
public final class ChatRenderer {
    private static ChatRenderer instance;
    private String title;
    private int width;
    private int height;
    private int style;

    /**
     * Created lazily on first call; later calls return the same instance, so values from setup
     * stay until the next setup.
     */
    public static ChatRenderer getInstance() {
        if (instance == null) {
            instance = new ChatRenderer();
        }
        return instance;
    }

    public void setup(String title, int width, int height, int style) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.style = style;
    }

    public void paint(Graphics g) {
        // Centres the window; a window wider than the screen gets a negative x.
        int x = (GameScreen.screenWidth - width) / 2;
        int y = (GameScreen.screenHeight - height) / 2;
        drawTiled(g, x, y, width, height, style);
        TextRenderer.drawText(g, title, GameScreen.centerX, y + 5, 10241037, 16640197, 1);
    }

    // style 2 is the selected-row highlight, the others a framed panel
    public static void drawTiled(Graphics g, int x, int y, int w, int h, int style) {
        g.setColor(style == 2 ? 15708510 : 16640197);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(style == 2 ? 11361554 : 10241037);
        // The outline is one pixel smaller than the fill, so its right and bottom edges land
        // inside the box.
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }

    public static void drawSoftKeys(Graphics g, Button left, Button mid, Button right) {
        // The footer is drawn first so the labels paint over it. Each label sits 16 pixels above
        // the screen bottom: left-anchored at 5, centred, or right-anchored at width minus 5. A
        // null button leaves its slot empty.
        GameScreen.drawFooter(g);
        int y = GameScreen.screenHeight;
        if (left != null) {
            TextRenderer.drawText(g, left.label, 5, y - 16, 10241037, 16640197, 4);
        }
        if (mid != null) {
            TextRenderer.drawText(g, mid.label, GameScreen.centerX, y - 16, 10241037, 16640197, 1);
        }
        if (right != null) {
            TextRenderer.drawText(g, right.label, GameScreen.screenWidth - 5, y - 16, 10241037, 16640197, 8);
        }
    }

    public static void drawTopBar(Graphics g) {
        // Frame entry 1 holds x, y, width and height in the tile sheet. The region repeats across
        // the screen in steps of its width, so the last copy may be clipped at the right. r[2]
        // must be positive or the loop never ends.
        int[] r = Resources.frameSizes[1];
        for (int x = 0; x < GameScreen.screenWidth; x += r[2]) {
            g.drawRegion(Resources.assets.tileSheet, r[0], r[1], r[2], r[3], 0, x, 0, 0);
        }
    }

    public static void drawFilledBox(Graphics g, int x, int y, int w, int h, int a, int b, int c) {
        g.setColor(10241037);
        g.fillRect(x, y, w, h);
    }

    public static void drawLabelBox(Graphics g, int x, int y, int w, int h, String title) {
        drawTiled(g, x, y, w, h, 7);
        TextRenderer.drawText(g, title, x + w / 2, y + 4, 10241037, 16640197, 1);
    }

    public static void drawNameBubble(Graphics g, String title, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(10241037);
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
        TextRenderer.drawText(g, title, x + w / 2, y + 8, 16640197, 10241037, 1);
    }

    // arrows either side of x..x+w, blinking with the phase
    public static void drawSideArrows(Graphics g, int x, int y, int w, int phase) {
        // Both arrows are centred half a font height below y. phase moves both tips inward
        // equally: phase 2 puts the left tip at x+2 and the right tip at x+w-2.
        int cy = y + TextRenderer.font.getHeight() / 2;
        g.setColor(10241037);
        g.fillTriangle(x + phase, cy, x + 6 + phase, cy - 5, x + 6 + phase, cy + 5);
        g.fillTriangle(x + w - phase, cy, x + w - 6 - phase, cy - 5, x + w - 6 - phase, cy + 5);
    }

    public static void drawTag(Graphics g, int x, int y, String text) {
        // The tag is the text width plus 4 pixels each side, and a fixed 16 pixels tall.
        int w = TextRenderer.font.stringWidth(text) + 8;
        g.setColor(16640197);
        g.fillRoundRect(x, y, w, 16, 6, 6);
        g.setColor(10241037);
        g.drawRoundRect(x, y, w - 1, 15, 6, 6);
        TextRenderer.drawText(g, text, x + w / 2, y + 1, 10241037, 1);
    }

    public static void drawIconAt(Graphics g, int x, int y) {
        // Draws a 31 by 32 framed panel in style 7.
        drawTiled(g, x, y, 31, 32, 7);
    }
}
