/*
 * Animates one animal on the garden screen. update moves it by the per-tick velocity held in body,
 * bounces it off the screen edges and the scrolled top, and switches it between wandering and
 * perching. paintFrame draws the current frame facing the way the animal moves. A perch starts by
 * a coin flip when the animal's foot line lands exactly on a height in platformYs, or later
 * through the turning flag, and a perch of over 100 ticks ends on another flip. A hungry animal
 * freezes on frame 0 and shows a label, and drawDetailed draws a list-row view with its name and a
 * hunger icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// An animal that wanders across the field and now and then perches on a platform.
public final class Hopper extends Slot
{
    /**
     * Only drawSimple checks this for null; the getters, paintFrame, update and drawDetailed all
     * need it set.
     */
    public Animal sprite;             // animal sprite base

    /**
     * Counts perched ticks and is reset only after passing 100, not on entering a perch, so a
     * count carried over from an earlier perch can end the next one early.
     */
    private int stateTimer = 0;
    public Anchor position = new Anchor();
    /**
     * Used as a velocity, not a point: its x and y are added to position on each wandering tick
     * and negated on a bounce.
     */
    public Anchor body = new Anchor();
    public short width;
    public short height;
    /**
     * When set, update does nothing but hold frame 0, and paintFrame adds a label above the
     * animal.
     */
    public boolean hungry;
    private int facing;              // 1 while moving right, 0 while moving left
    private int frameTimer;          // ticks since animation step
    private int frame;               // animation frame index
    private int state;               // 0 = wandering, 1 = perching

    private static int maxX;                // max X the animal still floats to
    private boolean turning;             // true: waiting to reach a platform before perching

    public final int getOffsetY() {
        return this.sprite.offsetY2;
    }

    /**
     * Both getters return the sprite's second offsets, the same values drawDetailed adds to its
     * drawing position.
     */
    public final int getOffsetX() {
        return this.sprite.offsetX2;
    }

    public final void setPosition(final int x, final int y) {
        this.position.x = x;
        this.position.y = y;
    }

    public final void drawSimple(final Graphics graphics, final int x, final int y) {
        if (this.sprite != null) {
            this.sprite.drawSimple(graphics, x, y);
        }
    }

    public final void drawDetailed(final Graphics graphics, final int x, final int y, final int w, final int h) {
        // Both layers use frame 0 and transform 0, shifted by the sprite's offsets, so the row
        // shows the animal still and drawn as when moving right.
        this.sprite.idleFrames[0].drawFlipped(graphics, x + this.sprite.offsetX2, y + this.sprite.offsetY2, 0);
        this.sprite.stageFrames[0].drawFlipped(graphics, x + this.sprite.offsetX2, y + this.sprite.offsetY2, 0);
        TextRenderer.drawText(graphics, this.name, x + 36 + 10, y + 18, 16776960, 0, 6);
        if (this.hungry) {
            // Entry 4 of frameSizes gives the hungry icon and entry 3 the other one, each row
            // holding source x, y, width and height; anchor 6 (LEFT | VCENTER) centres the icon
            // vertically on y + 18, 40 pixels in from the right edge.
            graphics.drawRegion(Resources.assets.tileSheet, Resources.frameSizes[4][0], Resources.frameSizes[4][1], Resources.frameSizes[4][2], Resources.frameSizes[4][3], 0, x + w - 40, y + 18, 6);
        } else {
            graphics.drawRegion(Resources.assets.tileSheet, Resources.frameSizes[3][0], Resources.frameSizes[3][1], Resources.frameSizes[3][2], Resources.frameSizes[3][3], 0, x + w - 40, y + 18, 6);
        }
    }

    // Heights at which the hopper may perch
    public static int[] platformYs;

    static {
        int[] pattern = new int[5];
        pattern[0] = 1;
        pattern[1] = 2;
        pattern[2] = 3;
        pattern[3] = 2;
    }

    /**
     * Places the animal at a random point on the screen, with Math.abs turning a negative random
     * value positive, and starts it moving 3 right and 2 down per tick. maxX is static, so each
     * new Hopper resets it for all hoppers from the current screen width.
     */
    public Hopper(final int id) {
        this.kind = 2;
        this.sprite = GameDataCache.getInstance().getAnimalInfo(id);

        if (this.sprite != null) {
            this.name = this.sprite.name;
        }

        this.facing = 1;
        this.frameTimer = 0;
        this.frame = 0;

        final Anchor position = this.position;
        final int randomX = Math.abs(RandomUtil.randomInt(GameScreen.screenWidth));
        final Anchor position2 = this.position;
        final int randomY = Math.abs(RandomUtil.randomInt(GameScreen.screenHeight));
        position.x = randomX;
        position2.y = randomY;
        this.body.x = 3;
        this.body.y = 2;

        this.state = 0;
        this.id = id;
        Hopper.maxX = GameScreen.screenWidth - 50;
    }

    public final void paintFrame(final Graphics graphics)
    {
        // Transform 0 is passed while facing right and 2 while facing left; both image layers get
        // the same transform so they stay aligned.
        final int transform = (this.facing == 1) ? 0 : 2;

        this.sprite.idleFrames[this.frame].drawFlipped(graphics, this.position.x, this.position.y, transform);
        this.sprite.stageFrames[this.frame].drawFlipped(graphics, this.position.x, this.position.y, transform);

        if (this.hungry) {
            // The label is anchored at the horizontal middle of the current frame, x plus half its
            // width, at the animal's top y.
            TextRenderer.drawText(graphics, "Đói",
                    this.position.x + this.sprite.idleFrames[this.frame].regionW / 2,
                    this.position.y, 16711680, 0, 3);
        }
    }

    // Is the hopper standing on any of platformYs?
    private static boolean isOnPlatform(final int y) {
        // A height is on a platform when it lies in the inclusive band from a platform's Y to 10
        // pixels below it; with a platform at 100, y = 110 matches and y = 111 does not.
        for (int i = 0; i < Hopper.platformYs.length; ++i) {
            if (y >= Hopper.platformYs[i] && y <= Hopper.platformYs[i] + 10) {
                return true;
            }
        }
        return false;
    }

    public final void update()
    {
        if (this.hungry)
        {
            this.frame = 0;
            return;
        }
        // A perch postponed by the coin flip further down takes effect here, on the first tick
        // whose top y falls inside a platform band.
        if (this.turning && isOnPlatform(this.position.y)) {
            this.turning = false;
            this.state = 1;
        }
        if (this.state == 0) {
            final Anchor position = this.position;
            position.x += this.body.x;
            final Anchor position2 = this.position;
            position2.y += this.body.y;

            // A zero x velocity leaves the facing unchanged if already right and flips a
            // left-facing animal to right.
            if (this.body.x < 0) {
                if (this.facing == 1) {
                    this.facing = 0;
                }
            }
            else if (this.facing == 0) {
                this.facing = 1;
            }
            
            // Clamping before negating the velocity keeps the animal within 0 to maxX even when a
            // step overshoots, and the next tick moves it back inward.
            if (this.position.x < 0) {
                this.position.x = 0;
                this.body.x = -this.body.x;
            }
            if (this.position.x > Hopper.maxX) {
                this.position.x = Hopper.maxX;
                this.body.x = -this.body.x;
            }
            // The bottom limit uses the current frame's height, so it moves when frames of
            // different heights cycle.
            if (this.position.y > GameScreen.screenHeight - this.sprite.idleFrames[this.frame].regionH) {
                this.position.y = GameScreen.screenHeight - this.sprite.idleFrames[this.frame].regionH;
                this.body.y = -this.body.y;
            }
            // The upper limit is negative, letting the animal go above the visible top by the
            // garden's scroll range.
            if (this.position.y < -GardenScreen.maxScroll) {
                this.position.y = -GardenScreen.maxScroll;
                this.body.y = -this.body.y;
            }
            final int length = Hopper.platformYs.length;
            // footY is 10 pixels above the frame's bottom and must equal a platform Y exactly;
            // with y = 100 and a 30-pixel frame it is 120, so only steps that land the foot on 120
            // trigger a choice.
            final int footY = this.position.y + this.sprite.idleFrames[this.frame].regionH - 10;
            for (int i = 0; i < length; ++i) {
                if (Hopper.platformYs[i] == footY) {
                    int randomInt;
                    // The loop body runs at most once: heads (1) while the top y is outside every
                    // platform band becomes 0 and sets turning, so the animal keeps wandering and
                    // perches later at the turning check; heads with y already in a band perches
                    // now.
                    for (randomInt = RandomUtil.randomInt(100) % 2; randomInt == 1 && !isOnPlatform(this.position.y); randomInt = 0, this.turning = true) {}
                    
                    switch (randomInt) {
                        case 0: {
                            this.state = 0;
                            break;
                        }
                        case 1: {
                            this.state = 1;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        ++this.frameTimer;
        // The frame advances every fourth tick. Wandering maps the incremented index into 1 to 3,
        // giving the cycle 1, 3, 2 (frame 1 becomes 2, then 1 + 2 % 3 = 3); perching pins frame 0.
        if (this.frameTimer > 3) {
            ++this.frame;
            switch (this.state) {
                case 0: {
                    this.frame = 1 + this.frame % 3;
                    break;
                }
                case 1: {
                    this.frame = 0;
                    break;
                }
            }
            this.frameTimer = 0;
        }
        if (this.state == 1) {
            ++this.stateTimer;
            if (this.stateTimer > 100) {
                // A coin flip either resumes wandering with a fresh downward y speed from
                // RandomUtil.randomInt(1, 5), keeping the old x speed, or perches for another
                // round.
                int randomInt2 = RandomUtil.randomInt(100) % 2;
                switch (randomInt2) {
                    case 0: {
                        this.state = 0;
                        this.body.y = RandomUtil.randomInt(1, 5);
                        break;
                    }
                    case 1: {
                        this.state = 1;
                        break;
                    }
                }
                this.stateTimer = 0;
            }
        }
    }
}
