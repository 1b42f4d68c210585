/*
 * Closes the current GameScreen dialog; RewardMenuAction uses it as the close entry of its reward
 * list.
 */
package unnamed;

import main.GameScreen;

final class CloseRewardMenuAction implements Action {

    CloseRewardMenuAction(RewardMenuAction parent) {
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
    }
}
