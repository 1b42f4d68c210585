/*
 * Starts the feeding flow. With at least one visitor on the garden screen it lists them in
 * RecordListScreen with a feed button; with none it offers the store through BuyAtStoreAction.
 */
package unnamed;

import main.GameScreen;

final class FeedLivestockAction implements Action {

    /**
     * Package-visible so BuyAtStoreAction can reach the garden screen through owner.owner.owner.
     */
    final ShopMenuState owner;

    FeedLivestockAction(ShopMenuState owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (this.owner.owner.visitors.size() > 0) {
            Button feedButton = new Button("Cho ăn", new FeedAction(this));
            RecordListScreen.getInstance().setRecords(this.owner.owner.visitors);
            RecordListScreen.getInstance().show("Vật nuôi", feedButton, null, null);
            return;
        }
        GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new BuyAtStoreAction(this));
    }
}
