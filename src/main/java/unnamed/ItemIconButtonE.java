/*
 * Button painted as the shared icon background with frame 4 of the icon drawer drawn over it, 5
 * pixels right and 3 down from the origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ItemIconButtonE extends Button {

    ItemIconButtonE(GardenScreen parent, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawImage(Resources.assets.iconImage, x, y, 0);
        Resources.assets.iconDrawer.draw(4, x + 5, y + 3, 0, graphics);
    }
}
