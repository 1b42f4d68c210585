/*
 * Slot entity carrying a kind code, a quantity and selection flags, with an empty simple draw, a
 * detailed view that word-wraps name, and a fixed 120x50 hover box showing name and quantity.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public class Slot extends Entity {
	protected int pulse;
	public byte kind;
	public boolean active;
	protected boolean selectedFlag;
	public int quantity;
	private Tooltip tooltip;
	{
		pulse = 0;
		selectedFlag = false;
		tooltip = null;
	}

	public void setSelected(boolean selected) {
		this.selectedFlag = selected;
	}

	public void setUid(int uid) {
		this.id = uid;
	}

	public void drawBack(Graphics graphics, int x, int y) {
	}

	public void drawSimple(Graphics graphics, int x, int y) {
	}

	public void drawDetailed(Graphics graphics, int x, int y, int width, int height) {
		String[] wrapped = TextRenderer.font.wrap(this.name, width - 4);
		y += 18;
		if (wrapped.length >= 2) {
			y -= 7;
			String[] lineArray = wrapped;
			int count = wrapped.length;

			for (int index = 0; index < count; ++index) {
				String line = lineArray[index];
				TextRenderer.drawText(graphics, line, x + 2, y, 10241037, 6);
				y += 15;
			}

		} else {
			TextRenderer.drawText(graphics, this.name, x + 2, y, 10241037, 6);
		}
	}

	public void drawHover(Graphics graphics, int x, int y) {
		boolean shifted = false;
		byte boxHeight = 50;
		byte boxWidth = 120;
		int overflow;
		// keep the box above the bottom bar, moving it beside the cursor instead
		if ((overflow = y + boxHeight - (GameScreen.screenHeight - 20)) > 0) {
			// With screenHeight 320 and y 290 the box would end 40 pixels past the 300 limit, so y
			// becomes 250 and x moves 32 to the right.
			y -= y + boxHeight - (GameScreen.screenHeight - 20);
			x += 32;
			shifted = true;
		}

		// Clamps the box so its right edge meets the screen edge, then also takes back the
		// 32-pixel shift; with screenWidth 240 and x 150 shifted to 182, x becomes 120 and then
		// 88.
		if (x + boxWidth > GameScreen.screenWidth) {
			x -= x + boxWidth - GameScreen.screenWidth;
			if (shifted) {
				x -= 32;
			}
		}

		ChatRenderer.drawTiled(graphics, x, y, boxWidth, boxHeight, 7);
		y += 5;
		// The name is centred horizontally in the box, and the quantity line sits 15 pixels below
		// it.
		TextRenderer.drawText(graphics, this.name, x + boxWidth / 2 - TextRenderer.font.stringWidth(this.name) / 2, y, 10241037, 4);
		TextRenderer.drawText(graphics, "Số lượng " + this.quantity, x + 5, y + 15, 10241037, 4);
	}
}
