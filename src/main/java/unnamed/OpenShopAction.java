/*
 * Opens the garden's item picker on the given tab, starting at 0, then closes the dialog that
 * offered the choice.
 */
package unnamed;

import main.GameScreen;

final class OpenShopAction implements Action {

    private final GardenScreen owner;
    private final int tab;

    OpenShopAction(GardenScreen owner, int tab) {
        this.owner = owner;
        this.tab = tab;
    }

    public final void perform() {
        this.owner.showItemPicker(this.tab, 0);
        GameScreen.closeDialog();
    }
}
