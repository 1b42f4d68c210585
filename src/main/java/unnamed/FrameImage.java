/*
 * Holds an image's raw bytes and decodes them into an Image; when there are no bytes, any earlier
 * image is kept.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class FrameImage {
    public short imageId;
    public short version;
    public byte[] imageBytes;
    public Image image;

    public final void decodeImage() {
        if (this.imageBytes != null) {
            this.image = Image.createImage(this.imageBytes, 0, this.imageBytes.length);
        }
    }
}
