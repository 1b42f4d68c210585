/*
 * Offers the gold and dina amounts given at construction as a choice dialog with a close entry.
 * When both amounts are zero, it asks the controller for the reward instead. Each positive amount
 * becomes a button whose check action receives that amount.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class RewardMenuAction implements Action {

    private final int gold;
    private final int dina;

    RewardMenuAction(GardenScreen parent, int gold, int dina) {
        this.gold = gold;
        this.dina = dina;
    }

    @Override
    public final void perform() {
        // When both amounts are zero, no dialog is built and only the reward request is sent.
        if (this.gold == 0 && this.dina == 0) {
            GameController.getInstance().requestReward();
            return;
        }
        Vector vector = new Vector<Button>();
        // A negative amount is skipped like zero. For example, gold 500 and dina 0 give a "500
        // Gold" button followed by the close button.
        if (this.gold > 0) {
            vector.addElement(new Button((new StringBuffer(String.valueOf(this.gold))).append(" Gold").toString(), new GoldCheckAction(this, this.gold)));
        }
        if (this.dina > 0) {
            vector.addElement(new Button((new StringBuffer(String.valueOf(this.dina))).append(" Dina").toString(), new DinaCheckAction(this, this.dina)));
        }
        vector.addElement(new Button("Đóng", new CloseRewardMenuAction(this)));
        GameScreen.showOptions("Nhận nhiệm vụ", vector);
    }
}
