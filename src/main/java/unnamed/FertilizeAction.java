/*
 * Opens UseItemAction's picker on the cached tool entries for its garden screen.
 */
package unnamed;

final class FertilizeAction implements Action {

    private final GardenScreen owner;

    FertilizeAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        UseItemAction.showPicker(this.owner, GameDataCache.getInstance().toolEntries, 5, 4);
    }
}
