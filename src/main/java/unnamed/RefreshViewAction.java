/*
 * Reopens the garden screen's item picker with both arguments 0, the same call StoreRedirectAction
 * makes.
 */
package unnamed;

final class RefreshViewAction implements Action {

    private GardenScreen owner;

    RefreshViewAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.showItemPicker(0, 0);
    }
}
