/*
 * When the lock manager is active, asks the owner screen to confirm an avatar change; otherwise it
 * buys the avatar directly.
 */
package unnamed;

final class StorageSelectAction implements Action {

    private GardenScreen owner;

    StorageSelectAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (LockManager.getInstance().active) {
            this.owner.confirmAvatarChange();
            return;
        }
        this.owner.buyAvatar();
    }
}
