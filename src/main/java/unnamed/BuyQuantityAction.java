/*
 * Runs the same purchase checks as BuyCoinsAction, but against counts[0], and passes 0 as
 * buyItem's last argument. It also sets LockManager.mode to 1 on both the funds-failure path and
 * the success path.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class BuyQuantityAction implements Action {
	public final void perform() {
		// A zero or negative quantity returns here, before mode is touched.
		if (quantity <= 0) {
			GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		// The cost is item.counts[0] times quantity. For example, a price of 10 and a quantity of
		// 2 need at least 20.
		if (SkyGardenMidlet.session.counts[0] < item.counts[0] * quantity) {
			GameScreen.showMessage("Không đủ tiền");
			LockManager.getInstance().mode = 1;
			return;
		} else {
			GameController.getInstance().buyItem(item.typeByte, item.id,
					quantity, 0);
			GameScreen.closeDialog();
			LockManager.getInstance().setChooser(false, 1);
			LockManager.getInstance().mode = 1;
			return;
		}
	}

	private final int quantity;
	private final Tooltip item;

	BuyQuantityAction(GardenScreen gardenscreen, int i, Tooltip tooltip) {
		quantity = i;
		item = tooltip;
	}
}
