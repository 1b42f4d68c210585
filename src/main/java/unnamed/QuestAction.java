/*
 * Shows a wait indicator, then has GameController send the quest request; the parent menu is
 * unused.
 */
package unnamed;

import main.GameScreen;

final class QuestAction implements Action {

    QuestAction(MainMenuState parent) {
    }

    @Override
    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        GameController.getInstance().sendQuest();
    }
}
