package unnamed;

// "Lượm tiền" on one plot: on a friend's ripe plot it is stealing ("Ăn trộm")
final class PickMoneyAction implements Action {

    private final GardenScreen owner;

    PickMoneyAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // A visiting player whose selected plot is at stage -50 steals. Every other case collects
        // money from the farm owner's plot.
        if (this.owner.visiting && this.owner.plants[this.owner.selection[0]].body.stage == -50) {
            GameController.getInstance().steal(this.owner.farmOwnerId, this.owner.selection[0]);
            return;
        }
        GameController.getInstance().collectMoney(this.owner.farmOwnerId, this.owner.selection[0]);
    }
}
