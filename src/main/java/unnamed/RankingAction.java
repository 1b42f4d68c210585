package unnamed;

import main.GameScreen;

// "Bảng Xếp Hạng": the ranking, first the "Đại gia" list (the "Kỷ lục" menu switches to the others)
final class RankingAction implements Action {

    private final MainMenuState menu;

    RankingAction(MainMenuState menu) {
        this.menu = menu;
    }

    public final void perform() {
        // The stored type and the request must agree, both 2.
        this.menu.owner.rankingType = 2;
        GameScreen.showLoading("Xin chờ");
        GameController.getInstance().requestRanking(2);
    }
}
