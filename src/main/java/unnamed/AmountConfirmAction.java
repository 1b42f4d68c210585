/*
 * Reads the amount typed into the shared input dialog and sends the gift item chosen on the
 * GardenScreen to the player selected in RecordListScreen.
 */
package unnamed;

import main.GameScreen;

final class AmountConfirmAction implements Action {
	public final void perform() {
		try {
			// If the text is empty or not a number, or any later step throws, control jumps to the
			// catch. That shows an invalid-input message and skips closeDialog, so the dialog
			// stays open.
			int amount = Integer.parseInt(GameScreen.inputDialog.inputField.getText().trim());
			Player player = (Player) RecordListScreen.getInstance()
					.getSelected();
			GameController.getInstance().sendGift(player.id,
					input.garden.giftItem.kind,
					input.garden.giftItem.id, amount);
			GameScreen.closeDialog();
		} catch (Exception e) {
			GameScreen.showMessage("Không hợp lệ");
		}
	}

	private AmountInputAction input;

	AmountConfirmAction(AmountInputAction amountinputaction) {
		input = amountinputaction;
	}
}
