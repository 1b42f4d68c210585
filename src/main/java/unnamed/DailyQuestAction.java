/*
 * Shows a wait indicator, then asks GameController to send the daily quest request; the parent
 * menu is not stored.
 */
package unnamed;

import main.GameScreen;

final class DailyQuestAction implements Action {

    DailyQuestAction(MainMenuState parent) {
    }

    @Override
    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        GameController.getInstance().sendDailyQuest();
    }
}
