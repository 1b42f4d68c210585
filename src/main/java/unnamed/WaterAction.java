package unnamed;

final class WaterAction implements Action {

    private final GardenScreen owner;

    WaterAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The pending flag is set before the request for plot selection[0] goes out.
        GardenScreen.setPendingFlag(this.owner, true);
        GameController.getInstance().water(this.owner.farmOwnerId, this.owner.selection[0]);
    }
}
