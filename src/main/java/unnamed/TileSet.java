/*
 * Draws one frame of a sheet, picked by index, at a top-left position with a drawRegion transform.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a sprite sheet cut into equal frames, left to right then top to bottom
public final class TileSet {
    public Image image;
    public int frameWidth;
    public int frameHeight;

    public TileSet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void draw(int frame, int x, int y, int transform, Graphics g) {
        // Frames per row follow from the image width, at least one; a 64-pixel-wide sheet of
        // 16-pixel frames puts frame 5 at column 1, row 1, source 16,16.
        int cols = Math.max(1, image.getWidth() / frameWidth);
        int sx = frame % cols * frameWidth;
        int sy = frame / cols * frameHeight;
        // Negative indices and frames reaching past the sheet's edge draw nothing.
        if (frame < 0 || sx + frameWidth > image.getWidth() || sy + frameHeight > image.getHeight()) {
            return;
        }
        g.drawRegion(image, sx, sy, frameWidth, frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
