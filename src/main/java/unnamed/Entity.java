/*
 * Abstract base for drawable items: each subclass supplies a simple draw at a point, a detailed
 * draw inside a box and a hover popup, while equality depends only on the runtime class and the id
 * field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Entity {
    public String name;
    public int id;
    {
        this.name = "";
    }

    public abstract void drawSimple(Graphics graphics, int x, int y);

    public abstract void drawDetailed(Graphics graphics, int x, int y, int w, int h);

    public abstract void drawHover(Graphics graphics, int x, int y);

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this.getClass() != other.getClass()) {
            return false;
        } else {
            final Entity that = (Entity) other;
            if (this.id != that.id) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A constant hash stays consistent with equals, since any two objects that equals accepts
     * return the same value.
     */
    public int hashCode() {
        return 7;
    }
}
