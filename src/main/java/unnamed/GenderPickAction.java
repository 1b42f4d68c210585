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
        v.addElement(new Command2("Nam", new MaleAction(this)));
        v.addElement(new Command2("Nữ", new FemaleAction(this)));
        GameScreen.hud.showMenu(v, 1);
    }
}
