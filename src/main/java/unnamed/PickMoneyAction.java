package unnamed;

// "Lượm tiền" on one plot: on a friend's farm it is stealing ("Ăn trộm")
final class PickMoneyAction implements Action {

    private final GardenScreen owner;

    PickMoneyAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (this.owner.visiting) {
            GameController.getInstance().steal(this.owner.farmType, this.owner.selection[0]);
            return;
        }
        GameController.getInstance().collectMoney(this.owner.farmType);
    }
}
