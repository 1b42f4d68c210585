/*
 * Animates falling, swaying sparkles: spawnAll fills BaseScreen.tasks with 30 fresh instances,
 * update moves one sparkle per call, and draw copies its current 9x6 animation cell from
 * Resources.sharedImage. A static paused flag, shared by every instance and flipped inside update
 * whenever GameScreen.frameCounter is a multiple of the relevant interval, alternates falling with
 * quiet spells.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class Sparkle {
    /**
     * Animation row 0-3 in the sprite strip; each row is spriteH pixels tall.
     */
    private int frame = 0;
    private int spriteW = 9;
    private int spriteH = 6;
    private int posX;
    private int posY;
    private int speedX;
    private int speedY;
    /**
     * Direction in which speedX is currently being pushed; starts true only for a positive initial
     * speedX.
     */
    private boolean swayUp;
    private static boolean paused;
    private static int pauseInterval;
    private static int resumeInterval;

    public Sparkle() {
        this.posX = RandomUtil.randomInt(0, GameScreen.screenWidth);
        this.posY = RandomUtil.randomInt(-10, GameScreen.screenHeight);
        this.speedX = RandomUtil.randomInt(-3, 4);
        this.speedY = RandomUtil.randomInt(1, 3);
        this.swayUp = false;
        if (this.speedX > 0) {
            this.swayUp = true;
        }

        this.frame = RandomUtil.randomInt(0, 4);
    }

    public static void spawnAll() {
        // Both intervals are frame counts, tested with modulo in update.
        pauseInterval = RandomUtil.randomInt(300, 1000);
        resumeInterval = RandomUtil.randomInt(300, 1000);
        paused = false;
        // Drops whatever tasks were queued before, then fills the list with sparkles.
        BaseScreen.tasks.removeAllElements();

        for (int i = 0; i < 30; ++i) {
            BaseScreen.tasks.addElement(new Sparkle());
        }

    }

    public final void draw(Graphics graphics) {
        if (Resources.sharedImage != null) {
            graphics.drawRegion(Resources.sharedImage, 0, this.frame * this.spriteH, this.spriteW, this.spriteH, 0, this.posX,
                    this.posY, 20);
        }

    }

    public final void update() {
        // Leaving a pause draws new intervals, randomInt(500, 1000) for the next pause check and
        // randomInt(1000, 8000) for the next resume check.
        if (paused && GameScreen.frameCounter % pauseInterval == 0) {
            paused = false;
            pauseInterval = RandomUtil.randomInt(500, 1000);
            resumeInterval = RandomUtil.randomInt(1000, 8000);
        }

        if (!paused && GameScreen.frameCounter % resumeInterval == 0) {
            paused = true;
        }

        // while paused, sparkles already on screen keep falling until they leave it
        if (!paused || paused && this.posY < GameScreen.screenHeight && this.posY >= -GardenScreen.scrollOffset2) {
            if (GameScreen.frameCounter % 2 == 0) {
                ++this.frame;
            }

            if (this.frame >= 4) {
                this.frame = 0;
            }

            this.posX += this.speedX;
            this.posY += this.speedY;
            // speedX moves one step per update and reverses at 3 or -3, giving a zigzag: starting
            // at 1 and rising, the sparkle moves 1, then 2, then 3, then falls back through 2, 1,
            // 0.
            if (this.swayUp) {
                ++this.speedX;
            } else {
                --this.speedX;
            }

            if (this.speedX >= 3) {
                this.swayUp = false;
            }

            if (this.speedX <= -3) {
                this.swayUp = true;
            }

            // Respawns above the top, between one and half a screen height up, at a new x, so it
            // falls back into view.
            if (this.posY >= GameScreen.screenHeight) {
                this.posY = RandomUtil.randomInt(-GameScreen.screenHeight, -GameScreen.screenHeight / 2);
                this.posX = RandomUtil.randomInt(0, GameScreen.screenWidth);
            }

        }
    }
}
