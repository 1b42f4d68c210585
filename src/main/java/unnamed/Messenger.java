package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class Messenger implements Action {

    /**
     * Does nothing when no record is selected.
     */
    public final void perform() {
        LabelEntry entry;
        if ((entry = (LabelEntry) RecordListScreen.getInstance().getSelected()) != null) {
            String valueBField;
            // "card" anywhere in valueB, in any case, opens the card form; otherwise an SMS goes
            // to valueB.
            if ((valueBField = entry.valueB.toLowerCase()).indexOf("card") >= 0) {
                TextField fields[] = new TextField[2];
                String captions[];
                (captions = new String[2])[0] = "Mã số thẻ:";
                captions[1] = "Số seri:";

                for (int i = 0; i < 2; i++) {
                    fields[i] = new TextField();
                }

                // Field 0 holds the card code and field 1 the serial; SendCardAction reads them by
                // index.
                fields[0].setInputMode(1);
                fields[1].setInputMode(0);
                Button agreeButton = new Button("Gửi", new SendCardAction(this, fields, entry));
                Button cancelButton = new Button("Đóng", new CloseCardAction(this));
                ChoiceMenu.getInstance().show(fields, captions, agreeButton, cancelButton, entry.label);
                ChoiceMenu.getInstance().setChild(GameScreen.currentScene);
            } else {
                RecordListScreen.getInstance().close();
                String message;
                // valueA joins the mobile with no space; nickname and referral code follow only
                // when the code is non-blank.
                if (SkyGardenMidlet.referralCode != null && SkyGardenMidlet.referralCode.trim().length() > 0) {
                    message = new StringBuffer(String.valueOf(entry.valueA)).append(SkyGardenMidlet.session.mobile).append(" ").append(SkyGardenMidlet.session.nickname).append(" ").append(SkyGardenMidlet.referralCode).toString();
                } else {
                    message = new StringBuffer(String.valueOf(entry.valueA)).append(SkyGardenMidlet.session.mobile).toString();
                }
                SkyGardenMidlet.sendSms(message, entry.valueB);
            }
        }
    }

    Messenger(CorePacketHandler aGamePacketHandler) {
    }
}
