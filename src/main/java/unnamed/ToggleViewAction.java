package unnamed;

final class ToggleViewAction implements Action {

    private GardenScreen owner;

    ToggleViewAction(GardenScreen owner) {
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
