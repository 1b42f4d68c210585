/*
 * Closes the open dialog, asks the controller to change the avatar to the chosen entity's id, and
 * stores that id in the session.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ChangeAvatarAction implements Action {

    private final Entity avatar;

    ChangeAvatarAction(GardenScreen owner, Entity avatar) {
        this.avatar = avatar;
    }

    public final void perform() {
        GameScreen.closeDialog();
        GameController.getInstance().changeAvatar(this.avatar.id);
        SkyGardenMidlet.session.setAvatarId(this.avatar.id);
    }
}
