/*
 * Applies a level-up result: it closes the dialog, passes slotA with 0 and slotB with 1 to the
 * session's addDelta, and posts a congratulation message when setLevel returns true.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class PromoteAction implements Action {

    private GardenScreen owner;
    private final short slotA;
    private final short slotB;
    private final int level;

    PromoteAction(GardenScreen owner, short slotA, short slotB, int level) {
        this.owner = owner;
        this.slotA = slotA;
        this.slotB = slotB;
        this.level = level;
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
        SkyGardenMidlet.session.addDelta(this.slotA, 0);
        SkyGardenMidlet.session.addDelta(this.slotB, 1);
        // The message reads the session's level after setLevel has run, so it shows the level as
        // it stands after this call rather than before.
        if (SkyGardenMidlet.session.setLevel(this.level)) {
            GardenScreen owner = this.owner;
            Player player;
            GardenScreen.sendMessage(-9999, "Admin", (new StringBuffer("Chúc mừng bạn đã được lên cấp ")).append((player = SkyGardenMidlet.session).level).toString(), "");
        }
    }
}
