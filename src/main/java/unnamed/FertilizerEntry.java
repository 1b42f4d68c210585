package unnamed;

import javax.microedition.lcdui.Graphics;

// a fertiliser in storage (inventory kind 5)
public final class FertilizerEntry extends Slot {

    public FertilizerInfo info;

    /**
     * If the cache has no fertiliser with this id, info stays null, the name is left unset and
     * drawSimple draws nothing.
     */
    public FertilizerEntry(final int id) {
        this.kind = 5;
        this.id = id;
        this.info = GameDataCache.getInstance().getFertilizerInfo(this.id);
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
