package unnamed;

import javax.microedition.lcdui.Graphics;

// a row of the server list: name shown, caption = host, id = port
public final class CaptionItem extends Entity {
    public String caption;

    public void drawSimple(Graphics graphics, int x, int y) {
        TextRenderer.drawText(graphics, name, x, y, 10241037, 0);
    }

    public void drawDetailed(Graphics graphics, int x, int y, int w, int h) {
        TextRenderer.drawText(graphics, name, x, y + h / 2, 10241037, 2);
    }

    public void drawHover(Graphics graphics, int x, int y) {
        drawSimple(graphics, x, y);
    }
}
