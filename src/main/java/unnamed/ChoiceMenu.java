/*
 * A singleton modal form that stacks one or more labeled text fields in a centered panel drawn
 * over a child screen. show lays the fields out and focuses the first one, and setChild records
 * the screen behind and activates the menu. Both must run before update or paint, because those
 * call into the child. The key flags at heldKeys 8 and 2 move the selection with wraparound and
 * set the right command to the newly focused field's command. release hands control back to the
 * child.
 */
package unnamed;

import main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class ChoiceMenu extends BaseScreen {
   private static ChoiceMenu instance;
   private TextField[] items;
   private String[] labels;
   private int selected = 0;
   private BaseScreen child;
   private String title;

   public static ChoiceMenu getInstance() {
      if(instance == null) {
         instance = new ChoiceMenu();
         return instance;
      } else {
         return instance;
      }
   }

   /**
    * fields must have at least one element, because the first one is focused at the end. The panel
    * grows 45 pixels per field: two fields give 40 + 90 = 130. On a screen 128 or less wide the
    * panel narrows to 100, which leaves the fields 50 wide.
    */
   public final void show(TextField[] fields, String[] labels, Button midButton, Button leftButton, String title) {
      this.midCommand = midButton;
      this.leftCommand = leftButton;
      this.title = title;
      this.labels = labels;
      this.panelHeight = 40 + fields.length * 45;
      this.panelWidth = 160;
      if(GameScreen.screenWidth <= 128) {
         this.panelWidth = 100;
      }

      this.panelX = (GameScreen.screenWidth - this.panelWidth) / 2;
      this.panelY = (GameScreen.screenHeight - this.panelHeight) / 2;
      this.items = fields;
      this.selected = 0;

      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].width = this.panelWidth - 50;
         this.items[i].height = lineHeight + 2;
         // Field tops start 40 below the panel top and step 45 each; with a panel height of 130,
         // field 1 sits at centerY - 65 + 85.
         this.items[i].y = GameScreen.centerY - this.panelHeight / 2 + 40 + i * 45;
         this.items[i].x = GameScreen.centerX - this.items[i].width / 2;
      }

      this.items[0].focused = true;
      this.rightCommand = this.items[0].command;
   }

   public final void update() {
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i].update();
      }

      this.child.update();
   }

   public final void onKey(int keyCode) {
      for(int i = 0; i < this.items.length; ++i) {
         if(this.items[i].focused) {
            this.items[i].handleKey(keyCode);
            break;
         }
      }

      super.onKey(keyCode);
   }

   public final void handleInput() {
      // A tap on either of the first two fields moves focus to it; selected and the right command
      // stay as they were.
      if(GameScreen.pointerJustReleased) {
         if(GameScreen.isTouchInside(this.items[0].x, this.items[0].y, this.items[0].width, this.items[0].height)) {
            this.items[0].focused = true;
            this.items[1].focused = false;
         }

         if(GameScreen.isTouchInside(this.items[1].x, this.items[1].y, this.items[1].width, this.items[1].height)) {
            this.items[1].focused = true;
            this.items[0].focused = false;
         }
      }

      // The flag is cleared here so one press moves the selection once; 8 steps forward and 2
      // steps back, wrapping at both ends.
      if(GameScreen.heldKeys[8]) {
         GameScreen.heldKeys[8] = false;
         ++this.selected;
         if(this.selected >= this.items.length) {
            this.selected = 0;
         }

         this.focusSelected();
      } else if(GameScreen.heldKeys[2]) {
         GameScreen.heldKeys[2] = false;
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.items.length - 1;
         }

         this.focusSelected();
      }

      super.handleInput();
   }

   /**
    * Unfocuses the first focused field it finds, then focuses the field at selected.
    */
   private void focusSelected() {
      int i;
      for(i = 0; i < this.items.length; ++i) {
         if(this.items[i].focused) {
            this.items[i].focused = false;
            break;
         }
      }

      this.items[this.selected].focused = true;
      this.rightCommand = this.items[this.selected].command;
   }

   public final void paint(Graphics graphics) {
      this.child.paint(graphics);
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      ChatRenderer.drawLabelBox(graphics, this.panelX - 1, this.panelY - 1, this.panelWidth + 2, this.panelHeight + 2, this.title);

      for(int i = 0; i < this.items.length; ++i) {
         // The clip is reset for every row so each label draws with a full-screen clip.
         graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         TextRenderer.drawText(graphics, this.labels[i], this.panelX + 5, this.items[i].y - 15, 10241037, 16640197, 4);
         this.items[i].paint(graphics);
      }

      super.paint(graphics);
   }

   public final void setChild(BaseScreen child) {
      this.child = child;
      super.show();
   }

   /**
    * The child is reactivated before its reference is dropped; update and paint must not run again
    * until setChild is called.
    */
   public final void release() {
      this.child.show();
      this.items = null;
      this.labels = null;
      this.midCommand = null;
      this.child = null;
   }
}
