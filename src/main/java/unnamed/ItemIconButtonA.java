/*
 * Button painted as the shared icon background image with frame 0 of the icon drawer on top,
 * offset 5 pixels right and 3 down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ItemIconButtonA extends Button {

    ItemIconButtonA(GardenScreen parent, String label, Action action) {
        super(label, action);
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawImage(Resources.assets.iconImage, x, y, 0);
        Resources.assets.iconDrawer.draw(0, x + 5, y + 3, 0, graphics);
    }
}
