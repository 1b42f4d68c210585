/*
 * Menu button for a seed: paints a filled rounded 28 by 30 box one pixel below y, outlines it in a
 * second colour, then draws the seed on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SeedMenuItem extends Button {

    private final Slot seed;

    SeedMenuItem(PlotActionMenu parent, String label, Action action, Slot seed) {
        super(label, action);
        this.seed = seed;
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        graphics.setColor(16038504);
        // The fill is drawn before the outline, so the border stays visible over it.
        graphics.fillRoundRect(x, y + 1, 28, 30, 7, 7);
        graphics.setColor(11361554);
        graphics.drawRoundRect(x, y + 1, 28, 30, 7, 7);
        this.seed.drawSimple(graphics, x, y);
    }
}
