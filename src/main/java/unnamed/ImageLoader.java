package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
    // loads /<index>.png from the jar; a blank 16x16 image when it is missing
    public static Image load(int index) {
        try {
            return Image.createImage("/" + index + ".png");
        } catch (Exception e) {
            return Image.createImage(16, 16);
        }
    }
}
