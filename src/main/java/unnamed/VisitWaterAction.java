package unnamed;

import java.util.Vector;

import main.GameScreen;

// "Hàng loạt" > "Tưới nước": waters every thirsty plant
final class VisitWaterAction implements Action {

    private final GardenScreen owner;

    VisitWaterAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector slots = GardenScreen.collectThirsty(this.owner.plants);
        // Checked locally, so no request is sent when nothing needs water.
        if (slots.size() == 0) {
            GameScreen.showMessage("Không có cây nào cần tưới");
            return;
        }
        // Slot -1 is sent instead of one plot, for the whole garden.
        GameController.getInstance().water(this.owner.farmOwnerId, -1);
    }
}
