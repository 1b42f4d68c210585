/*
 * Singleton overlay that draws RingGame's wheel on top of the scene that was current when show()
 * ran. While it is open, each update also runs that scene. show() must run before update, paint or
 * close, because all three use the remembered scene. setupWheel hides the soft keys and loads
 * RingGame with a target cell and a sequence built from it. showMessage opens a confirm dialog,
 * and its action marks the wheel as spun.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class TurnWheelScreen extends BaseScreen {
	public static TurnWheelScreen getInstance() {
		if (instance == null)
			instance = new TurnWheelScreen();

		return instance;
	}

	public TurnWheelScreen() {
		spun = false;
		closeCommand = new Button("Đóng", new CloseWheelAction(this));
		menuCommand = new Button("Menu", new WheelMenuAction(this));
		spinCommand = new Button("Quay số", new SpinAction(this));
	}

	public final void show() {
		previousScreen = GameScreen.currentScene;
		rightCommand = closeCommand;
		midCommand = spinCommand;
		leftCommand = menuCommand;
		// Each showing starts unspun, so the spin button reports false until a result is
		// confirmed.
		spun = false;
		super.show();
	}

	public final void update() {
		previousScreen.update();
		RingGame.tick();
	}

	public final void paint(Graphics g) {
		previousScreen.paint(g);
		// Resets the translation to the origin, so the wheel is drawn in screen coordinates
		// whatever the previous scene left behind.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		RingGame.draw(g);
		super.paint(g);
	}

	public final void close() {
		midCommand = null;
		rightCommand = null;
		leftCommand = null;
		previousScreen.show();
	}

	public final void setupWheel(byte targetCell, String title) {
		RingGame.message = "";
		RingGame.speed = 1;
		rightCommand = null;
		midCommand = null;
		leftCommand = null;
		RingGame.targetCell = targetCell;
		RingGame.message = title;
		// Steps back 1, 3 and 6 cells and adds 15 once when the result is negative: a target of 2
		// gives {2, 1, 14, 11}.
		RingGame.sequence = (new int[] {
				RingGame.targetCell,
				RingGame.targetCell - 1 < 0 ? (RingGame.targetCell - 1) + 15
						: RingGame.targetCell - 1,
				RingGame.targetCell - 3 < 0 ? (RingGame.targetCell - 3) + 15
						: RingGame.targetCell - 3,
				RingGame.targetCell - 6 < 0 ? (RingGame.targetCell - 6) + 15
						: RingGame.targetCell - 6 });
	}

	public final void showMessage(String message) {
		GameScreen.showConfirm(message, new SpinResultAction(this));
	}

	static boolean isSpun(TurnWheelScreen turnwheelscreen) {
		return turnwheelscreen.spun;
	}

	static void setSpun(TurnWheelScreen turnwheelscreen, boolean flag) {
		turnwheelscreen.spun = true;
	}

	private boolean spun;
	private BaseScreen previousScreen;
	public final Button closeCommand;
	public Button menuCommand;
	public final Button spinCommand;
	private static TurnWheelScreen instance;
}
