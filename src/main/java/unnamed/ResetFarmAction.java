/*
 * Passes slotA with 0 and slotB with 1 to the session's subtractDelta, then switches
 * ItemListScreen's commands to the relief button and closes the dialog.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ResetFarmAction implements Action {

    private GardenScreen owner;
    private final int slotA;
    private final int slotB;

    ResetFarmAction(GardenScreen owner, int slotA, int slotB) {
        this.owner = owner;
        this.slotA = slotA;
        this.slotB = slotB;
    }

    @Override
    public final void perform() {
        SkyGardenMidlet.session.subtractDelta(this.slotA, 0);
        SkyGardenMidlet.session.subtractDelta(this.slotB, 1);
        // Clearing the middle command leaves relief, on the left, as the only command this step
        // sets.
        ItemListScreen.getInstance().midCommand = null;
        ItemListScreen.getInstance().leftCommand = GardenScreen.getReliefButton(this.owner);
        GameScreen.closeDialog();
    }
}
