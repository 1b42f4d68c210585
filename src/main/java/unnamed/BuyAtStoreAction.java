/*
 * Confirm target when there are no animals to feed: opens the garden screen's item picker with 3
 * and 0, then closes the dialog.
 */
package unnamed;

import main.GameScreen;

final class BuyAtStoreAction implements Action {

    private FeedLivestockAction owner;

    BuyAtStoreAction(FeedLivestockAction owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.owner.owner.showItemPicker(3, 0);
        GameScreen.closeDialog();
    }
}
