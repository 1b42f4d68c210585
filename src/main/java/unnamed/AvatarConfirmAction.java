/*
 * Runs after the avatar prompt is confirmed: marks the profile's avatar dialog open, hides the
 * profile, closes the dialog, then opens the garden's visitor picker with 6.
 */
package unnamed;

import main.GameScreen;

final class AvatarConfirmAction implements Action {
    private AvatarChangeAction owner;

    AvatarConfirmAction(AvatarChangeAction action) {
        this.owner = action;
    }

    public final void perform() {
        owner.owner.avatarDialogOpen = true;
        owner.owner.hide();
        GameScreen.closeDialog();
        GardenScreen.getInstance().showVisitorPicker(6);
    }
}
