package unnamed;

import main.GameScreen;

final class RankAltAction implements Action {

    RankAltAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().sendRank(3);
        GameScreen.showLoading("Xin chờ");
    }
}
