/*
 * Writes the male label into the fourth profile field, overwriting any earlier gender pick.
 */
package unnamed;

final class MaleAction implements Action {
    private GenderPickAction owner;

    MaleAction(GenderPickAction action) {
        this.owner = action;
    }

    public final void perform() {
        ProfileScreen.getItems(this.owner.owner)[3].setText("Nam");
    }

    
}
