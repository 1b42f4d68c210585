/*
 * Sends the password change for the session's fullName once the player confirms, then shows a wait
 * indicator while the result comes back.
 */
package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class ConfirmPasswordAction implements Action {

    private final String password;
    private final String confirmation;

    /**
     * ChangePasswordAction passes the old password as password and the new one as confirmation.
     */
    ConfirmPasswordAction(ChangePasswordAction parent, String password, String confirmation) {
        this.password = password;
        this.confirmation = confirmation;
    }

    @Override
    public final void perform() {
        GameController.getInstance().changePassword(SkyGardenMidlet.session.fullName, this.password, this.confirmation);
        GameScreen.showLoading("Xin chờ");
    }
}
