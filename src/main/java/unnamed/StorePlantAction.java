package unnamed;

// "Cất vào kho" on an empty pot: the pot goes back to storage
final class StorePlantAction implements Action {

    private final GardenScreen owner;

    StorePlantAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameController.getInstance().storePot(this.owner.selection[0]);
    }
}
