/*
 * An Action whose perform does nothing; the GomokuScreen passed in is not kept.
 */
package unnamed;

final class WaitActionListener implements Action {
    WaitActionListener(GomokuScreen self) {
    }

    public final void perform() {
    }
}
