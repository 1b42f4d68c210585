/*
 * Modal summary shown when a task completes. setReward stores the task number, gold, Dina,
 * experience and an optional vector of item slots, then sizes and centres the panel. paint draws
 * these values with the centre soft-key label at the bottom, and update fires that key's action
 * when its label area is tapped. setOkCommand must be called first, because both paint and update
 * read the centre key's label.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class QuestRewardPanel extends SoftKeyScreen {
   private String title;
   private int width;
   private int height;
   private int x;
   private int y;
   private int gold;
   private int dina;
   private int exp;
   private Vector items;

   public final void setOkCommand(Button command) {
      super.centerSoftKey = command;
   }

   public final void setReward(int taskId, int goldReward, int dinaReward, int expReward, Vector itemRewards) {
      this.title = new StringBuffer("Nhiệm vụ ").append(taskId).append(" hoàn thành").toString();
      this.gold = goldReward;
      this.dina = dinaReward;
      this.exp = expReward;
      // Base height is 120 px, plus 50 when there is at least one item reward, giving 170.
      this.height = 120;
      this.items = itemRewards;
      // extra room for the row of item rewards
      if(this.items != null && this.items.size() > 0) {
         this.height += 50;
      }

      this.width = GameScreen.threeQuartersWidth;
      // The shift binds looser than the subtraction, so this is (screenWidth - width) / 2. A width
      // of 180 on a 240 px screen gives x = 30.
      this.x = GameScreen.screenWidth - this.width >> 1;
      this.y = GameScreen.screenHeight - this.height >> 1;
   }

   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      ChatRenderer.drawTiled(g, this.x, this.y, this.width, this.height, 7);
      // Text lines step 20 px down from y + 20, and the item row starts 30 px below the experience
      // line.
      int n = this.y + 20;
      int n2 = this.x + (this.width >> 1);
      TextRenderer.drawText(g, title, n2, n, 10241037, 16640197, 3);
      n += 20;
      TextRenderer.drawText(g, "Bạn nhận được ", n2, n, 10241037, 3);
      n += 20;
      TextRenderer.drawText(g, new StringBuffer("Gold: ").append(gold).append(" Dina").append(": ").append(dina).toString(), this.x + 10, n, 10241037, 6);
      n += 20;
      TextRenderer.drawText(g, new StringBuffer("Kinh nghiệm: ").append(exp).toString(), this.x + 10, n, 10241037, 6);
      n2 = this.x + 15;
      n += 30;
      if(this.items != null) {
         // Items form one horizontal row: the icon at the cursor, the quantity 15 px to its right,
         // then a 20 px gap after the text.
         for(int N = this.items.size(), i = 0; i < N; ++i) {
            Slot info = (Slot)this.items.elementAt(i);
            info.drawSimple(g, n2 - 10, n - 10);
            n2 += 15;
            String text = new StringBuffer(" ").append(info.quantity).toString();
            TextRenderer.drawText(g, text, n2, n, 10241037, 4);
            n2 += TextRenderer.font.stringWidth(text) + 20;
         }
      }

      // The label sits 20 px above the panel bottom and is centred on the screen, which is also
      // the panel centre because the panel is centred.
      n = this.y + this.height - 20;
      TextRenderer.drawText(g, super.centerSoftKey.label, GameScreen.centerX, n, 10241037, 1);
   }

   public final void update() {
      if(GameScreen.pointerJustReleased) {
         // The hit box is the label width plus 17 px wide and 20 px tall, centred on screen at the
         // label's y; a 30 px label gives a 47 px box.
         final int buttonWidth = TextRenderer.font.stringWidth(super.centerSoftKey.label) + 17;
         final int buttonY = this.y + this.height - 20;
         if(super.centerSoftKey != null && GameScreen.isTouchInside(GameScreen.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
            super.centerSoftKey.action.perform();
         }
      }

      // Base update runs after the tap check.
      super.update();
   }
}
