/*
 * Feeds the livestock record selected in the record list. It sends a feed request by id when the
 * animal is hungry and otherwise shows a message.
 */
package unnamed;

import main.GameScreen;

final class FeedAction implements Action {

    FeedAction(FeedLivestockAction parent) {
    }

    @Override
    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        // The selected record must be a Hopper, or this cast throws ClassCastException.
        Hopper hopper = (Hopper) RecordListScreen.getInstance().getSelected();
        Entity entity = hopper;
        if (hopper.hungry) {
            GameController.getInstance().sendFeed(entity.id);
            return;
        }
        GameScreen.showMessage("Vật nuôi đã no!");
    }
}
