/*
 * Loads the farm of the selected player after closing the list and showing a loading message.
 * Selecting your own player does nothing, and no selection shows a no-friends message.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class VisitFriendAction implements Action {
	public final void perform() {
		Player player = (Player) RecordListScreen.getInstance().getSelected();
		if (player != null) {
			if (player.id != SkyGardenMidlet.session.id) {
				RecordListScreen.getInstance().close();
				GameScreen.showLoading("Xin chờ");
				GameController.getInstance().requestFarm(player.id);
			}
		} else {
			GameScreen.showMessage("Không có bạn bè");
		}
	}

	VisitFriendAction(GardenScreen gardenscreen) {
	}
}
