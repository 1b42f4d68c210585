package unnamed;

import javax.microedition.lcdui.Graphics;

// a quest requirement row: text, and how many of needed the player has
public final class Requirement extends Entity {
	public int have;
	public int need;

	public final void drawSimple(Graphics graphics, int x, int y) {
	}

	public final void drawDetailed(Graphics graphics, int x, int y, int w, int h) {
		TextRenderer.drawText(graphics, this.name, x + 2, y + 10, 10241037, 6);
		TextRenderer.drawText(graphics, this.have + "/" + this.need, x + w - 5, y + 26, this.have >= this.need ? 26112 : 10241037, 10);
	}

	public final void drawHover(Graphics graphics, int x, int y) {
	}
}
