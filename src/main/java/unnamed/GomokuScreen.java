/*
 * Runs a two-player five-in-a-row board on an 18 by 18 grid that holds 0 for empty, 1 for O and 2
 * for X. Local input only moves a selected cell and, on the local player's turn, sends the chosen
 * row and column through GameController. The grid changes only in placeMove, which
 * GamePacketHandler calls with each incoming move. startGame, placeMove, resumeGame and finishGame
 * set whose turn it is, the middle command and where the countdown tag sits, while update advances
 * the blink and the per-turn countdown each frame. paint draws the board through the shared camera
 * offset and, after the game ends, highlights a line of five through the last move.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class GomokuScreen extends RoomScreen {
    private static GomokuScreen instance;
    private Button waitCommand;
    private Button playCommand;
    private int cellSize;
    private int boardRows;
    private int viewCellSize;
    private int[][] matchGrid;
    private int tagX;
    private int[] crossColors;
    private int[] circleColors;
    private int boardCols;
    private int visibleCols;
    private int visibleRows;
    private int activePlayer;
    private int winnerId;
    private int lastCol;
    private int lastRow;
    /**
     * animTick drives the blink; blinkPhase (0 or 1) picks the entry of crossColors or
     * circleColors used for the last mark.
     */
    private int animTick;
    private int blinkPhase;
    /**
     * Turn length in seconds, set by startGame; lastIndex restarts from it on every move.
     */
    private short turnTime;
    private int boardTop;
    /**
     * Linear cell index row * 18 + col; since both board dimensions are 18, the code uses
     * boardRows and boardCols interchangeably in this arithmetic.
     */
    private int selectedCell;
    private boolean isEnd;

    public static GomokuScreen getInstance() {
        if (instance == null) {
            instance = new GomokuScreen(2);
        }
        return instance;
    }

    /**
     * Drops the player arrays and the singleton, so the next getInstance builds a fresh screen.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.players = null;
            instance.playerSlots = null;
        }
        instance = null;
    }

    /**
     * Applies an incoming move. It writes the mark only if the cell is still empty, restarts the
     * countdown from turnTime, records the move as the blinking last mark, and moves the selection
     * and scroller to it.
     */
    public final void placeMove(int row, int col, int cellValue, int playerId, int turnPlayerId) {
        this.midCommand = this.waitCommand;
        int i = 0;
        while (i < this.players.length) {
            Player[] roster = this.players;
            i++;
        }
        int moverIndex = this.indexOfPlayer(playerId);
        Player[] roster = this.players;
        // Play replaces Wait only when the mover is not the local player.
        if (playerId != SkyGardenMidlet.session.id) {
            this.midCommand = this.playCommand;
        }
        // the countdown tag is shown next to the opponent of the player who just moved
        this.tagX = this.playerSlots[1 - moverIndex].x;
        // A slot right of centre gets the tag 20 pixels to its left; otherwise the tag goes 50
        // pixels to its right.
        if (this.tagX > GameScreen.centerX) {
            this.tagX = this.tagX - 20;
        } else {
            this.tagX = this.tagX + 50;
        }
        this.turnPlayerId = turnPlayerId;
        GameScreen.closeDialog();
        if (this.matchGrid[row][col] == 0) {
            this.matchGrid[row][col] = cellValue;
        }
        this.lastIndex = this.turnTime;
        this.cursor = 0;
        this.lastCol = col;
        this.lastRow = row;
        this.selectedCell = (this.boardRows * row) + col;
        GameScreen.scroller.scrollTo(this.selectedCell);
    }

    /**
     * initBoardView recomputes visibleRows, visibleCols and selectedCell set here. It must run
     * last, after cellSize, boardTop and the board dimensions are assigned.
     */
    private GomokuScreen(int size) {
        super(2);
        this.boardCols = 18;
        this.boardRows = 18;
        this.cellSize = 16;
        this.matchGrid = new int[this.boardCols][this.boardRows];
        this.activePlayer = 0;
        this.crossColors = new int[]{0xFF0000, 0xFFF000};
        this.circleColors = new int[]{0xFF00, 393839};
        this.lastCol = 0;
        this.lastRow = 0;
        this.visibleRows = 13;
        this.visibleCols = 13;
        this.viewCellSize = 16;
        this.boardTop = 90;
        this.panelX2 = (GameScreen.centerX - (Resources.assets.boardImage.getWidth() / 2));
        this.panelY2 = (GameScreen.menuBarHeight + 1);
        this.waitCommand = new Button("Xin chờ", new WaitActionListener(this));
        this.playCommand = new Button("Đánh", new PlayActionListener(this));
        // Slot 0 is on the left and slot 1 on the right, sharing one y.
        this.playerSlots[0] = new Anchor(5, GameScreen.menuBarHeight + 5);
        this.playerSlots[0].side = 2;
        this.playerSlots[1] = new Anchor(GameScreen.screenWidth - 60, this.playerSlots[0].y);
        this.playerSlots[1].side = 3;
        this.initBoardView();
    }

    /**
     * Puts the local player's slot on the left and every other player's slot on the right,
     * whatever their seat index.
     */
    public final void onRoomUpdated() {
        int i = 0;
        while (i < this.players.length) {
            if (this.players[i].id == SkyGardenMidlet.session.id) {
                this.playerSlots[i].x = 5;
                this.playerSlots[i].side = 2;
            } else {
                this.playerSlots[i].x = (GameScreen.screenWidth - 60);
                this.playerSlots[i].side = 3;
            }
            this.playerSlots[i].y = GameScreen.menuBarHeight + 15;
            i++;
        }
    }

    /**
     * Restarts play. The countdown and turnTime take the given seconds, every seated player is
     * marked playing, the board is cleared and the starter gets the first turn. On a 240x320
     * screen visibleRows and visibleCols are 13, so selectedCell starts at 6*18+6 = 114, row 6
     * column 6.
     */
    public final void startGame(int playerId, short seconds) {
        GameScreen.closeDialog();
        this.startGame();
        this.panelX = (GameScreen.centerX - 80);
        this.panelY = (GameScreen.centerY - 102);
        this.lastIndex = seconds;
        this.turnTime = seconds;
        this.midCommand = null;
        int i = 0;
        while (i < this.players.length) {
            if (this.players[i] != null) {
                this.players[i].playing = true;
                Player[] roster = this.players;
                int active = this.activePlayer;
            }
            i++;
        }

        // The local player gets Play only when the starter is them.
        if (playerId != SkyGardenMidlet.session.id) {
            this.midCommand = this.waitCommand;
        } else {
            this.midCommand = this.playCommand;
        }

        i = 0;
        while (i < this.players.length) {
            Player[] roster = this.players;
            i++;
        }

        this.activePlayer = this.indexOfPlayer(playerId);
        // Unlike placeMove, the tag goes beside the starter's own slot.
        this.tagX = this.playerSlots[this.activePlayer].x;
        if (this.tagX > GameScreen.centerX) {
            this.tagX = this.tagX - 20;
        } else {
            this.tagX = this.tagX + 50;
        }

        Player[] roster = this.players;
        int active = this.activePlayer;
        // start with the cursor in the middle of the visible area
        this.selectedCell = (this.visibleRows / 2 * this.boardCols) + (this.visibleCols / 2);
        this.isEnd = false;
        this.clearBoard();
        this.turnPlayerId = playerId;
    }

    /**
     * On a 240x320 screen visibleCols = 240/16 - 2 = 13 and visibleRows = (320-80)/16 - 2 = 13.
     * Screens under 160 pixels tall use 10-pixel cells for the scroller and for touch hit tests,
     * though the visible counts still divide by the 16-pixel cellSize.
     */
    public final void initBoardView() {
        if (GameScreen.screenHeight < 160) {
            this.viewCellSize = 10;
        }

        this.visibleCols = (GameScreen.screenWidth / this.cellSize) - 2;
        this.visibleRows = ((GameScreen.screenHeight - 80) / this.cellSize) - 2;
        GomokuScreen screen = this;
        this.selectedCell = 0;
        // Sizes the shared scroller from the board origin (4, boardTop), the per-cell step, and
        // the full board and visible window sizes, each multiplied by viewCellSize.
        GameScreen.scroller.setup(4, screen.boardTop, screen.viewCellSize, screen.viewCellSize, screen.boardCols * screen.viewCellSize, (screen.boardRows + 1) * screen.viewCellSize + 2, screen.visibleCols * screen.viewCellSize, screen.visibleRows * screen.viewCellSize, 1);
    }

    public final void clearBoard() {
        int col;
        int row = 0;
        while (row < this.boardRows) {
            col = 0;
            while (col < this.boardCols) {
                this.matchGrid[row][col] = 0;
                col++;
            }
            row++;
        }
    }

    /**
     * While playing, shows the remaining turn seconds (lastIndex) in a tag at tagX, 40 pixels
     * below the first slot.
     */
    public final void paintOverlay(Graphics graphics) {
        GomokuScreen screen = this;
        if (this.playing) {
            ChatRenderer.drawTag(graphics, this.tagX, this.playerSlots[0].y + 40, new StringBuffer().append(this.lastIndex).toString());
        }
    }

    public final void paint(Graphics graphics) {
        // Undoes any translation left by earlier drawing, so the base paint and the board start
        // from the screen origin.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        super.paint(graphics);
        Graphics g = graphics;
        GomokuScreen screen = this;
        // Clip width is the board's pixel width capped at the screen width minus 8. With 16-pixel
        // cells that width is 19*16+4 = 308, so a 240-pixel screen clips at 232.
        int clipWidth = ((screen.boardCols + 1) * screen.cellSize) + 4 > GameScreen.screenWidth - 8 ? GameScreen.screenWidth - 8 : (screen.boardCols + 1) * screen.cellSize + 4;
        // Height is likewise capped to the space between boardTop and the menu bar, less 10
        // pixels.
        int clipHeight = (screen.boardRows + 1) * screen.cellSize + 3 > GameScreen.screenHeight - screen.boardTop - GameScreen.menuBarHeight - 10 ? GameScreen.screenHeight - screen.boardTop - GameScreen.menuBarHeight - 10 : (screen.boardRows + 1) * screen.cellSize + 3;
        g.setClip(3, screen.boardTop, clipWidth, clipHeight);
        g.setColor(0xAD5D12);
        g.fillRect(4, screen.boardTop, clipWidth, clipHeight);
        // From here on, drawing is shifted by the camera, so scrolling the board needs no change
        // to the cell maths.
        g.translate(-Camera.posX, -Camera.posY);
        int row = 0;
        while (row < screen.boardRows) {
            int col = 0;
            while (col < screen.boardCols) {
                // The selected cell gets a distinct fill colour.
                if (screen.selectedCell == (row * screen.boardRows) + col) {
                    g.setColor(13421772);
                } else {
                    g.setColor(15708510);
                }

                // Cells sit at a pitch of cellSize+1, leaving 1-pixel gaps where the background
                // filled above shows through.
                g.fillRect(5 + (screen.cellSize + 1) * col, screen.boardTop + 1 + (screen.cellSize + 1) * row, screen.cellSize, screen.cellSize);
                if (screen.matchGrid[row][col] == 2) {
                    TextRenderer.drawText(g, "X", 4 + (screen.cellSize + 1) * col + 6, screen.boardTop + 1 + (screen.cellSize + 1) * row + 8, 0xFF0000, 6);
                } else if (screen.matchGrid[row][col] == 1) {
                    TextRenderer.drawText(g, "O", 4 + (screen.cellSize + 1) * col + 6, screen.boardTop + 1 + (screen.cellSize + 1) * row + 8, 0xFF00, 6);
                }

                col++;
            }

            row++;
        }

        // the last placed mark blinks between two colours
        if (screen.matchGrid[screen.lastRow][screen.lastCol] == 2) {
            TextRenderer.drawText(g, "X", 4 + (screen.lastCol * (screen.cellSize + 1)) + 6, screen.boardTop + 1 + (screen.cellSize + 1) * screen.lastRow + 8, screen.crossColors[screen.blinkPhase], 6);
        } else if (screen.matchGrid[screen.lastRow][screen.lastCol] == 1) {
            TextRenderer.drawText(g, "O", 4 + (screen.lastCol * (screen.cellSize + 1)) + 6, screen.boardTop + 1 + (screen.cellSize + 1) * screen.lastRow + 8, screen.circleColors[screen.blinkPhase], 6);
        }

        // After a finished game, four directions from the last move are tried in order: vertical,
        // horizontal, then the two diagonals. Only the first with five or more marks is
        // highlighted.
        if (screen.isEnd) {
            int endRow = screen.lastRow;
            int endCol = screen.lastCol;
            Graphics target = g;
            GomokuScreen board = screen;
            if (board.matchGrid[endRow][endCol] == 0) {
                // An empty last cell leaves no mark to trace, which ends painting here.
                return;
            }

            if (board.countInLine(board.matchGrid[endRow][endCol], endRow, endCol, 1, 0) >= 5) {
                board.drawWinLine(target, board.matchGrid[endRow][endCol], endRow, endCol, 1, 0);
            } else if (board.countInLine(board.matchGrid[endRow][endCol], endRow, endCol, 0, 1) >= 5) {
                board.drawWinLine(target, board.matchGrid[endRow][endCol], endRow, endCol, 0, 1);
            } else if (board.countInLine(board.matchGrid[endRow][endCol], endRow, endCol, 1, -1) >= 5) {
                board.drawWinLine(target, board.matchGrid[endRow][endCol], endRow, endCol, 1, -1);
            } else if (board.countInLine(board.matchGrid[endRow][endCol], endRow, endCol, 1, 1) >= 5) {
                board.drawWinLine(target, board.matchGrid[endRow][endCol], endRow, endCol, 1, 1);
            }
        }
    }

    /**
     * x is the row and y the column. Out-of-range or empty cells draw nothing; marks are drawn in
     * the current blink colour.
     */
    private void drawMarkAt(Graphics graphics, int x, int y) {
        if ((x >= 0) && (x < this.boardRows) && (y >= 0) && (y < this.boardRows)) {
            if (this.matchGrid[x][y] == 2) {
                TextRenderer.drawText(graphics, "X", 4 + this.cellSize * y + y + 6, this.boardTop + 1 + x * this.cellSize + x + 8, this.crossColors[this.blinkPhase], 6);
                return;
            }

            if (this.matchGrid[x][y] != 1) {
                return;
            }

            TextRenderer.drawText(graphics, "O", 4 + this.cellSize * y + y + 6, this.boardTop + 1 + x * this.cellSize + x + 8, this.circleColors[this.blinkPhase], 6);
        }
    }

    /**
     * A released touch is tested against every cell first. A hit selects that cell, or submits it
     * when it is already selected and it is the local player's turn, and then returns, so base
     * input handling is skipped that frame. Otherwise at most one direction or fire key is
     * consumed per frame, and each flag is cleared as it is used.
     */
    public final void handleInput() {
        if (GameScreen.pointerJustReleased) {
            int cell = 0;
            while (cell < this.boardRows * this.boardCols) {
                int col = cell % this.boardRows;
                // Hit rectangles step by viewCellSize+1 and are shifted back by the camera offset.
                int cellX = (1 + (1 + this.viewCellSize) * col) - Camera.posX;
                int cellY = (this.boardTop + ((1 + this.viewCellSize) * (cell / this.boardCols))) - Camera.posY;
                // wide screens have the touch grid shifted by one cell
                if (GameScreen.screenWidth > 240) {
                    if (GameScreen.isTouchInside(cellX + this.viewCellSize, cellY, this.viewCellSize, this.viewCellSize)) {
                        if ((this.selectedCell == cell) && (this.turnPlayerId == SkyGardenMidlet.session.id)) {
                            GameScreen.heldKeys[5] = true;
                            this.submitMove();
                        } else {
                            this.selectedCell = cell;
                        }

                        GameScreen.scroller.scrollTo(this.selectedCell);
                        return;
                    }
                } else if (GameScreen.isTouchInside(cellX, cellY, this.viewCellSize, this.viewCellSize)) {
                    if ((this.selectedCell == cell) && (this.turnPlayerId == SkyGardenMidlet.session.id)) {
                        GameScreen.heldKeys[5] = true;
                        this.submitMove();
                    } else {
                        this.selectedCell = cell;
                    }

                    GameScreen.scroller.scrollTo(this.selectedCell);
                    return;
                }

                cell++;
            }
        }

        if (GameScreen.heldKeys[4]) {
            GameScreen.heldKeys[4] = false;
            GomokuScreen screen = this;
            // Steps back one linear index, so from a row's first column it lands on the previous
            // row's last column; it stops at 0.
            if (screen.selectedCell > 0) {
                --screen.selectedCell;
            }
            // Short screens scroll to the index two cells back instead of to the selected cell
            // itself.
            if (GameScreen.screenHeight > 160) {
                GameScreen.scroller.scrollTo(screen.selectedCell);
            } else {
                GameScreen.scroller.scrollTo(screen.selectedCell - 2);
            }
        } else if (GameScreen.heldKeys[6]) {
            GameScreen.heldKeys[6] = false;
            GomokuScreen screen = this;
            if (screen.selectedCell < screen.boardRows * screen.boardCols - 1) {
                ++screen.selectedCell;
            }
            if (GameScreen.screenHeight > 160) {
                GameScreen.scroller.scrollTo(screen.selectedCell);
            } else {
                GameScreen.scroller.scrollTo(screen.selectedCell - 2);
            }
        } else if (GameScreen.heldKeys[2]) {
            GameScreen.heldKeys[2] = false;
            GomokuScreen screen = this;
            // Moves up one row; from the top row it wraps to the same column on the bottom row, so
            // cell 5 becomes 17*18+5 = 311.
            if ((screen.selectedCell / screen.boardCols) > 0) {
                screen.selectedCell = screen.selectedCell - screen.boardCols;
            } else if ((screen.selectedCell / screen.boardCols) == 0) {
                screen.selectedCell = ((screen.boardRows - 1) * screen.boardCols) + screen.selectedCell;
            }

            if (GameScreen.screenHeight > 160) {
                GameScreen.scroller.scrollTo(screen.selectedCell);
            } else {
                GameScreen.scroller.scrollTo(screen.selectedCell - 2);
            }
        } else if (GameScreen.heldKeys[8]) {
            GameScreen.heldKeys[8] = false;
            GomokuScreen screen = this;
            // Moves down one row; from the bottom row it wraps to the top, so 311 becomes 311 % 18
            // = 5.
            if (((screen.selectedCell / screen.boardCols) + 1) < screen.boardRows) {
                screen.selectedCell = screen.selectedCell + screen.boardCols;
            } else {
                screen.selectedCell = screen.selectedCell % screen.boardCols;
            }

            if (GameScreen.screenHeight > 160) {
                GameScreen.scroller.scrollTo(screen.selectedCell);
            } else {
                GameScreen.scroller.scrollTo(screen.selectedCell + 7);
            }
        } else if (GameScreen.heldKeys[5] && (!ChatPanel.getInstance().inputOpen) && ((this.playing) && (this.turnPlayerId == SkyGardenMidlet.session.id))) {
            GameScreen.heldKeys[5] = false;
            this.submitMove();
        }

        super.handleInput();
    }

    /**
     * Rejects an occupied cell with a message. Otherwise it shows a wait dialog, sends the room,
     * table, row and column, and clears held and digit keys. The grid is not written here;
     * placeMove does that.
     */
    private void submitMove() {
        GomokuScreen screen = this;
        if (screen.playing) {
            int row = screen.selectedCell / screen.boardRows;
            int col = screen.selectedCell % screen.boardCols;
            if (screen.matchGrid[row][col] != 0) {
                GameScreen.showMessage("Vui lòng chọn ô trống");
                return;
            }

            GameScreen.showLoading("Xin chờ");
            GameController.getInstance().sendMove(RoomScreen.roomId, RoomScreen.tableId, row, col);
            GameScreen.clearHeldKeys();
            GameScreen.clearDigitKeys();
        }
    }

    /**
     * With showResult set, ends the match: it shows a win or loss dialog, clears flagged on every
     * non-host player and marks all players as not playing. A win with an entry fee shows 90% of
     * the fee, truncated, so a fee of 15 shows 15*9/10 = 13; a loss shows the full fee.
     */
    public final void finishGame(int winnerId, boolean showResult) {
        this.changed = true;
        this.winnerId = winnerId;
        this.animTick = 0;
        if (showResult) {
            GomokuScreen screen = this;
            this.midCommand = null;
            screen.isEnd = true;
            String message;
            if (screen.winnerId == SkyGardenMidlet.session.id) {
                if (screen.entryFee > 0) {
                    message = new StringBuffer("Bạn đã chiến thắng!\nBạn được: ").append(screen.entryFee * 9 / 10).toString();
                } else {
                    message = "Bạn đã chiến thắng!";
                }
            } else {
                if (screen.entryFee > 0) {
                    message = new StringBuffer("Bạn đã thua!\nBạn bị trừ: ").append(screen.entryFee).toString();
                } else {
                    message = "Bạn đã thua!";
                }
            }

            ResultDialogAction onClose = new ResultDialogAction(screen);
            GameScreen.showInfo(message, onClose);
            int i = 0;
            while (i < screen.players.length) {
                if (screen.players[i] != null) {
                    if (screen.players[i].id != screen.hostId) {
                        screen.players[i].flagged = false;
                    }
                }

                i++;
            }

            i = 0;
            while (i < screen.players.length) {
                if (screen.players[i] != null) {
                    screen.players[i].playing = false;
                }

                i++;
            }
        }

        // Runs whether or not the result is shown, so it replaces the null midCommand set above:
        // the winner sees Wait and the other player sees Play.
        this.activePlayer = this.indexOfPlayer(this.winnerId);
        if (this.players[this.activePlayer].id == SkyGardenMidlet.session.id) {
            this.midCommand = this.waitCommand;
            return;
        }

        this.midCommand = this.playCommand;
    }

    public final void onText(String text) {
        super.onText(text);
    }

    public final void update() {
        this.animTick = this.animTick + 1;
        // blinkPhase flips every 10 frames; animTick wraps past 999999 so the counter stays
        // bounded.
        if ((this.animTick % 10) == 0) {
            this.blinkPhase = 1 - this.blinkPhase;
        }

        if (this.animTick > 999999) {
            this.animTick = 0;
        }

        GomokuScreen screen = this;
        // cursor counts frames in the current turn and is reset to 0 on each move, so the 20-frame
        // steps line up with the start of the turn.
        if ((screen.playing) & (!screen.isEnd)) {
            this.cursor = this.cursor + 1;
            // the turn countdown drops by one every 20 frames
            if (((this.cursor % 20) == 0) && (this.lastIndex > 0)) {
                this.lastIndex = this.lastIndex - 1;
            }
        }

        super.update();
        // Touch drift roughly halves each frame toward zero, so 10 goes to 5, 2, 1, then 0.
        // Negative values stall at -1, since -1 + (1 >> 1) stays -1, which is why each value is
        // reset to 0 below.
        if (BaseScreen.touchX != 0) {
            BaseScreen.touchX = BaseScreen.touchX + (-BaseScreen.touchX >> 1);
        }

        if (BaseScreen.touchX == -1) {
            BaseScreen.touchX = 0;
        }

        if (BaseScreen.touchY != 0) {
            BaseScreen.touchY = BaseScreen.touchY + (-BaseScreen.touchY >> 1);
        }

        if (BaseScreen.touchY == -1) {
            BaseScreen.touchY = 0;
        }

        ChatPanel.getInstance().refreshInput();
    }

    /**
     * Starts the next turn for playerId. The countdown restarts from turnTime, Play shows only
     * when that player is local, and the tag moves next to that player's slot.
     */
    public final void resumeGame(int playerId) {
        this.cursor = 0;
        this.lastIndex = this.turnTime;
        this.turnPlayerId = playerId;
        this.activePlayer = this.indexOfPlayer(this.turnPlayerId);
        int i = 0;
        while (i < this.players.length) {
            Player[] roster = this.players;
            i++;
        }

        this.midCommand = this.waitCommand;
        i = 0;
        while (i < this.players.length) {
            Player[] roster = this.players;
            i++;
        }

        Player[] roster = this.players;
        int active = this.activePlayer;
        this.midCommand = this.waitCommand;
        if (playerId == SkyGardenMidlet.session.id) {
            this.midCommand = this.playCommand;
        }

        this.tagX = this.playerSlots[this.activePlayer].x;
        if (this.tagX > GameScreen.centerX) {
            this.tagX = this.tagX - 20;
            return;
        }

        this.tagX = this.tagX + 50;
    }

    /**
     * Redraws, in the blink colour, the run of equal marks on both sides of (row, col) along the
     * direction. The centre cell is not redrawn here, since paint already drew the last mark
     * blinking.
     */
    private void drawWinLine(Graphics graphics, int type, int row, int col, int dRow, int dCol) {
        int c = col + dCol;
        int r = row + dRow;
        Graphics g = graphics;
        GomokuScreen screen = this;
        while ((r >= 0) && (r < screen.boardRows) && (c >= 0) && (c < screen.boardCols) && (screen.matchGrid[r][c] == type)) {
            screen.drawMarkAt(g, r, c);
            r += dRow;
            c += dCol;
        }

        r = row - dRow;
        int back = col - dCol;
        while ((r >= 0) && (r < screen.boardRows) && (back >= 0) && (back < screen.boardCols) && (screen.matchGrid[r][back] == type)) {
            screen.drawMarkAt(g, r, back);
            r -= dRow;
            back -= dCol;
        }
    }

    /**
     * Counts the start cell plus consecutive equal values forward and backward along (dRow, dCol),
     * stopping at the board edge or the first mismatch. With marks in row 5, columns 3 to 7, and
     * the start at column 5, direction (0, 1) gives 1 + 2 + 2 = 5.
     */
    private int countInLine(int value, int row, int col, int dRow, int dCol) {
        int count = 1;
        int c = col + dCol;
        int r = row + dRow;
        while ((r >= 0) && (r < this.boardRows) && (c >= 0) && (c < this.boardCols) && (this.matchGrid[r][c] == value)) {
            ++count;
            r += dRow;
            c += dCol;
        }

        r = row - dRow;
        c = col - dCol;
        while ((r >= 0) && (r < this.boardRows) && (c >= 0) && (c < this.boardCols) && (this.matchGrid[r][c] == value)) {
            ++count;
            r -= dRow;
            c -= dCol;
        }

        return count;
    }
}
