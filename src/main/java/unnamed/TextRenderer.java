/*
 * Draws strings in the shared font using the game's own anchor bits, converted to a top-left
 * position before drawing, and splits or wraps text; TextMetrics uses split for paragraphs and
 * words.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
    public static TextMetrics font = new TextMetrics();

    public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
        if (s == null) {
            return;
        }
        // the game's anchors: 8 right, 4 left, 1 centre; 2 middle, 32 bottom, 64 baseline, else top
        if ((anchor & 8) != 0) {
            // The right bit wins over left and centre: a 40-pixel-wide string anchored right at x
            // 100 starts at 60.
            x -= font.stringWidth(s);
        } else if ((anchor & 4) == 0 && (anchor & 1) != 0) {
            // Centre shifts by half the width, but only when the left bit is not set.
            x -= font.stringWidth(s) / 2;
        }
        if ((anchor & 2) != 0) {
            // Vertical bits are tested in order middle, bottom, baseline, so middle wins when
            // several are set.
            y -= font.getHeight() / 2;
        } else if ((anchor & 32) != 0) {
            y -= font.getHeight();
        } else if ((anchor & 64) != 0) {
            y -= font.font.getBaselinePosition();
        }
        g.setFont(font.font);
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawText(Graphics g, String s, int x, int y, int color, int outlineColor, int anchor) {
        // The outline pass goes first, one pixel down and right, so the main colour paints over it
        // and leaves a shadow edge.
        drawText(g, s, x + 1, y + 1, outlineColor, anchor);
        drawText(g, s, x, y, color, anchor);
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        // Adjacent separators, or one at either end, give empty parts, and text with no separator
        // comes back as a single part.
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static String[] wrapText(String text, int maxWidth) {
        return font.wrap(text, maxWidth);
    }
}
