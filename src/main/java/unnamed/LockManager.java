package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

// the shop (type infos, active = false) and storage (inventory entries, active = true) browser:
// 7 tabs (pots, flowers, toys, birds, fertilisers, worms, avatars) of icon cells, and a quantity chooser
public final class LockManager extends BaseScreen {
	private static LockManager instance;
	// cell size of an item icon
	public static int origin = 32;
	private static final String[] tabNames = { "Chậu", "Hạt giống", "Trang trí", "Vật nuôi", "Phân bón", "Sâu", "Avatar" };
	public Vector[] itemLists;
	public int lockType;
	// the quantity being bought
	public int mode = 1;
	public Button firstCommand;
	public Button secondCommand;
	private boolean chooserOpen;
	private int maxQuantity = 1;
	private int shownTab = -1;
	private BaseScreen previousScreen;

	/**
	 * One shared instance. release drops it, so the next getInstance builds a fresh one with new
	 * commands.
	 */
	public static LockManager getInstance() {
		if (instance == null) {
			instance = new LockManager();
		}
		return instance;
	}

	public LockManager() {
		GameHost host = new GameHost(this);
		this.firstCommand = new Button("Đóng", new ToggleLockCommand(host));
		this.secondCommand = new Button("Menu", new StorageMenuAction(this, host));
	}

	public final void release() {
		GameScreen.scroller.reset();
		instance = null;
	}

	/**
	 * Setting shownTab to -1 makes the next update rebuild the grid for the current tab.
	 */
	public final void show(Vector[] tabs, Button select) {
		this.itemLists = tabs;
		this.midCommand = select;
		this.shownTab = -1;
		// Showing the browser over itself keeps the older previous screen, so close still returns
		// to the screen that opened it.
		if (!(GameScreen.currentScene instanceof LockManager)) {
			this.previousScreen = GameScreen.currentScene;
		}
		super.show();
	}

	public final void open() {
		this.shownTab = -1;
	}

	public final void close() {
		GameScreen.closeDialog();
		GameScreen.scroller.reset();
		this.previousScreen.show();
	}

	/**
	 * Returns null when the selection is out of range or the tab's list is empty or missing.
	 */
	public final Entity selectedItem() {
		Vector list = this.currentList();
		return this.selectedIndex >= 0 && this.selectedIndex < list.size() ? (Entity) list.elementAt(this.selectedIndex) : null;
	}

	/**
	 * A tab without a list reads as empty.
	 */
	private Vector currentList() {
		Vector list = this.itemLists[this.lockType];
		return list != null ? list : new Vector();
	}

	public final boolean isChooserOpen() {
		return this.chooserOpen;
	}

	/**
	 * Opens or closes the quantity chooser with a new upper bound, and quantity restarts at 1.
	 */
	public final void prompt(boolean open, int max) {
		this.chooserOpen = open;
		this.maxQuantity = max;
		this.mode = 1;
	}

	/**
	 * The quantity is taken as given. The clamp to 1..maxQuantity applies only on later steps.
	 */
	public final void setChooser(boolean open, int quantity) {
		this.chooserOpen = open;
		this.mode = quantity;
	}

	public static boolean isChooserOpen(LockManager ui) {
		return ui.chooserOpen;
	}

	public static void setChooserOpen(LockManager ui, boolean open) {
		ui.chooserOpen = open;
	}

	/**
	 * Tapping the selected cell again runs the middle command. Picking another cell closes the
	 * chooser and resets the quantity to 1.
	 */
	public final void setSelected(int index) {
		if (index == this.selectedIndex && this.midCommand != null) {
			this.midCommand.action.perform();
			return;
		}
		this.chooserOpen = false;
		this.mode = 1;
		super.setSelected(index);
	}

	/**
	 * Columns that fit in the width minus a 10 px margin on each side, at least 1. For example,
	 * width 240 gives 220 / 36 = 6.
	 */
	private int columns() {
		return Math.max(1, (GameScreen.screenWidth - 20) / (origin + 4));
	}

	public final void update() {
		// Runs only on a tab change: selection, chooser and quantity reset, and the scroller is
		// sized for the new list.
		if (this.shownTab != this.lockType) {
			this.shownTab = this.lockType;
			this.selectedIndex = 0;
			this.chooserOpen = false;
			this.mode = 1;
			GameScreen.scroller.reset();
			int cols = this.columns();
			// Rows round up, so 13 items in 6 columns need 3 rows.
			int rows = (this.currentList().size() + cols - 1) / cols;
			GameScreen.scroller.setup(10, 50, origin + 4, origin + 4, cols * (origin + 4), rows * (origin + 4), cols * (origin + 4), GameScreen.screenHeight - 130, this.currentList().size());
		}
	}

