package unnamed;

import main.GameScreen;

final class ShortIdAction implements Action {

    public final void perform() {
        // Sends shortId under code 1, then closes the dialog.
        GameController.getInstance().sendPacket(1, this.shortId);
        GameScreen.closeDialog();
    }
    private final short shortId;

    ShortIdAction(CorePacketHandler aGamePacketHandler, short aShort) {
        this.shortId = aShort;
    }
}
