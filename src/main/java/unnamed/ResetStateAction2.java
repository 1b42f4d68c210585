/*
 * Restores the garden screen's functions and select commands, sets the pending slot and item to
 * -1, and sets the pending flag to false.
 */
package unnamed;

final class ResetStateAction2 implements Action {

    private GardenScreen owner;

    ResetStateAction2(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        owner.midCommand = GardenScreen.getFunctionsButton(owner);
        owner.rightCommand = GardenScreen.getSelectButton(owner);
        GardenScreen.setPendingSlot(owner, -1);
        GardenScreen.setPendingItem(owner, -1);
        GardenScreen.setPendingFlag(owner, false);
    }
}
