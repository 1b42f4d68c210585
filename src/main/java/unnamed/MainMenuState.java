/*
 * Builds the eight-entry main menu and hands it to the option picker with alignment 0. Most
 * entries get a fresh action that receives this object, and that action reaches the GardenScreen
 * through the owner field.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class MainMenuState implements Action {

    final GardenScreen owner;

    MainMenuState(GardenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        Vector vector = new Vector<Button>();
        vector.addElement(new Button("Nhiệm vụ", new QuestAction(this)));
        vector.addElement(new Button("Nhiệm vụ mỗi ngày", new DailyQuestAction(this)));
        // The exchange and top-up entries reuse shared BaseScreen commands instead of creating new
        // buttons.
        vector.addElement(BaseScreen.exchangeCommand);
        vector.addElement(BaseScreen.topUpCommand);
        vector.addElement(new Button("Đổi mật khẩu", new ChangeSettingsAction(this)));
        vector.addElement(new Button("Bảng Xếp Hạng", new RankingAction(this)));
        vector.addElement(new Button("Diễn đàn", new OpenForumAction(this)));
        vector.addElement(new Button("Thoát", new GardenExitAction(this)));
        // ShopMenuState fills the same shared picker but passes alignment 1.
        GameScreen.optionPicker.setItemsAligned(vector, 0);
    }
}
