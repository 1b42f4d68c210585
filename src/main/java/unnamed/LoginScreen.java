/*
 * Runs the login screen: it pre-renders a ground strip into an off-screen image, animates birds or
 * night particles, slides the input fields into place and sends login, register or forgot-password
 * requests over the network. The constructor builds the background, fields and buttons and
 * restores saved credentials from stored keys. Each frame, update eases positions and picks the
 * middle command, and paint draws over the cached background. registerMode, forgotMode and
 * menuIndex together decide which fields are drawn, which command sits in the middle and which
 * field receives keys. fetchServerList does a blocking socket exchange that refills the shared
 * server list.
 */
package unnamed;

import main.GameScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

public final class LoginScreen extends BaseScreen {

	public static String serverHost;
	public static String serverPort;
	private static boolean loaded = false;
	/**
	 * Vertical offset added to the logo; starts 40 px up and is moved by the bounce in update only
	 * while swayVelocity is not negative.
	 */
	private int swayOffset = -40;
	public TextField accountField;
	public TextField passwordField;
	public TextField confirmField;
	/**
	 * 0 selects the account field, 1 the password field, 2 the remember checkbox or, in register
	 * mode, the confirm field; handleInput wraps it within 0..2.
	 */
	private int menuIndex;
	/**
	 * Resting x shared by all three fields; resetPositions parks them at -formX and update slides
	 * them toward this value.
	 */
	private int formX;
	/**
	 * Target for the logo's touchY; the form panel is drawn from formTargetY + 30.
	 */
	private int formTargetY;
	/**
	 * Persisted under "sg_oncheck", where 0 means remember and any other value means forget.
	 */
	boolean rememberLogin = false;
	boolean registerMode = false;
	boolean forgotMode = false;
	private Button loginCommand;
	private Button rememberCommand;
	private Button registerCommand;
	private Button forgotCommand;
	public Image background;
	/**
	 * Seven moving sprites; side picks the birdFrames image and also sets the drift speed.
	 */
	private Anchor[] clouds;
	private int swayVelocity = 0;
	private int swayStep = 1;

	public final void show() {
		// Restarting the logo above the screen and the fields off the left edge replays both
		// slide-in animations every time the screen is shown.
		touchY = -50;
		resetPositions();
		super.show();
		if (!SkyGardenMidlet.isNightTime) {
			Sparkle.spawnAll();
		}
	}

	public static void exitApp() {
		SkyGardenMidlet.instance.notifyDestroyed();
	}

	public final void showLoginMenu(Button onExit) {
		Vector serverList;
		// shuffle the server list before showing it
		if ((serverList = GameDataCache.getInstance().serverList)
				.size() > 1) {
			for (int i = 0; i < serverList.size(); i++) {
				Object first = serverList.elementAt(i);
				int swapIndex = RandomUtil.randomInt(0, serverList.size() - 1);
				Object second = serverList.elementAt(swapIndex);
				serverList.setElementAt(first, swapIndex);
				serverList.setElementAt(second, i);
			}
		}

		// The same, now shuffled, Vector is handed to the record list, together with an update
		// button that refreshes it through ServerListAction.
		RecordListScreen.getInstance().setRecords(
				GameDataCache.getInstance().serverList);
		Button update = new Button("C\u1eadp nh\u1eadt",
				new ServerListAction(this));
		RecordListScreen.getInstance().show("Khu V\u01b0\u1eddn", update,
				onExit, null);
	}

