/*
 * Shows a short animated effect at a point, its look chosen by mode in setup, which must run
 * before paint or update. Mode 2 draws the stats of fertilizer info 1 with an offset that flips
 * between 0 and 5; the other modes draw a two-frame sprite pair that alternates as tick advances.
 * update raises age each call, steps tick every fifth age and removes the effect from
 * GameScreen.instance.updatables once age passes 40.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class TimedEffect extends Effect
{
    private int mode;
    private int tick;
    private int frame;
    private int offset;
    private FertilizerInfo fertilizer;

    public final void setup(final int mode, final int x, final int y) {
        super.setPosition(x, y);
        this.mode = mode;
        switch (this.mode) {
            case 2: {
                this.frame = 0;
                this.offset = 0;
                this.fertilizer = GameDataCache.getInstance().getFertilizerInfo(1);
                break;
            }
            case 1: {
                // Modes 1 and 0 use sprite pairs 3/4 and 6/7; any other mode keeps the previous
                // frame.
                this.frame = 3;
                break;
            }
            case 0: {
                this.frame = 6;
                break;
            }
        }
        this.tick = 0;
    }

    public final void paint(final Graphics graphics) {
        switch (this.mode) {
            case 2: {
                if (this.fertilizer != null) {
                    this.fertilizer.stats.drawAt(graphics, this.position.x, this.position.y, this.offset);
                }
                return;
            }
            default: {
                // tick % 2 alternates between the base frame and the one after it.
                Resources.assets.sprites.draw(this.frame + this.tick % 2, this.position.x, this.position.y, 0, graphics);
            }
        }
    }

    public final void update() {
        ++this.age;
        if (this.age % 5 == 0) {
            ++this.tick;
            switch (this.mode) {
                case 2: {
                    // 5 - offset toggles between 0 and 5.
                    this.offset = 5 - this.offset;
                    break;
                }
            }
        }
        // The effect removes itself after 40 ticks
        if (this.age > 40) {
            // The check runs on every call, so removal happens at age 41.
            GameScreen.instance.updatables.removeElement(this);
        }
    }
}
