package unnamed;

import main.GameScreen;

// "Hàng loạt" > "Lượm tiền": picks up the coins of every plot
final class CollectMoneyAction implements Action {

    private final GardenScreen owner;

    CollectMoneyAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Checks locally first, so a garden with no coins gets a message instead of a request.
        if (GardenScreen.collectWithCoins(this.owner.plants).size() == 0) {
            GameScreen.showMessage("Không có tiền để lượm");
            return;
        }
        // Slot -1 covers every plot at once.
        GameController.getInstance().collectMoney(this.owner.farmOwnerId, -1);
    }
}
