/*
 * Opens the garden screen's visitor picker, passing 0.
 */
package unnamed;

final class SelectFirstAction implements Action {

    private GardenScreen owner;

    SelectFirstAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.showVisitorPicker(0);
    }
}
