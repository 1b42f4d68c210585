/*
 * Releases the shared choice menu singleton; the parent passed to the constructor is not kept.
 */
package unnamed;

final class CloseChoiceMenuAction implements Action {

    CloseChoiceMenuAction(GardenScreen parent) {
    }

    @Override
    public final void perform() {
        ChoiceMenu.getInstance().release();
    }
}
