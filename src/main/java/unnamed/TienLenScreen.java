/*
 * Drives a four-seat card table. It keeps the local hand, the cards put down in the middle and a
 * cards-left count per seat, and turns server events (startRound, dealCards, onPass, onAdvance,
 * onFinish) into layout changes and soft-key choices. handleInput moves a cursor over the hand and
 * raises or lowers cards, recording their values in selection, which the play, reset and pass
 * command objects read back. update advances card movement and counts down the turn timer, passing
 * automatically when it runs out on the local turn. paint draws everything from this shared state.
 * One instance is kept through getInstance until release drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public final class TienLenScreen extends RoomScreen {
    /**
     * Countdown start copied into lastIndex on every turn change; startRound replaces it with the
     * server's value.
     */
    private int defaultTimer = 40;
    private Button continueBtn;
    private Button discardBtn;
    Button passBtn;
    private Button attackBtn;
    /**
     * Cards in the middle of the table. dealCards appends to it, and startRound or a clearing pass
     * empties it.
     */
    private Vector placedCards;
    /**
     * Local hand as Pawn objects. Positions here line up with selection indexes and activeIndex.
     */
    private Vector handCards;
    /**
     * While true, a local play must include a card no higher than lowestRank. It is cleared by a
     * successful play, by a local pass, or when someone else opens the round.
     */
    public boolean minRuleActive;
    /**
     * The last cards another player put down, which a local play must beat within the same turn.
     * It is null at round start and after a clearing pass.
     */
    public byte[] lastPlayed;
    /**
     * One entry per hand position: the card's appearance while raised, -1 otherwise. It has 13
     * entries, matching maxCards.
     */
    public byte[] selection;
    private int maxCards = 13;
    /**
     * Smallest appearance seen by layoutHand; it stays 99 until a hand is laid out.
     */
    public int lowestRank = 99;
    private int blink = 5;
    private int blinkTick = 0;
    /**
     * cardSpacing (three quarters of a card) spaces cards on the table. cardStep spaces the hand
     * and shrinks to fit 13 cards, but never below minSpacing (a quarter card).
     */
    private int cardSpacing;
    private int cardStep;
    private int minSpacing;
    /**
     * Hand position under the cursor arrow, or -1 for no cursor.
     */
    public int activeIndex;
    /**
     * Position of the timer tag; -100 moves it offscreen.
     */
    private int hintX;
    private int hintY;
    /**
     * Cards-left count per seat, shown as a badge for other players.
     */
    private byte[] slotTags;
    /**
     * Badge positions are indexed by side, not by seat. Side 0 is parked offscreen at -100.
     */
    private int[] badgeX;
    private int[] badgeY;
    private static TienLenScreen instance;
    /**
     * False only when the turn goes from the local player straight back to the local player.
     */
    private boolean sameTurn = true;

    private TienLenScreen(int type) {
        super(4);
        int screenWidth = GameScreen.screenWidth;
        this.placedCards = new Vector();
        this.handCards = new Vector();
        // Anchors start as 0 bottom center above the menu bar, 1 left, 2 top and 3 right, each
        // with a side equal to its index.
        this.playerSlots[0] = new Anchor(GameScreen.centerX - 20, GameScreen.screenHeight - GameScreen.menuBarHeight - 60);
        this.playerSlots[0].side = 0;
        this.playerSlots[1] = new Anchor(10, GameScreen.centerY - 50);
        this.playerSlots[1].side = 1;
        this.playerSlots[2] = new Anchor(this.playerSlots[0].x, 10);
        this.playerSlots[2].side = 2;
        this.playerSlots[3] = new Anchor(GameScreen.screenWidth - 60, this.playerSlots[1].y);
        this.playerSlots[3].side = 3;
        this.activeIndex = -1;
        this.slotTags = new byte[4];
        this.badgeX = new int[4];
        this.badgeY = new int[4];
        this.badgeY[0] = -100;
        // Side 1 and 3 badges sit at mid height, offset by the avatar region height. The side 2
        // badge sits left of center near the top.
        this.badgeY[1] = GameScreen.centerY - 35 + (SkyGardenMidlet.session.avatar.info.stats.regionH + 10);
        this.badgeY[3] = this.badgeY[1];
        this.badgeY[2] = 35;
        this.badgeX[0] = -100;
        this.badgeX[1] = 10;
        this.badgeX[2] = GameScreen.centerX - Resources.assets.cardImage.getWidth() - 25;
        this.badgeX[3] = GameScreen.screenWidth - 25 - Resources.assets.cardImage.getWidth();
        this.discardBtn = new Button("B\u1ecf ch\u1ecdn", new ResetSelectionCommand(this));
        this.attackBtn = new Button("\u0110\u00e1nh", new PlayCardsCommand(this));
        this.passBtn = new Button("B\u1ecf l\u01b0\u1ee3t", new PassTurnCommand(this));
        this.continueBtn = new Button("Ti\u1ebfp t\u1ee5c", new ContinueCommand(this));
        this.cardSpacing = Resources.assets.cardImage.getWidth() * 3 / 4;
        this.minSpacing = Resources.assets.cardImage.getWidth() / 4;
        this.cardStep = this.cardSpacing;
        // Example: a 40 px card gives spacing 30 and a minimum of 10. On a 240 px screen, 30 × 13
        // = 390 does not fit, so the step becomes 240 / 13 = 18.
        if (GameScreen.screenWidth < this.cardSpacing * this.maxCards) {
            this.cardStep = GameScreen.screenWidth / this.maxCards;
            if (this.cardStep < this.minSpacing) {
                this.cardStep = this.minSpacing;
            }
        }
        this.selection = new byte[13];
        this.clearSelection();
    }

    public static TienLenScreen getInstance() {
        // Created on first use and reused until release clears it.
        if (instance == null) {
            instance = new TienLenScreen(4);
        }
        return instance;
    }

    public final void clearSelection() {
        for (int i = 0; i < 13; ++i) {
            this.selection[i] = -1;
        }
    }

    /**
     * Places the local seat at side 0 and passes every other occupied seat its offset from the
     * local seat. For example, with 4 seats and localSlot 2, slots 2, 3, 0 and 1 get offsets 0 to
     * 3. Seats with a null player, blank name or id -1 are skipped.
     */
    public final void onRoomUpdated() {
        int sz = this.players.length;
        countActivePlayers();
        this.playerSlots[this.localSlot].placeAtSide(0);
        int i = 0;
        for (int offset = 0; offset < sz; ++offset) {
            int slot = (this.localSlot + offset) % sz;
            Entity p;
            if ((p = this.players[slot]) == null || p.name.length() <= 0 || p.id == -1) {
                continue;
            }
            this.playerSlots[slot].placeAtSide(offset);
        }
    }

    /**
     * Begins a deal. It gives every seat a count of 13, clears the table, installs and lays out
     * the new hand, and calls requestDeal when isInstantWin accepts the hand. It then sets the
     * first turn and timer and puts the cursor on the first card.
     */
    public final void startRound(int playerId, byte turnTimer, Vector hand) {
        GameScreen.closeDialog();
        // Resetting the turn player first makes setTurn report sameTurn true for the opening turn.
        this.turnPlayerId = -1;
        this.startGame();
        byte[] tags0 = this.slotTags;
        byte[] tags1 = this.slotTags;
        byte[] tags2 = this.slotTags;
        this.slotTags[3] = 13;
        tags2[2] = 13;
        tags1[1] = 13;
        tags0[0] = 13;
        this.lastPlayed = null;
        this.placedCards.removeAllElements();
        this.handCards = hand;
        this.layoutHand();
        if (RandomUtil.isInstantWin(hand, this.minRuleActive)) {
            GameController.getInstance().requestDeal(RoomScreen.roomId, RoomScreen.tableId);
        }
        this.setTurn(playerId);
        // The lowest-card rule only stays on when the local player opens.
        if (playerId != SkyGardenMidlet.session.id && this.minRuleActive) {
            this.minRuleActive = false;
        }
        // setTurn copied the old default, so lastIndex is overwritten with the server's timer,
        // which also becomes the default for later turns.
        this.lastIndex = turnTimer;
        this.defaultTimer = turnTimer;
        this.activeIndex = 0;
    }

    /**
     * Centers the visible cards along the bottom at cardStep intervals and lowers lowestRank to
     * the smallest appearance. For example, 10 cards with step 18 start at centerX − 90. Hidden
     * cards (appearance -1) take no space. Only targets are set; update calls moveStep on each
     * card every frame.
     */
    private void layoutHand() {
        int startX = GameScreen.centerX - this.handCards.size() * this.cardStep / 2;
        int startY = GameScreen.screenHeight - GameScreen.menuBarHeight - Resources.assets.cardImage.getHeight() * 3 / 4;
        int count = this.handCards.size();
        for (int i = 0; i < count; ++i) {
            Pawn card;
            if ((card = (Pawn)this.handCards.elementAt(i)).appearance == -1) continue;
            card.targetY = startY;
            card.targetX = startX;
            startX += this.cardStep;
            if (this.lowestRank <= card.appearance) continue;
            this.lowestRank = card.appearance;
        }
    }

    /**
     * Records whose turn it is and shows the play and pass keys only on the local turn. It
     * restarts the countdown and puts the timer tag beside that player's anchor: 20 px to the left
     * for side 3, 40 px to the right otherwise. If the player is not found, the tag keeps its old
     * place.
     */
    private void setTurn(int playerId) {
        if (this.turnPlayerId == SkyGardenMidlet.session.id && playerId == this.turnPlayerId) {
            this.sameTurn = false;
        } else {
            this.sameTurn = true;
        }
        this.turnPlayerId = playerId;
        if (this.turnPlayerId == SkyGardenMidlet.session.id) {
            this.midCommand = this.attackBtn;
            this.rightCommand = this.passBtn;
        } else {
            this.midCommand = null;
            this.rightCommand = null;
        }
        this.lastIndex = this.defaultTimer;
        int i = this.indexOfPlayer(this.turnPlayerId);
        if (i != -1) {
            if (this.playerSlots[i].side == 3) {
                this.hintX = this.playerSlots[i].x - 20;
                this.hintY = this.playerSlots[i].y;
            } else {
                this.hintX = this.playerSlots[i].x + 40;
                this.hintY = this.playerSlots[i].y;
            }
        }
    }

    /**
     * Shows a finished player's cards by passing them through dealCards with no next player (-1)
     * and the card count as cards left. It then offers the continue key, hides the timer tag and
     * shows the server's message.
     */
    public final void onFinish(int playerId, byte[] cards, String message) {
        if (!this.playing) {
            this.playing = true;
        }
        this.dealCards(playerId, cards, -1, (byte) cards.length);
        this.midCommand = this.continueBtn;
        this.hintX = -100;
        this.hintY = -100;
        GameScreen.showMessage(message);
    }

    /**
     * Adds delta to the player's first counter and floats a yellow label at their anchor showing
     * place + 1, so place 0 shows 1.
     */
    public final void onAdvance(int playerId, byte place, int delta) {
        if (!this.playing) {
            this.playing = true;
        }
        int id = this.indexOfPlayer(playerId);
        Player player = this.players[id];
        player.counts[0] = player.counts[0] + delta;
        FloatText floatingMsg = new FloatText();
        floatingMsg.setText("t\u1edbi " + (place + 1), this.playerSlots[id].x, this.playerSlots[id].y, 0xffff00, 0);
    }

    /**
     * Offers the continue key and hides the timer tag.
     */
    public final void onPass() {
        this.midCommand = this.continueBtn;
        this.hintX = -100;
        this.hintY = -100;
    }

    /**
     * When clear is set, the table and lastPlayed are emptied, so the next play needs no beat
     * check. The passer's bubble gets a text and the turn moves to playerId.
     */
    public final void onPass(int passingPlayerId, int playerId, boolean clear) {
        if (!this.playing) {
            this.playing = true;
        }
        if (passingPlayerId == SkyGardenMidlet.session.id) {
            this.minRuleActive = false;
        }
        if (clear) {
            this.placedCards.removeAllElements();
            this.lastPlayed = null;
        }
        Player player;
        if ((player = this.findPlayer(passingPlayerId)) != null) {
            player.setWrappedText("b\u1ecf l\u01b0\u1ee3t");
        }
        this.setTurn(playerId);
    }

    /**
     * Each played card starts at the player's anchor and targets a row near screen center, with
     * RandomUtil.randomInt(-5, 5) jitter on both axes.
     */
    public final void dealCards(int playerId, byte[] cards, int nextPlayer, byte cardsLeft) {
        if (!this.playing) {
            this.playing = true;
        }
        this.setTurn(nextPlayer);
        int slot = this.indexOfPlayer(playerId);
        this.slotTags[slot] = cardsLeft;
        // Example with spacing 30: 3 cards give a width of 90 and start at centerX − 60 plus
        // jitter. Nine or more cards switch to the narrower cardStep.
        int totalWidth = cards.length * this.cardSpacing;
        int startX = GameScreen.centerX - (totalWidth + this.cardSpacing) / 2 + RandomUtil.randomInt(-5, 5);
        int step2 = this.cardSpacing;
        if (cards.length >= 9) {
            startX = GameScreen.centerX - cards.length * this.cardStep / 2;
            step2 = this.cardStep;
        }
        int startY = (GameScreen.screenHeight - GameScreen.menuBarHeight) / 2 - 10 + RandomUtil.randomInt(-5, 5);
        for (int i = 0; i < cards.length; ++i) {
            int j;
            Pawn newCard = new Pawn(cards[i]);
            newCard.x = this.playerSlots[slot].x;
            newCard.y = this.playerSlots[slot].y;
            newCard.targetX = startX + i * step2;
            newCard.targetY = startY;
            // For local plays, only the first hand card with a matching appearance is removed per
            // played card.
            if (playerId == SkyGardenMidlet.session.id) {
                for (j = 0; j < this.handCards.size(); ++j) {
                    Pawn hand;
                    if ((hand = (Pawn)this.handCards.elementAt(j)).appearance != cards[i]) continue;
                    this.handCards.removeElement(hand);
                    break;
                }
            }
            this.placedCards.addElement(newCard);
        }
        // Local plays re-lay the hand, clear the selection and reset the cursor, removing it once
        // the hand is empty. Other players' cards become lastPlayed, the set the local player must
        // beat.
        if (playerId == SkyGardenMidlet.session.id) {
            this.layoutHand();
            this.clearSelection();
            this.activeIndex = 0;
            if (this.handCards.size() == 0) {
                this.activeIndex = -1;
                return;
            }
        } else {
            this.lastPlayed = cards;
        }
    }

    /**
     * Drops the collections and the singleton, so the next getInstance builds a fresh screen.
     */
    public static void release() {
        if (instance != null) {
            instance.players = null;
            instance.playerSlots = null;
            instance.selection = null;
            instance.placedCards = null;
            instance.handCards = null;
        }
        instance = null;
    }

    public final void paint(Graphics g) {
        // Removes any translation left by earlier drawing so later coordinates are
        // screen-absolute.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int w = Resources.assets.backgroundTile.getWidth();
        int h = Resources.assets.backgroundTile.getHeight();
        int extraX = 0;
        // With a 20 px tile, extraY alternates 10, 0, 10 across columns. The inner loop runs one
        // extra tile so the shifted columns reach the bottom.
        int extraY = h / 2;
        // tile the background, shifting every other column by half a tile
        for (int x = 0; x < GameScreen.screenWidth; x += w) {
            for (int y = 0; y < GameScreen.screenHeight + h; y += h) {
                g.drawImage(Resources.assets.backgroundTile, x, y - extraY, 0);
            }
            extraY = h / 2 - extraY;
        }
        ChatRenderer.drawTopBar(g);
        TextRenderer.drawText(g, title, 10, 5, 0x9C440D, 20);
        TextRenderer.drawText(g, entryFee + "", GameScreen.screenWidth - 10, 5, 0xffff00, 8);
        int count = this.players.length;
        for (int i = 0; i < count; ++i) {
            Player player;
            if ((player = this.players[i]) == null || player.id == -1) {
                continue;
            }
            player.drawSpeechBubble(g, this.playerSlots[i].x, this.playerSlots[i].y, this.playerSlots[i].side);
            // The local player gets no badge; others get one only during play with a positive
            // count.
            if (player.id == SkyGardenMidlet.session.id) continue;
            if (this.playing && this.slotTags[i] > 0) {
                g.drawImage(Resources.assets.cardCountBadge, this.badgeX[this.playerSlots[i].side], this.badgeY[this.playerSlots[i].side], 0);
                TextRenderer.drawText(g, this.slotTags[i] + "", this.badgeX[this.playerSlots[i].side] + 2, this.badgeY[this.playerSlots[i].side] + 2, 0x9C440D, 4);
            }
        }
        if (this.playing) {
            if (!this.changed) {
                // The countdown is shown as 0 once lastIndex is zero or below.
                if (this.lastIndex > 0) {
                    ChatRenderer.drawTag(g, this.hintX, this.hintY, this.lastIndex + "");
                } else {
                    ChatRenderer.drawTag(g, this.hintX, this.hintY, "0");
                }
            }
            for (int i = 0; i < this.handCards.size(); ++i) {
                Pawn card;
                if ((card = (Pawn)this.handCards.elementAt(i)).appearance == -1) continue;
                card.paint(g);
            }
            if (this.activeIndex != -1) {
                Pawn card = (Pawn)this.handCards.elementAt(this.activeIndex);
                Resources.assets.arrowSprite.draw(0, card.x, card.y - 25 - this.blink, 0, g);
                // blinkTick passes 2 every third frame on the local turn, flipping blink between 5
                // and 0. On other turns the arrow rests at offset 0.
                ++this.blinkTick;
                if (this.blinkTick > 2 && this.turnPlayerId == SkyGardenMidlet.session.id) {
                    this.blink = 5 - this.blink;
                    this.blinkTick = 0;
                } else if (this.turnPlayerId != SkyGardenMidlet.session.id) {
                    this.blink = 0;
                }
            }
            // Table cards are drawn after the hand, so they overlap it.
            for (int i = 0; i < this.placedCards.size(); ++i) {
                Pawn card;
                if ((card = (Pawn)this.placedCards.elementAt(i)).appearance == -1) continue;
                card.paint(g);
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        g.drawImage(Resources.assets.pointerImage, GameScreen.pointerX, GameScreen.pointerY, 0);
        // Chat keys show while chat input is open. Otherwise this screen's keys show unless the
        // option picker is open in list mode.
        if (ChatPanel.getInstance().inputOpen) {
            ChatRenderer.drawSoftKeys(g, ChatPanel.getInstance().closeCommand, ChatPanel.getInstance().chatCommand, ChatPanel.getInstance().clearCommand);
        } else if (!GameScreen.optionPicker.listMode || !GameScreen.optionPicker.isOpen) {
            ChatRenderer.drawSoftKeys(g, this.leftCommand, this.midCommand, this.rightCommand);
        }
    }

    public final void setPlayerName(int id, String text) {
        Player p;
        // Unknown players and those with id -1 are ignored.
        if ((p = this.findPlayer(id)) == null || p.id == -1) {
            return;
        }
        p.setWrappedText(text);
    }

    /**
     * Turns taps and keypad flags into cursor and selection changes, picks the right soft key,
     * then hands over to the base class. Each flag is cleared once read.
     */
    public final void handleInput() {
        if (this.playing) {
            if (GameScreen.pointerJustReleased) {
                // Searches from the last card because later cards are painted on top. The hit box
                // is a full card wide and three quarters of a card high.
                int i = this.handCards.size() - 1;
                int w = Resources.assets.cardImage.getWidth();
                int h = Resources.assets.cardImage.getHeight() * 3 / 4;
                int tapIndex = -1;
                while (i >= 0) {
                    Pawn card;
                    if ((card = (Pawn)this.handCards.elementAt(i)).appearance != -1 && GameScreen.isTouchInside(card.x, card.y, w, h)) {
                        tapIndex = i;
                        break;
                    }
                    --i;
                }
                if (tapIndex != -1) {
                    // a second tap on the active card raises or lowers it like the keypad
                    if (tapIndex != this.activeIndex) {
                        this.activeIndex = tapIndex;
                    } else if (this.selection[this.activeIndex] == -1) {
                        GameScreen.heldKeys[2] = true;
                    } else {
                        GameScreen.heldKeys[8] = true;
                    }
                }
            }
            // keypad 8: lower the active card and drop it from the selection
            if (GameScreen.heldKeys[8]) {
                GameScreen.heldKeys[8] = false;
                // Lowering acts only if the card is not already at resting height. For example,
                // with a 320 px screen, a 20 px menu bar and a 60 px card, rest is 255 and raised
                // is 240.
                int defaultY = GameScreen.screenHeight - GameScreen.menuBarHeight - Resources.assets.cardImage.getHeight() * 3 / 4;
                Pawn card;
                if (this.activeIndex != -1 && (card = (Pawn)this.handCards.elementAt(this.activeIndex)).y != defaultY) {
                    card.targetY = defaultY;
                    this.selection[this.activeIndex] = -1;
                }
            }
            // keypad 2: raise the active card and add it to the selection
            if (GameScreen.heldKeys[2]) {
                GameScreen.heldKeys[2] = false;
                int raisedY = GameScreen.screenHeight - GameScreen.menuBarHeight - Resources.assets.cardImage.getHeight();
                Pawn card;
                // selection records the card's appearance, the value PlayCardsCommand sends.
                if (this.activeIndex != -1 && (card = (Pawn)this.handCards.elementAt(this.activeIndex)).y != raisedY) {
                    card.targetY = raisedY;
                    this.selection[this.activeIndex] = card.appearance;
                }
            }
            // keypad 4: move to the previous card in the hand
            if (GameScreen.heldKeys[4]) {
                GameScreen.heldKeys[4] = false;
                int index = this.activeIndex;
                int previous = this.activeIndex;
                for (int i = 0; i < this.handCards.size(); ++i) {
                    // Wraps from the first card to the last, trying each position at most once and
                    // skipping hidden cards.
                    if (--index == -1) {
                        index = this.handCards.size() - 1;
                    }
                    Pawn card;
                    if ((card = (Pawn)this.handCards.elementAt(index)).appearance != -1) {
                        this.activeIndex = index;
                        break;
                    }
                }
                // With no visible card found, a cursor that started at -1 or on a hidden card is
                // removed.
                if (previous == this.activeIndex && (previous == -1 || ((Pawn)this.handCards.elementAt(previous)).appearance == -1)) {
                    this.activeIndex = -1;
                }
            }
            // keypad 6: move to the next card in the hand
            if (GameScreen.heldKeys[6]) {
                GameScreen.heldKeys[6] = false;
                int index = this.activeIndex;
                int previous = this.activeIndex;
                for (int i = 0; i < this.handCards.size(); ++i) {
                    index++;
                    if (index == this.handCards.size()) {
                        index = 0;
                    }
                    Pawn card;
                    if ((card = (Pawn)this.handCards.elementAt(index)).appearance != -1) {
                        this.activeIndex = index;
                        break;
                    }
                }
                if (previous == this.activeIndex && (previous == -1 || ((Pawn)this.handCards.elementAt(previous)).appearance == -1)) {
                    this.activeIndex = -1;
                }
            }
            // Only entries up to the hand size are checked. Any raised card makes the right key
            // deselect.
            int anySelected = 0;
            int i = 0;
            while (i < this.handCards.size()) {
                if (this.selection[i] != -1) {
                    this.rightCommand = this.discardBtn;
                    anySelected = 1;
                    break;
                }
                ++i;
            }
            if (anySelected == 0) {
                if (this.turnPlayerId == SkyGardenMidlet.session.id) {
                    this.rightCommand = this.passBtn;
                } else {
                    this.rightCommand = null;
                }
            }
        }
        super.handleInput();
    }

    /**
     * Moves each visible hand and table card one step per frame. Every 20 frames the countdown
     * drops by one, and when it reaches -1 on the local turn the keys are cleared and a pass is
     * sent. Example: a timer of 40 passes after 41 ticks, about 820 frames.
     */
    public final void update() {
        ChatPanel.getInstance().refreshInput();
        int count;
        int i;
        if (this.playing) {
            count = this.handCards.size();
            for (i = 0; i < count; ++i) {
                Pawn card;
                if ((card = (Pawn)this.handCards.elementAt(i)).appearance == -1) continue;
                card.moveStep();
            }
            count = this.placedCards.size();
            for (i = 0; i < count; ++i) {
                Pawn card;
                if ((card = (Pawn)this.placedCards.elementAt(i)).appearance == -1) continue;
                card.moveStep();
            }
            ++this.cursor;
            if (this.cursor % 20 == 0) {
                --this.lastIndex;
                if (this.lastIndex == -1 && this.turnPlayerId == SkyGardenMidlet.session.id) {
                    this.midCommand = null;
                    this.rightCommand = null;
                    GameController.getInstance().sendPass(RoomScreen.roomId, RoomScreen.tableId);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Gives the command classes in this package access to the private hand and the sameTurn flag.
     */
    static Vector getHand(TienLenScreen screen) {
        return screen.handCards;
    }

    static boolean isSameTurn(TienLenScreen screen) {
        return screen.sameTurn;
    }
}
