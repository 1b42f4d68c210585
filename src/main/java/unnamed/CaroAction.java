/*
 * Sends a rank request with code 1 through the game controller, then shows the loading screen.
 */
package unnamed;

import main.GameScreen;

final class CaroAction implements Action {

    CaroAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().sendRank(1);
        GameScreen.showLoading("Xin chờ");
    }
}
