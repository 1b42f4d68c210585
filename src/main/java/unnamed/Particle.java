/*
 * Twinkling stars kept in the shared particles list. Each star's tick cycles through 0..39 from a
 * random start, so stars blink out of step. A star is hidden for ticks 34 to 39.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a twinkling star of the night sky
public final class Particle {
    public static Vector particles = new Vector();
    public static Image[] frames = new Image[1];
    public int x;
    public int y;
    public int type;
    private int tick;

    public Particle(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.tick = RandomUtil.randomInt(0, 40);
    }

    public void update() {
        tick = (tick + 1) % 40;
    }

    public void draw(Graphics g, int x, int y) {
        // Draws at the passed position, not at the star's own x and y.
        if (tick < 34 && frames[type] != null) {
            g.drawImage(frames[type], x, y, Graphics.VCENTER | Graphics.HCENTER);
        }
    }
}
