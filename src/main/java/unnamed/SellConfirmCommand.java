/*
 * Confirms a sale from the quantity dialog. Text that does not parse as an integer, or an amount
 * of zero or less, shows a message and leaves the dialog open. Otherwise it closes the dialog,
 * shows a wait indicator and sends the sale with the slot's kind and id.
 */
package unnamed;

import main.GameScreen;

final class SellConfirmCommand implements Action {
    private final Slot item;

    SellConfirmCommand(SellItemCommand owner, Slot item) {
        this.item = item;
    }

    public final void perform() {
        int amount;
        try {
            amount = Integer.parseInt(GameScreen.inputDialog.inputField.getText());
        } catch (Exception e) {
            GameScreen.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }

        if (amount <= 0) {
            GameScreen.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }

        GameScreen.closeDialog();
        GameScreen.showLoading("Xin ch\u1edd");
        GameController.getInstance().sellItem(amount, item.kind, item.id);
    }
}
