/*
 * Runs a spinning-wheel animation over 16 cells laid around the border of a 5x5 board. start
 * copies 16 slots and their looked-up item info into static state, positions every cell and wraps
 * the intro text; tick, called once per frame, moves a highlight around the ring at a rate set by
 * speed; and draw paints the board, the highlight, each cell's content and the text. Once the
 * highlight rests on targetCell at top speed for long enough, tick stops the wheel, restores the
 * wheel screen's commands and shows message. All state is static, so there is one wheel at a time,
 * and tick and draw do nothing until start has run.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class RingGame extends Slot {
    /**
     * Pixel top-left of this cell on screen, set by the layout loop in start.
     */
    private int cellX;
    private int cellY;
    private static int cellSize = 32;
    private static int boardSize = 160;
    /**
     * Counts how many entries of sequence have been matched; while the wheel rests on targetCell
     * it keeps climbing to 30, and from 6 upward draw blinks the highlight.
     */
    private static int flashStep = 0;
    private static int currentCell = 0;
    /**
     * Ticks per one-cell step, so larger is slower; 0 means stopped and tick does nothing.
     */
    public static int speed;
    public static int targetCell;
    private static int tickCount = 0;
    private static RingGame[] cells;
    /**
     * Item info for each cell, index-aligned with cells; null for kinds that have no lookup.
     */
    private static Vector cellItems;
    private static String[] messageLines;
    public static String message = "";
    public static int[] sequence;
    private static boolean finished;
    private static int originX;
    private static int originY;

    static {
        // Cell indices at which tick changes speed, matched in order.
        sequence = new int[]{16, 15, 13, 10};
        finished = false;
    }

    public static void start(Slot[] slots, String msg) {
        message = "";
        cellItems = new Vector();
        cells = new RingGame[16];

        for (byte index = 0; index < 16; ++index) {
            cells[index] = new RingGame();
            cells[index].kind = slots[index].kind;
            cells[index].id = slots[index].id;
            cells[index].quantity = slots[index].quantity;
            switch (cells[index].kind) {
                case 0:
                    cellItems.addElement(GameDataCache.getInstance().getFlowerInfo(cells[index].id));
                    break;
                case 1:
                    cellItems.addElement(GameDataCache.getInstance().getPotInfo(cells[index].id));
                    break;
                case 3:
                    cellItems.addElement(GameDataCache.getInstance().getToyInfo(cells[index].id));
                    break;
                case 4:
                    cellItems.addElement(GameDataCache.getInstance().getWormInfo(cells[index].id));
                    break;
                case 5:
                    cellItems.addElement(GameDataCache.getInstance().getFertilizerInfo(cells[index].id));
                    break;
                default:
                    cellItems.addElement(null);
            }
        }

        // The 160-pixel board is 5 cells of 32, centred on the screen.
        originX = GameScreen.centerX - boardSize / 2;
        originY = GameScreen.centerY - boardSize / 2;

        // lay the 16 cells out clockwise along the border of a 5x5 grid
        for (byte step = 0; step < 5; ++step) {
            // Each pass fills one position on every side: cells 0-4 form the top row left to
            // right, 4-8 the right column downward, 8-12 the bottom row with 12 at the left, and
            // 12-15 plus 0 the left column, so the corners are 0, 4, 8 and 12; cell 6, for
            // example, ends at originX+128, originY+64.
            cells[step].cellX = cells[12 - step].cellX = originX + step * cellSize;
            cells[step + 4].cellX = originX + 4 * cellSize;
            // Index 16 wraps to 0, so the top-left corner is shared by the top row and the left
            // column.
            cells[step + 12 == 16 ? 0 : step + 12].cellX = originX;
            cells[step].cellY = originY;
            cells[step + 8].cellY = originY + 4 * cellSize;
            cells[step + 4].cellY = cells[16 - step == 16 ? 0 : 16 - step].cellY = originY + step * cellSize;
        }

        currentCell = 0;
        speed = 0;

        // A text width of 160 - 64 - 20 = 76 pixels keeps the wrapped lines inside the hollow
        // centre of the ring.
        messageLines = TextRenderer.wrapText(msg, boardSize - (RingGame.cellSize << 1) - 20);
        flashStep = 0;
        tickCount = 0;
    }

    public static void tick() {
        if (cells != null && speed != 0) {
            // Resting on the target at top speed: flashStep counts up to 30 before the spin ends,
            // and the highlight blinks meanwhile.
            if (speed == 9 && currentCell == targetCell) {
                if (flashStep > 0) {
                    ++flashStep;
                }

                // Ending clears the spin state, sets speed to 0 so later ticks do nothing, puts
                // the close, spin and menu commands back on the wheel screen and shows the result
                // message.
                if (flashStep == 30) {
                    flashStep = 0;
                    speed = 0;
                    targetCell = -1;
                    flashStep = 0;
                    tickCount = 0;
                    finished = false;
                    TurnWheelScreen.getInstance().rightCommand = TurnWheelScreen.getInstance().closeCommand;
                    TurnWheelScreen.getInstance().midCommand = TurnWheelScreen.getInstance().spinCommand;
                    TurnWheelScreen.getInstance().leftCommand = TurnWheelScreen.getInstance().menuCommand;
                    GameScreen.showMessage(message);
                }

                return;
            }

            // Each time the highlight reaches the next cell listed in sequence, speed becomes 1 on
            // the first match and grows by one on later ones; once every entry is matched,
            // finished lets each move below raise speed by one, up to 9.
            if (flashStep < sequence.length) {
                if (currentCell == sequence[flashStep]) {
                    if (flashStep == 0) {
                        speed = 1;
                    } else {
                        ++speed;
                    }

                    ++flashStep;
                }
            } else if (!finished) {
                finished = true;
            }

            // tickCount counts ticks since the last move, so at speed 3 the cell advances every
            // third tick.
            if (tickCount % speed == 0) {
                ++currentCell;
                if (finished && speed < 9) {
                    ++speed;
                }

                tickCount = 0;
            }

            ++tickCount;
            if (currentCell == 16) {
                currentCell = 0;
            }
        }

    }

    public static void draw(Graphics graphics) {
        if (cells != null) {
            graphics.setColor(13340478);
            graphics.fillRect(GameScreen.centerX - boardSize / 2, GameScreen.centerY - boardSize / 2, boardSize, boardSize);

            byte index;
            for (index = 0; index < cells.length; ++index) {
                graphics.setColor(15708510);
                graphics.fillRect(cells[index].cellX, cells[index].cellY, cellSize, cellSize);
                // The current cell gets a highlight fill, drawn every frame until flashStep
                // reaches 6 and only on even frames after that.
                if (index == currentCell) {
                    graphics.setColor(16055035);
                    if (flashStep < 6 || flashStep >= 6 && GameScreen.frameCounter % 2 == 0) {
                        graphics.fillRect(cells[index].cellX, cells[index].cellY, cellSize, cellSize);
                    }
                }

                graphics.setColor(11361554);
                graphics.drawRect(cells[index].cellX, cells[index].cellY, cellSize, cellSize);
                graphics.setColor(16640197);
                graphics.drawRect(cells[index].cellX + 1, cells[index].cellY + 1, cellSize - 2, cellSize - 2);
                // Kind -1 draws an X, -2 shows quantity as a number, and kinds 0 to 7 draw the
                // entry stored at the same index in cellItems.
                if (cells[index].kind == -1) {
                    TextRenderer.drawText(graphics, "X", cells[index].cellX + cellSize / 2, cells[index].cellY + cellSize / 2, 11361554, 3);
                }

                if (cells[index].kind == -2) {
                    TextRenderer.drawText(graphics, "" + cells[index].quantity, cells[index].cellX + cellSize / 2, cells[index].cellY + cellSize / 2, 11361554, 3);
                }

                if (cells[index].kind >= 0 && cells[index].kind <= 7) {
                    Entity item = (Entity) cellItems.elementAt(index);
                    item.drawSimple(graphics, cells[index].cellX, cells[index].cellY);
                }
            }

            index = 0;

            // Message lines start 42 pixels below originY, one cell into the hollow centre plus
            // 10, and are spaced 15 apart.
            for (int lineCount = messageLines.length; index < lineCount; ++index) {
                TextRenderer.drawText(graphics, messageLines[index], GameScreen.centerX, originY + cellSize + 10 + index * 15, 16055035, 11361554, 1);
            }

        }
    }
}
