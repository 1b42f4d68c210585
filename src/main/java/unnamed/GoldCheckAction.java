/*
 * Confirm handler for a reward priced in gold: it closes the dialog, then requests the reward only
 * if counts[0] is at least requiredGold, and otherwise shows a message.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class GoldCheckAction implements Action {

    private final int requiredGold;

    GoldCheckAction(RewardMenuAction parent, int requiredGold) {
        this.requiredGold = requiredGold;
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
        if (SkyGardenMidlet.session.counts[0] < this.requiredGold) {
            GameScreen.showMessage("Không đủ tiền");
            return;
        }
        GameController.getInstance().requestReward();
    }
}
