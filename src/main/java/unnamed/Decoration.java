package unnamed;

import javax.microedition.lcdui.Graphics;

// a decoration (inventory kind 3), placed in the slots between the plant rows
public final class Decoration extends Slot {
	public ToyInfo info;
	public int width;
	public int height;
	/**
	 * Switches between 0 and 1 to make a one-pixel idle bob.
	 */
	private int bobOffset;

	public Decoration(int id) {
		this.kind = 3;
		this.id = id;
		this.width = 30;
		this.height = 30;
		this.info = GameDataCache.getInstance().getToyInfo(id);
		if (this.info != null) {
			this.name = this.info.name;
		}
	}

	public final void setUid(int uid) {
		this.id = uid;
		this.info = GameDataCache.getInstance().getToyInfo(uid);
		this.name = this.info != null ? this.info.name : "";
	}

	public final void advanceTimer() {
		// Counts only while a decoration is placed. The 11th tick switches the bob and resets the
		// count.
		if (this.id != -1 && ++this.pulse > 10) {
			this.bobOffset = 1 - this.bobOffset;
			this.pulse = 0;
		}
	}

	public final void drawSimple(Graphics graphics, int x, int y) {
		if (this.info != null) {
			this.info.drawSimple(graphics, x, y);
		}
	}

	public final void drawBack(Graphics graphics, int x, int y) {
		if (this.id != -1 && this.info != null) {
			// The size follows the toy's region on each draw. It stays 30 by 30 until a draw with
			// info.
			this.width = this.info.stats.regionW;
			this.height = this.info.stats.regionH;
			this.info.stats.drawAt(graphics, x - this.width / 2, y + this.bobOffset, 0);
		}
		if (this.selectedFlag) {
			graphics.setColor(16777215);
			// The highlight box reaches 10 px above the drawn decoration.
			graphics.drawRoundRect(x - this.width / 2, y - 10, this.width, this.height + 10, 7, 7);
		}
	}
}
