/*
 * Writes the female label into the fourth profile field, the slot MaleAction also writes, so the
 * last pick wins.
 */
package unnamed;

final class FemaleAction implements Action {
    private GenderPickAction owner;

    FemaleAction(final GenderPickAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        ProfileScreen.getItems(this.owner.owner)[3].setText("Nữ");
    }

    
}
