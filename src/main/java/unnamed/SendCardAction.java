package unnamed;

import main.GameScreen;
import main.SkyGardenMidlet;

final class SendCardAction implements Action {

    /**
     * Serial is checked before the code, so only one missing field is reported; whitespace-only
     * text passes.
     */
    public final void perform() {
        if (this.cardFields[1].getText().equals("")) {
            GameScreen.showMessage("Bạn phải nhập số seri.");
        } else if (this.cardFields[0].getText().equals("")) {
            GameScreen.showMessage("Bạn phải nhập mã số thẻ.");
        } else {
            // sendCard takes the serial before the code, the reverse of the field order.
            GameController.getInstance().sendCard(SkyGardenMidlet.session.mobile, this.item.valueA, this.cardFields[1].getText(), this.cardFields[0].getText(), SkyGardenMidlet.referralCode);
        }
    }
    private final TextField cardFields[];
    private final LabelEntry item;

    SendCardAction(Messenger aMessenger, TextField aTextFieldArray[], LabelEntry aLabelEntry) {
        this.cardFields = aTextFieldArray;
        this.item = aLabelEntry;
    }
}
