/*
 * Describes one crop type: its level, growth time, harvest price, experience, yield count and the
 * worm it attracts, along with the frames used to draw it. clearLines rebuilds the tooltip text
 * from these fields and sizes the tooltip to the widest line, and parseSeed fills the yieldRange
 * frame from a comma-separated string.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CropInfo extends Tooltip {
    public short level;
    public short growMinutes;
    public short wormId;
    public int harvestPrice;
    public short rank;
    public int experience;
    public short yieldCount;
    public Frame yieldRange;
    public String seedData;

    public CropInfo() {
        this.stats = new Frame();
        this.yieldRange = new Frame();
    }

    public final void drawDetailed(Graphics graphics, int x, int y, int width, int height) {
    }

    /**
     * Replaces any earlier lines with a fresh list, so repeated calls do not pile up lines.
     */
    public final void clearLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

        this.lines = new Vector();

        this.lines.addElement(this.name);
        String price = "";
        // Each currency is added only when its count is positive, so with both at zero the price
        // line is empty.
        if (this.counts[0] > 0) {
            price = price + "Gold " + this.counts[0];
        }

        if (this.counts[1] > 0) {
            price = price + " Dina " + this.counts[1];
        }

        this.lines.addElement(price);
        int hours = this.growMinutes / 60;
        int minutes = this.growMinutes - hours * 60;
        // Minutes are zero-padded: growMinutes 65 gives "1:05", and 95 gives "1:35".
        this.lines.addElement("Phát triển " + hours + ":" + (minutes < 10 ? "0" : "") + minutes + " giờ");
        this.lines.addElement("Cấp độ " + this.level);
        this.lines.addElement("Thu hoạch " + this.harvestPrice + "Gold");
        this.lines.addElement("Kinh nghiệm " + this.experience);
        Entity worm;
        if ((worm = GameDataCache.getInstance().getWormInfo(this.wormId)) != null) {
            this.lines.addElement("Thu hút " + worm.name);
        } else {
            this.lines.addElement("Không thu hút sâu");
        }

        int index;
        int maxWidth = -999;
        int size = this.lines.size();

        for (index = 0; index < size; ++index) {
            String line = (String) this.lines.elementAt(index);
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        // Width is the widest line in the tooltip font plus 20 pixels of margin; the height is
        // fixed at 110 whatever the line count.
        this.width = maxWidth + 20;
        this.height = 110;
    }

    /**
     * Expects at least five comma-separated integers: image id, region x, y, width and height.
     * Fewer parts or a non-number makes parsing throw.
     */
    public final void parseSeed(String data) {
        this.seedData = data;
        String[] parts = TextRenderer.split(data, ",");
        this.yieldRange.imageId = Integer.parseInt(parts[0]);
        this.yieldRange.regionX = Integer.parseInt(parts[1]);
        this.yieldRange.regionY = Integer.parseInt(parts[2]);
        this.yieldRange.regionW = Integer.parseInt(parts[3]);
        this.yieldRange.regionH = Integer.parseInt(parts[4]);
    }
}
