/*
 * Opens a six-button popup: visit actions, the owner's shop and storage buttons, mini game,
 * personal and friends. Shop and storage are read from GardenScreen instance fields, while the
 * other four come from static getters that take the screen. The popup uses the shared position
 * above the menu bar.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class TradeMenuState implements Action {

    private GardenScreen owner;

    TradeMenuState(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector;
        (vector = new Vector<Button>()).addElement(GardenScreen.getVisitActionsButton(owner));
        vector.addElement(owner.shopButton);
        vector.addElement(owner.storageButton);
        vector.addElement(GardenScreen.getMiniGameButton(owner));
        vector.addElement(GardenScreen.getPersonalButton(owner));
        vector.addElement(GardenScreen.getFriendsButton(owner));
        GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
