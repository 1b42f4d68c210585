/*
 * Opens a popup with the owner's info and diary buttons and BaseScreen's shared message command.
 * It sits centred, 65 pixels above the menu bar, like the other garden popups.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class ToolMenuState implements Action {

    private GardenScreen owner;

    ToolMenuState(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector;
        (vector = new Vector<Button>()).addElement(GardenScreen.getInfoButton(owner));
        vector.addElement(GardenScreen.getDiaryButton(owner));
        vector.addElement(BaseScreen.messageCommand);
        GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
