package unnamed;

// "Cất vào kho" on a decoration: it goes back to storage
final class StoreAnimalAction implements Action {

    private final GardenScreen owner;

    StoreAnimalAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameController.getInstance().decorate(this.owner.selection[1], -1);
    }
}
