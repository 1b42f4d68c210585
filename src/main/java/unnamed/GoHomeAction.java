/*
 * Shows a loading message and requests the farm of the session's own id. VisitFriendAction makes
 * the same call for another player.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class GoHomeAction implements Action {
	public final void perform() {
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestFarm(SkyGardenMidlet.session.id);
	}

	GoHomeAction(GardenScreen gardenscreen) {
	}
}
