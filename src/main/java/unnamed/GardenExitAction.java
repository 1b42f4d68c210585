package unnamed;

import main.GameScreen;

// "Thoát" in the garden main menu: log out after a confirmation
final class GardenExitAction implements Action {
	final MainMenuState menu;

	/**
	 * The confirm action receives this action rather than the menu itself; nothing happens until
	 * the player confirms.
	 */
	GardenExitAction(MainMenuState menu) {
		this.menu = menu;
	}

	public final void perform() {
		GameScreen.showConfirm("Bạn có muốn thoát không?", new ClearFriendsAction(this));
	}
}
