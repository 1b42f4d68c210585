/*
 * Asks the player to confirm paying dinaCost to have a task completed. Confirming hands the same
 * cost to AssistTaskConfirmAction, which checks the balance.
 */
package unnamed;

import main.GameScreen;

final class AssistTaskAction implements Action {

    private final int dinaCost;

    AssistTaskAction(GardenScreen parent, int dinaCost) {
        this.dinaCost = dinaCost;
    }

    @Override
    public final void perform() {
        GameScreen.showConfirm((new StringBuffer("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ")).append(this.dinaCost).append(" dina").toString(), new AssistTaskConfirmAction(this, this.dinaCost));
    }
}
