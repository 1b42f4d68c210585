package unnamed;

import javax.microedition.lcdui.Graphics;

// a user as the client sees him: the session, a friend, a room player or a search result.
// counts[0] is gold, counts[1] dina; width/height is the size of the status box drawn by drawHover
public class Player extends Tooltip {
	public String fullName = "";
	public String nickname = "";
	public String realName = "";
	public String subtitle = "";
	public String mobile = "";
	// gender: 0 = Nam, 1 = Nữ
	public int gender;
	// accepts friend requests: 0 = no, 1 = yes
	public int allowFriends;
	public int level;
	public int rank;
	public int experience;
	public int avatarId;
	public ItemView avatar;
	// ready in a room
	public boolean flagged;
	// table host
	public boolean urgent;
	public boolean playing;
	public boolean online;
	private String[] bubble;
	private int bubbleTicks;
	private int[] deltas = new int[2];
	private int deltaTicks;

	/**
	 * Names longer than 12 characters become the first 10 plus "..", so a 15-character name shows
	 * as 12.
	 */
	public final void shortenName() {
		this.name = this.fullName.length() > 12 ? this.fullName.substring(0, 10) + ".." : this.fullName;
	}

	public final void setAvatarId(int avatarId) {
		this.avatarId = avatarId;
		this.avatar = new ItemView(avatarId);
	}

	/**
	 * Returns true only when the level rises. An equal or lower level still overwrites it.
	 */
	public final boolean setLevel(int newLevel) {
		boolean up = newLevel > this.level;
		this.level = newLevel;
		return up;
	}

	/**
	 * The balance changes at once. The delta adds up repeated changes and shows for 40 ticks after
	 * the last one.
	 */
	public final void addDelta(int amount, int currency) {
		this.counts[currency] += amount;
		this.deltas[currency] += amount;
		this.deltaTicks = 40;
	}

	public final void subtractDelta(int amount, int currency) {
		this.addDelta(-amount, currency);
	}

	/**
	 * The status box is as wide as the longest of the name and the two currency lines, plus 50,
	 * and 64 tall.
	 */
	public final void updateProgress() {
		int w = TextRenderer.font.stringWidth(this.name);
		int lineWidth;
		if ((lineWidth = TextRenderer.font.stringWidth("Gold " + this.counts[0] + " +" + this.deltas[0])) > w) {
			w = lineWidth;
		}
		if ((lineWidth = TextRenderer.font.stringWidth("Dina " + this.counts[1] + " +" + this.deltas[1])) > w) {
			w = lineWidth;
		}
		this.width = w + 50;
		this.height = 64;
	}

	/**
	 * Wraps at width 100 and shows for 60 ticks.
	 */
	public final void setWrappedText(String text) {
		this.bubble = TextRenderer.font.wrap(text, 100);
		this.bubbleTicks = 60;
	}

	/**
	 * Call once per tick. The bubble and deltas clear when their counters reach zero.
	 */
	public final void stepDeltas() {
		if (this.bubbleTicks > 0 && --this.bubbleTicks == 0) {
			this.bubble = null;
		}
		if (this.deltaTicks > 0 && --this.deltaTicks == 0) {
			this.deltas[0] = 0;
			this.deltas[1] = 0;
		}
	}

	public void drawSimple(Graphics graphics, int x, int y) {
		if (this.avatar != null) {
			this.avatar.drawSimple(graphics, x, y);
		}
	}

	public void drawDetailed(Graphics graphics, int x, int y, int w, int h) {
		this.drawSimple(graphics, x, y + 2);
		TextRenderer.drawText(graphics, this.name, x + 40, y + 4, this.online ? 26112 : 10241037, 4);
		TextRenderer.drawText(graphics, "Cấp " + this.level, x + 40, y + 20, 10241037, 4);
	}

	/**
	 * The box size is recomputed on every draw, so name and balance changes show right away.
	 */
	public void drawHover(Graphics graphics, int x, int y) {
		this.updateProgress();
		ChatRenderer.drawTiled(graphics, x, y, this.width, this.height, 7);
		this.drawSimple(graphics, x + 5, y + 5);
		x += 42;
		TextRenderer.drawText(graphics, this.name + " (" + this.level + ")", x, y + 4, 10241037, 4);
		String gold = "Gold " + this.counts[0];
		String dina = "Dina " + this.counts[1];
		// Deltas are appended only while their timer runs and only when non-zero. Negative values
		// carry their own minus sign.
		if (this.deltaTicks > 0) {
			if (this.deltas[0] != 0) {
				gold = gold + (this.deltas[0] > 0 ? " +" : " ") + this.deltas[0];
			}
			if (this.deltas[1] != 0) {
				dina = dina + (this.deltas[1] > 0 ? " +" : " ") + this.deltas[1];
			}
		}
		TextRenderer.drawText(graphics, gold, x, y + 19, 10241037, 4);
		TextRenderer.drawText(graphics, dina, x, y + 34, 10241037, 4);
		TextRenderer.drawText(graphics, "KN " + this.experience, x, y + 49, 10241037, 4);
	}

	public final void drawSpeechBubble(Graphics graphics, int x, int y, int side) {
		this.drawSimple(graphics, x, y);
		TextRenderer.drawText(graphics, this.name, x, y + 34, this.urgent ? 16776960 : 16777215, 4);
		if (this.flagged) {
			TextRenderer.drawText(graphics, "Sẵn sàng", x, y + 49, 65280, 4);
		}
		if (this.bubble != null) {
			int w = 0;
			for (int i = 0; i < this.bubble.length; ++i) {
				w = Math.max(w, TextRenderer.font.stringWidth(this.bubble[i]));
			}
			w += 10;
			int h = this.bubble.length * 15 + 8;
			// Side 3 puts the bubble left of the avatar and any other side puts it right; side 0
			// also raises it above y. Two lines give a height of 38.
			int bx = side == 3 ? x - w - 2 : x + 34;
			int by = side == 0 ? y - h : y;
			ChatRenderer.drawTiled(graphics, bx, by, w, h, 7);
			for (int i = 0; i < this.bubble.length; ++i) {
				TextRenderer.drawText(graphics, this.bubble[i], bx + 5, by + 4 + i * 15, 10241037, 4);
			}
		}
	}
}
