/*
 * Closes the profile screen, first clearing its avatar-dialog flag so it no longer reads as open.
 */
package unnamed;

final class CloseProfileAction implements Action {
    private ProfileScreen owner;

    CloseProfileAction(ProfileScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        owner.avatarDialogOpen = false;
        owner.hide();
    }
}
