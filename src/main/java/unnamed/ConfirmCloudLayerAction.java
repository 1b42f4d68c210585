/*
 * Turns the cloud setting on through the game controller and then closes the open dialog; the
 * parent handler is not kept.
 */
package unnamed;

import main.GameScreen;

final class ConfirmCloudLayerAction implements Action {

    ConfirmCloudLayerAction(CorePacketHandler parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().setCloudEnabled(true);
        GameScreen.closeDialog();
    }
}
