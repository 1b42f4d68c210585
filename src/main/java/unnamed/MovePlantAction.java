package unnamed;

// "Di chuyển" on a pot: move mode; fire on the target plot sends the move (GardenScreen.handleInput)
final class MovePlantAction implements Action {

    private final GardenScreen owner;

    MovePlantAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GardenScreen.setMoveMode(this.owner, true);
        this.owner.moveSource = this.owner.selection[0];
        this.owner.plants[this.owner.selection[0]].active = true;
    }
}