	public final void handleInput() {
		// Keys 4 and 6 are cleared once read, so each press moves one step. With the chooser open
		// they change the quantity within 1..maxQuantity; otherwise they move the selection
		// without leaving the list.
		if (GameScreen.heldKeys[4] || GameScreen.heldKeys[6]) {
			int step = GameScreen.heldKeys[4] ? -1 : 1;
			GameScreen.heldKeys[4] = false;
			GameScreen.heldKeys[6] = false;
			if (this.chooserOpen) {
				this.mode = Math.max(1, Math.min(this.maxQuantity, this.mode + step));
			} else if (this.selectedIndex + step >= 0 && this.selectedIndex + step < this.currentList().size()) {
				this.selectedIndex += step;
				GameScreen.scroller.scrollTo(this.selectedIndex);
			}
		}
		if (GameScreen.heldKeys[10] || GameScreen.heldKeys[11]) {
			// Adding 6 modulo 7 steps back one tab with wraparound, so 0 becomes 6. Adding 1 steps
			// forward.
			this.lockType = (this.lockType + (GameScreen.heldKeys[10] ? 6 : 1)) % 7;
			GameScreen.heldKeys[10] = false;
			GameScreen.heldKeys[11] = false;
		}
		// Taps in the top 45 px switch tabs at the < and > arrows, within 40 px of each edge.
		if (GameScreen.pointerJustReleased && GameScreen.pointerY < 45) {
			if (GameScreen.pointerX < 40) {
				this.lockType = (this.lockType + 6) % 7;
			} else if (GameScreen.pointerX > GameScreen.screenWidth - 40) {
				this.lockType = (this.lockType + 1) % 7;
			}
		}
		// This band matches the chooser box drawn at screenHeight - 75. The left half lowers the
		// quantity and the right half raises it.
		if (this.chooserOpen && GameScreen.pointerJustReleased && GameScreen.pointerY > GameScreen.screenHeight - 75 && GameScreen.pointerY < GameScreen.screenHeight - 30) {
			int step = GameScreen.pointerX < GameScreen.centerX ? -1 : 1;
			this.mode = Math.max(1, Math.min(this.maxQuantity, this.mode + step));
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		ChatRenderer.drawTiled(g, 0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 7);
		ChatRenderer.drawTopBar(g);
		TextRenderer.drawText(g, (this.active ? "Kho: " : "Cửa hàng: ") + tabNames[this.lockType], GameScreen.centerX, 5, 10241037, 16640197, 17);
		TextRenderer.drawText(g, "<", 10, 22, 10241037, 20);
		TextRenderer.drawText(g, ">", GameScreen.screenWidth - 10, 22, 10241037, 24);
		TextRenderer.drawText(g, "Gold " + SkyGardenMidlet.session.counts[0] + "  Dina " + SkyGardenMidlet.session.counts[1], GameScreen.centerX, 25, 10241037, 17);
		Vector list = this.currentList();
		int cols = this.columns();
		int cell = origin + 4;
		// The grid is clipped to the scroll area and shifted by the camera. The transform is reset
		// afterwards for the footer.
		g.setClip(10, 50, cols * cell, GameScreen.screenHeight - 130);
		g.translate(10, 50 - Camera.posY);
		for (int i = 0; i < list.size(); ++i) {
			int x = i % cols * cell;
			int y = i / cols * cell;
			if (i == this.selectedIndex) {
				ChatRenderer.drawTiled(g, x, y, cell, cell, 2);
			}
			Entity item = (Entity) list.elementAt(i);
			item.drawSimple(g, x + 2, y + 2);
			// Only inventory entries show a quantity badge.
			if (item instanceof Slot) {
				TextRenderer.drawText(g, String.valueOf(((Slot) item).quantity), x + cell - 2, y + cell - 2, 16777215, 40);
			}
		}
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		Entity item = this.selectedItem();
		// Tooltip lines are built the first time an item is shown.
		if (item instanceof Tooltip && ((Tooltip) item).lines == null) {
			((Tooltip) item).clearLines();
		}
		if (item != null) {
			item.drawHover(g, 10, GameScreen.screenHeight - 75);
		}
		if (this.chooserOpen) {
			ChatRenderer.drawTiled(g, GameScreen.centerX - 60, GameScreen.screenHeight - 75, 120, 40, 7);
			TextRenderer.drawText(g, "< Số lượng: " + this.mode + " >", GameScreen.centerX, GameScreen.screenHeight - 62, 10241037, 17);
		}
		super.paint(g);
	}
}
