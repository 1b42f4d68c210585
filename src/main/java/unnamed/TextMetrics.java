/*
 * Measures and word-wraps text in the small plain system font; TextRenderer keeps one shared
 * instance, draws with its font and wraps through it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextMetrics {
    public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public int getHeight() {
        return font.getHeight();
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    // word-wrapped lines no wider than maxWidth; at least one line
    public String[] wrap(String s, int maxWidth) {
        Vector lines = new Vector();
        // A null string counts as one empty paragraph, and every paragraph, even an empty one,
        // adds a final line, so the result never has zero lines.
        String[] paragraphs = TextRenderer.split(s == null ? "" : s, "\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = TextRenderer.split(paragraphs[p], " ");
            for (int i = 0; i < words.length; i++) {
                String word = words[i];
                // Words are joined with one space, so with maxWidth 50, words 30 and 25 wide plus
                // a space overflow and the second word starts a new line.
                String next = line.length() == 0 ? word : line + " " + word;
                if (stringWidth(next) <= maxWidth) {
                    line = next;
                    continue;
                }
                if (line.length() > 0) {
                    lines.addElement(line);
                }
                // cut words longer than a line
                while (word.length() > 1 && stringWidth(word) > maxWidth) {
                    int n = word.length() - 1;
                    // The cut shrinks until the prefix fits but never below one character, so each
                    // pass shortens the word and a too-wide single character still gets its own
                    // line.
                    while (n > 1 && stringWidth(word.substring(0, n)) > maxWidth) {
                        n--;
                    }
                    lines.addElement(word.substring(0, n));
                    word = word.substring(n);
                }
                line = word;
            }
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
