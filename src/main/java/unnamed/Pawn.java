/*
 * Keeps a token's screen position and a target, and moves it toward the target in halving steps.
 * It paints the token from a shared sprite sheet as a shadow, a rank glyph, a suit glyph and an
 * icon. The caller sets targetX and targetY, then calls moveStep each frame until it stops
 * returning 1. paint reads appearance and the static frameIndices table, which the static
 * initializer fills when the class loads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Pawn 
{

    // Target position during animation transit
    public int targetX;
    public int targetY;

    // Current screen pixel position
    public int x;
    public int y;
    
    // appearance / 4 selects the rank glyph, appearance % 4 the suit glyph
    public byte appearance;
    /**
     * Indexed by rank (appearance / 4); each value times 8 is the x of the rank glyph in
     * pawnSheet.
     */
    static private int[] frameIndices;

    public Pawn(final int appearance) {
        this.appearance = (byte)appearance;
    }

    // Moves halfway towards the target; -1 when already there, 0 on arrival, 1 while moving
    public final int moveStep() {
        if (this.x == this.targetX && this.y == this.targetY) {
            return -1;
        }
        if (Math.abs((this.targetX - this.x) / 2) <= 1 && Math.abs((this.targetY - this.y) / 2) <= 1) {
            this.x = this.targetX;
            this.y = this.targetY;
            return 0;
        }
        if (this.x != this.targetX) {
            this.x += (this.targetX - this.x) / 2;
        }
        if (this.y != this.targetY) {
            this.y += (this.targetY - this.y) / 2;
        }
        return 1;
    }

    public final void paint(final Graphics graphics) {
        final int rank = this.appearance / 4;
        final int suit = this.appearance % 4;
        // Anchor 20 is TOP|LEFT, so (x, y) is the shadow's top-left corner and every glyph is
        // placed relative to it.
        graphics.drawImage(Resources.assets.shadowImage, this.x, this.y, 20);
        // Suits 0 and 1 take the rank glyph from sheet row 0, suits 2 and 3 from row 9.
        if (suit < 2) {
            graphics.drawRegion(Resources.assets.pawnSheet, Pawn.frameIndices[rank] << 3, 0, 8, 9, 0, this.x + 2, this.y + 2, 20);
        }
        else {
            graphics.drawRegion(Resources.assets.pawnSheet, Pawn.frameIndices[rank] << 3, 9, 8, 9, 0, this.x + 2, this.y + 2, 20);
        }
        graphics.drawRegion(Resources.assets.pawnSheet, 90, 18 + (suit << 3), 7, 8, 0, this.x + 2, this.y + 14, 20);
        int icon = suit;
        // Ranks 8, 9 and 10 replace the small suit icon with large icon 6, 4 or 5. For example,
        // appearance 37 is rank 9 and suit 1, so icon 4 draws the 26x31 region at sheet x 0.
        switch (rank) {
            case 8: {
                icon = 6;
                break;
            }
            case 9: {
                icon = 4;
                break;
            }
            case 10: {
                icon = 5;
                break;
            }
        }
        if (icon < 4) {
            graphics.drawRegion(Resources.assets.pawnSheet, icon * 18, 18, 18, 18, 0, this.x + 8, this.y + 22, 20);
        }
        else if (icon == 4) {
            graphics.drawRegion(Resources.assets.pawnSheet, (icon - 4) * 26, 36, 26, 31, 0, this.x + 7, this.y + 10, 20);
        }
        else {
            graphics.drawRegion(Resources.assets.pawnSheet, (icon - 4) * 26, 36, 26, 31, 0, this.x + 5, this.y + 10, 20);
        }
    }

    static {
        // Ranks 0 to 10 map to columns 2 to 12, and rank 12 maps to column 1.
        int frameIndices[] = new int[13];
        frameIndices[0] = 2;
        frameIndices[1] = 3;
        frameIndices[2] = 4;
        frameIndices[3] = 5;
        frameIndices[4] = 6;
        frameIndices[5] = 7;
        frameIndices[6] = 8;
        frameIndices[7] = 9;
        frameIndices[8] = 10;
        frameIndices[9] = 11;
        frameIndices[10] = 12;
        frameIndices[12] = 1;
        Pawn.frameIndices = frameIndices;
    }
}
