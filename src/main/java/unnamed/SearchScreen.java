package unnamed;

import main.GameScreen;

// friend search form ("Tìm kiếm" in the friends menu); results arrive in GardenScreen.onSearchResults
public final class SearchScreen implements Action {
	private static SearchScreen instance;
	private TextField[] fields;

	public static SearchScreen getInstance() {
		if (instance == null) {
			instance = new SearchScreen();
		}
		return instance;
	}

	public final void show() {
		// The field is recreated on each show, so earlier text is gone.
		this.fields = new TextField[] { new TextField() };
		ChoiceMenu.getInstance().show(this.fields, new String[] { "Tên:" }, new Button("Tìm", this), new Button("Đóng", new CloseChoiceMenuAction(GardenScreen.getInstance())), "Tìm bạn");
		ChoiceMenu.getInstance().setChild(GameScreen.currentScene);
	}

	public final void perform() {
		String name = this.fields[0].getText().trim();
		// A blank or all-space name is refused and the form stays open.
		if (name.length() == 0) {
			GameScreen.showMessage("Vui lòng nhập tên");
			return;
		}
		// The form closes before the search is sent.
		ChoiceMenu.getInstance().release();
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().searchFriend(name);
	}
}
