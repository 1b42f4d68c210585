/*
 * Opens a popup with three bulk buttons: harvest, visit-water and collect-money. The buttons are
 * fetched from the GardenScreen reached through the owning ShopMenuState's owner field.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class FarmMenuAction implements Action {

    private ShopMenuState owner;

    FarmMenuAction(ShopMenuState owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector;
        (vector = new Vector<Button>()).addElement(GardenScreen.getHarvestButton(this.owner.owner));
        vector.addElement(GardenScreen.getVisitWaterButton(this.owner.owner));
        vector.addElement(GardenScreen.getCollectMoneyButton(this.owner.owner));
        // The popup is centred horizontally, 65 pixels above the menu bar, and is given the same
        // final argument of 32 as the other garden popups.
        GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
