package unnamed;

import javax.microedition.lcdui.Graphics;

// a soft key or menu item: a label, the action it fires, and its cell in the icon strip
public class Button {
    public String label;
    public Action action;

    public Button(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.assets.iconImage, x, y, 0);
    }
}
