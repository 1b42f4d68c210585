/*
 * Opens the mini-game popup with the caro, lottery and Tien Len buttons taken from the owning
 * GardenScreen. It uses the same centred position above the menu bar as the other garden popups.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ItemMenuState implements Action {

    private GardenScreen owner;

    ItemMenuState(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector;
        (vector = new Vector<Button>()).addElement(GardenScreen.getCaroButton(owner));
        vector.addElement(GardenScreen.getLotteryButton(owner));
        vector.addElement(GardenScreen.getTienLenButton(owner));
        GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
