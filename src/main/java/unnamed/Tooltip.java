/*
 * Popup entity whose icon comes from a Frame filled by parseStats and whose hover box prints the
 * strings held in lines. parseStats sets the region that drawSimple shows, and lines must be
 * filled before drawHover runs, since it reads the first element; clearLines empties the list and
 * drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public class Tooltip extends Entity {
	public byte typeByte;
	public int offsetX;
	public int offsetY;
	public boolean visible;
	public int[] counts;
	protected Vector lines;
	public int width;
	public int height;
	public Frame stats;
	public String statString;
	public int version;
	{
		visible = true;
		counts = new int[2];
		stats = new Frame();
	}

	/**
	 * Expects at least five comma-separated integers, in the order image id, region x, y, width
	 * and height; fewer parts raise ArrayIndexOutOfBoundsException and non-numeric parts raise
	 * NumberFormatException.
	 */
	public void parseStats(String data) {
		this.statString = data;
		String[] parts = TextRenderer.split(data, ",");
		this.stats.imageId = Integer.parseInt(parts[0]);
		this.stats.regionX = Integer.parseInt(parts[1]);
		this.stats.regionY = Integer.parseInt(parts[2]);
		this.stats.regionW = Integer.parseInt(parts[3]);
		this.stats.regionH = Integer.parseInt(parts[4]);
	}

	public void drawSimple(Graphics graphics, int x, int y) {
		// Centres the region in a square of side LockManager.origin: a 20x20 region with origin 32
		// gives dx = dy = 12, so it is drawn 6 pixels in on each axis.
		int dx = Math.abs(this.stats.regionW - LockManager.origin);
		int dy = Math.abs(this.stats.regionH - LockManager.origin);
		this.stats.drawAt(graphics, x + dx / 2, y + dy / 2, 0);
	}

	public void drawDetailed(Graphics graphics, int x, int y, int w, int h) {
	}

	public void drawHover(Graphics graphics, int x, int y) {
		int overflowBelow;
		// If the box would run into the bottom 20-pixel bar, it moves above the cursor, a further
		// LockManager.origin up; when that would leave the screen top by at least as much as the
		// bottom overflow, it is only nudged up 11 pixels instead.
		if ((overflowBelow = y + this.height - (GameScreen.screenHeight - 20)) > 0) {
			int aboveY;
			if ((aboveY = y - this.height - LockManager.origin) < 0 && Math.abs(overflowBelow) <= Math.abs(aboveY)) {
				y -= 11;
			} else {
				y = aboveY;
			}
		}

		if (x + this.width > GameScreen.screenWidth) {
			x -= x + this.width - GameScreen.screenWidth;
		}

		// A final clamp keeps the box's top on screen after either move.
		if (y < 0) {
			y = 0;
		}

		ChatRenderer.drawTiled(graphics, x, y, this.width, this.height, 7);
		y += 5;
		TextRenderer.drawText(graphics, (String) this.lines.elementAt(0), x + this.width / 2 - TextRenderer.font.stringWidth(this.name) / 2, y, 10241037, 4);
		int size = this.lines.size();

		// Lines after the first are left-aligned 10 pixels in and spaced 15 pixels apart.
		for (int index = 1; index < size; ++index) {
			TextRenderer.drawText(graphics, (String) this.lines.elementAt(index), x + 10, y += 15, 10241037, 4);
		}

	}

	public void clearLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
	}
}
