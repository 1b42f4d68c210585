/*
 * Plays a one-shot sparkle burst. play places the effect and adds it to the screen's updatables.
 * update ages it each tick and removes it once age passes 12. paint draws eight sparkles moving
 * outward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// a one-shot ring of sparkles flying out from a spot
public final class Burst extends Effect {
    /**
     * Paired index by index with DY. Sparkle i sits DX[i]*age/2 pixels out, so at age 12 the
     * rightward one is 36 pixels away.
     */
    private static final int[] DX = {6, 4, 0, -4, -6, -4, 0, 4};
    private static final int[] DY = {0, 4, 6, 4, 0, -4, -6, -4};

    public void play(int x, int y) {
        setPosition(x, y);
    }

    public void paint(Graphics g) {
        for (int i = 0; i < DX.length; i++) {
            g.drawRegion(Resources.sharedImage, 0, (age + i) % 4 * 6, 9, 6, 0,
                    position.x + DX[i] * age / 2, position.y + DY[i] * age / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public void update() {
        if (++age > 12) {
            GameScreen.instance.updatables.removeElement(this);
        }
    }
}
