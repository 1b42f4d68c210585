/*
 * Makes the more-actions button the middle command and runs its action at once. It then sets the
 * right command to back when at home, or to home when visiting.
 */
package unnamed;

final class UpdateViewAction implements Action {

    private GardenScreen owner;

    UpdateViewAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        // The check skips reassigning when the button is already set; either way the same button
        // ends up as the middle command.
        if (this.owner.midCommand != GardenScreen.getMoreActionsButton(this.owner)) {
            this.owner.midCommand = GardenScreen.getMoreActionsButton(this.owner);
        }
        GardenScreen.getMoreActionsButton(this.owner).action.perform();
        if (!this.owner.visiting) {
            this.owner.rightCommand = GardenScreen.getBackButton(this.owner);
            return;
        }
        this.owner.rightCommand = GardenScreen.getHomeButton(this.owner);
    }
}
