/*
 * Wraps an item id with its ItemInfo2 from the cache and hands drawing over to it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Item view — shows an owned item in a collection
public final class ItemView extends Slot {

    public ItemInfo2 info;                 // static metadata

    public ItemView(final int id) {
        this.kind = 7;
        this.id = id;
        // A missing entry leaves info null, so name stays unset and drawSimple draws nothing.
        this.info = GameDataCache.getInstance().getAvatarInfo(this.id);
        if (this.info != null) {
            this.name = this.info.name;
        }
    }

    public final void drawSimple(final Graphics graphics, final int x, final int y) {
        if (this.info != null) {
            this.info.drawSimple(graphics, x, y);
        }
    }
}
