/*
 * Tracks one farm slot's crop through its young, half-grown, ripe and wilted stages, and draws the
 * plant, its status icons and a countdown label. plant or the constructor sets up the slot, and
 * updateGrowth places the crop on its timeline from an elapsed count. update is then called
 * repeatedly: a 60-call counter steps timeLeft, and a second 60-call counter steps wiltTime.
 * drawBack records the drawn height that drawLabel then uses to place its icons, so drawBack
 * should run first each frame. reset and clearHarvest clear the slot or its yield counters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

public final class Crop extends Slot {
    // -52 young, -51 half grown, -50 ripe, -49 wilted, -1 empty
    public int stage;
    public int growTime;
    public int harvestCount;
    public int totalTime;
    /**
     * Counts update steps in the half-grown stage; when it reaches cropInfo.yieldCount the crop is
     * harvestable for that step.
     */
    private int yieldProgress = 0;

    /**
     * Remaining growth steps; update decrements it once per 60 calls, and drawLabel shows it as
     * hours:minutes divided by 60.
     */
    public int timeLeft = growTime;
    /**
     * Remaining steps before the crop wilts; update decrements it once per 60 calls, and wilts the
     * crop when it reaches zero or below.
     */
    private int wiltTime = totalTime;
    public boolean ready;
    public boolean thirsty;
    public boolean harvestable;

    private boolean planted;
    /**
     * Together with planted, lets update reset wiltTime to 2880 only once, on the first ripe step
     * after updateGrowth ran on a still-growing crop.
     */
    private boolean justPlanted;

    private int bobOffset = 0;

    /**
     * Call counters running down from 60; secondTimer paces timeLeft and minuteTimer paces
     * wiltTime, and each is also shown as the last field of the countdown label.
     */
    private int secondTimer;
    private int minuteTimer;
    public WormInfo worm;

    public CropInfo cropInfo;

    /**
     * Height of the last drawn plant image, set by drawBack and used by drawLabel to place icons
     * above the plant.
     */
    public int height;
    public boolean selected;

    public Crop(int slotId) {
        this.stage = -52;
        this.harvestCount = 0;
        this.ready = false;
        this.thirsty = true;
        this.worm = null;
        this.secondTimer = 60;
        this.minuteTimer = 60;
        this.kind = 0;
        this.id = slotId;
        // The info is looked up by the slot id; name stays unset when no info is found.
        this.cropInfo = GameDataCache.getInstance().getFlowerInfo(this.id);
        if (this.cropInfo != null) {
            this.name = this.cropInfo.name;
        }
    }

    /**
     * Example: growTime 100 and day 150 give timeLeft -50, which falls in the ripe range (0 down
     * to -2879), so wiltTime becomes -50 + 2880 = 2830 and timeLeft is clamped to 0. With timeLeft
     * -2880 or less the crop is wilted at once. A positive timeLeft at or below totalTime/2 is
     * half grown; anything higher is young.
     */
    public final void updateGrowth(int day) {
        this.justPlanted = true;
        this.timeLeft = this.growTime - day;
        this.wiltTime = this.timeLeft;
        if (this.wiltTime > 0) {
            this.planted = true;
        }
        if (this.timeLeft <= 0 && this.timeLeft > -2880) {
            this.planted = false;
            this.secondTimer = 0;
            this.wiltTime += 2880;
            this.timeLeft = 0;
            this.stage = -50;
            return;
        } else if (this.timeLeft <= -2880) {
            this.minuteTimer = 0;
            this.wiltTime = 0;
            this.harvestable = false;
            this.stage = -49;
            return;
        } else if (this.timeLeft <= this.totalTime / 2) {
            this.secondTimer = 0;
            this.stage = -51;
            return;
        } else {
            this.secondTimer = 0;
        }
        this.stage = -52;
    }

    public final void plant(CropInfo cropInfo, int growTime) {
        this.stage = -52;
        this.id = cropInfo.id;
        this.cropInfo = cropInfo;
        this.name = cropInfo.name;
        this.growTime = growTime;
        this.worm = null;
        this.totalTime = cropInfo.growMinutes;
        this.harvestable = false;
        this.thirsty = true; // a new plant needs water
        this.secondTimer = 0;
        // Passing 0 makes timeLeft equal growTime, so a fresh crop is young unless growTime is at
        // most half of growMinutes.
        this.updateGrowth(0);
    }

    public final void drawSimple(Graphics graphics, int x, int y) {
        if (this.cropInfo != null) {
            this.cropInfo.drawSimple(graphics, x, y);
        }
    }

    /**
     * Flips bobOffset between 0 and 2 once every 11 calls on an occupied slot, making the plant
     * bob up and down.
     */
    public final void tick() {
        if (this.id != -1) {
            this.pulse++;
            if (this.pulse > 10) {
                this.bobOffset = 2 - this.bobOffset;
                this.pulse = 0;
            }
        }
    }

    public final void reset() {
        this.timeLeft = this.growTime;
        // An id of -1 marks the slot empty, and update, tick and drawBack skip it.
        this.stage = -1;
        this.worm = null;
        this.id = -1;
        this.height = 0;
        this.yieldProgress = 0;
        this.harvestCount = 0;
    }

    public final void clearHarvest() {
        this.yieldProgress = 0;
        this.harvestCount = 0;
    }

    /**
     * Both counters only run for occupied slots. Stage checks skip wilted crops, so a wilted crop
     * never goes back to ripe or half grown.
     */
    public final void update() {
        if (this.id != -1) {
            if (this.secondTimer == 0) {
                this.secondTimer = 60;
                // Uses growTime/2 here, while updateGrowth compares against totalTime/2.
                int half = this.growTime / 2;
                if (this.timeLeft <= 0 && this.stage != -49) {
                    this.stage = -50;
                    // timeLeft is clamped to 0 here and then drops to -1 below, so each later step
                    // clamps it back to 0.
                    this.timeLeft = 0;
                    if (this.planted && this.justPlanted) {
                        this.wiltTime = 2880;
                        this.justPlanted = false;
                    }
                } else if (this.timeLeft <= half && this.stage != -49) {
                    this.stage = -51;
                    // ready is set only when timeLeft hits the midpoint exactly, which also
                    // restarts the yield count.
                    if (this.timeLeft == half) {
                        this.ready = true;
                        this.yieldProgress = 0;
                    }
                    // Example: with yieldCount 3, the first two half-grown steps leave harvestable
                    // false, the third sets it true, adds one to harvestCount and restarts the
                    // count.
                    this.yieldProgress++;
                    if (this.yieldProgress == this.cropInfo.yieldCount) {
                        this.yieldProgress = 0;
                        this.harvestable = true;
                        this.harvestCount++;
                    } else {
                        this.harvestable = false;
                    }
                }
                this.timeLeft--;
            }

            this.secondTimer--;

            if (this.minuteTimer <= 0) {
                this.minuteTimer = 60;
                // wiltTime reaching zero wipes the yield and selection state and marks the crop
                // wilted, whatever its current stage.
                if (this.wiltTime <= 0) {
                    this.yieldProgress = 0;
                    this.harvestCount = 0;
                    this.selected = false;
                    this.harvestable = false;
                    this.thirsty = false;
                    this.ready = true;
                    this.stage = -49;
                }

                this.wiltTime--;
            }

            this.minuteTimer--;
        }
    }

    public final void drawBack(Graphics graphics, int x, int y) {
        if (this.id != -1) {
            switch (this.stage) {
                case -52:
                    Image cropImage = Resources.assets.cropImage;
                    // Anchor 3 is HCENTER plus VCENTER, so the image is centred on x, y and
                    // shifted by the bob offset.
                    graphics.drawImage(cropImage, x, y + this.bobOffset, 3);
                    this.height = cropImage.getHeight();
                    break;
                case -51:
                case -50:
                    this.cropInfo.yieldRange.drawAt(graphics, x - 15, y - 10, 0);
                    this.cropInfo.stats.drawAt(graphics, x - 15, (y + this.bobOffset) - 38, 0);
                    this.height = 48;
                    break;
                case -49:
                    Resources.assets.drawTopBar(graphics, 0, x - 15, (y + this.bobOffset) - 20, 0);
                    this.height = 48;
                    break;
            }

            // The worm is only shown for a selected crop past the young stage.
            boolean showWorm = this.worm != null && this.selected && this.stage != -52;

            // Ripe crops skip the side bar, since drawLabel shows the harvest label for them
            // instead.
            if ((this.thirsty || showWorm) && this.stage != -50) {
                Resources.assets.drawSideBar(graphics, 15, x - Resources.assets.rightBarSprite.frameWidth / 2, y, 0);
            }
        }
    }

    public final void drawLabel(Graphics graphics, int x, int y) {
        boolean showWorm = this.worm != null && this.selected && this.stage != -52;
        int iconOffset = 20;
        // Labels sit 48 pixels above y, matching the height drawBack sets for grown stages; young
        // crops use the plant image height and a smaller icon offset.
        int labelY = y - 48;
        if (this.stage == -52) {
            iconOffset = 10;
            labelY = y - Resources.assets.cropImage.getHeight();
        }

        // The water icon goes to the right of the plant and the worm icon to the left, each on a
        // white 19-pixel disc.
        if (this.thirsty && this.stage != -50) {
            int iconX = x + iconOffset;
            int iconY = y + this.bobOffset - this.height;
            graphics.setColor(255, 255, 255);
            graphics.fillArc(iconX, iconY, 19, 19, 0, 360);
            Resources.assets.drawSideBar(graphics, 14, iconX, iconY, 0);
        }

        if (showWorm && this.stage != -50) {
            int iconX = x - iconOffset;
            int iconY = y + this.bobOffset - this.height;
            graphics.setColor(255, 255, 255);
            graphics.fillArc(iconX, iconY, 19, 19, 0, 360);
            this.worm.stats.drawFlipped(graphics, iconX, iconY, 0);
        }

        // Ripe crops get a yellow action label, whose text depends on whether another player's
        // farm is being visited, plus a red wilt countdown.
        if (this.stage == -50) {
            if (GameScreen.gameWorld.visitedPlayer != null) {
                TextRenderer.drawText(graphics, "Ăn trộm", x, labelY - 12, 16776960, 0, 1);
                // True only while wiltTime is below 1440. Example: wiltTime 125 shows "2:5:"
                // followed by minuteTimer, with no zero padding.
                if (-this.wiltTime > -1440) {
                    int hours = this.wiltTime / 60;
                    int minutes = this.wiltTime - hours * 60;
                    TextRenderer.drawText(graphics, hours + ":" + minutes + ":" + this.minuteTimer, x, labelY, 16711680, 0, 1);
                    return;
                }
            } else {
                TextRenderer.drawText(graphics, "Thu hoạch", x, labelY - 12, 16776960, 0, 1);
                if (-this.wiltTime > -1440) {
                    int hours = this.wiltTime / 60;
                    int minutes = this.wiltTime - hours * 60;
                    TextRenderer.drawText(graphics, hours + ":" + minutes + ":" + this.minuteTimer, x, labelY, 16711680, 0, 1);
                    return;
                }
            }
        } else if (this.stage == -49) {
            TextRenderer.drawText(graphics, "Cây héo", x, labelY + 20, 16776960, 0, 1);
        } else {
            // Example: timeLeft 75 gives hours 1 and minutes 15, shown as "1:15:" followed by
            // secondTimer.
            int hours = this.timeLeft / 60;
            int minutes = this.timeLeft - hours * 60;
            if (this.stage == -52) {
                TextRenderer.drawText(graphics, this.name, x, labelY - 10, 16776960, 0, 1);
            }

            TextRenderer.drawText(graphics, hours + ":" + minutes + ":" + this.secondTimer, x, labelY, 16776960, 0, 1);
        }
    }
}
