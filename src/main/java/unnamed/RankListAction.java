/*
 * Closes the wheel screen, shows a loading message and passes 200 to requestRanking.
 */
package unnamed;

import main.GameScreen;

final class RankListAction implements Action {
	public final void perform() {
		owner.screen.close();
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestRanking(200);
	}

	private WheelMenuAction owner;

	RankListAction(WheelMenuAction wheelmenuaction) {
		owner = wheelmenuaction;
	}
}
