/*
 * A full-screen list panel that draws a vector of entities in 40-pixel rows over the screen it was
 * opened from, with a highlighted selection, a scroll bar and a shared scroller. The singleton is
 * reused: setRecords supplies the vector and sizes the scroll extents, and show sets the soft keys
 * and records the current scene as the parent. Painting and updating pass through to that parent
 * first, so it stays visible and running underneath, and close shows it again.
 */
package unnamed;

import main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RecordListScreen extends BaseScreen {
   private static RecordListScreen instance;
   private Button closeButton;
   private int scrollIndex;
   /**
    * Null until setRecords is called, so setRecords must run before paint, size or getSelected.
    */
   private Vector records = null;
   private BaseScreen parentScreen;
   private String title;

   public static RecordListScreen getInstance() {
      if(instance == null) {
         instance = new RecordListScreen();
      }

      return instance;
   }

   public final void setRecords(Vector records) {
      this.records = records;
      this.refresh();
   }

   public final void show(String title, Button leftButton, Button midButton, Button rightButton) {
      this.selectedIndex = 0;
      this.leftCommand = null;
      this.leftCommand = leftButton;
      if(rightButton == null) {
         // With no right button given, the built-in close button is used.
         this.rightCommand = this.closeButton;
      } else {
         this.rightCommand = rightButton;
      }

      this.midCommand = null;
      this.midCommand = midButton;
      // The scene active at show time is kept so paint, update and close can pass through to it.
      this.parentScreen = GameScreen.currentScene;
      this.title = title;
      super.show();
   }

   private void refresh() {
      // Content height is 40 pixels per record, so 5 records give 200 against a view of
      // panelHeight minus 50.
      ScrollBar.getInstance().setup(this.panelHeight - 50, this.records.size() * 40, Camera.posY);
      GameScreen.scroller.setup(this.panelX, this.panelY + 40, this.panelWidth, 40, this.panelWidth, this.records.size() * 40, this.panelWidth, this.panelHeight - 50, this.records.size());
   }

   public RecordListScreen() {
      this.panelWidth = GameScreen.screenWidth - 40;
      this.panelHeight = GameScreen.screenHeight - 40;
      this.panelX = (GameScreen.screenWidth - this.panelWidth) / 2;
      this.panelY = (GameScreen.screenHeight - this.panelHeight) / 2;
      this.closeButton = new Button("Đóng", new RecordListCloseAction(this));
   }

   public final void paint(Graphics graphics) {
      this.parentScreen.paint(graphics);
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      ChatRenderer.drawNameBubble(graphics, this.title, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 14830356);
      RecordListScreen screen = this;
      Graphics g = graphics;
      // Later list coordinates are relative to the panel top, with 30 pixels under the title for
      // the scroll bar and clip area.
      g.translate(0, screen.panelY);
      ScrollBar.getInstance().paint(g, screen.panelX + screen.panelWidth - 10, 30);
      // Gives the first visible index in x and the end index in y from the camera offset, so only
      // rows on screen are drawn.
      Anchor range = GameScreen.createMarker(Camera.posY, 36, screen.records.size(), 1, GameScreen.screenHeight - 80);
      // Row positions start 36 pixels down and advance 40 per index, so the first visible row is
      // placed where it would be in the full list.
      int rowY = 36 + 40 * range.x;
      g.setClip(screen.panelX, 30, screen.panelWidth, screen.panelHeight - 50);
      // Shifts drawing up by the camera offset so the list scrolls inside the clip.
      g.translate(0, -Camera.posY);
      screen.scrollIndex = range.x;

      // scrollIndex acts as the loop counter and is left at the end index after painting.
      while(screen.scrollIndex < range.y) {
         int index;
         if((index = screen.scrollIndex) == screen.selectedIndex) {
            g.setColor(15708510);
            g.fillRect(screen.panelX + 11, rowY, screen.panelWidth - 16, 36);
         }

         Entity entity;
         (entity = (Entity)screen.records.elementAt(index)).drawDetailed(g, screen.panelX + 15, rowY, screen.panelWidth - 10, 36);
         rowY += 40;
         ++screen.scrollIndex;
      }

      super.paint(graphics);
   }

   public final void removeRecord(Entity entity) {
      this.records.removeElement(entity);
      // Refreshing after a removal shrinks the scroll extents to the new record count.
      this.refresh();
   }

   public final int size() {
      return this.records.size();
   }

   public final void update() {
      this.parentScreen.update();
      ScrollBar.getInstance().update(Camera.posY, Camera.targetY);
   }

   public final Entity getSelected() {
      // Returns null when the index is outside the list, for example when it is empty and the
      // index is 0.
      return this.selectedIndex >= 0 && this.selectedIndex < this.records.size()?(Entity)this.records.elementAt(this.selectedIndex):null;
   }

   public final void close() {
      // The soft keys are cleared so buttons from this use do not carry over to the next show.
      this.midCommand = null;
      this.rightCommand = null;
      this.leftCommand = null;
      GameScreen.scroller.reset();
      this.parentScreen.show();
   }

   public final void handleInput() {
      super.handleInput();
   }
}
