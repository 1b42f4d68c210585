/*
 * Deselects the hand. It first sets the right soft key to pass on the local player's turn, or to
 * none otherwise. Then, for each hand position, it sends a card that is not at resting height back
 * down and clears its selection entry.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ResetSelectionCommand implements Action {
    private TienLenScreen screen;

    ResetSelectionCommand(TienLenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.turnPlayerId == SkyGardenMidlet.session.id) {
            this.screen.rightCommand = this.screen.passBtn;
        } else {
            this.screen.rightCommand = null;
        }
        for (int i = 0; i < this.screen.selection.length; ++i) {
            GameScreen.heldKeys[8] = false;
            // Resting height is three quarters of a card above the menu bar. For example, 320 − 20
            // − 45 = 255 for a 60 px card.
            int defaultY = GameScreen.screenHeight - GameScreen.menuBarHeight - Resources.assets.cardImage.getHeight() * 3 / 4;
            Pawn card;
            // Positions past the end of the hand, and cards already at resting height, are skipped
            // and keep their selection entry.
            if (i >= TienLenScreen.getHand(this.screen).size() || (card = (Pawn)TienLenScreen.getHand(this.screen).elementAt(i)).y == defaultY) continue;
            card.targetY = defaultY;
            this.screen.selection[i] = -1;
        }
    }
}
