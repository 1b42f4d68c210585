package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class RetryJoinAction implements Action {
	public final void perform() {
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestFarm(SkyGardenMidlet.session.id);
	}

	RetryJoinAction(GardenScreen gardenscreen) {
	}
}
