/*
 * An Action whose perform does nothing; the GomokuScreen passed in is not kept.
 */
package unnamed;

final class PlayActionListener implements Action {
    PlayActionListener(GomokuScreen self) {
    }

    public final void perform() {
    }
}
