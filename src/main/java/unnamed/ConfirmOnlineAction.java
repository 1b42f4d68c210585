package unnamed;

import main.GameScreen;

final class ConfirmOnlineAction implements Action {

    ConfirmOnlineAction(CorePacketHandler parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().setCloudEnabled(true);
        GameScreen.closeDialog();
    }
}
