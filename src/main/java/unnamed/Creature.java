package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// a pot (inventory kind 1); in a garden plot it holds the planted flower as body
public final class Creature extends Slot {
	/**
	 * This is null when the cache has no pot with this id. The name is then left unset.
	 */
	public PotInfo info;
	public Crop body;
	// coins dropped by the flower, waiting to be picked up
	public Vector particles;
	public int hitWidth;

	public Creature(int id) {
		this.kind = 1;
		this.id = id;
		// body is never null. A body id of -1 means nothing is planted.
		this.body = new Crop(-1);
		this.particles = new Vector();
		this.hitWidth = 40;
		this.info = GameDataCache.getInstance().getPotInfo(id);
		if (this.info != null) {
			this.name = this.info.name;
		}
	}

	public final void setUid(int uid) {
		this.id = uid;
		this.info = GameDataCache.getInstance().getPotInfo(uid);
		// Unlike the constructor, an unknown id clears the name to "".
		this.name = this.info != null ? this.info.name : "";
	}

	public final int getHitHeight() {
		// Uses the pot's region height, or 20 when there is no info, plus the flower's height.
		return (this.info != null ? this.info.stats.regionH : 20) + this.body.height;
	}

	public final boolean hasCoins() {
		return this.particles.size() > 0;
	}

	public final void reset() {
		this.body.reset();
	}

	public final void resetParticles() {
		this.particles.removeAllElements();
	}

	public final void resetBodyAndParticles() {
		this.body.clearHarvest();
		this.resetParticles();
	}

	public final void spawnCoins(int x, int y) {
		this.resetParticles();
		// At most five coins, one per pending harvest, whatever harvestCount is.
		for (int i = 0; i < this.body.harvestCount && i < 5; ++i) {
			this.particles.addElement(new Anchor(RandomUtil.randomInt(-20, 20), RandomUtil.randomInt(0, 15)));
		}
	}

	public final void updateAt(int x, int y) {
		this.body.tick();
		if (this.body.harvestable) {
			// The flag is cleared, so each harvestable event adds one coin, up to the same cap of
			// five.
			this.body.harvestable = false;
			if (this.particles.size() < 5) {
				this.particles.addElement(new Anchor(RandomUtil.randomInt(-20, 20), RandomUtil.randomInt(0, 15)));
			}
		}
	}

	public final void tickBody() {
		this.body.update();
	}

	public final void upgradeTo(short potId, PotInfo potInfo) {
		this.id = potId;
		// When potInfo is null, the previous name is kept.
		this.info = potInfo;
		if (potInfo != null) {
			this.name = potInfo.name;
		}
	}

	public final void attachTo(CropInfo cropInfo, short growTime) {
		this.body.plant(cropInfo, growTime);
	}

	public final void drawSimple(Graphics graphics, int x, int y) {
		if (this.info != null) {
			this.info.drawSimple(graphics, x, y);
		}
	}

	public final void drawBack(Graphics graphics, int x, int y) {
		if (this.selectedFlag) {
			graphics.setColor(16777215);
			// The highlight is drawn even for an empty slot (id -1), before the early return.
			graphics.drawRoundRect(x - this.hitWidth / 2, y - this.getHitHeight() / 2 - 10, this.hitWidth, this.getHitHeight(), 7, 7);
		}
		if (this.id == -1) {
			return;
		}
		if (this.info != null) {
			this.info.stats.drawAt(graphics, x - this.info.stats.regionW / 2, y - 5, 0);
		}
		this.body.drawBack(graphics, x, y);
		graphics.setColor(16776960);
		for (int i = 0; i < this.particles.size(); ++i) {
			Anchor coin = (Anchor) this.particles.elementAt(i);
			// Each coin is an 8 px yellow disc centred on its random offset.
			graphics.fillArc(x + coin.x - 4, y + coin.y - 4, 8, 8, 0, 360);
		}
	}

	public final void drawBody(Graphics graphics, int x, int y) {
		// The label is drawn only when both a pot and a flower are present.
		if (this.id != -1 && this.body.id != -1) {
			this.body.drawLabel(graphics, x, y);
		}
	}
}