	public LoginScreen() {
		Thread t;
		(t = new Thread(new ReconnectTask(this))).start();
		this.clouds = new Anchor[7];

		for (int i = 0; i < 7; i++) {
			// x anywhere across the screen, y in the upper half plus 20, so birds start spread
			// over the sky.
			this.clouds[i] = new Anchor(
					RandomUtil.randomInt(GameScreen.screenWidth),
					RandomUtil.randomInt(GameScreen.centerY) + 20,
					Math.abs(RandomUtil.randomInt(2)) % 3);
		}

		Image groundTile = Resources.assets.groundTile;
		Image bushTile = Resources.assets.bushTile;
		Image fenceTile = Resources.assets.fenceTile;
		Image grassTile = Resources.assets.grassTile;
		if (SkyGardenMidlet.isNightTime) {
			grassTile = Resources.assets.grassTileNight;
		}

		int height;
		Graphics g;
		Image pole;
		Image scenery;
		int i;
		int y;
		int height2;
		int tileX;
		int column;

		// pre-render the ground strip shown at the bottom of the screen
		g = (this.background = Image.createImage(GameScreen.screenWidth,
				height = groundTile.getHeight() * 2 + bushTile.getHeight()
						+ grassTile.getHeight() / 2))
				.getGraphics();

		i = grassTile.getWidth();

		for (tileX = 0; tileX < GameScreen.screenWidth; tileX += i) {
			g.drawImage(grassTile, tileX, 0, 0);
		}

		int rowY = 0 + grassTile.getHeight() / 2;
		i = bushTile.getWidth();

		for (column = 0; column < GameScreen.screenWidth; column += i) {
			g.drawImage(bushTile, column, rowY, 0);
			if (SkyGardenMidlet.isNightTime) {
				g.drawImage(Resources.assets.bushOverlay, column, rowY, 0);
			}
		}
		

		// The fence's bottom lines up with the bush row's bottom; height2 keeps this top edge as
		// the start of the night star tiling.
		height2 = rowY = rowY + bushTile.getHeight() - fenceTile.getHeight();
		g.drawImage(fenceTile, -10, rowY, 0);
		g.drawImage(fenceTile, -10 + fenceTile.getWidth(), rowY, 0);
		g.drawImage(fenceTile,
				GameScreen.screenWidth - fenceTile.getWidth() / 2, rowY, 0);

		// y remembers the top of the ground rows so the posts and bush are placed relative to it.
		y = rowY = rowY + fenceTile.getHeight();

		i = groundTile.getWidth();
		
		for (int j = 0; j < 2; j++) {
			for (tileX = 0; tileX < GameScreen.screenWidth; tileX += i) {
				g.drawImage(groundTile, tileX, rowY, 0);
			}

			rowY += groundTile.getHeight();
		}

		g.drawImage(Resources.assets.leftPost, 20, y, 0);
		g.drawImage(Resources.assets.centerPost,
				GameScreen.centerX, y - 3, 0);
		g.drawImage(Resources.assets.sideBush, GameScreen.centerX / 2,
				y + 3, 0);

		pole = Resources.assets.railTile;

		// The rail sits 2 px above the image's bottom edge and only covers the right quarter of
		// the screen.
		y = (rowY = height - pole.getHeight()) - 2;

		i = pole.getWidth();
		for (tileX = GameScreen.threeQuartersWidth; tileX < GameScreen.screenWidth; tileX += i) {
			g.drawImage(pole, tileX, y, 0);
		}

		if (SkyGardenMidlet.isNightTime) {
			scenery = Resources.assets.starTile;
			int tileSize = scenery.getWidth();

			// One extra column and row cover the remainder; e.g. width 240 with 16 px tiles gives
			// 16 columns spanning 256 px. Rows past the image's height are clipped by the image.
			for (column = 0; column < GameScreen.screenWidth / tileSize + 1; column++) {
				for (int row = 0; row < (GameScreen.screenHeight - height2)
						/ tileSize + 1; row++) {
					g.drawImage(scenery, column * tileSize,
							height2 + row * tileSize, 0);
				}
			}

			// Night particles are rebuilt from scratch. The loop bound is drawn again on every
			// test, so the loop stops at the first check whose draw is not above i.
			Particle.particles.removeAllElements();

			for (i = 0; i < RandomUtil.randomInt(30, 50); i++) {
				Particle.particles.addElement(new Particle(0,
						RandomUtil.randomInt(0, GameScreen.screenWidth),
						RandomUtil.randomInt(0, GameScreen.screenHeight
								- this.background.getHeight() + 40)));
			}
		}

		this.formTargetY = GameScreen.centerY - 70;
		touchY = -50;

		// Form width is clamped to 70..99. For width 240: 210 becomes 99 and formX = (141 >> 1) +
		// 20 = 90. Subtraction binds before the shift.
		if ((i = GameScreen.screenWidth - 30) < 70) {
			i = 70;
		}

		if (i > 99) {
			i = 99;
		}

		this.formX = (GameScreen.screenWidth - i >> 1) + 20;

		// Narrow screens use a fixed width of 80; e.g. width 176 gives formX = (96 >> 1) + 10 =
		// 58.
		if (GameScreen.screenWidth <= 200) {
			i = 80;
			this.formX = (GameScreen.screenWidth - 80 >> 1) + 10;
		}

		this.accountField = new TextField();
		// Rows are placed relative to centerY: account above centre, password just above it,
		// confirm 19 px below.
		this.accountField.y = GameScreen.centerY
				- lineHeight - 10;
		this.accountField.width = i - 15;
		this.accountField.height = lineHeight + 2;
		this.accountField.focused = true;
		this.accountField.setInputMode(3);
		// TextField keeps the midlet and game screen in static fields, so these are set once the
		// first field exists.
		TextField.midlet = SkyGardenMidlet.instance;
		TextField.screen = GameScreen.instance;
		this.passwordField = new TextField();
		this.passwordField.y = GameScreen.centerY - 5;
		this.passwordField.width = i - 15;
		this.passwordField.height = lineHeight + 2;
		this.passwordField.focused = false;
		this.passwordField.setInputMode(2);
		this.confirmField = new TextField();
		this.confirmField.y = GameScreen.centerY - (-19);
		this.confirmField.width = i - 15;
		this.confirmField.height = lineHeight + 2;
		this.confirmField.focused = false;
		this.confirmField.setInputMode(2);

		if ((i = RandomUtil.getInt("sg_oncheck")) == 0) {
			this.rememberLogin = true;
		} else {
			this.rememberLogin = false;
		}

		// Saved texts are loaded whatever the flag says; when remembering is off, login stores
		// empty strings, so the fields start blank.
		this.accountField.setText(RandomUtil.getString("sg_onac"));
		this.passwordField.setText(RandomUtil.getString("sg_onpass"));
		// Moves the freshly built fields to their hidden start before the first frame.
		this.resetPositions();
		this.menuIndex = 0;
		// Screens 160 px wide or less get the short label.
		this.loginCommand = new Button(
				GameScreen.screenWidth > 160 ? "\u0110\u0103ng nh\u1eadp" : "\u0110N",
				new LoginAction(this));
		this.rememberCommand = new Button("Nh\u1edb", new RememberLoginAction(
				this));
		leftCommand = new Button("Menu", new LoginMenuAction(this));
		this.registerCommand = new Button("\u0110\u0103ng k\u00fd",
				new RegisterAction(this));
		this.forgotCommand = new Button("Qu\u00ean m\u1eadt kh\u1ea9u",
				new ForgotPasswordAction(this));
		// The account field starts focused, so its command is the initial right command.
		midCommand = this.loginCommand;
		rightCommand = this.accountField.command;
	}

