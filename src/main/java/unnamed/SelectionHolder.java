package unnamed;

// the name of the room picked in the waiting-room list, shown as the table list's title
public final class SelectionHolder {
	private static SelectionHolder instance;
	public String selectedName = "";

	public static SelectionHolder getInstance() {
		if (instance == null) {
			instance = new SelectionHolder();
		}
		return instance;
	}
}
