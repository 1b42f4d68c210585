package unnamed;

import java.util.Vector;

// pot type (typeByte 1)
public final class PotInfo extends Tooltip {
    public byte type;
    public short minLevel;
    public short maxLevel;
    public int cost;
    public short rarity;
    public short sellPrice;
    public short growthPenalty;
    public short expBonus;
    public short goldBonus;

    /**
     * Rebuilds the lines from scratch: name, gold and dina only when positive, then the minimum
     * level. Width is the widest line plus 20; height is 15 per line plus 10, so 3 lines give 55.
     */
    public final void clearLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.name);
        if (this.counts[0] > 0) {
            this.lines.addElement(new StringBuffer("Gold ").append(this.counts[0]).toString());
        }
        if (this.counts[1] > 0) {
            this.lines.addElement(new StringBuffer("Dina ").append(this.counts[1]).toString());
        }
        this.lines.addElement(new StringBuffer("Cấp độ ").append(this.minLevel).toString());
        // The name line always exists, so this start value is always replaced.
        int maxWidth = -999;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth((String) this.lines.elementAt(i))) > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        this.width = maxWidth + 20;
        this.height = this.lines.size() * 15 + 10;
    }
}