	/**
	 * Checks run in order: all three fields filled, every account character accepted by
	 * TextField.isValidChar, then password equal to confirmation. The first failure shows a
	 * message and stops. Only then does it connect, set the provider id and send the register
	 * request.
	 */
	protected final void register() {
		if (this.accountField.getText().equals("")
				|| this.passwordField.getText().equals("")
				|| this.confirmField.getText().equals("")) {
			GameScreen.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
		} else {
			char[] chars;
			int length = (chars = this.accountField.getText().toCharArray()).length;

			for (int i = 0; i < length; i++) {
				if (!TextField.isValidChar(chars[i])) {
					GameScreen.showMessage("T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u01b0\u1ee3c c\u00f3 k\u00fd t\u1ef1 \u0111\u1eb7t bi\u1ec7t");
					return;
				}
			}

			if (!this.passwordField.getText().equals(
					this.confirmField.getText())) {
				GameScreen.showMessage("M\u1eadt kh\u1ea9u kh\u00f4ng ch\u00ednh x\u00e1c");
			} else {
				NetworkClient.getInstance().connect(
						SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
				GameController.getInstance().setProviderId(
						SkyGardenMidlet.providerId);
				GameController.getInstance().register(
						this.accountField.getText(),
						this.passwordField.getText());
			}
		}
	}

	protected final void buildMenu() {
		// Register mode offers only a way back to login. Otherwise there are five entries. Exit is
		// appended last in both cases.
		Vector menu = new Vector();
		if (this.registerMode) {
			menu.addElement(new Button("\u0110\u0103ng nh\u1eadp",
					new LoginModeAction(this)));
		} else {
			menu.addElement(new Button("\u0110\u0103ng k\u00fd",
					new RegisterModeAction(this)));
			menu.addElement(new Button("Qu\u00ean m\u1eadt kh\u1ea9u",
					new ForgotModeAction(this)));
			menu.addElement(new Button("C\u1eadp nh\u1eadt",
					new UpdatePromptAction(this)));
			menu.addElement(new Button("X\u00f3a d\u1eef li\u1ec7u",
					new ClearDataAction(this)));
			menu.addElement(new Button("Gi\u1edbi thi\u1ec7u",
					new AboutAction(this)));
		}

		menu.addElement(new Button("Tho\u00e1t", new ExitAction(this)));
		GameScreen.optionPicker.setItemsAligned(menu, 0);
	}

	/**
	 * Requires both fields non-empty. It connects and sends the login request, then saves or wipes
	 * the stored credentials at once, without waiting for the server's answer.
	 */
	protected final void login() {
		if (this.accountField.getText().length() != 0
				&& this.passwordField.getText().length() != 0) {
			GameScreen.showLoading("Xin ch\u1edd");
			NetworkClient.getInstance().connect(
					SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
			GameController.getInstance().setProviderId(
					SkyGardenMidlet.providerId);
			GameController.getInstance().login(
					this.accountField.getText(),
					this.passwordField.getText(),
					SkyGardenMidlet.version);
			if (this.rememberLogin) {
				RandomUtil.putInt("sg_oncheck", 0);
				RandomUtil.putString("sg_onac", GameScreen.loginScreen.accountField
						.getText());
				RandomUtil.putString("sg_onpass",
						GameScreen.loginScreen.passwordField.getText());
			} else {
				RandomUtil.putInt("sg_oncheck", 1);
				RandomUtil.putString("sg_onac", "");
				RandomUtil.putString("sg_onpass", "");
			}

		} else {
			GameScreen.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
		}
	}

	public final void update() {
		// Closes about half the remaining gap each frame; from -90 toward 90 the first step is
		// (180 + 1) >> 1 = 90. The +1 lets a gap of 1 still produce a step of 1.
		if (this.accountField.x != this.formX) {
			this.accountField.x += this.formX - this.accountField.x + 1 >> 1;
		}

		if (this.passwordField.x != this.formX) {
			this.passwordField.x += this.formX - this.passwordField.x >> 1;
		}

		if (this.confirmField.x != this.formX) {
			this.confirmField.x += this.formX - this.confirmField.x + 1 >> 1;
		}

		for (int i = 0; i < Particle.particles.size(); i++) {
			Particle particle;
			(particle = (Particle) Particle.particles.elementAt(i)).update();
		}

		this.accountField.update();
		this.passwordField.update();
		if (this.registerMode) {
			this.confirmField.update();
		}

		// ease the title toward its target position
		if (this.formTargetY != touchY) {
			// For example, with centerY 160 the target is 90, and the first step from -50 is 140
			// >> 1 = 70.
			touchY += this.formTargetY - touchY >> 1;
		}

		// Priority is forgot mode, then register mode, then the checkbox row, then plain login.
		// The remember button's label flips to show the action a press would take.
		if (this.forgotMode) {
			this.midCommand = this.forgotCommand;
		} else if (this.registerMode) {
			this.midCommand = this.registerCommand;
		} else if (this.menuIndex == 2) {
			this.midCommand = this.rememberCommand;
			if (this.rememberLogin) {
				this.midCommand.label = "Kh\u00f4ng";
			} else {
				this.midCommand.label = "Nh\u1edb";
			}
		} else {
			this.midCommand = this.loginCommand;
		}

		// Bounce: velocity grows by 2 per frame in the direction of swayStep. Passing 0 reverses
		// the direction and takes 4 off the velocity, and reaching velocity 0 or below also
		// reverses the direction.
		if (this.swayVelocity >= 0) {
			this.swayOffset += this.swayStep * this.swayVelocity;
			this.swayVelocity += this.swayStep << 1;
			if (this.swayVelocity <= 0) {
				this.swayStep = -this.swayStep;
			}

			if (this.swayOffset > 0) {
				this.swayStep = -this.swayStep;
				this.swayVelocity -= 4;
			}
		}

		for (int i = 0; i < 7; i++) {
			Anchor cloud = this.clouds[i];
			// Drifts left by 1 or 2 px. Once past -50 it wraps to just beyond the right edge with
			// a new height and a side of 0 or 1.
			cloud.x -= cloud.side + 1;
			if (cloud.x < -50) {
				cloud.x = GameScreen.screenWidth + 20;
				cloud.y = RandomUtil.randomInt(GameScreen.centerY) + 20;
				cloud.side = Math.abs(RandomUtil.randomInt(2)) % 2;
			}
		}

		updateTasks();
	}

	public final void paint(Graphics g) {
		g.setColor(SkyGardenMidlet.isNightTime ? 5657007 : 4371711);
		g.fillRect(0, 0, GameScreen.screenWidth,
				GameScreen.screenHeight);
		// Undoes any translation so the absolute coordinates below land in place.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// The cached ground strip is pinned to the bottom, just above the menu bar.
		g.drawImage(this.background, 0,
				GameScreen.screenHeight
						- this.background.getHeight()
						- GameScreen.menuBarHeight, 0);
		if (SkyGardenMidlet.isNightTime) {
			// Anchor 24 is TOP|RIGHT, so the image hangs from its top-right corner.
			g.drawImage(Resources.assets.sunImage,
					GameScreen.screenWidth - 20,
					GameScreen.screenHeight / 7, 24);

			for (int i = 0; i < Particle.particles.size(); i++) {
				Particle particle;
				(particle = (Particle) Particle.particles
						.elementAt(i)).draw(g, particle.x,
						particle.y);
			}
		} else {
			for (int i = 0; i < 7; i++) {
				Anchor cloud = this.clouds[i];
				g.drawImage(Resources.assets.birdFrames[cloud.side],
						cloud.x, cloud.y, 3);
			}
		}

		// The panel is inset by panelX on both sides, so its width screenWidth - 2 * panelX keeps
		// it centred on the screen.
		int panelX = this.accountField.x - 68;
		if (GameScreen.screenWidth <= 200) {
			panelX = this.accountField.x - 48;
		}

		g.drawImage(Resources.assets.logo, GameScreen.centerX,
				touchY + this.swayOffset, 3);
		paintTasks(g);
		ChatRenderer.drawTiled(g, panelX, this.formTargetY + 30,
				GameScreen.screenWidth - (panelX << 1),
				98, 7);
		this.accountField.x += 12;
		this.passwordField.x += 12;
		this.confirmField.x += 12;
		this.accountField.paint(g);
		if (!this.forgotMode) {
			this.passwordField.paint(g);
		}

		if (this.registerMode) {
			this.confirmField.paint(g);
		}

		// Field painting may narrow the clip, so it is reset to the full screen before the labels
		// are drawn.
		g.setClip(0, 0, GameScreen.screenWidth,
				GameScreen.screenHeight);
		int labelOffset = 0;
		// Screens wider than 200 px get full labels and shift the checkbox row right by 10. Narrow
		// screens use short labels.
		if (GameScreen.screenWidth > 200) {
			labelOffset = 10;
			TextRenderer.drawText(g, "T\u00e0i kho\u1ea3n",
					this.accountField.x - 75, this.accountField.y + 5,
					10241037, 16640197, 0);
			if (!this.forgotMode) {
				TextRenderer.drawText(g, "M\u1eadt kh\u1ea9u",
						this.passwordField.x - 72,
						this.passwordField.y + 5, 10241037,
						16640197, 0);
			}

			if (this.registerMode) {
				TextRenderer.drawText(g, "Nh\u1eadp l\u1ea1i",
						this.confirmField.x - 72, this.confirmField.y - 2,
						10241037, 16640197, 0);
				TextRenderer.drawText(g, "M\u1eadt kh\u1ea9u",
						this.confirmField.x - 72, this.confirmField.y + 11,
						10241037, 16640197, 0);
			}
		} else {
			TextRenderer.drawText(g, "TK:",
					this.accountField.x - 35, this.accountField.y + 4,
					10241037, 16640197, 0);
			if (!this.forgotMode) {
				TextRenderer.drawText(g, "MK:",
						this.passwordField.x - 35,
						this.passwordField.y + 4, 10241037,
						16640197, 0);
			}

			if (this.registerMode) {
				TextRenderer.drawText(g, "NL",
						this.confirmField.x - 35, this.confirmField.y - 3,
						10241037, 16640197, 0);
				TextRenderer.drawText(g, "MK",
						this.confirmField.x - 35, this.confirmField.y + 11,
						10241037, 16640197, 0);
			}
		}

		if (!this.registerMode && !this.forgotMode) {
			// checkbox frames: 0 normal, 1 selected, 2 check mark
			int frame = this.menuIndex == 2 ? 1 : 0;
			// Frames are stacked vertically in 12 px steps. The check mark is drawn over the
			// normal or highlighted box instead of replacing it. The row sits below the confirm
			// field's y even when that field is hidden.
			g.drawRegion(Resources.assets.checkboxSprite, 0,
					12 * frame, 12, 12, 0, this.accountField.x - 30
							+ labelOffset, this.confirmField.y + 11, 20);
			if (this.rememberLogin) {
				frame = 2;
				g.drawRegion(Resources.assets.checkboxSprite, 0,
						12 * frame, 12, 12, 0, this.accountField.x
								- 30 + labelOffset, this.confirmField.y + 11, 20);
			}

			TextRenderer.drawText(g, "Nh\u1edb th\u00f4ng tin",
					this.accountField.x - 15 + labelOffset,
					this.confirmField.y + 10, 10241037,
					16640197, 0);
		}

		String text = SkyGardenMidlet.version;
		int width = TextRenderer.font.stringWidth(text);
		TextRenderer.drawText(g, text, GameScreen.screenWidth
				- width + 20, 2, 16776960, 0, 24);
		super.paint(g);
	}

	public final void handleInput() {
		if (GameScreen.pointerJustReleased) {
			// The checkbox hit area must shift by the same 10 px that paint adds on wide screens.
			int offset = 0;
			if (GameScreen.screenWidth > 200) {
				offset = 10;
			}

			if (GameScreen.isTouchInside(this.formX - 30 + offset, GameScreen.centerY + 31,
					93, 12)) {
				// The first tap only selects the row, and a tap on an already selected row toggles
				// remembering. In register mode a tap only selects.
				if (!this.registerMode && this.menuIndex == 2) {
					this.rememberCommand.action.perform();
				} else {
					this.menuIndex = 2;
				}
			} else if (GameScreen.isTouchInside(this.accountField.x,
					this.accountField.y, this.accountField.width,
					this.accountField.height)) {
				// A tap on a field switches the right command but leaves the focus flags
				// unchanged.
				this.rightCommand = this.accountField.command;
			} else if (GameScreen.isTouchInside(this.passwordField.x,
					this.passwordField.y, this.passwordField.width,
					this.passwordField.height)) {
				this.rightCommand = this.passwordField.command;
			} else if (GameScreen.isTouchInside(this.confirmField.x,
					this.confirmField.y, this.confirmField.width,
					this.confirmField.height)) {
				this.rightCommand = this.confirmField.command;
			}
		}

		if (GameScreen.heldKeys[2]) {
			this.menuIndex--;
			if (this.menuIndex < 0) {
				this.menuIndex = 2;
			}
		} else if (GameScreen.heldKeys[8]) {
			this.menuIndex++;
			if (this.menuIndex > 2) {
				this.menuIndex = 0;
			}
		}

		if (GameScreen.heldKeys[2] || GameScreen.heldKeys[8]) {
			GameScreen.clearHeldKeys();
			// At index 2 outside register mode no field stays focused, so onKey routes keys
			// nowhere and rightCommand keeps its previous value.
			if (this.menuIndex == 1) {
				this.accountField.focused = false;
				this.passwordField.focused = true;
				this.confirmField.focused = false;
				this.rightCommand = this.passwordField.command;
			} else if (this.menuIndex == 0) {
				this.accountField.focused = true;
				this.passwordField.focused = false;
				this.confirmField.focused = false;
				this.rightCommand = this.accountField.command;
			} else {
				this.accountField.focused = false;
				this.passwordField.focused = false;
				if (this.registerMode) {
					this.confirmField.focused = true;
					this.rightCommand = this.confirmField.command;
				}
			}
		}

		super.handleInput();
	}

	public final void onKey(int keyCode) {
		// Keys go to the first focused field; the confirm field only takes them in register mode.
		if (this.accountField.focused) {
			this.accountField.handleKey(keyCode);
		} else if (this.passwordField.focused) {
			this.passwordField.handleKey(keyCode);
		} else if (this.registerMode && this.confirmField.focused) {
			this.confirmField.handleKey(keyCode);
		}

		super.onKey(keyCode);
	}

	public final void resetPositions() {
		// A negative formX puts the fields off the left edge, from where update slides them in.
		this.accountField.x = -this.formX;
		this.passwordField.x = -this.formX;
		this.confirmField.x = -this.formX;
	}

	/**
	 * Blocking exchange: it sends request code 1, reads an entry count, then reads name, caption
	 * and id for each entry. The address comes from the DIRECTORY_ADDRESS property, with a
	 * built-in default when it is absent. An IOException mid-read leaves the list partly filled
	 * and propagates to the caller after the streams are closed.
	 */
	static void fetchServerList() throws IOException {
		GameScreen.showLoading("Xin ch\u1edd");
		String address = SkyGardenMidlet.instance.getAppProperty("DIRECTORY_ADDRESS");
		SocketConnection socket = (SocketConnection) Connector.open("socket://" + (address != null ? address : "203.0.113.10:9001"));
		DataOutputStream out = null;
		DataInputStream in = null;

		try {
			// request code 1 asks for the server list
			(out = socket.openDataOutputStream()).writeInt(1);
			out.flush();
			int count = (in = socket.openDataInputStream()).readInt();
			// Creates the list on first use and clears it otherwise, so old entries never mix with
			// new ones.
			if (GameDataCache.getInstance().serverList == null) {
				GameDataCache.getInstance().serverList = new Vector();
			}

			GameDataCache.getInstance().serverList.removeAllElements();

			for (int i = 0; i < count; i++) {
				CaptionItem item;
				(item = new CaptionItem()).name = in.readUTF();
				item.caption = in.readUTF();
				item.id = in.readInt();
				GameDataCache.getInstance().serverList.addElement(item);
			}

			// Saving happens only after every entry is read; the loading dialog is closed only on
			// success.
			GameDataCache.getInstance().saveServerList();
			GameScreen.closeDialog();
		} finally {
			if (in != null) {
				in.close();
			}
			socket.close();
			if (out != null) {
				out.close();
			}
		}

	}

	/**
	 * The forgot-password path requires only the account field. The request itself is sent without
	 * arguments.
	 */
	static void startLogin(LoginScreen screen) {
		if (screen.accountField.getText().equals("")) {
			GameScreen.showMessage("Vui l\u00f2ng nh\u1eadp \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin");
		} else {
			NetworkClient.getInstance().connect(
					SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
			GameController.getInstance().setProviderId(
					SkyGardenMidlet.providerId);
			GameController.getInstance().forgotPassword();
		}
	}
}
