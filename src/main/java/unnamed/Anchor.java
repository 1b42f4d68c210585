package unnamed;

import main.GameScreen;

// a small mutable point; side is a third int (table side, cloud image, ripple radius)
public class Anchor {
    public int x;
    public int y;
    public int side;

    public Anchor() {
    }

    public Anchor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Anchor(int x, int y, int side) {
        this(x, y);
        this.side = side;
    }

    // the seat position on the card table: 0 bottom, 1 left, 2 top, 3 right
    public void placeAtSide(int seat) {
        side = seat;
        switch (seat) {
            case 0:
                x = GameScreen.centerX - 20;
                y = GameScreen.screenHeight - GameScreen.menuBarHeight - 60;
                break;
            case 1:
                x = 10;
                y = GameScreen.centerY - 50;
                break;
            case 2:
                x = GameScreen.centerX - 20;
                y = 10;
                break;
            default:
                x = GameScreen.screenWidth - 60;
                y = GameScreen.centerY - 50;
        }
    }
}
