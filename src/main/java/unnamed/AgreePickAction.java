/*
 * Fills the shared option picker with an agree and a disagree button for a ProfileScreen. Each
 * button's action is built with this object, whose owner field links back to the screen.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class AgreePickAction implements Action {
    final ProfileScreen owner;

    AgreePickAction(ProfileScreen screen) {
        this.owner = screen;
    }

    public final void perform() {
        Vector v = new Vector();
        v.addElement(new Button("Đồng ý", new AgreeAction(this)));
        v.addElement(new Button("Không Đồng ý", new DisagreeAction(this)));
        GameScreen.optionPicker.setItemsAligned(v, 1);
    }
}
