/*
 * Opens the garden screen's item picker with 0 and 0, reached through the plot menu's owner, then
 * closes the current dialog.
 */
package unnamed;

import main.GameScreen;

final class StoreRedirectAction implements Action {

    private PlotActionMenu owner;

    StoreRedirectAction(PlotActionMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.owner.showItemPicker(0, 0);
        GameScreen.closeDialog();
    }
}
