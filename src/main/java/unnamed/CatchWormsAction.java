package unnamed;

final class CatchWormsAction implements Action {

    private final GardenScreen owner;

    CatchWormsAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Sends the farm owner being shown and the first selected plot.
        GameController.getInstance().catchWorm(this.owner.farmOwnerId, this.owner.selection[0]);
    }
}
