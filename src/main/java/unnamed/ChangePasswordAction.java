/*
 * Validates the three trimmed password fields (old, new, repeat). Only when they pass does it ask
 * for confirmation through ConfirmPasswordAction, which sends the change.
 */
package unnamed;

import main.GameScreen;

final class ChangePasswordAction implements Action {

    private final TextField[] fields;

    ChangePasswordAction(GardenScreen parent, TextField[] fields) {
        this.fields = fields;
    }

    @Override
    public final void perform() {
        String oldPassword = this.fields[0].getText().trim();
        String newPassword = this.fields[1].getText().trim();
        String repeatedPassword = this.fields[2].getText().trim();

        // Length is checked after trimming, so a new password of four characters is rejected and
        // one of five passes.
        if (newPassword.length() < 5) {
            GameScreen.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
            return;
        }
        // The repeat is compared with equals, so it must match the new password exactly, including
        // case.
        if (!newPassword.equals(repeatedPassword)) {
            GameScreen.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }
        GameScreen.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new ConfirmPasswordAction(this, oldPassword, newPassword));
    }
}
