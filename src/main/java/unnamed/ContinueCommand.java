/*
 * Clears the card selection, cancels the ready state and hides the hand cursor by setting
 * activeIndex to -1.
 */
package unnamed;

final class ContinueCommand implements Action {
    private TienLenScreen screen;

    ContinueCommand(TienLenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.clearSelection();
        this.screen.cancelReadyState();
        this.screen.activeIndex = -1;
    }
}
