package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class SendCardAction implements Action {

    public final void perform() {
        if (this.cardFields[1].getValue().equals("")) {
            GameScreen.showMessage("Bạn phải nhập số seri.");
        } else if (this.cardFields[0].getValue().equals("")) {
            GameScreen.showMessage("Bạn phải nhập mã số thẻ.");
        } else {
            GameController.getInstance().sendCard(SkyGardenMidlet.session.phone, this.item.valueA, this.cardFields[1].getValue(), this.cardFields[0].getValue(), SkyGardenMidlet.referralCode);
        }
    }
    private final TextField cardFields[];
    private final LabelEntry item;

    SendCardAction(Messenger aMessenger, TextField aTextFieldArray[], LabelEntry aLabelEntry) {
        this.cardFields = aTextFieldArray;
        this.item = aLabelEntry;
    }
}
