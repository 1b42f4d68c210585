/*
 * A text-input dialog that word-wraps a message into lines, sizes and positions itself above the
 * menu bar, and lays its input field out under the text. Calling show sets up the lines, geometry
 * and soft keys, so it must run before paint. Keys reach the input field before the base screen.
 * Held left and right flags move a shared scroll value in steps of ten.
 */
package unnamed;

import main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageDialog extends SoftKeyScreen {
   private String[] lines;
   public TextField inputField = new TextField();
   private Action okAction;
   private Action closeAction;
   private int width;
   private int height;
   private int x;
   private int y;
   /**
    * Shared by every dialog and kept between 0 and 100 by update.
    */
   private static int scroll = 1;

   public MessageDialog() {
      this.inputField.focused = true;
      // The right soft key is the input field's own command, so it is set once here rather than in
      // show.
      this.rightSoftKey = this.inputField.command;
   }

   public final void show(String message, Action okAction, int mode) {
      this.inputField.setText("");
      this.inputField.setInputMode(mode);
      String text = message;
      MessageDialog dialog = this;
      this.width = GameScreen.screenWidth - 80;
      // Each newline-separated paragraph is wrapped on its own, so explicit line breaks are kept.
      String[] paragraphs = TextRenderer.split(text, "\n");
      Vector wrappedLines = new Vector();

      for(int p = 0; p < paragraphs.length; ++p) {
         String[] wrapped = TextRenderer.font.wrap(paragraphs[p], dialog.width - 20);

         for(int w = 0; w < wrapped.length; ++w) {
            wrappedLines.addElement(wrapped[w]);
         }
      }

      dialog.lines = new String[wrappedLines.size()];

      for(int n = 0; n < wrappedLines.size(); ++n) {
         dialog.lines[n] = (String)wrappedLines.elementAt(n);
      }

      RandomUtil.clear(wrappedLines);
      // Each line takes 15 pixels plus 40 for padding and the input row, with a floor of 55, so a
      // one-line message gives 55 and a two-line one gives 70.
      dialog.height = dialog.lines.length * 15 + 40;
      if(dialog.height < 55) {
         dialog.height = 55;
      }

      dialog.x = GameScreen.centerX - dialog.width / 2;
      // The bottom edge sits 10 pixels above the menu bar.
      dialog.y = GameScreen.screenHeight - GameScreen.menuBarHeight - dialog.height - 10;
      dialog.inputField.x = dialog.x + 10;
      // Places the field just below the last text line, using the same 15-pixel line step as the
      // height.
      dialog.inputField.y = dialog.y + dialog.lines.length * 15 + 10;
      dialog.inputField.width = dialog.width - 20;
      dialog.inputField.height = BaseScreen.lineHeight + 2;
      this.okAction = okAction;
      this.closeAction = new CloseAction(this);
      this.leftSoftKey = new Button("Đóng", this.closeAction);
      this.centerSoftKey = new Button("OK", this.okAction);
   }

   public final void paint(Graphics graphics) {
      // Clears any translation left by earlier drawing so the stored coordinates are absolute
      // screen positions.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      ChatRenderer.drawTiled(graphics, this.x, this.y, this.width, this.height, 7);
      int top = this.y;
      int line = 0;

      int lineY;
      for(lineY = top; line < this.lines.length; lineY += TextRenderer.font.getHeight()) {
         TextRenderer.drawText(graphics, this.lines[line], GameScreen.centerX, lineY + 15, 10241037, 3);
         ++line;
      }

      this.inputField.paint(graphics);
      super.paint(graphics);
   }

   public final void onKey(int keyCode) {
      this.inputField.handleKey(keyCode);
      super.onKey(keyCode);
   }

   public final void update() {
      if(GameScreen.heldKeys[4]) {
         // A step that lands at 1 or below snaps to 0; for example 11 becomes 1 and then 0.
         if((scroll -= 10) <= 1) {
            scroll = 0;
         }

         // The flag is cleared so each press moves the value once, not on every frame.
         GameScreen.heldKeys[4] = false;
      }

      if(GameScreen.heldKeys[6]) {
         if((scroll += 10) >= 100) {
            scroll = 100;
         }

         GameScreen.heldKeys[6] = false;
      }

      this.inputField.update();
      super.update();
   }

   public final void onShow() {
      // Makes this dialog the panel that receives input and gives the field focus again.
      GameScreen.activePanel = this;
      this.inputField.focused = true;
   }
}
