/*
 * Singleton scrolling list of StatusMarker rows, each 40 px tall, drawn over the garden screen.
 * The middle key requests tables for the selected row, the left key opens a menu and the right key
 * goes back. setItems installs the data and sizes the scroll bar and shared scroller; setTitle
 * then makes the screen current. Scroll position comes from Camera.posY rather than from the base
 * class scroll fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ItemListScreen2 extends BaseScreen {
    private String title;
    private static ItemListScreen2 instance;
    private BaseScreen previousScreen;
    private int firstVisible;
    /**
     * Assigned by setItems. paint and SelectItemAction read it, so it must be non-null before the
     * screen is shown.
     */
    private Vector items = null;

    public static ItemListScreen2 getInstance() {
        if (instance == null) {
            instance = new ItemListScreen2();
        }
        return instance;
    }

    public ItemListScreen2() {
        leftCommand = new Button("Menu", new MenuOpenAction(this));
        midCommand = new Button("Chọn", new SelectItemAction(this));
        rightCommand = new Button("Thoát", new BackAction(this));
    }

    public final void setItems(final Vector items) {
        RandomUtil.clear(this.items);
        this.items = items;
        // The viewport is the screen height minus 74 px, and the content is 40 px per row, so 12
        // rows give 480 px.
        final int h = GameScreen.screenHeight - 74;
        final int n = this.items.size() * 40;
        final ScrollBar toast = ScrollBar.getInstance();
        toast.setup(h, n, Camera.posY);
        // The scroller region starts lineHeight + 25 px down with 40 px rows, the same offset and
        // row height that paint uses.
        GameScreen.scroller.setup(20, BaseScreen.lineHeight + 25, GameScreen.screenWidth - 40, 40, GameScreen.screenWidth - 40, this.items.size() * 40, GameScreen.screenWidth - 40, GameScreen.screenHeight - BaseScreen.lineHeight * 3 - 20, this.items.size());
    }

    public final void setSelected(final int n) {
        // selecting the already selected row triggers the select command
        if (n == selectedIndex) {
            midCommand.action.perform();
            return;
        }
        super.setSelected(n);
    }

    /**
     * Also resets selection to the first row, sizes the title frame and shows the screen. Call it
     * after setItems, since paint reads items.
     */
    public final void setTitle(final String title) {
        this.title = title;
        this.selectedIndex = 0;
        // GardenScreen becomes both the current scene and the backdrop. super.show then replaces
        // the current scene with this screen.
        previousScreen = GameScreen.currentScene = GardenScreen.getInstance();
        ChatRenderer.getInstance().setup(this.title, GameScreen.screenWidth - 20, GameScreen.screenHeight - 20, 1);
        super.show();
    }

    /**
     * Resets the shared scroller, shows a wait message and sends command 0 through GameController
     * before passing the list to RandomUtil.clear.
     */
    public final void leave() {
        GameScreen.scroller.reset();
        GameScreen.showLoading("Xin chờ");
        GameController.getInstance().sendCommand(0);
        RandomUtil.clear(items);
    }

    public final void update() {
        ScrollBar.getInstance().update(Camera.posY, Camera.targetY);
    }

    public final void paint(final Graphics graphics) {
        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // The backdrop is drawn first, then the title frame, then the rows, so the list appears on
        // top of the garden.
        previousScreen.paint(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        ChatRenderer.getInstance().paint(graphics);
        final Graphics graphics2 = graphics;
        final ItemListScreen2 itemListScreen2 = this;
        // Rows start lineHeight + 25 px from the top, the same offset given to the scroller.
        graphics2.translate(0, BaseScreen.lineHeight + 25);
        graphics2.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        ScrollBar.getInstance().paint(graphics2, GameScreen.screenWidth - 15, 0);
        final Anchor createMarker;
        // createMarker gives the visible row range: x is the first row and y is the bound the loop
        // stops before. n is the first row's y in list space, so first visible row 3 gives 120.
        int n = (createMarker = GameScreen.createMarker(Camera.posY, 40, itemListScreen2.items.size(), 1, GameScreen.screenHeight - 40)).x * 40;
        // The clip stops 50 + lineHeight px above the bottom, or 10 px lower than that on screens
        // narrower than 150 px.
        graphics2.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight - 50 - BaseScreen.lineHeight + ((GameScreen.screenWidth < 150) ? 10 : 0));
        // Shifting by the camera places each row at its list y minus posY.
        graphics2.translate(0, -Camera.posY);
        // draw only the rows inside the visible range
        itemListScreen2.firstVisible = createMarker.x;
        while (itemListScreen2.firstVisible < createMarker.y) {
            if (itemListScreen2.firstVisible == itemListScreen2.selectedIndex) {
                ChatRenderer.drawTiled(graphics2, 14, n, GameScreen.screenWidth - 30, 36, 2);
            }
            final StatusMarker statusMarker = (StatusMarker) itemListScreen2.items.elementAt(itemListScreen2.firstVisible);
            // On screens wider than 200 px, a flower icon indexed by colorCode is drawn at x = 14
            // and the details start at x = 50. colorCode must be a valid index into the flower
            // list. Narrower screens draw only the details, from x = 14.
            if (GameScreen.screenWidth > 200) {
                final CropInfo cropInfo;
                (cropInfo = (CropInfo) GameDataCache.getInstance().getFlowerInfos().elementAt(statusMarker.colorCode)).drawSimple(graphics2, 14, n);
                statusMarker.drawDetailed(graphics2, 50, n, GameScreen.screenWidth - 60, 36);
            } else {
                statusMarker.drawDetailed(graphics2, 14, n, GameScreen.screenWidth - 24, 36);
            }
            n += 40;
            ++itemListScreen2.firstVisible;
        }
        // Soft keys are drawn last so they stay on top. BaseScreen.paint resets the translation
        // itself.
        super.paint(graphics);
    }

    /**
     * Accessor that lets SelectItemAction read the rows.
     */
    static Vector getItems(final ItemListScreen2 itemListScreen2) {
        return itemListScreen2.items;
    }
}
