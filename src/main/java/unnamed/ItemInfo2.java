/*
 * Holds tooltip data for an item. Its clearLines rebuilds the text lines and size: the name, then
 * one line each for the two price counts and the usable days, each added only when the value is
 * above zero.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemInfo2 extends Tooltip {
    public short daysUsable;

    public final void drawDetailed(final Graphics graphics, final int x, final int y, final int w, final int h) {
    }

    public ItemInfo2() {
        // Each instance gets a fresh Frame in stats.
        this.stats = new Frame();
    }

    public final void clearLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector<Object>();
        this.lines.addElement(this.name);
        if (this.counts[0] > 0) {
            this.lines.addElement(new StringBuffer("Gold ").append(this.counts[0]).toString());
        }
        if (this.counts[1] > 0) {
            this.lines.addElement(new StringBuffer("Dina ").append(this.counts[1]).toString());
        }
        if (this.daysUsable > 0) {
            this.lines.addElement(new StringBuffer("Sử dụng trong ").append(this.daysUsable).append(" ngày").toString());
        }
        int maxWidth = -999;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final String line = (String) this.lines.elementAt(i);
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        // Sized like the other tooltip, as the widest line plus 20, but with a fixed height of 70
        // whatever the number of lines.
        this.width = (short)(maxWidth + 20);
        this.height = 70;
    }
}
