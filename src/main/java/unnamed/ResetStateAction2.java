package unnamed;

final class ResetStateAction2 implements Action {

    private GardenScreen owner;

    ResetStateAction2(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        owner.currentMenu = GardenScreen.getFunctionsMenu(owner);
        owner.subMenu = GardenScreen.getMenuButton(owner);
        GardenScreen.setPressX(owner, -1);
        GardenScreen.setPressY(owner, -1);
        GardenScreen.setDragging(owner, false);
    }
}
