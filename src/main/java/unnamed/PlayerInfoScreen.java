/*
 * Panel that shows one player's profile over whichever screen was current when it opened. show
 * records that screen and sets the close button; update and paint run that screen first, so it
 * keeps running and is drawn beneath the panel. close clears the soft-key commands, resets the
 * shared scroller and shows the recorded screen again, so show must come before update, paint or
 * close. One lazily created instance is reused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class PlayerInfoScreen extends BaseScreen {
   private static PlayerInfoScreen instance;
   private Player player;
   private Button closeButton;
   private BaseScreen previousScreen;

   public static PlayerInfoScreen getInstance() {
      if(instance == null) {
         instance = new PlayerInfoScreen();
      }

      return instance;
   }

   public final void show(Player player) {
      this.previousScreen = GameScreen.currentScene;
      this.rightCommand = this.closeButton;
      this.player = player;
      super.show();
   }

   public final void close() {
      if(GardenScreen.getInstance().rankingType != -1) {
         GardenScreen.getInstance().rankingType = -1;
      }

      this.midCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameScreen.scroller.reset();
      this.previousScreen.show();
   }

   /**
    * Screens wider than 160 pixels get a centred panel three quarters of the screen wide; narrower
    * ones use the full width at the top-left corner. Height is 160 in both cases.
    */
   public PlayerInfoScreen() {
      if(GameScreen.screenWidth > 160) {
         this.panelWidth = GameScreen.threeQuartersWidth;
         this.panelHeight = 160;
         this.panelX = (GameScreen.screenWidth - this.panelWidth) / 2;
         this.panelY = (GameScreen.screenHeight - this.panelHeight) / 2;
      } else {
         this.panelWidth = GameScreen.screenWidth;
         this.panelHeight = 160;
         this.panelX = 0;
         this.panelY = 0;
      }

      this.closeButton = new Button("Đóng", new CloseInfoAction(this));
   }

   public final void update() {
      this.previousScreen.update();
   }

   public final void paint(Graphics g) {
      this.previousScreen.paint(g);
      // The underlying screen's paint may leave a translation behind, so it is cleared to make the
      // panel coordinates absolute.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.panelX, this.panelY, this.panelWidth + 10, this.panelHeight + 20);
      ChatRenderer.drawTiled(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 7);
      // Narrow screens start text at the panel top with a 22 pixel indent; wide ones start 10
      // pixels lower with a 40 pixel indent.
      int y = this.panelY;
      int x = this.panelX + 22;
      if(GameScreen.screenWidth > 160) {
         y = this.panelY + 10;
         x = this.panelX + 40;
      }

      TextRenderer.drawText(g, "Thông tin", this.panelX + this.panelWidth / 2, y, 10241037, 16640197, 1);
      this.player.avatar.drawSimple(g, this.panelX + 5, y + 30);
      // Each of the six info rows sits 20 pixels below the previous one, so the last row lands 120
      // pixels below the title, inside the 160 pixel panel.
      y += 20;
      TextRenderer.drawText(g, new StringBuffer().append("Tên: ").append(this.player.name).toString(), x, y, 10241037, 4);
      y += 20;
      TextRenderer.drawText(g, new StringBuffer().append("Cấp độ: ").append(this.player.level).toString(), x, y, 10241037, 4);
      y += 20;
      // A gender of 0 gives the first label; any other value gives the second.
      String line = new StringBuffer().append("Giới tính: ").append(this.player.gender == 0?"Nam":"Nữ").toString();
      TextRenderer.drawText(g, line, x, y, 10241037, 4);
      y += 20;
      line = new StringBuffer().append("Gold: ").append(this.player.counts[0]).toString();
      TextRenderer.drawText(g, line, x, y, 10241037, 4);
      y += 20;
      line = new StringBuffer().append("Dina: ").append(this.player.counts[1]).toString();
      TextRenderer.drawText(g, line, x, y, 10241037, 4);
      y += 20;
      // Narrow screens use a shorter experience label so the row fits.
      if(GameScreen.screenWidth > 160) {
         line = new StringBuffer().append("Kinh nghiệm: ").append(this.player.experience).toString();
         TextRenderer.drawText(g, line, x, y, 10241037, 4);
      } else {
         line = new StringBuffer().append("KN : ").append(this.player.experience).toString();
         TextRenderer.drawText(g, line, x, y, 10241037, 4);
      }

      // Base painting runs after the panel, so whatever it draws appears on top of the panel.
      super.paint(g);
   }
}
