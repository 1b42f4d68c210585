/*
 * Opens the garden screen's change-password dialog; the parent menu state is accepted but not
 * kept.
 */
package unnamed;

final class ChangeSettingsAction implements Action {

    ChangeSettingsAction(MainMenuState parent) {
    }

    @Override
    public final void perform() {
        GardenScreen.getInstance().showChangePasswordDialog();
    }
}
