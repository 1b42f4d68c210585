/*
 * Starts selling the highlighted item. It checks that the index lies inside the list of the
 * current lockType tab, and writes a kind onto that slot based on the tab. It refuses kinds 2, 4
 * and 5. Otherwise it opens a numeric quantity dialog whose confirm action is a SellConfirmCommand
 * holding the same slot.
 */
package unnamed;

import main.GameScreen;

final class SellItemCommand implements Action {
    private GameHost host;

    SellItemCommand(GameHost host) {
        this.host = host;
    }

    public final void perform() {
        // An index of -1, or one equal to the list size, shows a prompt instead of reading a slot.
        if (this.host.ui.selectedIndex < 0 || this.host.ui.selectedIndex >= this.host.ui.itemLists[this.host.ui.lockType]
                .size()) {
            GameScreen.showMessage("Vui l\u00f2ng ch\u1ecdn v\u1eadt ph\u1ea9m");
            return;
        }
        Slot item = (Slot) this.host.ui.itemLists[this.host.ui.lockType].elementAt(this.host.ui.selectedIndex);
        // Tabs map to swapped kinds: tab 0 gives kind 1, tab 1 gives 0, tab 2 gives 3, and so on,
        // with tab 6 giving 7. Any other tab leaves the slot's existing kind unchanged.
        switch (this.host.ui.lockType) {
            case 0:
                item.kind = 1;
                break;
            case 1:
                item.kind = 0;
                break;
            case 2:
                item.kind = 3;
                break;
            case 3:
                item.kind = 2;
                break;
            case 4:
                item.kind = 5;
                break;
            case 5:
                item.kind = 4;
                break;
            case 6:
                item.kind = 7;
                break;
        }
        if (item.kind == 2 || item.kind == 5 || item.kind == 4) {
            GameScreen.showMessage("V\u1eadt ph\u1ea9m n\u00e0y kh\u00f4ng th\u1ec3 b\u00e1n");
            return;
        }
        GameScreen.inputDialog.show("S\u1ed1 l\u01b0\u1ee3ng " + item.name + " mu\u1ed1n b\u00e1n",
                new SellConfirmCommand(this, item), 1);
        GameScreen.inputDialog.onShow();
    }
}
