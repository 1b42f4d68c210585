/*
 * Sends a rank request with code 3 through the game controller, then shows the loading screen.
 */
package unnamed;

import main.GameScreen;

final class TienLenAction implements Action {

    TienLenAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().sendRank(3);
        GameScreen.showLoading("Xin chờ");
    }
}
