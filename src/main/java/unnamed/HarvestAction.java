package unnamed;

import java.util.Vector;

import main.GameScreen;

// "Hàng loạt" > "Thu hoạch": harvests every ripe plant
final class HarvestAction implements Action {

    private final GardenScreen owner;

    HarvestAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Ripe plots come back as index strings. An empty result shows a message and sends
        // nothing.
        Vector slots = GardenScreen.collectRipe(this.owner.plants);
        if (slots.size() == 0) {
            GameScreen.showMessage("Không có cây nào để thu hoạch");
            return;
        }
        // Sends one collect request per ripe plant, with the plot index parsed back to an int.
        for (int i = 0; i < slots.size(); ++i) {
            GameController.getInstance().sendCollect(Integer.parseInt((String) slots.elementAt(i)));
        }
    }
}
