/*
 * Sends a place request for this seed at the garden screen's first selection entry, then records
 * the seed id as that screen's pending item.
 */
package unnamed;

final class PlantSeedAction implements Action {

    private PlotActionMenu owner;
    private final Creature seed;

    PlantSeedAction(PlotActionMenu owner, Creature seed) {
        this.owner = owner;
        this.seed = seed;
    }

    @Override
    public final void perform() {
        GameController.getInstance().sendPlace(this.owner.owner.selection[0], this.seed.id);
        GardenScreen.setPendingItem(this.owner.owner, this.seed.id);
    }
}
