package unnamed;

final class UpdateViewAction implements Action {

    private GardenScreen owner;

    UpdateViewAction(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (this.owner.currentMenu != GardenScreen.getPlantMenu(this.owner)) {
            this.owner.currentMenu = GardenScreen.getPlantMenu(this.owner);
        }
        GardenScreen.getPlantMenu(this.owner).action.perform();
        if (!this.owner.visitingOther) {
            this.owner.subMenu = GardenScreen.getBackMenu(this.owner);
            return;
        }
        this.owner.subMenu = GardenScreen.getCurrentAvatar(this.owner);
    }
}
