/*
 * Second step of the assist flow: it closes the confirm dialog, then asks GameController for the
 * assist only when the session balance covers the cost.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class AssistTaskConfirmAction implements Action {

    private final int dinaCost;

    AssistTaskConfirmAction(AssistTaskAction parent, int dinaCost) {
        this.dinaCost = dinaCost;
    }

    @Override
    public final void perform() {
        GameScreen.closeDialog();
        // counts[1] is the balance compared with the cost, and an equal amount passes: 50 against
        // a cost of 50 goes ahead.
        if (SkyGardenMidlet.session.counts[1] < this.dinaCost) {
            GameScreen.showMessage("Không đủ tiền");
            return;
        }
        GameController.getInstance().confirmAssist();
        ItemListScreen.getInstance().close();
    }
}
