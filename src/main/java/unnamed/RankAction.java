package unnamed;

import main.GameScreen;

final class RankAction implements Action {

    RankAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().sendRank(1);
        GameScreen.showLoading("Xin chờ");
    }
}
