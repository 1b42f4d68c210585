package unnamed;

// "Di chuyển" on a decoration: move mode; fire on the target slot sends the move (GardenScreen.handleInput)
final class MoveAnimalAction implements Action {

    private final GardenScreen owner;

    MoveAnimalAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GardenScreen.setMoveMode(this.owner, true);
        this.owner.moveSource = this.owner.selection[1];
        this.owner.animals[this.owner.selection[1]].active = true;
    }
}
