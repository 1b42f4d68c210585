/*
 * Base for table screens. It holds the seats, the host and the ready state, and turns server
 * events into the soft-key commands. enterRoom fills the seats and the static room and table ids,
 * then setHost picks the owner or guest menu and the start or ready button. startGame,
 * cancelReadyState, setReady and setEntryFee move that state along. Chat typed through keys or the
 * chat icon comes back through onText.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;
import main.SkyGardenMidlet;

public abstract class RoomScreen extends BaseScreen implements StringCallback {
   /**
    * Indexed by seat; an id of -1 marks a vacated seat, and kickPlayer produces that value.
    */
   public Player[] players;
   /**
    * Allocated empty here; paint and showFloatingText read the entry for each occupied seat, so
    * those entries must be set first.
    */
   public Anchor[] playerSlots;
   public int maxPlayers = 2;
   public int cursor;
   public int lastIndex;
   public int turnPlayerId;
   /**
    * Static, so the bet, password and player-count dialog actions reach them without a room
    * reference; each enterRoom overwrites them.
    */
   public static int roomId;
   public static int tableId;
   public int hostId;
   public int entryFee;
   public int localSlot;
   protected int panelX2 = 10;
   protected int panelY2 = 50;
   public boolean playing = false;
   public boolean started = false;
   public boolean ready = false;
   private Button startButton;
   private Button readyButton;
   private Button menuCommand;
   private Button ownerMenuCommand;
   protected Button viewInfoButton;
   protected Button leaveButton;
   protected Button friendButton;
   protected Button setPlayersButton;
   public static Button rankListButton;
   public static Button achievementButton = new Button("Thành tích của tôi",  new unnamed.AchievementAction());
   public String title = "";
   public boolean changed = false;

   static {
      rankListButton = new Button("Danh sách cao thủ",  new TopPlayersAction());
      
   }

   /**
    * Each menu button and action is built once here and keeps this screen, so the menus act on the
    * room that created them.
    */
   public RoomScreen(int maxPlayers) {
      this.panelY2 = GameScreen.menuBarHeight + 1;
      this.setPlayersButton = new Button("Đặt số người chơi", new SetPlayerCountAction(this));
      this.viewInfoButton = new Button("Xem thông tin",  new ViewInfoMenuAction(this));
      this.startButton = new Button("Bắt đầu",  new StartGameAction(this));
      this.readyButton = new Button("Sẵn sàng", new ReadyToggleAction(this));
      this.friendButton = new Button("Kết bạn", new FriendRequestMenuAction(this));
      this.leaveButton = new Button("Rời sàn", new LeaveAction(this));
      this.menuCommand = new Button("Menu", new ShowPlayerMenuAction(this));
      this.ownerMenuCommand = new Button("Menu", new OwnerMenuAction(this));
      this.maxPlayers = maxPlayers;
      this.players = new Player[this.maxPlayers];
      this.playerSlots = new Anchor[this.maxPlayers];
      this.changed = false;
      this.playing = false;
   }

   /**
    * Linear scan that reads each slot's id, so every slot must hold a Player; returns null when no
    * seat matches.
    */
   public final Player findPlayer(int id) {
      int count = this.players.length;

      for(int i = 0; i < count; ++i) {
         if(this.players[i].id == id) {
            return this.players[i];
         }
      }

      return null;
   }

   public final int indexOfPlayer(int id) {
      int count = this.players.length;

      for(int i = 0; i < count; ++i) {
         if(this.players[i].id == id) {
            return i;
         }
      }

      return -1;
   }

   public void update() {
      for(int i = 0; i < this.players.length; ++i) {
         Player player;
         if((player = this.players[i]) != null) {
            player.stepDeltas();
         }
      }
   }

   /**
    * Each key goes to the shared chat box first; once the box holds text, the chat input opens for
    * this room and onText later receives the line. The base handler still runs afterwards.
    */
   public final void onKey(int keyCode) {
      ChatPanel chat;
      (chat = ChatPanel.getInstance()).inputBox.handleKey(keyCode);
      if(!chat.inputBox.getText().equals("")) {
         chat.chatTarget = this;
         chat.inputOpen = true;
      }

      super.onKey(keyCode);
   }

   public void handleInput() {
      // A tap released on the chat icon opens the chat input for this room, unless the input is
      // already open.
      if(GameScreen.pointerJustReleased && GameScreen.isTouchInside(this.panelX2, this.panelY2, Resources.assets.chatIcon.getWidth(), Resources.assets.chatIcon.getHeight()) && !ChatPanel.getInstance().inputOpen) {
         ChatPanel chat;
         (chat = ChatPanel.getInstance()).chatTarget = this;
         chat.inputOpen = true;
      }

      super.handleInput();
   }

   public void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      int iLocalW1 = Resources.assets.backgroundTile.getWidth();
      int iLocalH1 = Resources.assets.backgroundTile.getHeight();
      int drawX = 0;
      int y = iLocalH1 / 2;

      // Background tiles, every other column shifted by half a tile
      for(int i = drawX; i < GameScreen.screenWidth; i += iLocalW1) {
         // The loop runs one tile past the screen height so a column shifted up still reaches the
         // bottom edge.
         for(int j = 0; j < GameScreen.screenHeight + iLocalH1; j += iLocalH1) {
            g.drawImage(Resources.assets.backgroundTile, i, j - y, 0);
         }

         // Toggles the offset between half a tile and zero; for a tile height of 40, successive
         // columns are drawn 20 pixels up, then flush, then 20 up again.
         y = iLocalH1 / 2 - y;
      }

      Player p = null;
      int n = this.players.length;

      for(int i = 0; i < n; ++i) {
         if((p = this.players[i]) != null && p.id != -1) {
            p.drawSpeechBubble(g, this.playerSlots[i].x, this.playerSlots[i].y, this.playerSlots[i].side);
         }
      }

      // The subclass hook may translate or clip, so both are reset before the chat icon and the
      // top bar are drawn.
      this.paintOverlay(g);
      
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      g.drawImage(Resources.assets.chatIcon, this.panelX2, this.panelY2, 0);
      ChatRenderer.drawTopBar(g);
      TextRenderer.drawText(g, this.title, 10, 5, 10241037, 20);
      TextRenderer.drawText(g, new StringBuffer().append(this.entryFee).toString(), GameScreen.screenWidth - 10, 5, 16776960, 8);
      super.paint(g);
   }

   /**
    * A slot outside the range stores nothing, but the player's marks are still cleared and
    * onRoomUpdated still fires.
    */
   public final void setPlayerAt(Player player, int slot) {
      if(slot >= 0 && slot < this.maxPlayers) {
         this.players[slot] = player;
      }

      player.flagged = false;
      player.urgent = false;
      this.onRoomUpdated();
   }

   /**
    * Seats the list in order from seat 0, marks the host and finds the local seat, then stores the
    * ids, fee and title and lets setHost choose the commands. The list must not be longer than
    * maxPlayers, and seats past its length keep the Player they already held.
    */
   public final void enterRoom(byte room, byte table, Vector playerList, int hostId, int fee, String roomName, String tableName) {
      super.show();
      this.playing = false;
      this.ready = false;
      this.started = false;
      this.readyButton.label = "Sẵn sàng";
      int count = playerList.size();

      for(int i = 0; i < count; ++i) {
         this.players[i] = (Player)playerList.elementAt(i);
         if(this.players[i].id == hostId) {
            this.players[i].urgent = true;
         }

         if(this.players[i].id == SkyGardenMidlet.session.id) {
            this.localSlot = i;
         }
      }

      roomId = room;
      tableId = table;
      this.entryFee = fee;
      // For example, room name "Room1" and table name "T5" give the title "Room1-T5".
      this.title = new StringBuffer().append(roomName).append("-").append(tableName).toString();
      this.setHost(hostId);
      System.gc();
      this.onRoomUpdated();
   }

   public void onRoomUpdated() {
   }

   /**
    * Clears the flagged mark on every seat and the local ready state; it reads all maxPlayers
    * seats, so none may be null.
    */
   private void resetReadyState() {
      for(int i = 0; i < this.maxPlayers; ++i) {
         this.players[i].flagged = false;
      }

      this.readyButton.label = "Sẵn sàng";
      this.ready = false;
   }

   /**
    * Vacates the seat in place instead of removing it, and id -1 makes counts, menus and painting
    * skip it. The local user is never vacated this way.
    */
   public final void kickPlayer(int id) {
      Player player;
      if((player = this.getPlayerById(id)) != null && player.id != SkyGardenMidlet.session.id) {
         player.id = -1;
         player.name = "";
         player.experience = 0;
         player.flagged = false;
         player.urgent = false;
      }

   }

   /**
    * A fee change clears everyone's ready marks, so every player has to ready up again.
    */
   public final void setEntryFee(int fee) {
      this.entryFee = fee;
      this.resetReadyState();
   }

   private Player getPlayerById(int id) {
      for(int i = 0; i < this.maxPlayers; ++i) {
         if(this.players[i].id == id) {
            return this.players[i];
         }
      }

      return null;
   }

   /**
    * Returns to the state before the game and applies the current host again, which puts back the
    * host's start command or the guest's ready command.
    */
   public final void cancelReadyState() {
      this.started = false;
      this.ready = false;
      this.playing = false;
      SkyGardenMidlet.session.flagged = false;
      this.setHost(this.hostId);
      this.readyButton.label = "Sẵn sàng";
   }

   /**
    * Switches to the plain menu even for the host. Because playing is now true, setHost leaves the
    * commands alone until cancelReadyState clears it.
    */
   public final void startGame() {
      this.started = true;
      this.playing = true;
      Button barCommand = this.menuCommand;
      this.leftCommand = barCommand;
      this.resetReadyState();
   }

   /**
    * While playing, only hostId changes. Otherwise all host marks are cleared and the new host is
    * marked flagged and urgent. The local user then gets the owner menu with the start button when
    * hosting, or the plain menu with the ready button.
    */
   public final void setHost(int id) {
      this.hostId = id;
      if(!this.playing) {
         for(int i = 0; i < this.players.length; ++i) {
            if(this.players[i] != null) {
               this.players[i].urgent = false;
            }
         }

         Player p;
         if((p = this.getPlayerById(id)) != null) {
            p.flagged = true;
            p.urgent = true;
         }

         if(this.hostId == SkyGardenMidlet.session.id) {
            this.leftCommand = this.ownerMenuCommand;
            this.midCommand = this.startButton;
         } else {
            this.leftCommand = this.menuCommand;
            this.midCommand = this.readyButton;
         }

      }
   }

   /**
    * Only a change for the local user closes any open dialog and switches the button label between
    * its two ready texts.
    */
   public final void setReady(int id, boolean flag) {
      Player p;
      if((p = this.getPlayerById(id)) != null) {
         p.flagged = flag;
         if(p.id == SkyGardenMidlet.session.id) {
            this.ready = flag;
            GameScreen.closeDialog();
            if(this.ready) {
               this.readyButton.label = "Ko sẵn sàng";
            } else {
               this.readyButton.label = "Sẵn sàng";
            }
         }

      }
   }

   /**
    * Floats the text, with the amount 10 pixels below it, at the player's seat, then adds the
    * amount to that seat's counts[0]. For the local user the session's counts[0] changes too. For
    * example, an amount of -50 shows "-50" and lowers both totals by 50.
    */
   public final void showFloatingText(int id, int amount, String text) {
      int index;
      if((index = this.indexOfPlayer(id)) != -1) {
         FloatText ft1 = new FloatText();
         ft1.setText(text, this.playerSlots[index].x, this.playerSlots[index].y, 16776960, 0);
         FloatText ft2 = new FloatText();
         ft2.setText(new StringBuffer().append(amount).toString(), this.playerSlots[index].x, this.playerSlots[index].y + 10, 16776960, 0);
         if(id == SkyGardenMidlet.session.id) {
            SkyGardenMidlet.session.counts[0] = SkyGardenMidlet.session.counts[0] + amount;
         }

         this.players[index].counts[0] = this.players[index].counts[0] + amount;
      }
   }

   /**
    * Receives the finished chat line; blank text is dropped, and any other text is sent to the
    * table and also set on the local user's seat through setPlayerName.
    */
   public void onText(String text) {
      if(!text.trim().equals("")) {
         GameController.getInstance().sendChat(roomId, tableId, text);
         this.setPlayerName(SkyGardenMidlet.session.id, text);
      }

   }

   /**
    * Passes the text to setWrappedText for that player; unknown ids and vacated seats are ignored.
    */
   public void setPlayerName(int id, String name) {
      Player player;
      if((player = this.findPlayer(id)) != null && player.id != -1) {
         player.setWrappedText(name);
      }

   }

   public void paintOverlay(Graphics g) {
   }

   /**
    * Counts seats that are not null and whose id is not -1; the room menus need more than 1 to
    * offer the friend and info entries.
    */
   public final int countActivePlayers() {
      int count = 0;

      for(int i = 0; i < this.players.length; ++i) {
         if(this.players[i] != null && this.players[i].id != -1) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Index 0 is the count the info screen labels Gold and index 1 the one it labels Dina; unlike
    * showFloatingText, this leaves the session totals unchanged.
    */
   public final void addGold(int amount, int currencyIndex) {
      Tooltip player;
      if((player = this.findPlayer(SkyGardenMidlet.session.id)) != null) {
         player.counts[currencyIndex] += amount;
      }
   }

   /**
    * Shows a waiting message, then sends a table leave followed by a room leave, both using the
    * static ids.
    */
   static void requestLeave(RoomScreen room) {
      GameScreen.showLoading("Xin chờ");
      GameController.getInstance().leaveRoom(roomId, tableId);
      GameController.getInstance().leaveRoom(roomId);
   }
}
