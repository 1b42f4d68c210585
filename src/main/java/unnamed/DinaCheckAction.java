/*
 * Confirm handler for a reward priced in dina: it closes the dialog, then requests the reward only
 * if counts[1] is at least requiredDina, and otherwise shows a message.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class DinaCheckAction implements Action {

    private final int requiredDina;

    DinaCheckAction(RewardMenuAction parent, int requiredDina) {
        this.requiredDina = requiredDina;
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
        if (SkyGardenMidlet.session.counts[1] < this.requiredDina) {
            GameScreen.showMessage("Không đủ tiền");
            return;
        }
        GameController.getInstance().requestReward();
    }
}
