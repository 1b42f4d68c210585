/*
 * Opens a three-button option list titled "Kho"; selling and closing act through the host, gifting
 * through the lock manager, and the close button toggles the lock rather than only dismissing the
 * list.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

// storage "Menu": sell, gift or close
final class StorageMenuAction implements Action {
	private final LockManager ui;
	private final GameHost host;

	StorageMenuAction(LockManager ui, GameHost host) {
		this.ui = ui;
		this.host = host;
	}

	public final void perform() {
		Vector options = new Vector();
		options.addElement(new Button("Bán", new SellItemCommand(this.host)));
		options.addElement(new Button("Tặng", new GiftItemAction(this.ui)));
		options.addElement(new Button("Đóng", new ToggleLockCommand(this.host)));
		GameScreen.showOptions("Kho", options);
	}
}
