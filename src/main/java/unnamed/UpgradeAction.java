/*
 * When performed, asks the controller to upgrade the pot in the garden screen's first selection
 * slot.
 */
package unnamed;

final class UpgradeAction implements Action {

    private final GardenScreen owner;

    UpgradeAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameController.getInstance().upgradePot(this.owner.selection[0]);
    }
}
