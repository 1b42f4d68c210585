package unnamed;

import main.GameScreen;

// storage "Tặng": remember the entry, then the friend list opens the gift dialog (friendListMode 1)
final class GiftItemAction implements Action {
	private final LockManager ui;

	GiftItemAction(LockManager ui) {
		this.ui = ui;
	}

	public final void perform() {
		Entity item = this.ui.selectedItem();
		// Only inventory entries (Slot) can be gifted; shop type infos and an empty selection are
		// refused here.
		if (!(item instanceof Slot)) {
			GameScreen.showMessage("Vui lòng chọn vật phẩm");
			return;
		}
		// The entry and the mode are stored before the request, so the friend list response opens
		// the gift dialog.
		GardenScreen.getInstance().giftItem = (Slot) item;
		GardenScreen.friendListMode = 1;
		GameScreen.showLoading("Xin chờ");
		GameController.getInstance().requestFriendList();
	}
}
