package unnamed;

import java.util.Vector;

import main.GameScreen;

// one entry of the seed / decoration / fertiliser picker: uses the item on the selected plot or slot
final class UseItemAction implements Action {

    private final GardenScreen owner;
    private final int kind;
    private final int id;

    /**
     * kind 0 plants on plot selection[0], kind 3 decorates slot selection[1], and any other kind
     * fertilises selection[0].
     */
    UseItemAction(GardenScreen owner, int kind, int id) {
        this.owner = owner;
        this.kind = kind;
        this.id = id;
    }

    public final void perform() {
        if (this.kind == 0) {
            GameController.getInstance().sendPlant(this.owner.selection[0], this.id);
            // The seed id is remembered as pending on the owner.
            GardenScreen.setPendingSlot(this.owner, this.id);
        } else if (this.kind == 3) {
            GameController.getInstance().decorate(this.owner.selection[1], this.id);
        } else {
            GameController.getInstance().fertilize(this.owner.selection[0], this.id);
        }
    }

    /**
     * Lists each item as name(quantity). When there are none, or entries is null, it offers the
     * shop tab instead of an empty picker.
     */
    static void showPicker(GardenScreen owner, Vector entries, int kind, int shopTab) {
        Vector vector = new Vector();
        if (entries != null) {
            for (int i = 0; i < entries.size(); ++i) {
                Slot entry = (Slot) entries.elementAt(i);
                vector.addElement(new SeedMenuItem(null, entry.name + "(" + entry.quantity + ")", new UseItemAction(owner, kind, entry.id), entry));
            }
        }
        if (vector.size() == 0) {
            GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new OpenShopAction(owner, shopTab));
            return;
        }
        // The picker opens centred, 65 pixels above the menu bar.
        GameScreen.optionPicker.open(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
    }
}
