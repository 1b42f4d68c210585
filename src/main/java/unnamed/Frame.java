/*
 * Holds one sprite frame, a rectangle cut from an image fetched by imageId through GameDataCache
 * plus a drawing offset, drawn either with its offset and optional mirroring or placed directly at
 * a point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Frame {
    public int imageId;
    public int regionX;
    public int regionY;
    public int regionW;
    public int regionH;
    public int offsetX;
    public int offsetY;

    /**
     * Anchor 20 is TOP|LEFT. With flipX 2 (TRANS_MIRROR) x is pulled back by twice offsetX plus
     * the width, which mirrors the frame about x: with offsetX 5, regionW 20 and x 100 it draws at
     * 105 normally but at 75 mirrored, spanning 75 to 95.
     */
    public final void drawFlipped(Graphics graphics, int x, int y, int flipX) {
        graphics.drawRegion(GameDataCache.getInstance().getBigImage(this.imageId), this.regionX, this.regionY, this.regionW, this.regionH, flipX, x + this.offsetX - (flipX == 2 ? (this.offsetX << 1) + this.regionW : 0), y + this.offsetY, 20);
    }

    /**
     * Ignores offsetX and offsetY, so the region's top-left lands exactly on x,y.
     */
    public final void drawAt(Graphics graphics, int x, int y, int flipX) {
        graphics.drawRegion(GameDataCache.getInstance().getBigImage(this.imageId), this.regionX, this.regionY, this.regionW, this.regionH, flipX, x, y, 20);
    }
}
