/*
 * Tooltip subclass whose detailed view prints only label, word-wrapped to the box width minus 4
 * pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabelEntry extends Tooltip {
    public String label;
    public String valueA;
    public String valueB;

    public final void drawDetailed(Graphics graphics, int x, int y, int w, int h) {
        String[] wrapped = TextRenderer.font.wrap(this.label, w - 4);
        // A single line sits 18 pixels below the box top; wrapped text starts 7 pixels higher, at
        // 11, and each further line drops 15, so two lines land at 11 and 26.
        y += 18;
        if (wrapped.length >= 2) {
            y -= 7;
            String[] lineArray = wrapped;
            int count = wrapped.length;

            for (int index = 0; index < count; ++index) {
                String line = lineArray[index];
                TextRenderer.drawText(graphics, line, x + 2, y, 10241037, 6);
                y += 15;
            }

        } else {
            TextRenderer.drawText(graphics, this.label, x + 2, y, 10241037, 6);
        }
    }
}
