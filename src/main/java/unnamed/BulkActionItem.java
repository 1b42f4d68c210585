/*
 * Switches the shop's owning screen to section 1 with close and actions commands and no left
 * command, but only when it has more than one row; otherwise it does nothing.
 */
package unnamed;

final class BulkActionItem implements Action {

    private ShopMenuState owner;

    BulkActionItem(ShopMenuState owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        if (this.owner.owner.rowCount > 1) {
            this.owner.owner.section = 1;
            this.owner.owner.leftCommand = null;
            this.owner.owner.rightCommand = GardenScreen.getCloseButton(this.owner.owner);
            this.owner.owner.midCommand = GardenScreen.getActionsButton(this.owner.owner);
        }
    }
}
