/*
 * Describes an entry shown in a tooltip. parseStats turns a comma-separated record into two
 * parallel frame arrays and a draw offset. drawSimple layers the first frame of each array at one
 * point, and clearLines rebuilds the inherited lines, width and height from the price counts, two
 * cache lookups and the day counters. parseStats must run before drawSimple, because the frame
 * arrays stay null until it does.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Animal extends Tooltip
{
    /**
     * Key passed to getWormInfo in clearLines; when the cache returns an entity, a line with its
     * name is added right after the price line.
     */
    public short bonusItemId;
    public short price;
    /**
     * Printed as a number in the hunger line built by clearLines.
     */
    public byte  hungerDays;
    /**
     * Second key for getWormInfo; a hit adds the daily-feeding line after the bonusItemId line.
     */
    public short secondItemId;
    /**
     * Parallel to stageFrames: after parseStats both hold frameCount entries, and drawSimple uses
     * index 0 of each.
     */
    public Frame[] idleFrames;
    public Frame[] stageFrames;
    /**
     * Extra shift added to both frames' position in drawSimple, taken from the last two values of
     * the parsed record.
     */
    public int offsetX2;
    public int offsetY2;
    /**
     * Printed in the final line that clearLines adds.
     */
    public byte ageDays;
    public byte extra;
    // UI rendering
    public final void drawDetailed(final Graphics graphics, final int x, final int y, final int w, final int h) { }
    /**
     * Draws idle frame 0 first and stage frame 0 over it, both at (x + offsetX2, y + offsetY2);
     * the null arrays make this throw if parseStats has not run.
     */
    public final void drawSimple(final Graphics graphics, final int x, final int y) {
        this.idleFrames[0].drawFlipped(graphics, x + this.offsetX2, y + this.offsetY2, 0);
        this.stageFrames[0].drawFlipped(graphics, x + this.offsetX2, y + this.offsetY2, 0);
    }

    /**
     * Reads integers in a fixed order with a running index: idle image id, frameCount, frameCount
     * groups of x,y,w,h, stage image id, stageCount, stageCount groups of x,y,w,h, frameCount
     * offset pairs, then offsetX2 and offsetY2. Example "5,1,0,0,16,16,6,1,0,0,8,8,2,3,4,5" gives
     * one 16x16 idle frame with offset (-16,-16), one 8x8 stage frame with offset (2,3), offsetX2
     * 4 and offsetY2 5. A non-number or too few parts throws and leaves the fields partly set.
     */
    public final void parseStats(final String s) {
        // The raw record is stored before parsing, so it is kept even when parsing fails later.
        this.statString = s;
        final String[] parts = TextRenderer.split(s, ",");
        int index = 0;

        final int idleImage = Integer.parseInt(parts[index++]);
        final int frameCount = Integer.parseInt(parts[index++]);
        this.idleFrames = new Frame[frameCount];
        this.stageFrames = new Frame[frameCount];
        for (int i = 0; i < frameCount; ++i) {
            this.idleFrames[i] = new Frame();
            this.idleFrames[i].imageId = idleImage;
            this.idleFrames[i].regionX = Integer.parseInt(parts[index++]);
            this.idleFrames[i].regionY = Integer.parseInt(parts[index++]);
            this.idleFrames[i].regionW = Integer.parseInt(parts[index++]);
            this.idleFrames[i].regionH = Integer.parseInt(parts[index++]);
            // Idle frames take no offsets from the record; each gets minus its own width and
            // height.
            this.idleFrames[i].offsetX = -this.idleFrames[i].regionW;
            this.idleFrames[i].offsetY = -this.idleFrames[i].regionH;
        }
        final int stageImage = Integer.parseInt(parts[index++]);
        int j = 0;
        // stageCount must not exceed frameCount, because stageFrames was sized by frameCount; when
        // it is smaller it must be at least 1, since the fill loop copies entry 0.
        final int stageCount = Integer.parseInt(parts[index++]);
        while (j < stageCount) {
            (this.stageFrames[j] = new Frame()).imageId = stageImage;
            this.stageFrames[j].regionX = Integer.parseInt(parts[index++]);
            this.stageFrames[j].regionY = Integer.parseInt(parts[index++]);
            this.stageFrames[j].regionW = Integer.parseInt(parts[index++]);
            this.stageFrames[j].regionH = Integer.parseInt(parts[index++]);
            ++j;
        }
        // Frames without their own data reuse the first stage frame
        int k = j;
        // Builds new Frame objects with copied region values instead of sharing entry 0, so the
        // offset loop below can give each one its own offsets.
        while (k < frameCount) {
            this.stageFrames[k] = new Frame();
            this.stageFrames[k].imageId = stageImage;
            this.stageFrames[k].regionX = this.stageFrames[0].regionX;
            this.stageFrames[k].regionY = this.stageFrames[0].regionY;
            this.stageFrames[k].regionW = this.stageFrames[0].regionW;
            this.stageFrames[k].regionH = this.stageFrames[0].regionH;
            ++k;
        }
        // Offsets are read for every frame, including the filled-in ones, so the record holds
        // frameCount pairs whatever stageCount is.
        for (int l = 0; l < frameCount; ++l) {
            this.stageFrames[l].offsetX = Integer.parseInt(parts[index++]);
            this.stageFrames[l].offsetY = Integer.parseInt(parts[index++]);
        }
        this.offsetX2 = Integer.parseInt(parts[index++]);
        this.offsetY2 = Integer.parseInt(parts[index]);
    }

    // Populate the tooltip lines + compute width/height from content
    public final void clearLines() {
        // The old Vector is emptied before it is dropped, so any other reference to it sees no
        // lines.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector<Object>();
        this.lines.addElement(this.name);
        final String empty = "";
        String goldText;
        // The counts combine into one line: 3 and 2 give "Gold 3 Dina 2", and only the second
        // gives " Dina 2" with a leading space. When both are zero an empty line is added, and it
        // still counts toward the size.
        if (this.counts[0] > 0) {
            goldText = new StringBuffer(String.valueOf(empty)).append("Gold ").append(this.counts[0]).toString();
        }
        else {
            goldText = empty;
        }
        String priceText;
        if (this.counts[1] > 0) {
            priceText = new StringBuffer(String.valueOf(goldText)).append(" Dina ").append(this.counts[1]).toString();
        }
        else {
            priceText = goldText;
        }
        this.lines.addElement(priceText);
        final Entity wormInfo;
        if ((wormInfo = GameDataCache.getInstance().getWormInfo(bonusItemId)) != null) {
            this.lines.addElement(new StringBuffer("Bắt ").append(wormInfo.name).toString());
        }
        final Entity wormInfo2;
        if ((wormInfo2 = GameDataCache.getInstance().getWormInfo(secondItemId)) != null) {
            this.lines.addElement(new StringBuffer("Cho ăn 1 ").append(wormInfo2.name).append(" /ngày").toString());
        }
        this.lines.addElement(new StringBuffer("Đói ").append(hungerDays).append(" ngày sẽ bay mất").toString());
        this.lines.addElement(new StringBuffer("Sống trong ").append(ageDays).append(" ngày").toString());
        // Starts below any real width, so the first measured line replaces it.
        int maxWidth = -999;
        for (int size = this.lines.size(), i = 0; i < size; ++i) {
            final String line = (String) this.lines.elementAt(i);
            int lineWidth;
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }
        // The widest line plus a 20-pixel margin; a 100-pixel line gives width 120, while the
        // height stays fixed whatever the line count.
        this.width = (short)(maxWidth + 20);
        this.height = 85;
    }
}
