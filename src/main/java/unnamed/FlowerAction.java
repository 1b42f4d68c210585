/*
 * Opens UseItemAction's picker on the cached seed entries for its garden screen.
 */
package unnamed;

final class FlowerAction implements Action {

    private final GardenScreen owner;

    FlowerAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        UseItemAction.showPicker(this.owner, GameDataCache.getInstance().seedEntries, 0, 1);
    }
}
