/*
 * Abstract base for screens with left, center and right soft-key buttons. paint draws the footer
 * and the label of each button that is not null. update runs a button's action when a tap lands in
 * its area or its key flag is set. Each label is drawn twice, in two colors one pixel apart, for a
 * shadowed look.
 */
package unnamed;

import main.GameScreen;

import javax.microedition.lcdui.Graphics;

public abstract class SoftKeyScreen {
   Button leftSoftKey;
   Button centerSoftKey;
   Button rightSoftKey;

   public void paint(Graphics graphics) {
      // The translation and clip are reset so the labels land at screen coordinates, whatever a
      // subclass drew before.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      GameScreen.drawFooter(graphics);
      if(this.leftSoftKey != null) {
         TextRenderer.drawText(graphics, this.leftSoftKey.label, 5, GameScreen.screenHeight - 15, 16640197, 4);
         TextRenderer.drawText(graphics, this.leftSoftKey.label, 5, GameScreen.screenHeight - 16, 10241037, 4);
      }

      if(this.centerSoftKey != null) {
         TextRenderer.drawText(graphics, this.centerSoftKey.label, GameScreen.centerX, GameScreen.screenHeight - 15, 16640197, 1);
         TextRenderer.drawText(graphics, this.centerSoftKey.label, GameScreen.centerX, GameScreen.screenHeight - 16, 10241037, 1);
      }

      if(this.rightSoftKey != null) {
         TextRenderer.drawText(graphics, this.rightSoftKey.label, GameScreen.screenWidth - 5, GameScreen.screenHeight - 15, 16640197, 8);
         TextRenderer.drawText(graphics, this.rightSoftKey.label, GameScreen.screenWidth - 5, GameScreen.screenHeight - 16, 10241037, 8);
      }

   }

   public void onKey(int keyCode) {
   }

   public void update() {
      if(GameScreen.pointerJustReleased) {
         // a touch on one of the three soft-key areas triggers its action
         for(int keyIndex = 0; keyIndex < 3; ++keyIndex) {
            // Hit areas are 40x22 at the shared softKeys positions; index 0 is left, 1 is center
            // and 2 is right.
            if(GameScreen.isTouchInside(BaseScreen.softKeys[keyIndex].x, BaseScreen.softKeys[keyIndex].y, 40, 22)) {
               switch(keyIndex) {
               case 0:
                  if(this.leftSoftKey != null && this.leftSoftKey.action != null) {
                     this.leftSoftKey.action.perform();
                  }
                  break;
               case 1:
                  if(this.centerSoftKey != null && this.centerSoftKey.action != null) {
                     this.centerSoftKey.action.perform();
                  }
                  break;
               case 2:
                  if(this.rightSoftKey != null && this.rightSoftKey.action != null) {
                     this.rightSoftKey.action.perform();
                  }
               }
            }
         }

         // The release flag is consumed after all three areas are tested, so one tap is handled
         // once.
         GameScreen.pointerJustReleased = false;
      }

      // Key flags 5, 12 and 13 trigger center, left and right; each is cleared before its action
      // runs, so it fires once per press.
      if(GameScreen.heldKeys[5]) {
         GameScreen.heldKeys[5] = false;
         if(this.centerSoftKey != null && this.centerSoftKey.action != null) {
            this.centerSoftKey.action.perform();
         }
      }

      if(GameScreen.heldKeys[12]) {
         GameScreen.heldKeys[12] = false;
         if(this.leftSoftKey != null && this.leftSoftKey.action != null) {
            this.leftSoftKey.action.perform();
         }
      }

      if(GameScreen.heldKeys[13]) {
         GameScreen.heldKeys[13] = false;
         if(this.rightSoftKey != null && this.rightSoftKey.action != null) {
            this.rightSoftKey.action.perform();
         }
      }

   }
}
