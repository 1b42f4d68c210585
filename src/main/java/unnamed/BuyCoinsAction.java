/*
 * Buys quantity units of a Tooltip item paid from the session's counts[1] balance. It rejects a
 * non-positive quantity or too small a balance before calling buyItem with 1 as its last argument.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class BuyCoinsAction implements Action {
	public final void perform() {
		if (quantity <= 0) {
			GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		// The cost is item.counts[1] times quantity. For example, a price of 5 and a quantity of 3
		// need a balance of at least 15.
		if (SkyGardenMidlet.session.counts[1] < item.counts[1] * quantity) {
			GameScreen.showMessage("Không đủ tiền");
			return;
		} else {
			GameController.getInstance().buyItem(item.typeByte, item.id,
					quantity, 1);
			GameScreen.closeDialog();
			LockManager.getInstance().setChooser(false, 1);
			return;
		}
	}

	private final int quantity;
	private final Tooltip item;

	BuyCoinsAction(GardenScreen gardenscreen, int i, Tooltip tooltip) {
		quantity = i;
		item = tooltip;
	}
}
