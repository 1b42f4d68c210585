package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

// the tables (TableEntry rows) of the room picked in ItemListScreen2
public final class TableListScreen extends BaseScreen {
	private static TableListScreen instance;
	public byte roomId;
	private Vector tables = new Vector();

	public static TableListScreen getInstance() {
		if (instance == null) {
			instance = new TableListScreen();
		}
		return instance;
	}

	/**
	 * "Chọn" joins the highlighted table. "Quay lại" gets a null screen, which refreshes the room
	 * list instead.
	 */
	public TableListScreen() {
		this.midCommand = new Button("Chọn", new JoinTableAction(this));
		this.rightCommand = new Button("Quay lại", new JoinTableAction(null));
	}

	public final void setTables(Vector tables) {
		RandomUtil.clear(this.tables);
		this.tables = tables;
		GameScreen.scroller.reset();
		// Each row is 40 px, so the content height is the table count times 40.
		GameScreen.scroller.setup(14, BaseScreen.lineHeight + 25, GameScreen.screenWidth - 28, 40, GameScreen.screenWidth - 28, tables.size() * 40, GameScreen.screenWidth - 28, GameScreen.screenHeight - BaseScreen.lineHeight * 3 - 20, tables.size());
	}

	public final TableEntry getSelected() {
		return this.selectedIndex >= 0 && this.selectedIndex < this.tables.size() ? (TableEntry) this.tables.elementAt(this.selectedIndex) : null;
	}

	public final void show() {
		// Each show starts at the first table.
		this.selectedIndex = 0;
		ChatRenderer.getInstance().setup(SelectionHolder.getInstance().selectedName, GameScreen.screenWidth - 20, GameScreen.screenHeight - 20, 1);
		super.show();
	}

	/**
	 * A second tap on the highlighted row joins that table.
	 */
	public final void setSelected(int index) {
		if (index == this.selectedIndex) {
			this.midCommand.action.perform();
			return;
		}
		super.setSelected(index);
	}

	public final void update() {
		ScrollBar.getInstance().update(Camera.posY, Camera.targetY);
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		GameScreen.gameWorld.paint(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		ChatRenderer.getInstance().paint(g);
		// Rows start below the header and scroll by Camera.posY. Each is drawn 36 px tall at a 40
		// px pitch, leaving a 4 px gap.
		g.translate(0, BaseScreen.lineHeight + 25);
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight - 50 - BaseScreen.lineHeight);
		g.translate(0, -Camera.posY);
		for (int i = 0; i < this.tables.size(); ++i) {
			if (i == this.selectedIndex) {
				ChatRenderer.drawTiled(g, 14, i * 40, GameScreen.screenWidth - 30, 36, 2);
			}
			((TableEntry) this.tables.elementAt(i)).drawDetailed(g, 14, i * 40, GameScreen.screenWidth - 24, 36);
		}
		super.paint(g);
	}
}
