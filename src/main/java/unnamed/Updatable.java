package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A per-frame object: update advances its state, paint draws it.
 */
public interface Updatable {
    void paint(Graphics g);

    void update();
}
