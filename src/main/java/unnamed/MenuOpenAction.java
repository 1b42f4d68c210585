/*
 * Opens the shared option picker with update and find-table buttons, followed by RoomScreen's
 * shared achievement and rank-list buttons. The screen argument is ignored.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

final class MenuOpenAction implements Action {
   MenuOpenAction(ItemListScreen2 screen) {
   }

   public final void perform() {
      Vector v = new Vector();
      v.addElement(new Button("Cập nhật", new UpdateAction(this)));
      v.addElement(new Button("Tìm bàn chơi", new FindTableAction(this)));
      v.addElement(RoomScreen.achievementButton);
      v.addElement(RoomScreen.rankListButton);
      GameScreen.optionPicker.setItemsAligned(v, 0);
   }
}
