/*
 * A button that paints the shared button background, then draws its own icon frame on top, 5
 * pixels right and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconButton extends Button {

    private final int icon;

    IconButton(String label, Action action, int icon) {
        super(label, action);
        this.icon = icon;
    }

    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawImage(Resources.assets.iconImage, x, y, 0);
        Resources.assets.iconDrawer.draw(this.icon, x + 5, y + 3, 0, graphics);
    }
}
