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
        (vector = new Vector<Button>()).addElement(GardenScreen.getActionsMenu(owner));
        vector.addElement(owner.shopMenu);
        vector.addElement(owner.storageMenu);
        vector.addElement(GardenScreen.getMiniGameMenu(owner));
        vector.addElement(GardenScreen.getProfileMenu(owner));
        vector.addElement(GardenScreen.getFriendsMenu(owner));
        GameScreen.hud.showMenu(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
