/*
 * Shows the friend list in mode 0. It uses the cached list when one exists; otherwise it shows the
 * loading screen and requests the list from the controller.
 */
package unnamed;

import main.GameScreen;

final class OpenSelectedAction implements Action {

    private GardenScreen owner;

    OpenSelectedAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        GardenScreen.friendListMode = 0;
        // With no cached list, the method returns after sending the request and does not call
        // onFriendListLoaded.
        if (GameDataCache.getInstance().friendList == null) {
            GameScreen.showLoading("Xin chờ");
            GameController.getInstance().requestFriendList();
            return;
        }
        this.owner.onFriendListLoaded(GameDataCache.getInstance().friendList);
    }
}
