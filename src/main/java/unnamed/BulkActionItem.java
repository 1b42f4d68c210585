package unnamed;

final class BulkActionItem implements Action {

    private ShopMenuState owner;

    BulkActionItem(ShopMenuState owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (this.owner.owner.sectionCount > 1) {
            this.owner.owner.activeSection = 1;
            this.owner.owner.selectedButton = null;
            this.owner.owner.subMenu = GardenScreen.getHomeButton(this.owner.owner);
            this.owner.owner.currentMenu = GardenScreen.getMainActionMenu(this.owner.owner);
        }
    }
}
