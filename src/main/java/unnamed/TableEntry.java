/*
 * Draws one row of a table list: a bar icon and the label at the left, a right-aligned row of slot
 * icons 20 pixels apart with filled ones first, then an optional lock badge and the bet when
 * positive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TableEntry extends Tooltip {
    // Filled slots are drawn from the lower half of the slot sprite
    public byte totalSlots = 4;
    public byte filledSlots;
    public boolean locked;
    
    public int bet;

    public final void drawDetailed(final Graphics graphics, final int x, final int y, final int w, final int h) {
        final int labelY = y + 18;
        graphics.drawRegion(Resources.assets.barImage, 0, 0, 19, 13, 0, x + 19, y + 17, 10);
        TextRenderer.drawText(graphics, this.label, x + 20, labelY, 10241037, 6);
        final int slotY = y + 11;
        // The row has max(totalSlots, filledSlots) slots, so an overfull entry still shows every
        // filled one; with x = 0, w = 200 and 2 of 4 filled, slotX starts at 200 - 5 - 80 = 115,
        // filled icons at 115 and 135, empty ones at 155 and 175.
        final int slotCount = (this.totalSlots > this.filledSlots) ? this.totalSlots : this.filledSlots;
        int slotX = x + w - 5 - slotCount * 20;
        int i;
        for (i = 0; i < this.filledSlots; ++i) {
            // Anchor 20 is TOP | LEFT, so slotY is each icon's top edge.
            graphics.drawRegion(Resources.assets.slotImage, 0, 13, 13, 13, 0, slotX, slotY, 20);
            slotX += 20;
        }
        for (; i < slotCount; ++i) {
            graphics.drawRegion(Resources.assets.slotImage, 0, 0, 13, 13, 0, slotX, slotY, 20);
            slotX += 20;
        }
        if (this.locked) {
            graphics.drawRegion(Resources.assets.badgeImage, 0, 0, 9, 11, 0, w + 5, y + 5, 20);
        }
        if (this.bet > 0) {
            final String s = new StringBuffer(String.valueOf(this.bet)).toString();
            TextRenderer.drawText(graphics, s, w + 5, slotY + 13, 10241037, 24);
        }
    }

    public String label;
}
