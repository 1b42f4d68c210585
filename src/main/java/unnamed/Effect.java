package unnamed;

import main.GameScreen;

// a short-lived screen effect; placing it adds it to the screen's updatables until it removes itself
public abstract class Effect implements Updatable {
    public Anchor position = new Anchor();
    public int age;

    public void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
        age = 0;
        if (!GameScreen.instance.updatables.contains(this)) {
            GameScreen.instance.updatables.addElement(this);
        }
    }
}
