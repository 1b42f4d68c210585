package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Action;
import unnamed.Anchor;
import unnamed.BaseScreen;
import unnamed.Camera;
import unnamed.ChatPanel;
import unnamed.ChatRenderer;
import unnamed.ChoiceDialog;
import unnamed.Button;
import unnamed.GardenScreen;
import unnamed.LoginScreen;
import unnamed.MessageDialog;
import unnamed.OptionPicker;
import unnamed.QuestRewardPanel;
import unnamed.Resources;
import unnamed.SoftKeyScreen;
import unnamed.TextRenderer;
import unnamed.Updatable;

/**
 * Canvas that owns the game loop, the input state and the screen overlays. Most state is static,
 * so one instance is expected, and the constructor stores it in instance.
 */
public final class GameScreen extends Canvas implements Runnable,
		CommandListener {
	public static boolean pointerDown;
	public static boolean pointerJustReleased;
	public static int pointerX;
	public static int pointerY;
	public static int pointerStartX;
	public static int pointerStartY;
	/**
	 * Key slots follow keypad digit positions: 2 up, 4 left, 6 right, 8 down, 5 select, 10 star,
	 * 11 pound, and 12 and 13 for key codes -6 and -7. heldKeys stays set until clearHeldKeys,
	 * while pressedKeys is cleared on release.
	 */
	public static boolean[] heldKeys = new boolean[14];
	public static boolean[] releasedKeys = new boolean[heldKeys.length];
	public static boolean[] pressedKeys = new boolean[heldKeys.length];
	public static boolean[] digitKeys = new boolean[10];
	private static boolean useGameActions;
	public static int frameCounter;
	private long lastInputTime = System.currentTimeMillis();
	private int vibrateTicks;
	public static Camera scroller = new Camera();
	public static GameScreen instance;
	private static boolean running;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static int twoThirdsWidth;
	public static int threeQuartersWidth;
	public static int menuBarHeight;
	public static MessageDialog inputDialog = new MessageDialog();
	public static BaseScreen currentScene;
	public static GardenScreen gameWorld;
	public static OptionPicker optionPicker;
	private Image backBuffer;
	public Vector updatables = new Vector();
	private String toastMessage;
	private int toastTicks = 0;
	private int toastWidth;
	private int toastX;
			
	private static Button cancelButton = new Button("Không",
			new CloseDialogListener());
	private static ChoiceDialog dialogBox = new ChoiceDialog();
	private static QuestRewardPanel questRewardPanel = new QuestRewardPanel();
	public static SoftKeyScreen activePanel;
	public static LoginScreen loginScreen;
	private boolean showingTouch = false;
	private int touchRadius = 1;
	public static Vector touchEffects;

	public GameScreen() {
		setFullScreenMode(true);
		instance = this;
		screenWidth = getWidth();
		screenHeight = instance.getHeight();
		// The back buffer is sized only once, here. sizeChanged does nothing, so the buffer is
		// never resized.
		backBuffer = Image.createImage(screenWidth, screenHeight);
	}

	@Override
	protected final void keyPressed(int key) {
		lastInputTime = System.currentTimeMillis();

		// KEY_NUM0 is 48, so the digit keys 0-9 map to indices 0-9.
		int index = key - 48;
		if (index >= 0 && index <= 9) {
			digitKeys[index] = true;
		}
		// Mapped game actions return before the key reaches the panel or the scene. In this mode,
		// directions and fire only set the flag arrays.
		if (useGameActions) {
			switch (getGameAction(key)) {
			case 1:
				pressedKeys[2] = true;
				heldKeys[2] = true;
				return;
			case 2:
				pressedKeys[4] = true;
				heldKeys[4] = true;
				return;
			case 5:
				pressedKeys[6] = true;
				heldKeys[6] = true;
				return;
			case 6:
				pressedKeys[8] = true;
				heldKeys[8] = true;
				return;
			case 8:
				pressedKeys[5] = true;
				heldKeys[5] = true;
				return;
			default:
				// Remapped so the dispatch and the switch below treat -21 as -6 and -22 as -7.
				if (key == -21) {
					key = -6;
				} else if (key == -22) {
					key = -7;
				}
				break;
			}
		}

		// This is the same precedence as run and paint. An active panel takes all keys, an open
		// option picker swallows them, then chat input gets them, then the scene.
		if (activePanel != null) {
			activePanel.onKey(key);
		} else if (!optionPicker.isOpen) {
			if (ChatPanel.getInstance().inputOpen) {
				ChatPanel.getInstance().onKey(key);
			} else {
				currentScene.onKey(key);
			}
		}

		switch (key) {
		case -5:
		case 10:
			pressedKeys[5] = true;
			heldKeys[5] = true;
			return;
		case -3:
			pressedKeys[4] = true;
			heldKeys[4] = true;
			return;
		case -4:
			pressedKeys[6] = true;
			heldKeys[6] = true;
			return;
		case -1:
		case -38:
			pressedKeys[2] = true;
			heldKeys[2] = true;
			return;
		case 42:
			pressedKeys[10] = true;
			heldKeys[10] = true;
			return;
		case 35:
			pressedKeys[11] = true;
			heldKeys[11] = true;
			return;
		case -6:
		case -21:
			pressedKeys[12] = true;
			heldKeys[12] = true;
			return;
		case -7:
		case -22:
			pressedKeys[13] = true;
			heldKeys[13] = true;
			return;
		case -2:
		case -39:
			pressedKeys[8] = true;
			heldKeys[8] = true;
			return;
		}
		return;
	}

	@Override
	protected final void keyReleased(int key) {
		if (useGameActions) {
			switch (getGameAction(key)) {
			case 1:
				pressedKeys[2] = false;
				return;
			case 6:
				pressedKeys[8] = false;
				return;
			case 2:
				pressedKeys[4] = false;
				return;
			case 5:
				pressedKeys[6] = false;
				return;
			case 8:
				pressedKeys[5] = false;
				return;
			default:
				if (key == -21) {
					key = -6;
				} else if (key == -22) {
					key = -7;
				}
				break;
			}
		}

		// Only select, star, pound and the two soft-key slots mark releasedKeys. Directions only
		// clear pressedKeys.
		switch (key) {
		case -5:
		case 10:
			pressedKeys[5] = false;
			releasedKeys[5] = true;
			return;
		case -3:
			pressedKeys[4] = false;
			return;
		case -4:
			pressedKeys[6] = false;
			return;
		case -1:
		case -38:
			pressedKeys[2] = false;
			return;
		case 42:
			pressedKeys[10] = false;
			releasedKeys[10] = true;
			return;
		case 35:
			pressedKeys[11] = false;
			releasedKeys[11] = true;
			return;
		case -6:
		case -21:
			pressedKeys[12] = false;
			releasedKeys[12] = true;
			return;
		case -7:
		case -22:
			pressedKeys[13] = false;
			releasedKeys[13] = true;
			return;
		case -2:
		case -39:
			pressedKeys[8] = false;
			return;
		}
		return;
	}

	/**
	 * Edges are inclusive, so the hit area is width+1 by height+1. It also matches on the frame
	 * right after a release, because run clears pointerJustReleased once per loop.
	 */
	public static boolean isTouchInside(int posX, int posY, int width, int height) {
		if (!pointerDown && !pointerJustReleased)
			return false;
		if (pointerX < posX || pointerX > posX + width || pointerY < posY
				|| pointerY > posY + height)
			return false;
		return true;
	}

	/**
	 * This also drops a pending pointer release. pressedKeys and releasedKeys are left as they
	 * are.
	 */
	public static void clearHeldKeys() {
		pointerJustReleased = false;
		int i = 0;
		do {
			if (i >= heldKeys.length) {
				break;
			}
			heldKeys[i] = false;
			i++;
		} while (true);
	}

	public static void clearDigitKeys() {
		pointerJustReleased = false;
		int i = 0;
		do {
			if (i >= digitKeys.length) {
				break;
			}
			digitKeys[i] = false;
			i++;
		} while (true);
	}

	@Override
	protected final void paint(Graphics g) {
		// Everything is drawn into the back buffer and copied to the screen with one drawImage at
		// the end.
		Graphics gc = backBuffer.getGraphics();

		if (currentScene != null) {
			currentScene.paint(gc);
			paintParticles(gc);
			// A scene may leave a translation behind, so the origin is reset before drawing
			// screen-space overlays.
			gc.translate(-gc.getTranslateX(), -gc.getTranslateY());

			if (BaseScreen.unreadMessages > 0) {
				gc.setClip(0, 0, screenWidth, screenHeight);
				TextRenderer.drawText(gc, BaseScreen.unreadMessages + " ",
						screenWidth - 22, 10, 0xFFFF00, 0, 8);
				gc.drawImage(Resources.assets.iconImage, screenWidth - 20, 10,
						0);
			}

			ChatPanel.getInstance().paint(gc);

			if (toastMessage != null && toastMessage.length() > 0) {
				gc.setClip(0, 0, currentScene.screenWidth,
						currentScene.scrollStep);
				ChatRenderer.drawFilledBox(gc, 0, 0, currentScene.screenWidth,
						currentScene.scrollStep, 1, 0, 0);
				TextRenderer.drawText(gc, toastMessage, toastX, 5,
						0xFFFFFF, 20);

				// The toast scrolls 2 px per frame and is cleared after one full pass. For
				// example, a 240 px screen and 100 px of text take 170 frames, about 8.5 s at 50
				// ms a frame.
				toastX -= 2;
				if (toastX <= -toastWidth) {
					toastX = screenWidth;
					toastTicks++;
				}

				if (toastTicks > 0) {
					toastTicks = 0;
					toastMessage = null;
				}
			}
		}

		gc.translate(-gc.getTranslateX(), -gc.getTranslateY());
		gc.setClip(0, 0, screenWidth, screenHeight);

		if (activePanel != null) {
			activePanel.paint(gc);
		} else if (optionPicker.isOpen) {
			optionPicker.paint(gc);
		}

		if (optionPicker.needsRedraw) {
			optionPicker.paintGrid(gc);
		}

		gc.setColor(232, 253, 2);
		if (showingTouch) {
			// r*2/2 equals r, so this is a vertical line through pointerX. With the next call it
			// draws a cross of arm r, which grows every other frame until r passes 3.
			gc.fillRect(pointerX - touchRadius + touchRadius * 2 / 2, pointerY
					- touchRadius, 1, touchRadius * 2 + 1);
			gc.fillRect(pointerX - touchRadius, pointerY - touchRadius
					+ touchRadius * 2 / 2, touchRadius * 2 + 1, 1);
			if (frameCounter % 2 == 0) {
				++touchRadius;
			}

			if (touchRadius > 3) {
				showingTouch = false;
				touchRadius = 0;
			}
		}

		if (hasPointerEvents()) {
			int count = touchEffects.size();
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					// Removing an element shifts the later ones down, so i and count step back and
					// none is skipped.
					Anchor a = (Anchor) touchEffects.elementAt(i);
					a.side++;
					gc.fillRect(a.x + a.side / 2, a.y, 1, a.side);
					gc.fillRect(a.x, a.y + a.side / 2, a.side, 1);

					if (a.side > 2) {
						touchEffects.removeElement(a);
						--i;
						--count;
					}
				}
			}
		}

		g.drawImage(backBuffer, 0, 0, 0);
	}

	private void paintParticles(Graphics g) {
		for (int i = 0; i < updatables.size(); i++) {
			Updatable p = (Updatable) updatables.elementAt(i);
			p.paint(g);
		}
	}

	/**
	 * Called when the pointer is dragged.
	 * 
	 * @param x
	 *            horizontal position of the pointer
	 * @param y
	 *            vertical position of the pointer
	 */
	@Override
	protected final void pointerDragged(int x, int y) {
		// Each drag point adds a marker, which paint grows and removes once its side exceeds 2.
		touchEffects.addElement(new Anchor(x, y));
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Called when the pointer is pressed.
	 * 
	 * @param x
	 *            horizontal position of the pointer
	 * @param y
	 *            vertical position of the pointer
	 */
	@Override
	protected final void pointerPressed(int x, int y) {
		lastInputTime = System.currentTimeMillis();
		showingTouch = true;
		pointerDown = true;
		pointerStartX = x;
		pointerStartY = y;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Called when the pointer is released.
	 * 
	 * @param x
	 *            horizontal position of the pointer
	 * @param y
	 *            vertical position of the pointer
	 */
	@Override
	protected final void pointerReleased(int x, int y) {
		pointerDown = false;
		pointerJustReleased = true;
		pointerX = x;
		pointerY = y;
	}

	@Override
	protected final void sizeChanged(int w, int h) {
	}

	public final void commandAction(Command c, Displayable d) {

	}

	/**
	 * Fixed-step loop aiming at 50 ms per frame, about 20 fps. An exception ends only the current
	 * frame, not the loop.
	 */
	public final void run() {
		running = true;
		while (running) {
			try {
				if (vibrateTicks > 0) {
					vibrateTicks--;
					// vibrate(0) stops the vibration when the countdown reaches zero.
					if (vibrateTicks == 0) {
						Display.getDisplay(SkyGardenMidlet.instance).vibrate(0);
					}
				}

				long startTime = System.currentTimeMillis();
				frameCounter++;
				// Idle time is checked about every 50 s (1000 frames at 50 ms). After 5 minutes
				// with no key or pointer press, the MIDlet exits.
				if (frameCounter > 1000) {
					if (System.currentTimeMillis() - lastInputTime > 300000) {
						SkyGardenMidlet.instance.notifyDestroyed();
					}
					frameCounter = 0;
				}

				if (currentScene != null) {
					GardenScreen.getInstance().checkNewMessages();
					currentScene.update();
					updateParticles();

					if (scroller.enabled) {
						Camera cam = scroller;
						if (!optionPicker.isOpen && activePanel == null) {
							// ease the camera toward its target in 1/16 pixel steps
							if (Camera.posX != Camera.targetX) {
								// The camera moves a quarter of the remaining distance per frame.
								// A gap of 40 gives step 160, so posX += 10 and the remainder is
								// 0. >> floors and & 0xf keeps the matching remainder, so negative
								// gaps work the same way.
								cam.stepX = (Camera.targetX - Camera.posX) << 2;
								cam.fracX += cam.stepX;
								Camera.posX += cam.fracX >> 4;
								cam.fracX &= 0xf;
							}
							if (Camera.posY != Camera.targetY) {
								cam.stepY = (Camera.targetY - Camera.posY) << 2;
								cam.fracY += cam.stepY;
								Camera.posY += cam.fracY >> 4;
								cam.fracY &= 0xf;
							}
							// Once the camera has nearly settled past an edge, its target is moved
							// to that edge so it eases back in bounds.
							if (Math.abs(Camera.targetX - Camera.posX) < 15
									&& Camera.posX < 0) {
								Camera.targetX = 0;
							}
							if (Math.abs(Camera.targetX - Camera.posX) < 10
									&& Camera.posX > cam.maxX) {
								Camera.targetX = cam.maxX;
							}
							if (Math.abs(Camera.targetY - Camera.posY) < 15
									&& Camera.posY < 0) {
								Camera.targetY = 0;
							}
							if (Math.abs(Camera.targetY - Camera.posY) < 10
									&& Camera.posY > cam.maxY) {
								Camera.targetY = cam.maxY;
							}
						}
					}

					if (activePanel != null) {
						activePanel.update();
					} else if (optionPicker.isOpen) {
						optionPicker.animate();
						optionPicker.update();
					} else {
						currentScene.handleInput();
						if (scroller.enabled) {
							scroller.update();
						}
					}
				}

				// Cleared after the update, so a release is seen by exactly one frame of input
				// handling.
				pointerJustReleased = false;
				repaint();
				// serviceRepaints waits for paint, so the measured frame time includes drawing.
				serviceRepaints();
				long actualFrameTime = System.currentTimeMillis() - startTime;
				try {
					if (actualFrameTime < 50) {
						Thread.sleep(50 - actualFrameTime);
					} else {
						// Over budget, the loop still sleeps 1 ms so other threads can run.
						Thread.sleep(1);
					}
				} catch (InterruptedException i) {
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private void updateParticles() {
		for (int i = 0; i < updatables.size(); i++) {
			Updatable u = (Updatable) updatables.elementAt(i);
			u.update();
		}
	}

	public final void startThread() {
		new Thread(this).start();
	}

	public final void init() {
		// Game action 8 is FIRE. Game-action mapping is used only when FIRE reports key code -20.
		useGameActions = getKeyCode(8) == -20;
		screenWidth = instance.getWidth();
		screenHeight = instance.getHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		// For example, a 240 px wide screen gives centerX 120, twoThirdsWidth 160 and
		// threeQuartersWidth 180.
		twoThirdsWidth = 2 * screenWidth / 3;
		threeQuartersWidth = 3 * screenWidth / 4;
		menuBarHeight = 20;
		loginScreen = new LoginScreen();
		gameWorld = GardenScreen.getInstance();
		gameWorld.background = loginScreen.background;
		// paint and keyPressed use touchEffects and optionPicker without null checks, so init must
		// run before the first paint or key event.
		touchEffects = new Vector();
		optionPicker = new OptionPicker();
	}

	/**
	 * x becomes the first cell scrolled past: scrollX 95 with gridSize 20 gives 4. A non-positive
	 * scrollX keeps x at 0. When y is recomputed, it is capped at gridW.
	 */
	public static Anchor createMarker(int scrollX, int gridSize, int gridW,
			int screenW, int itemCount) {
		Anchor b = new Anchor(0, gridW);
		if (scrollX > 0) {
			b.x = scrollX / gridSize;
		}
		if (b.y * gridSize > itemCount - gridSize) {
			b.y = b.x + itemCount / gridSize + 1;
			if (b.y > gridW) {
				b.y = gridW;
			}
		}
		return b;
	}

	public static void closeDialog() {
		dialogBox.showCursor = false;
		activePanel = null;
	}

	/**
	 * closeDialog runs first so a loading cursor left by showLoading does not carry over.
	 */
	public static void showMessage(String message) {
		closeDialog();
		dialogBox.show(message, new Button("OK", new OkDialogListener()),
				null);
		activePanel = dialogBox;
	}

	public static void showOptions(String message, Vector commands) {
		closeDialog();
		dialogBox.show(message, new Button("", new ConfirmDialogListener()),
				commands);
		activePanel = dialogBox;
	}

	public static void showConfirm(String message, Action confirm) {
		Vector buttons = new Vector();
		buttons.addElement(new Button("Có", confirm));
		buttons.addElement(cancelButton);
		showOptions(message, buttons);
	}

	public static void showInfo(String message, Action action) {
		Vector buttons = new Vector();
		buttons.addElement(new Button("OK", action));
		showOptions(message, buttons);
	}

	public static void showLoading(String message) {
		closeDialog();
		dialogBox.showCursor = true;
		dialogBox.show(message, null, null);
		activePanel = dialogBox;
	}

	public static void showQuestReward(int taskId, int goldReward, int dinaReward, int expReward,
			Vector itemRewards, Button command) {
		closeDialog();
		questRewardPanel.setOkCommand(command);
		questRewardPanel.setReward(taskId, goldReward, dinaReward, expReward, itemRewards);
		activePanel = questRewardPanel;
	}

	public final void showToast(String text) {
		toastMessage = text;
		toastTicks = 0;
		toastWidth = TextRenderer.font.stringWidth(text);
		toastX = screenWidth;
	}

	public static void drawFooter(Graphics g) {
		int y = screenHeight - menuBarHeight - 1;
		// One extra tile covers the partial remainder. A 240 px width with 32 px tiles draws 8
		// tiles, covering 256 px. frameSizes[1] holds the source x, y, width and height passed to
		// drawRegion.
		int count = screenWidth / Resources.frameSizes[1][2] + 1;
		for (int i = 0; i < count; ++i) {
			g.drawRegion(Resources.assets.tileSheet,
					Resources.frameSizes[1][0], Resources.frameSizes[1][1],
					Resources.frameSizes[1][2], Resources.frameSizes[1][3],
					0, i * Resources.frameSizes[1][2], y + 1,
					0);
		}
	}
}
