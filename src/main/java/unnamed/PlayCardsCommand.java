/*
 * Validates the player's selected cards and sends them. It collects the non-empty selection
 * entries in hand order and enforces the lowest-card rule while it is active. It then requires a
 * pattern that detectPattern recognizes. When the table holds another player's cards within the
 * same turn, beats must also accept the new cards. Any failure shows a message and returns without
 * sending. Success sends the play and switches the lowest-card rule off.
 */
package unnamed;

import main.GameScreen;

final class PlayCardsCommand implements Action {
    private TienLenScreen screen;

    PlayCardsCommand(TienLenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        byte[] cardsToPlay;
        int selectedCount = 0;
        for (int i = 0; i < this.screen.selection.length; ++i) {
            if (this.screen.selection[i] == -1) continue;
            ++selectedCount;
        }
        if (selectedCount == 0) {
            GameScreen.showMessage("Ch\u1ecdn b\u00e0i \u0111i b\u1ea1n!");
            return;
        }
        cardsToPlay = new byte[selectedCount];
        int cardIndex = 0;
        // 99 is a starting value that the first selected card replaces. For example, selection [5,
        // -1, 12, ...] gives cardsToPlay [5, 12] and lowestRank 5.
        byte lowestRank = 99;
        int i = 0;
        while (i < this.screen.selection.length) {
            if (this.screen.selection[i] != -1) {
                cardsToPlay[cardIndex] = this.screen.selection[i];
                if (lowestRank > cardsToPlay[cardIndex]) {
                    lowestRank = cardsToPlay[cardIndex];
                }
                ++cardIndex;
            }
            ++i;
        }
        // While the rule is active, the play must contain a card no higher than the hand's
        // recorded lowest value. For example, a hand lowest of 0 and cards [5, 12] give 5 > 0, so
        // the play is refused. A different message is shown when the required value is 0.
        if (this.screen.minRuleActive && lowestRank > this.screen.lowestRank) {
            if (this.screen.lowestRank == 0) {
                GameScreen.showMessage("B\u1ea1n b\u1eaft bu\u1ed9c ph\u1ea3i \u0111\u00e1nh 3 b\u00edch tr\u01b0\u1edbc");
                return;
            }
            GameScreen.showMessage("Ph\u1ea3i \u0111\u00e1nh con nh\u1ecf tr\u01b0\u1edbc");
            return;
        }
        byte newType = RandomUtil.detectPattern(cardsToPlay);
        if (newType == -1) {
            GameScreen.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }
        // sameTurn is false when the turn comes straight back to the local player, so the earlier
        // cards need not be beaten then.
        if (this.screen.lastPlayed != null && TienLenScreen.isSameTurn(this.screen)) {
            byte oldType = RandomUtil.detectPattern(this.screen.lastPlayed);
            if (!RandomUtil.beats(cardsToPlay, newType, this.screen.lastPlayed, oldType)) {
                GameScreen.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
                return;
            }
        }
        GameController.getInstance().sendPlay(RoomScreen.roomId, RoomScreen.tableId, cardsToPlay);
        this.screen.minRuleActive = false;
    }
}
