package unnamed;

import javax.microedition.lcdui.Graphics;

// a waiting-room row: colorCode is the index of the flower drawn as its icon, stock the players in it
public final class StatusMarker extends Tooltip {
	public byte colorCode;
	public byte stock;

	public final void drawDetailed(final Graphics graphics, final int x, final int y, final int w, final int h) {
		TextRenderer.drawText(graphics, this.name, x + 2, y + 18, 10241037, 6);
		TextRenderer.drawText(graphics, String.valueOf(this.stock), x + w - 10, y + 18, 10241037, 10);
	}
}
