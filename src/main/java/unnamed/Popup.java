/*
 * Shows count copies of one sprite-sheet frame rising from a point. show places the effect and
 * resets its age. update removes it once age passes lifetime, and paint lifts the row by up to
 * riseSpeed pixels over that time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// icons of one kind rising above a spot
public final class Popup extends Effect {
    public int lifetime = 20;
    public int riseSpeed = 30;
    private int kind;
    private int count;

    public void show(int x, int y) {
        show(x, y, 1, 1);
    }

    public void show(int x, int y, int kind, int count) {
        this.kind = kind;
        this.count = count;
        setPosition(x, y);
    }

    public void paint(Graphics g) {
        TileSet sheet = Resources.assets.sprites;
        // With the defaults, age 10 of 20 gives 30*10/20 = 15 pixels. Math.max avoids dividing by
        // a zero lifetime.
        int rise = riseSpeed * age / Math.max(1, lifetime);
        for (int i = 0; i < count; i++) {
            // Centres the row on x; odd-numbered icons sit 6 pixels higher.
            int x = position.x + (i - count / 2) * sheet.frameWidth - sheet.frameWidth / 2;
            sheet.draw(kind, x, position.y - rise - (i % 2) * 6, 0, g);
        }
    }

    public void update() {
        if (++age > lifetime) {
            GameScreen.instance.updatables.removeElement(this);
        }
    }
}
