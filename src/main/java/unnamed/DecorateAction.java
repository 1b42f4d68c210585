/*
 * Opens UseItemAction's picker on the cached decoration entries for its garden screen.
 */
package unnamed;

final class DecorateAction implements Action {

    private final GardenScreen owner;

    DecorateAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        UseItemAction.showPicker(this.owner, GameDataCache.getInstance().decorEntries, 3, 2);
    }
}
