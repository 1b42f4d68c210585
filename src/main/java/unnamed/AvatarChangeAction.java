/*
 * Asks the user to confirm going to the avatar store; confirming runs an AvatarConfirmAction built
 * from this action.
 */
package unnamed;

import main.GameScreen;

final class AvatarChangeAction implements Action {
    /**
     * Read by AvatarConfirmAction to reach the profile screen.
     */
    final ProfileScreen owner;

    AvatarChangeAction(ProfileScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        GameScreen.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new AvatarConfirmAction(this));
    }
}
