/*
 * Releases the shared ChoiceMenu when performed; the constructor's messenger argument is not kept.
 */
package unnamed;

final class CloseCardAction implements Action {

    public final void perform() {
        ChoiceMenu.getInstance().release();
    }

    CloseCardAction(Messenger aMessenger) {
    }
}
