/*
 * Builds the garden's secondary menu and passes it to the option picker with alignment 1. The
 * sub-actions receive this object and reach the GardenScreen through its owner field, as
 * FarmMenuAction does.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ShopMenuState implements Action {

    final GardenScreen owner;

    ShopMenuState(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector = new Vector<Button>();
        // The first entry appears only when unlockedRows is positive.
        if (this.owner.unlockedRows > 0) {
            vector.addElement(new Button("Hạ tầng mây", new StartCloudAction(this)));
        }
        vector.addElement(new Button("Hàng Loạt", new FarmMenuAction(this)));
        vector.addElement(new Button("Trang trí", new BulkActionItem(this)));
        vector.addElement(new Button("Vật nuôi", new FeedLivestockAction(this)));
        GameScreen.optionPicker.setItemsAligned(vector, 1);
    }
}
