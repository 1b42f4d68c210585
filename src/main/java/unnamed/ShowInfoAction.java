/*
 * Shows the selected player's info screen, or a short message through GameScreen.showMessage when
 * nothing is selected.
 */
package unnamed;

import main.GameScreen;

final class ShowInfoAction implements Action {
	public final void perform() {
		// With an empty list nothing happens, and the list is not even closed.
		if (RecordListScreen.getInstance().size() > 0) {
			RecordListScreen.getInstance().close();
			Player player = (Player) RecordListScreen.getInstance()
					.getSelected();
			if (player != null)
				PlayerInfoScreen.getInstance().show(player);
			else
				GameScreen.showMessage("Không có thông tin");
		}
	}

	ShowInfoAction(GardenScreen gardenscreen) {
	}
}
