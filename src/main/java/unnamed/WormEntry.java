package unnamed;

import javax.microedition.lcdui.Graphics;

// a worm in storage (inventory kind 4)
public final class WormEntry extends Slot {

    public WormInfo info;

    /**
     * If the cache has no info for this id, the name stays unset and drawSimple draws nothing.
     */
    public WormEntry(final int id) {
        this.kind = 4;
        this.id = id;
        this.info = GameDataCache.getInstance().getWormInfo(this.id);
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
