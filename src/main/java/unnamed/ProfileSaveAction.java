/*
 * Reads the profile screen's five fields, trims them and maps the gender and consent texts to 0/1
 * codes. It rejects the save if nothing changed or a value is too long. Otherwise it asks for
 * confirmation with a ProfileUpdateAction carrying the new values; nothing is sent from here.
 */
package unnamed;

import main.GameScreen;

final class ProfileSaveAction implements Action {
    final ProfileScreen owner;

    ProfileSaveAction(ProfileScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        String name = ProfileScreen.getItems(owner)[0].getText().trim();
        String status = ProfileScreen.getItems(owner)[1].getText().trim();
        String mobile = ProfileScreen.getItems(owner)[2].getText().trim();
        int score;
        int count;
        // Only the exact text Nữ gives 1. Any other text, including Nam, gives 0.
        if ("Nữ".equals(ProfileScreen.getItems(owner)[3].getText().trim())) {
            score = 1;
        } else {
            score = 0;
        }
        // Only the exact disagree text gives 0. Any other text, including Đồng ý, gives 1.
        if ("Không Đồng ý".equals(ProfileScreen.getItems(owner)[4].getText().trim())) {
            count = 0;
        } else {
            count = 1;
        }

        // The values are compared with the loaded Player, and any single difference lets the save
        // continue. realName, subtitle and mobile must be non-null, or equals throws here.
        if (ProfileScreen.getUser(owner).realName.equals(name)
                && ProfileScreen.getUser(owner).subtitle.equals(status)
                && ProfileScreen.getUser(owner).mobile.equals(mobile)
                && ProfileScreen.getUser(owner).gender == score
                && ProfileScreen.getUser(owner).allowFriends == count) {
            GameScreen.showMessage("Không có thông tin nào thay đổi");
            return;
        }
        // Limits are checked after the change check, in the order name (128), mobile (11), status
        // (256). Only the first failure is reported.
        if (name.length() > 128) {
            GameScreen.showMessage("Tên không dài quá 128 kí tự");
            return;
        }
        if (mobile.length() > 11) {
            GameScreen.showMessage("Số mobile không hợp lệ");
            return;
        }
        if (status.length() > 256) {
            GameScreen.showMessage("Dòng trạng thái không dài quá 256 kí tự");
            return;
        }
        GameScreen.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân", new ProfileUpdateAction(this, name, status, mobile, score, count));
    }
}
