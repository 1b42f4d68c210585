/*
 * Calls setCloudEnabled(false) on GameController; the parent shop state is accepted but not kept.
 */
package unnamed;

final class StartCloudAction implements Action {

    StartCloudAction(ShopMenuState parent) {
    }

    @Override
    public final void perform() {
        GameController.getInstance().setCloudEnabled(false);
    }
}
