/*
 * A singleton panel drawn over the current scene that lists Requirement rows in a scrollable area,
 * with a reward summary beneath. The summary shows Slot icons with quantities, then gold, money
 * and experience. show captures the scene behind, sizes the panel, clamps the list height, and
 * sets up the shared ChatRenderer frame and the GameScreen scroller. paint then draws only the
 * rows in the range derived from Camera.posY. The close button's action clears the commands,
 * resets the scroller and reactivates the captured scene, while update keeps that scene ticking
 * underneath.
 */
package unnamed;

import main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
   private static ItemListScreen instance;
   private Button closeButton = new Button("Đóng", new ItemListCloseAction(this));
   private Vector items;
   /**
    * Scene that was current when show ran; it is painted and updated behind the panel and restored
    * on close.
    */
   private BaseScreen parentScreen;
   /**
    * Height in pixels of the visible list area, where rows are 36 high; clamped in show.
    */
   private int listHeight;
   private int gold;
   private int money;
   private int experience;
   private Vector extras;

   public static ItemListScreen getInstance() {
      if(instance == null) {
         instance = new ItemListScreen();
      }

      return instance;
   }

   /**
    * Vectors from the previous call are emptied before being replaced, so the screen takes
    * ownership of items and extras, and a caller must not reuse ones it passed earlier.
    */
   public final void show(String title, Vector items, Vector extras, int gold, int money, int experience, Button leftButton, Button midButton) {
      this.selectedIndex = 0;
      this.leftCommand = leftButton;
      this.rightCommand = this.closeButton;
      this.midCommand = midButton;
      this.parentScreen = GameScreen.currentScene;
      if(this.items != null) {
         this.items.removeAllElements();
         this.items = null;
      }

      this.items = items;
      this.gold = gold;
      this.money = money;
      this.experience = experience;
      if(this.extras != null) {
         this.extras.removeAllElements();
         this.extras = null;
      }

      this.extras = extras;
      // Screens narrower than 160 use the whole display; otherwise the panel keeps a 20-pixel
      // margin, so 240x320 gives a 200x280 panel at (20, 20).
      if(GameScreen.screenWidth < 160) {
         this.panelX = 0;
         this.panelY = 0;
         this.panelWidth = GameScreen.screenWidth;
         this.panelHeight = GameScreen.screenHeight;
      } else {
         this.panelWidth = GameScreen.screenWidth - 40;
         this.panelHeight = GameScreen.screenHeight - 40;
         this.panelX = GameScreen.screenWidth - this.panelWidth >> 1;
         this.panelY = GameScreen.screenHeight - this.panelHeight >> 1;
      }

      this.listHeight = this.items.size() * 36;
      // The list leaves 120 pixels (110 on short screens) for the title and rewards: ten items
      // want 360, but a 280-high panel clamps that to 160.
      if(this.listHeight > this.panelHeight - 120) {
         if(GameScreen.screenHeight > 168) {
            this.listHeight = this.panelHeight - 120;
         } else {
            this.listHeight = this.panelHeight - 110;
         }
      }

      ChatRenderer.getInstance().setup(title, this.panelWidth, this.panelHeight, 1);
      super.show();
      ItemListScreen screen = this;
      int contentHeight = this.items.size() * 36;
      // On screens 168 or less tall, the scroller's viewport is one 36-pixel row shorter than
      // listHeight.
      if(GameScreen.screenHeight > 168) {
         GameScreen.scroller.setup(20, lineHeight + 25, screen.panelWidth, 36, screen.panelWidth, contentHeight, screen.panelWidth, screen.listHeight, screen.items.size());
      } else {
         GameScreen.scroller.setup(20, lineHeight + 25, screen.panelWidth, 36, screen.panelWidth, contentHeight, screen.panelWidth, screen.listHeight - 36, screen.items.size());
      }
   }

   public final void paint(Graphics graphics) {
      try {
         graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         this.parentScreen.paint(graphics);
         graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         ChatRenderer.getInstance().paint(graphics);
         Graphics g = graphics;
         ItemListScreen screen = this;
         // range.x and range.y bound the rows to draw; rowY starts in content coordinates, and the
         // translation by Camera.posY scrolls them into view.
         Anchor range = GameScreen.createMarker(Camera.posY, 40, screen.items.size(), 1, screen.panelHeight);
         int rowY = 0 + 36 * range.x;
         g.setClip(screen.panelX, screen.panelY + 25, screen.panelWidth, screen.listHeight);
         if(GameScreen.screenHeight > 168) {
            g.translate(0, -Camera.posY + lineHeight + 25);
         } else {
            g.translate(0, -Camera.posY + lineHeight);
         }

         for(int row = range.x; row < range.y; ++row) {
            if(row == screen.selectedIndex) {
               ChatRenderer.drawTiled(g, 25, rowY, GameScreen.screenWidth - 50, 36, 2);
            }

            Requirement requirement = (Requirement)screen.items.elementAt(row);
            if(GameScreen.screenWidth < 160) {
               requirement.drawDetailed(g, 0, rowY, GameScreen.screenWidth, 36);
            } else {
               requirement.drawDetailed(g, 25, rowY, GameScreen.screenWidth - 50, 36);
            }

            rowY += 36;
         }

         // reward section below the list
         int textY = screen.panelY + 25 + screen.listHeight;
         // The translation is reset and the clip moved below the list, so the reward section stays
         // fixed while the list scrolls.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(screen.panelX, textY, screen.panelWidth, screen.panelHeight - screen.listHeight);
         textY += 10;
         int textX = screen.panelX + 10;
         g.setColor(13399842);
         g.drawLine(textX, textY - 5, textX + screen.panelWidth - 20, textY - 5);
         TextRenderer.drawText(g, "Phần thưởng", textX, textY, 10241037, 16640197, 4);
         if(screen.extras.size() > 0) {
            textY += 30;
            textX += 10;
            int count = screen.extras.size();

            for(int index = 0; index < count; ++index) {
               Slot slot;
               (slot = (Slot)screen.extras.elementAt(index)).drawSimple(g, textX - 10, textY - 20);
               textX += 15;
               String quantityText = (new StringBuffer(" ")).append(slot.quantity).toString();
               TextRenderer.drawText(g, quantityText, textX, textY - 10, 16640197, 10241037, 4);
               // Each reward moves x on by the 15-pixel icon step, the quantity text width and 20
               // pixels of spacing.
               textX += TextRenderer.font.stringWidth(quantityText) + 20;
            }
         }

         int infoX = screen.panelX + 10;
         textY += 20;
         TextRenderer.drawText(g, (new StringBuffer("Gold ")).append(screen.gold).append(" Dina").append(" ").append(screen.money).toString(), infoX, textY, 10241037, 4);
         textY += 15;
         TextRenderer.drawText(g, (new StringBuffer("Kinh nghiệm ")).append(screen.experience).toString(), infoX, textY, 10241037, 4);
         super.paint(graphics);
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public final void handleInput() {
      super.handleInput();
   }

   public final void update() {
      this.parentScreen.update();
   }

   /**
    * Reached through the close button; commands are cleared and the shared scroller reset before
    * the captured scene is shown again.
    */
   public final void close() {
      this.midCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameScreen.scroller.reset();
      this.parentScreen.show();
   }
}
