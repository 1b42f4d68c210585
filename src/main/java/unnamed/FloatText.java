/*
 * Shows a short-lived text effect that rises 2 pixels on each update. After its 21st update it
 * removes itself from the game screen's updatables list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class FloatText extends Effect {
    private String text;
    private int textColor;
    private int outlineColor;

    public final void setText(String text, int x, int y, int color, int align) {
        super.setPosition(x, y);
        this.text = text;
        this.outlineColor = 0;
        this.textColor = color;
    }

    public final void paint(Graphics graphics) {
        TextRenderer.drawText(graphics, this.text, this.position.x, this.position.y, this.textColor, this.outlineColor, 2);
    }

    public final void update() {
        this.position.y -= 2;
        ++this.age;
        if (this.age > 20) {
            GameScreen.instance.updatables.removeElement(this);
        }
    }
}
