package unnamed;

import main.GameScreen;

final class CloseAction2 implements Action {

    CloseAction2(RewardMenuAction parent) {
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
    }
}
