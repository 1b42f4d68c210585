/*
 * Shows a loading message, then requests the diary through the game controller.
 */
package unnamed;

import main.GameScreen;

final class DiaryAction implements Action {

    DiaryAction(GardenScreen owner) {
    }

    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        GameController.getInstance().requestDiary();
    }
}
