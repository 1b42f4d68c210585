/*
 * Fills the shared option picker with male and female buttons for a ProfileScreen. Each button's
 * action receives this object, which keeps the screen as owner.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class GenderPickAction implements Action {
    final ProfileScreen owner;

    GenderPickAction(ProfileScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        Vector v = new Vector();
        v.addElement(new Button("Nam", new MaleAction(this)));
        v.addElement(new Button("Nữ", new FemaleAction(this)));
        GameScreen.optionPicker.setItemsAligned(v, 1);
    }
}
