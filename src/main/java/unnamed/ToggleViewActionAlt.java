package unnamed;

final class ToggleViewActionAlt implements Action {

    private GardenScreen owner;

    ToggleViewActionAlt(GardenScreen owner) {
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
