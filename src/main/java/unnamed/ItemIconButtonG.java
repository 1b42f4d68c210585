/*
 * Button painted as the shared icon background with frame 10 of the icon drawer over it, 5 pixels
 * right and only 2 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ItemIconButtonG extends Button {

    ItemIconButtonG(GardenScreen parent, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawImage(Resources.assets.iconImage, x, y, 0);
        Resources.assets.iconDrawer.draw(10, x + 5, y + 2, 0, graphics);
    }
}
