package unnamed;

import javax.microedition.lcdui.Graphics;

// the vertical scroll bar beside a list
public final class ScrollBar {
    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int position;

    public static ScrollBar getInstance() {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    public void setup(int viewHeight, int contentHeight, int position) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.position = position;
    }

    public void update(int position, int target) {
        this.position = position;
    }

    public void paint(Graphics g, int x, int y) {
        // Hidden when the content fits. This also keeps the divisor below positive.
        if (contentHeight <= viewHeight || viewHeight <= 0) {
            return;
        }
        // The thumb is proportional but at least 8 px. For view 100 and content 400 it is 25, and
        // position 150 puts its top at 150 * 75 / 300 = 37.
        int thumb = Math.max(8, viewHeight * viewHeight / contentHeight);
        int top = position * (viewHeight - thumb) / (contentHeight - viewHeight);
        top = Math.max(0, Math.min(top, viewHeight - thumb));
        g.setColor(16640197);
        g.fillRect(x, y, 4, viewHeight);
        g.setColor(10241037);
        g.fillRect(x, y + top, 4, thumb);
    }
}
