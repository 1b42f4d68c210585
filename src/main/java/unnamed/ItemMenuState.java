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
        (vector = new Vector<Button>()).addElement(GardenScreen.getGamblingMenu(owner));
        vector.addElement(GardenScreen.getLotteryMenu(owner));
        vector.addElement(GardenScreen.getLevelUpMenu(owner));
        GameScreen.hud.showMenu(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
