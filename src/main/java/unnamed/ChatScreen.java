/*
 * Shows private message threads as tabs, one ChatLog per owner id, kept in chats. findChat reuses
 * or appends a log, and openChat feeds incoming messages into it. selectTab makes a log current
 * and copies its soft keys onto the screen. Typed text arrives through onText and is sent via
 * GameController to the current log's owner. close hides the input panel and returns to the screen
 * that was current before show.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

// private messages: one ChatLog tab per correspondent (system tabs carry their own soft keys)
public final class ChatScreen extends BaseScreen implements StringCallback {
	private static ChatScreen instance;
	public static int paddingX = 10;
	public static int paddingY = 10;
	public Vector chats = new Vector();
	public int selectedTab;
	public boolean modal;
	private BaseScreen previousScreen;
	private Button closeButton;

	public static ChatScreen getInstance() {
		if (instance == null) {
			instance = new ChatScreen();
		}
		return instance;
	}

	public ChatScreen() {
		this.closeButton = new Button("Đóng", new ChatScreenCloseAction(this));
	}

	public final ChatLog getChat(int index) {
		// Returns null for any out-of-range index, including -1 from indexOf, so callers check for
		// null instead of bounds.
		return index >= 0 && index < this.chats.size() ? (ChatLog) this.chats.elementAt(index) : null;
	}

	/**
	 * Matches by owner id alone. name and subtitle only label a newly created log, which is
	 * sendable only when the id is not negative.
	 */
	private ChatLog findChat(int ownerId, String name, String subtitle) {
		for (int i = 0; i < this.chats.size(); ++i) {
			ChatLog chat = (ChatLog) this.chats.elementAt(i);
			if (chat.ownerId == ownerId) {
				return chat;
			}
		}
		ChatLog chat = new ChatLog(name, subtitle, ownerId, null, null, ownerId >= 0);
		this.chats.addElement(chat);
		return chat;
	}

	public final void openChat(int id, String name, String subtitle) {
		this.selectTab(this.chats.indexOf(this.findChat(id, name, subtitle)));
	}

	public final void openChat(int senderId, String name, String title, String body) {
		ChatLog chat = this.findChat(senderId, name, "");
		// Incoming lines are stored with direction 0 under the sender's name; own lines in onText
		// use 1.
		chat.addMessage(title, name, 0);
		if (body != null && body.length() > 0) {
			chat.addMessage(body, name, 0);
		}
		// While this screen is showing, an arrival does not switch tabs under the user; otherwise
		// the next show opens the sender's log.
		if (GameScreen.currentScene != this) {
			this.selectedTab = this.chats.indexOf(chat);
		}
	}

	public final void removeChat(ChatLog chat) {
		// Removing the last log closes the screen; otherwise the selection is clamped. For
		// example, removing one of three logs while tab 2 is selected leaves tab 1.
		this.chats.removeElement(chat);
		if (this.chats.size() == 0) {
			this.close();
		} else {
			this.selectTab(Math.min(this.selectedTab, this.chats.size() - 1));
		}
	}

	private void selectTab(int index) {
		this.selectedTab = index;
		ChatLog chat = this.getChat(index);
		if (chat != null) {
			chat.reset();
		}
		this.leftCommand = chat != null ? chat.leftCommand : null;
		// The close button stands in when the log has no right command, so the right soft key is
		// never empty.
		this.rightCommand = chat != null && chat.rightCommand != null ? chat.rightCommand : this.closeButton;
	}

	public final void show(BaseScreen previous) {
		// Showing from itself keeps the earlier previous screen, so close still goes back past the
		// chat.
		if (previous != this) {
			this.previousScreen = previous;
		}
		// A remembered tab that is now out of range falls back to the first.
		this.selectTab(this.selectedTab < this.chats.size() ? this.selectedTab : 0);
		super.show();
	}

	public final void close() {
		ChatPanel.getInstance().inputOpen = false;
		if (this.previousScreen != null) {
			this.previousScreen.show();
		}
	}

	public final void onText(String text) {
		ChatLog chat = this.getChat(this.selectedTab);
		// Empty text and non-sendable logs are dropped. A sent message is echoed into the log
		// locally under the session name.
		if (chat != null && chat.sendable && text.length() > 0) {
			GameController.getInstance().sendPrivateChat(chat.ownerId, text);
			chat.addMessage(text, SkyGardenMidlet.session.name, 1);
		}
	}

	public final void onKey(int keyCode) {
		ChatLog chat = this.getChat(this.selectedTab);
		// A key on a sendable log is passed to the input box first so it is not lost, then the
		// panel opens with this screen as its target.
		if (chat != null && chat.sendable && keyCode > 0) {
			ChatPanel panel = ChatPanel.getInstance();
			panel.inputBox.handleKey(keyCode);
			panel.chatTarget = this;
			panel.inputOpen = true;
		}
	}

	public final void update() {
		ChatLog chat = this.getChat(this.selectedTab);
		if (chat != null) {
			chat.scroll(0);
		}
		ChatPanel.getInstance().refreshInput();
	}

	public final void handleInput() {
		ChatLog chat = this.getChat(this.selectedTab);
		if (GameScreen.heldKeys[4] || GameScreen.heldKeys[6]) {
			int n = this.chats.size();
			// Keys 4 and 6 cycle tabs. Adding n-1 instead of subtracting 1 keeps the sum
			// non-negative: with 3 tabs at tab 0, going left gives (0+2)%3 = 2. Math.max keeps the
			// modulo valid when there are no logs.
			this.selectTab((this.selectedTab + (GameScreen.heldKeys[4] ? n - 1 : 1)) % Math.max(1, n));
			GameScreen.heldKeys[4] = false;
			GameScreen.heldKeys[6] = false;
		}
		if (chat != null && (GameScreen.heldKeys[2] || GameScreen.heldKeys[8])) {
			chat.scroll(GameScreen.heldKeys[2] ? -1 : 1);
			GameScreen.heldKeys[2] = false;
			GameScreen.heldKeys[8] = false;
		}
		// A release in the title strip flips tabs according to which half of the screen was
		// touched. A release lower down, above the bottom 40 pixels, opens text input on a
		// sendable log.
		if (GameScreen.pointerJustReleased && GameScreen.pointerY < paddingY + 40) {
			int n = this.chats.size();
			this.selectTab((this.selectedTab + (GameScreen.pointerX < GameScreen.centerX ? n - 1 : 1)) % Math.max(1, n));
		} else if (GameScreen.pointerJustReleased && chat != null && chat.sendable && GameScreen.pointerY < GameScreen.screenHeight - 40) {
			ChatPanel panel = ChatPanel.getInstance();
			panel.chatTarget = this;
			panel.inputOpen = true;
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		// Clears any translation and clip left by earlier painting, so the panel is placed in
		// screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		g.setColor(4371711);
		g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		ChatRenderer.drawTiled(g, paddingX, paddingY, GameScreen.screenWidth - (paddingX << 1), GameScreen.screenHeight - (paddingY << 1) - 20, 7);
		ChatLog chat = this.getChat(this.selectedTab);
		if (chat != null) {
			TextRenderer.drawText(g, "< " + chat.title + " (" + (this.selectedTab + 1) + "/" + this.chats.size() + ") >", GameScreen.centerX, paddingY + 5, 10241037, 16640197, 17);
			TextRenderer.drawText(g, chat.subtitle, GameScreen.centerX, paddingY + 22, 10241037, 17);
			// The log paints relative to an origin below the title and subtitle. Translation and
			// clip are reset afterwards so later painting is not offset.
			g.translate(0, paddingY + 30);
			chat.paintLog(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		}
		super.paint(g);
	}
}
