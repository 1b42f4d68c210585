/*
 * Shows a wait message, requests tables for the selected row's id narrowed to a byte, and stores
 * the row's name in SelectionHolder.
 */
package unnamed;

import main.GameScreen;

final class SelectItemAction implements Action {
    private ItemListScreen2 owner;

    SelectItemAction(ItemListScreen2 screen) {
        this.owner = screen;
    }

    public final void perform() {
        GameScreen.showLoading("Xin chờ");
        // selectedIndex must be a valid row. The byte cast wraps ids above 127 to negative values.
        StatusMarker info = (StatusMarker) ItemListScreen2.getItems(owner).elementAt(owner.selectedIndex);
        GameController.getInstance().requestTables((byte) info.id);
        SelectionHolder.getInstance().selectedName = info.name;
    }
}
