/*
 * When performed, asks the controller to clear the plot in the garden screen's first selection
 * slot.
 */
package unnamed;

final class TillAction implements Action {

    private final GardenScreen owner;

    TillAction(GardenScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameController.getInstance().clearPlot(this.owner.selection[0]);
    }
}
