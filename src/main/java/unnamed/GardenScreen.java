/*
 * Runs the main farm screen: a grid of plant plots in rows of six, decoration slots in the gaps
 * between rows, and birds that walk on the row heights. loadFarm fills the grid for the player's
 * own farm or for a visited one, and derives row positions, content height and scroll bounds;
 * rebuildRows and paint together add a new row with a growing-line animation. update advances the
 * animations each tick, paint eases the shared scroll offset toward its target and draws the farm
 * in scrolled coordinates, and handleInput turns taps and keys into selection changes, move mode
 * and calls to GameController. The remaining methods are handlers that apply incoming results to
 * the grid, the session player and the GameDataCache storage and lists, or open list, chat and
 * dialog screens.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import main.GameScreen;
import main.SkyGardenMidlet;

/**
 * The single shared instance is reached through getInstance. The package-private static accessors
 * at the end expose its private buttons and pending fields to the action classes the constructor
 * creates.
 */
public final class GardenScreen extends BaseScreen
{
    /**
     * True while another player's farm is loaded. loadFarm sets it and uses it to decide whether
     * the functions button becomes the middle command.
     */
    boolean visiting;
    public static int miniGameId = 0;
    public Player visitedPlayer = null;
    /**
     * Current vertical scroll in pixels, shared statically. paint translates the whole farm down
     * by it, and touch and cloud code subtract it to convert between screen and farm coordinates.
     * paint keeps it within 0..maxScroll.
     */
    public static int scrollOffset2 = 0;
    /**
     * Shown in a confirm dialog on the next loadFarm when hasPendingMessage is set; the flag is
     * cleared after it is shown once.
     */
    public static String pendingMessage;
    public static String pendingUrl;
    public static boolean hasPendingMessage = false;
    /**
     * Chooses what onFriendListLoaded does with a freshly loaded list: 1 opens the gift recipient
     * picker, 0 the friends list, and 2 the invite list. Any other value only stores the list.
     */
    public static int friendListMode;
    /**
     * Runs a RefreshTask once a second from construction on; nothing in this class cancels it.
     */
    private Timer tickTimer;
    /**
     * Scroll position that paint eases toward. It is set from the selected row, from a touch drag,
     * or by rebuildRows.
     */
    private int targetScroll = 0;
    /**
     * Largest allowed scroll: contentHeight minus the screen height, or 0 when the farm fits on
     * one screen.
     */
    public static int maxScroll;
    /**
     * Total drawn height of the farm in pixels: the bottom bar and menu bar, two bar heights per
     * row, the top cap image and 100 pixels of sky.
     */
    private int contentHeight;
    /**
     * Number of plant rows. plants holds six slots per row, and decoration rows number one fewer.
     */
    int rowCount = 1;
    /**
     * Rows with an index below this are drawn with the unlocked overlay and dot images. Rows at or
     * above it get the locked overlay.
     */
    int unlockedRows;
    Creature[] plants;
    Decoration[] animals;
    /**
     * Selected slot per section: entry 0 indexes plants, and entry 1 indexes animals.
     */
    int[] selection;
    /**
     * 0 while plant plots are navigated, 1 for the decoration slots between rows. It picks both
     * the array and the selection entry that input works on.
     */
    int section;
    /**
     * Farm y coordinate of each plant row, with row 0 lowest; y decreases as the row index grows.
     * The same array is published as Hopper.platformYs, and decoration row i is drawn on
     * animalRowY[i + 1].
     */
    int[] animalRowY;
    /**
     * X position of each of the six columns, filled in by loadFarm and shared by plots and
     * decorations.
     */
    int[] animalColX;
    /**
     * Half height of the gap opened by the fade-in curtain; it grows by 15 pixels per frame while
     * fadeActive is set.
     */
    private int fadeOffset = 0;
    boolean fadeActive;
    int farmOwnerId;
    /**
     * Slot where the current move started. On fire it is compared with the selection to tell a
     * real move from a cancelled one.
     */
    int moveSource;
    /**
     * While set, paint draws one extra row whose dotted line grows from expandWidth by 3 pixels
     * per frame. Once the line passes the screen width, rowCount is incremented and the flag is
     * cleared.
     */
    private boolean expanding = false;
    private int expandWidth = 20;
    /**
     * Vertical offset added to a row's y when drawing or hit-testing the decoration slots that sit
     * on it.
     */
    private int animalRowOffset = 20;
    /**
     * While set, selection moves carry the selected item along through swapPlaces instead of only
     * moving the highlight.
     */
    private boolean moveMode = false;
    /**
     * Seven sprites drifting in the daytime sky. Each one's side field picks its image frame and
     * sets its speed to side + 1 pixels per tick.
     */
    private Anchor[] clouds;
    /**
     * Hopper birds on the row platforms. loadFarm supplies the vector, and on the own farm it is
     * also stored as GameDataCache.plotEntries.
     */
    Vector visitors = new Vector();
    /**
     * Ranking last requested. onListLoaded stores and titles the result by it: 0 level, 1
     * landlord, 2 tycoon.
     */
    public int rankingType = -1;
    /**
     * Pending slot, item and flag are only written and read through the static accessors below.
     */
    private int pendingSlot = -1;
    private int pendingItem = -1;
    private boolean pendingFlag = false;
    public Image background;
    private Button functionsButton;
    private Button visitActionsButton;
    public Button shopButton;
    public Button storageButton;
    private Button miniGameButton;
    private Button personalButton;
    private Button friendsButton;
    private Button moreActionsButton;
    private Button actionsButton;
    private Button caroButton;
    private Button lotteryButton;
    private Button tienLenButton;
    private Button infoButton;
    private Button diaryButton;
    private Button backButton;
    private Button menuButton;
    private Button selectButton;
    private Button homeButton;
    private Button closeButton;
    private Button waterButton;
    private Button tillButton;
    private Button catchWormsButton;
    private Button fertilizeButton;
    private Button decorateButton;
    private Button moveAnimalButton;
    private Button storeAnimalButton;
    private Button movePlantButton;
    private Button upgradeButton;
    private Button storePlantButton;
    private Button flowerButton;
    private Button pickMoneyButton;
    private Button reliefButton;
    private Button harvestButton;
    private Button visitWaterButton;
    private Button collectMoneyButton;
    private static GardenScreen instance = null;
    /**
     * Item to give away. giveGift reads its name, so it must be set before that call.
     */
    public Slot giftItem;

    /**
     * Installs a new farm grid and its birds, lays out the rows from the bottom up, and sets
     * commands for either the own farm or a visit, depending on whether playerId matches the
     * session id. It finishes by fixing the scroll bounds and showing any pending message.
     */
    public final void loadFarm(int playerId, Creature[] plants, Vector pets, Decoration[] animalSprites, int unlocked)
    {
        // Cancels any unfinished row-expansion animation and starts the fade-in curtain for the
        // new farm.
        this.expandWidth = 20;
        this.expanding = false;
        this.fadeActive = true;
        this.farmOwnerId = playerId;
        this.selection[1] = 0;
        this.selection[0] = 0;
        this.targetScroll = 0;
        // Six plots per row, rounded up: 14 plants give ceil(14 / 6) = 3 rows. The loop below
        // reads index i * 6 + j for every cell of every row, so plants.length is expected to be a
        // full multiple of six.
        this.rowCount = (int) Math.ceil(1.0D * plants.length / 6.0D);
        this.unlockedRows = unlocked;
        // Drops the references held by the previous farm's plants, including their particle lists,
        // before the new array is adopted.
        if (this.plants != null)
        {
            int l = this.plants.length;
            for (int j = 0; j < l; j++)
            {
                this.plants[j].particles.removeAllElements();
                this.plants[j].particles = null;
                this.plants[j].body = null;
                this.plants[j] = null;
            }

            this.plants = null;
        }
        this.plants = plants;
        if (this.animals != null)
        {
            int l1 = this.animals.length;
            for (int k = 0; k < l1; k++)
                this.animals[k] = null;

            this.animals = null;
        }
        this.animals = animalSprites;
        this.animalRowY = null;
        this.animalRowY = new int[this.rowCount];
        // Rows are stacked upward from just above the bottom bar, each taking two bar heights.
        // With screen height 320, bar height 30 and menu bar 20, rowY starts at 270, and rows 0
        // and 1 land at 210 + 20 = 230 and 150 + 20 = 170.
        Image animalFenceImg = Resources.assets.barImages[0];
        int rowY = GameScreen.screenHeight - animalFenceImg.getHeight() - GameScreen.menuBarHeight;
        this.contentHeight = animalFenceImg.getHeight() + GameScreen.menuBarHeight;
        int barHeight = Resources.assets.barImages[0].getHeight();
        for (int row = 0; row < this.rowCount; row++)
        {
            rowY -= barHeight << 1;
            this.contentHeight += barHeight << 1;
            this.animalRowY[row] = rowY + 20;
        }

        // Adds the top cap image and 100 pixels of headroom above the highest row.
        this.contentHeight += Resources.assets.barImages[2].getHeight();
        this.contentHeight += 100;
        // Columns share the width left after a 10 pixel margin and the lock overlay image, and are
        // measured from the right edge. With screen width 240 and overlay width 40, usableWidth is
        // 190, columnWidth is 31, and column 0 starts at x 50.
        int usableWidth = GameScreen.screenWidth - 10 - Resources.assets.barImages[1].getWidth();
        int columnWidth = usableWidth / 6;
        for (int i = 0; i < this.rowCount; i++)
        {
            for (int j = 0; j < 6; j++)
            {
                this.animalColX[j] = GameScreen.screenWidth - usableWidth + j * columnWidth;
                int index = i * 6 + j;
                // Plots that still have harvests pending get their coin sprites spawned at their
                // slot position.
                if (this.plants[index].body.harvestCount > 0)
                    this.plants[index].spawnCoins(this.animalColX[j], this.animalRowY[i]);
            }

        }

        // Birds read platform heights from this shared array, so it must point at the current
        // rows.
        Hopper.platformYs = this.animalRowY;
        // Own farm: restore the Menu and Chọn commands and take the birds as the cached plot
        // entries.
        if (playerId == SkyGardenMidlet.session.id)
        {
            this.visitedPlayer = null;
            this.rightCommand = this.selectButton;
            this.leftCommand = this.menuButton;
            this.visiting = false;
            // The old cached vector is emptied before the cache is pointed at the new one, so any
            // other holder of the old vector sees it empty.
            GameDataCache.getInstance().plotEntries.removeAllElements();
            this.visitors = pets;
            GameDataCache.getInstance().plotEntries = pets;
            // k alternates -1, 1, -1, ... so the first, third and every other odd-position bird
            // gets body.x and body.y negated, while the rest keep theirs.
            int k = -1;
            int count = this.visitors.size();
            for (int l1 = 0; l1 < count; l1++)
            {
                Hopper visitor = (Hopper) this.visitors.elementAt(l1);
                // Only hungry birds are repositioned: at a random x that keeps their offset clear
                // of both edges, and on a random row 5 pixels below its line.
                if (visitor.hungry)
                    visitor.setPosition(RandomUtil.randomInt(visitor.getOffsetX(), GameScreen.screenWidth - visitor.getOffsetX()),
                            this.animalRowY[RandomUtil.randomInt(0, this.animalRowY.length - 1)] + 5);
                visitor.body.x *= k;
                visitor.body.y *= k;
                k = -k;
            }

            SkyGardenMidlet.session.setAvatarId(SkyGardenMidlet.session.avatarId);
        }
        else
        {
            this.rightCommand = this.homeButton;
            int ownerId = this.farmOwnerId;
            Player targetPlayer = null;
            Vector listRef = GameDataCache.getInstance().friendList;
            if (listRef != null)
            {
                int idx = 0;
                do
                {
                    if (idx >= listRef.size())
                        break;
                    if (((Player) listRef.elementAt(idx)).id == ownerId)
                    {
                        targetPlayer = (Player) listRef.elementAt(idx);
                        break;
                    }
                    idx++;
                } while (true);
            }
            this.visitedPlayer = targetPlayer;
            // Commands are set on the shared GameScreen.gameWorld: the left one is cleared and the
            // middle one offers the visit actions.
            GameScreen.gameWorld.leftCommand = null;
            GameScreen.gameWorld.midCommand = this.visitActionsButton;
            this.visiting = true;
            this.visitors = pets;
            int sign = -1;
            int count = this.visitors.size();
            for (int l1 = 0; l1 < count; l1++)
            {
                Hopper visitor = (Hopper) this.visitors.elementAt(l1);
                // Hungry birds on a visited farm are raised by their own y offset and placed 10
                // pixels below the row line, unlike the 5 pixel drop used at home.
                if (visitor.hungry)
                    visitor.setPosition(RandomUtil.randomInt(visitor.getOffsetX(), GameScreen.screenWidth - visitor.getOffsetX()),
                            this.animalRowY[RandomUtil.randomInt(0, this.animalRowY.length - 1)] - visitor.getOffsetY() + 10);
                visitor.body.x *= sign;
                visitor.body.y *= sign;
                sign = -sign;
            }

        }
        // For example, a contentHeight of 500 on a 320 pixel screen allows 180 pixels of scroll.
        if (this.contentHeight > GameScreen.screenHeight)
            GardenScreen.maxScroll = this.contentHeight - GameScreen.screenHeight;
        else
            GardenScreen.maxScroll = 0;
        // Closes the open dialog before any pending message opens a new confirm dialog.
        GameScreen.closeDialog();
        if (GardenScreen.hasPendingMessage)
        {
            GameScreen.showConfirm(GardenScreen.pendingMessage, new OpenUrlAction(this));
            GardenScreen.hasPendingMessage = false;
        }
        // The functions button is only installed on the own farm; visits keep visitActionsButton
        // as their middle command.
        if (!this.visiting)
            this.midCommand = this.functionsButton;
    }

    /**
     * Creates the one screen instance on first call, which also starts its refresh timer, and
     * returns the same instance afterwards.
     */
    public static GardenScreen getInstance()
    {
        if (GardenScreen.instance == null)
            GardenScreen.instance = new GardenScreen();
        return GardenScreen.instance;
    }

    public final void show()
    {
        super.show();
        if (!SkyGardenMidlet.isNightTime)
            Sparkle.spawnAll();
    }

    /**
     * Prepares one extra plant row. It scrolls toward the current top row, appends a row y two bar
     * heights above it, grows contentHeight and maxScroll, and copies plants and decorations into
     * larger arrays padded with empty (-1) entries. rowCount itself only grows when paint finishes
     * the expansion animation, so until then plants.length is (rowCount + 1) * 6.
     */
    public final void rebuildRows()
    {
        // Applies the same clamp that handleInput uses for a selected row, here to the current top
        // row so the new row comes into view.
        int i = Math.max(GameScreen.screenHeight - this.animalRowY[this.rowCount - 1], GameScreen.centerY);
        int j = Math.min(i, this.contentHeight - GameScreen.centerY);
        this.targetScroll = j - GameScreen.centerY;
        int k = Resources.assets.barImages[0].getHeight();
        int[] rows = new int[this.rowCount + 1];
        for (int i1 = 0; i1 < this.rowCount; i1++)
            rows[i1] = this.animalRowY[i1];

        // Example: with the top row at 170 and bar height 30, the new row lands at 110.
        rows[this.rowCount] = rows[this.rowCount - 1] - (k << 1);
        this.animalRowY = null;
        this.animalRowY = rows;
        // Adds two bar heights for the new row, matching the layout in loadFarm.
        this.contentHeight += k;
        this.contentHeight += k;
        if (this.contentHeight > GameScreen.screenHeight)
            GardenScreen.maxScroll = this.contentHeight - GameScreen.screenHeight;
        else
            GardenScreen.maxScroll = 0;
        // Existing plots keep their indices; the six new slots are empty creatures with id -1.
        Creature[] newPlants = new Creature[(this.rowCount + 1) * 6];
        int plantCount = this.rowCount * 6;
        int index;
        for (index = 0; index < plantCount; index++)
            newPlants[index] = this.plants[index];

        for (int end = (this.rowCount + 1) * 6; index < end; index++)
            newPlants[index] = new Creature(-1);

        this.plants = null;
        this.plants = newPlants;
        // animals sit between plant rows, so there is one row fewer of them
        Decoration[] newAnimals = new Decoration[plantCount];
        // With rowCount 3, the old array holds (3 - 1) * 6 = 12 decorations. These are kept, and
        // slots 12..17 get empty decorations, giving one decoration row for each gap between the
        // four plant rows.
        int kept = (this.rowCount - 1) * 6;
        int a;
        for (a = 0; a < kept; a++)
            newAnimals[a] = this.animals[a];

        for (; a < plantCount; a++)
            newAnimals[a] = new Decoration(-1);

        this.animals = null;
        this.animals = newAnimals;
        // Starts the row-growing animation in paint. The platforms are re-published because the
        // row array was replaced.
        this.expanding = true;
        this.expandWidth = 20;
        Hopper.platformYs = null;
        Hopper.platformYs = this.animalRowY;
    }

    /**
     * Builds every button with its action bound to this screen, seeds seven clouds, installs Menu
     * and Chọn as the left and right commands, and starts the refresh timer.
     */
    public GardenScreen()
    {
        this.selection = new int[2];
        this.selection[1] = 0;
        this.selection[0] = 0;
        this.section = 0;
        this.actionsButton = new Button("Thao tác", new PressFireAction(this));
        this.backButton = new Button("Quay lại", new ResetStateAction2(this));
        this.functionsButton = new Button("Chức năng", new TradeMenuState(this));
        this.visitActionsButton = new ItemIconButtonA(this, "Thao tác", new UpdateViewAction(this));
        this.shopButton = new ItemIconButtonB(this, "Cửa hàng", new RefreshViewAction(this));
        this.storageButton = new ItemIconButtonC(this, "Kho", new SelectFirstAction(this));
        this.miniGameButton = new ItemIconButtonD(this, "Game Mini", new ItemMenuState(this));
        this.personalButton = new ItemIconButtonE(this, "Cá Nhân", new ToolMenuState(this));
        this.friendsButton = new ItemIconButtonF(this, "Bạn bè", new OpenSelectedAction(this));
        this.moreActionsButton = new Button("Thao tác", new PlotActionMenu(this));
        this.caroButton = new IconButton("Caro", new CaroAction(this), 6);
        this.lotteryButton = new IconButton("Quay số", new LotteryAction(this), 7);
        this.tienLenButton = new IconButton("Tiến lên", new TienLenAction(this), 8);
        this.infoButton = new ItemIconButtonH(this, "Thông tin", new InfoAction(this));
        this.diaryButton = new ItemIconButtonG(this, "Nhật ký", new DiaryAction(this));
        this.waterButton = new IconButton("Tưới nước", new WaterAction(this), 12);
        this.fertilizeButton = new IconButton("Phân bón", new FertilizeAction(this), 13);
        this.tillButton = new IconButton("Làm đất", new TillAction(this), 14);
        this.harvestButton = new IconButton("Thu hoạch", new HarvestAction(this), 15);
        this.collectMoneyButton = new IconButton("Lượm tiền", new CollectMoneyAction(this), 16);
        this.visitWaterButton = new IconButton("Tưới nước", new VisitWaterAction(this), 12);
        this.catchWormsButton = new IconButton("Bắt sâu", new CatchWormsAction(this), 17);
        this.decorateButton = new IconButton("Trang trí", new DecorateAction(this), 18);
        this.moveAnimalButton = new IconButton("Di chuyển", new MoveAnimalAction(this), 19);
        this.storeAnimalButton = new IconButton("Cất vào kho", new StoreAnimalAction(this), 20);
        this.movePlantButton = new IconButton("Di chuyển", new MovePlantAction(this), 19);
        this.upgradeButton = new IconButton("Nâng cấp", new UpgradeAction(this), 21);
        this.storePlantButton = new IconButton("Cất vào kho", new StorePlantAction(this), 20);
        this.flowerButton = new IconButton("Hoa", new FlowerAction(this), 22);
        this.pickMoneyButton = new IconButton("Lượm tiền", new PickMoneyAction(this), 16);
        this.animalColX = new int[6];
        this.clouds = new Anchor[7];
        // Each cloud starts at a random x across the screen, with y 20 pixels below a random value
        // bounded by centerY.
        for (int p = 0; p < 7; p++)
            this.clouds[p] = new Anchor(RandomUtil.randomInt(GameScreen.screenWidth), RandomUtil.randomInt(GameScreen.centerY) + 20, Math.abs(RandomUtil.randomInt(2)) % 3);
        this.menuButton = new Button("Menu", new MainMenuState(this));
        this.homeButton = new Button("Về nhà", new GoHomeAction(this));
        this.closeButton = new Button("Đóng", new ResetBoardAction(this));
        this.selectButton = new Button("Chọn", new ShopMenuState(this));
        this.leftCommand = this.menuButton;
        this.rightCommand = this.selectButton;
        // The RefreshTask runs immediately and then repeats every 1000 ms for the life of the
        // timer.
        this.tickTimer = new Timer();
        this.tickTimer.schedule(new RefreshTask(this), 0L, 1000L);
    }

    /**
     * Returns the indices, as decimal strings, of every plot whose body stage equals -50.
     */
    public static Vector collectRipe(Creature[] plants)
    {
        Vector tokens = new Vector();
        for (int p = 0; p < plants.length; p++)
            if (plants[p].body.stage == -50)
                tokens.addElement(String.valueOf(p));

        return tokens;
    }

    /**
     * Returns, as decimal strings, the indices of plots that are thirsty and whose creature id and
     * body id are both set (not -1). Empty plots are skipped even if they are flagged thirsty.
     */
    public static Vector collectThirsty(Creature[] plants)
    {
        Vector indices = new Vector();
        for (int k = 0; k < plants.length; k++)
            if (plants[k].body.thirsty && plants[k].id != -1 && plants[k].body.id != -1)
                indices.addElement((new StringBuffer()).append(k).toString());

        return indices;
    }

    /**
     * Returns, as decimal strings, the indices of plots whose particle list is non-empty.
     */
    public static Vector collectWithCoins(Creature[] plants)
    {
        Vector indices = new Vector();
        for (int k = 0; k < plants.length; k++)
            if (plants[k].particles.size() > 0)
                indices.addElement((new StringBuffer()).append(k).toString());

        return indices;
    }

    /**
     * Opens the shop picker over seven catalogue lists, in the order pots, flowers, toys, animals,
     * fertilizers, worms and avatars. sectorId becomes lockType and so picks the list; lockType 6
     * is the avatar list that confirmAvatarChange and buyAvatar check.
     */
    public final void showItemPicker(int sectorId, int segIndex)
    {
        if (GameScreen.currentScene != LockManager.getInstance())
            LockManager.getInstance().release();
        // active is false for this shop view and true in showVisitorPicker, which shows storage
        // through the same picker.
        LockManager.getInstance().active = false;
        Vector[] slotsArrays = new Vector[]{
                GameDataCache.getInstance().getPotInfos(), GameDataCache.getInstance().getFlowerInfos(), GameDataCache.getInstance().getToyInfos(),
                GameDataCache.getInstance().getAnimalInfos(), GameDataCache.getInstance().getFertilizerInfos(), GameDataCache.getInstance().getWormInfos(),
                GameDataCache.getInstance().getAvatarInfos()
        };
        Button action = new Button("Chọn", new ShopSelectAction(this));
        LockManager.getInstance().show(slotsArrays, action);
        LockManager.getInstance().lockType = sectorId;
        LockManager.getInstance().selectedIndex = 0;
        LockManager.getInstance().open();
        // The left command switches to storage, and the right one uses the picker's own first
        // command.
        LockManager.getInstance().leftCommand = this.storageButton;
        LockManager.getInstance().rightCommand = LockManager.getInstance().firstCommand;
    }

    /**
     * Opens the same picker over the player's storage lists (food, seeds, decorations, plot
     * entries, tools, furniture and pets), with a Chọn action for storage and a left command that
     * leads back to the shop. Unlike the shop picker, it does not reset selectedIndex or call
     * open.
     */
    public final void showVisitorPicker(int sectorId)
    {
        if (GameScreen.currentScene != LockManager.getInstance())
            LockManager.getInstance().release();
        LockManager.getInstance().active = true;
        Vector[] searchLists = new Vector[]{
                GameDataCache.getInstance().foodEntries, GameDataCache.getInstance().seedEntries, GameDataCache.getInstance().decorEntries,
                GameDataCache.getInstance().plotEntries, GameDataCache.getInstance().toolEntries, GameDataCache.getInstance().furnitureEntries,
                GameDataCache.getInstance().petEntries
        };
        Button selectAction2 = new Button("Chọn", new StorageSelectAction(this));
        LockManager.getInstance().show(searchLists, selectAction2);
        LockManager.getInstance().lockType = sectorId;
        LockManager.getInstance().leftCommand = this.shopButton;
        LockManager.getInstance().rightCommand = LockManager.getInstance().secondCommand;
    }

    /**
     * Restores the own-farm commands on the shared game world, closes pickers, scrolling and
     * panels, disconnects through GameController and returns to the login screen.
     */
    public final void leaveFarm()
    {
        GameScreen.gameWorld.visitedPlayer = null;
        GameScreen.gameWorld.rightCommand = this.selectButton;
        GameScreen.gameWorld.leftCommand = this.menuButton;
        GameScreen.gameWorld.midCommand = null;
        GameScreen.optionPicker.isOpen = false;
        GameScreen.optionPicker.listMode = false;
        GameScreen.scroller.scrolling = false;
        GameScreen.activePanel = null;
        GameController.getInstance().disconnect();
        GameScreen.loginScreen.show();
        GameScreen.closeDialog();
    }

    /**
     * Builds one text field per label (old, new and repeated password), all in input mode 2. Gửi
     * hands the fields to ChangePasswordAction, and the dialog's child is set to the scene that
     * was current.
     */
    public final void showChangePasswordDialog()
    {
        TextField[] pwFields = new TextField[3];
        String[] labels = new String[]{
                "MK cũ:", "MK mới:", "Nhập lại:"
        };
        for (int i = 0; i < labels.length; i++)
        {
            pwFields[i] = new TextField();
            pwFields[i].setInputMode(2);
        }
        Button btn1 = new Button("Gửi", new ChangePasswordAction(this, pwFields));
        Button btn2 = new Button("Đóng", new CloseChoiceMenuAction(this));
        ChoiceMenu.getInstance().show(pwFields, labels, btn1, btn2, "Đổi mật khẩu");
        ChoiceMenu.getInstance().setChild(GameScreen.currentScene);
    }

    /**
     * Asks for confirmation only when the picker shows the avatar list (lockType 6) and the
     * selected entry is a Slot; otherwise it returns without effect.
     */
    public final void confirmAvatarChange()
    {
        Entity curItem = LockManager.getInstance()
                .selectedItem();
        if (!(curItem instanceof Slot))
            return;
        int secType = LockManager.getInstance().lockType;
        if (secType == 6)
            GameScreen.showConfirm("Bạn có muốn đổi Avatar này không?", new ChangeAvatarAction(this, curItem));
    }

    /**
     * Handles buying the entry selected in the shop picker. The checks run in this order: avatar
     * already owned, cloud-layer item, crop level, and finally either a quantity prompt or a
     * currency menu.
     */
    public final void buyAvatar()
    {
        Tooltip shopItem = (Tooltip) LockManager.getInstance()
                .selectedItem();
        // On the avatar list, an avatar already held in petEntries is refused with a message.
        if (shopItem != null && LockManager.getInstance().lockType == 6)
        {
            boolean alreadyOwned = false;
            for (int i = 0, sz = GameDataCache.getInstance().petEntries.size(); i < sz; i++)
            {
                Slot owned = (Slot) GameDataCache.getInstance()
                        .petEntries.elementAt(i);
                if (owned.id == shopItem.id)
                {
                    GameScreen.showMessage("Bạn đã mua avatar này rồi!");
                    alreadyOwned = true;
                    break;
                }
            }
            if (alreadyOwned)
                return;
        }
        int mode = LockManager.getInstance().mode;
        // With nothing selected the method stops here; the avatar check above already skipped
        // null.
        if (shopItem == null)
            return;
        if (shopItem instanceof ToyInfo)
        {
            ToyInfo toy = (ToyInfo) shopItem;
            // A toy with id -99 is the cloud-layer item. It is confirmed through
            // CloudLayerPriceAction instead of the normal purchase flow, and the picker mode is
            // set to 1.
            if (toy.id == -99)
            {
                GameScreen.showConfirm(" Bạn có muốn mua "
                        + toy.name
                        + "  dùng để mở tầng mây", new CloudLayerPriceAction(this));
                LockManager.getInstance().mode = 1;
                return;
            }
        }
        if (shopItem instanceof CropInfo)
        {
            CropInfo isPlant = (CropInfo) shopItem;
            Player session = SkyGardenMidlet.session;
            // Crops above the player's level are refused, for example a level 5 crop while the
            // player is at level 4.
            if (session.level < isPlant.level)
            {
                GameScreen.showMessage("Bạn chưa đủ cấp độ để mua "
                        + isPlant.name);
                LockManager.getInstance().mode = 1;
                return;
            }
        }
        // When no chooser is open and the item is neither an Animal nor an ItemInfo2, prompt is
        // called with 1 for ids of 100 or more and with 99 for smaller ids.
        if (!LockManager.getInstance().isChooserOpen() && !(shopItem instanceof Animal)
                && !(shopItem instanceof ItemInfo2))
            if (shopItem.id >= 100)
                LockManager.getInstance().prompt(true, 1);
            else
                LockManager.getInstance().prompt(true, 99);
        else
        {
            // Otherwise a currency menu is built. Gold appears when counts[0] is positive and Dina
            // when counts[1] is positive; Đóng is always added, so an item with neither price
            // shows only the close button. Animal and ItemInfo2 purchases pass mode 1.
            if (shopItem instanceof Animal || shopItem instanceof ItemInfo2)
                mode = 1;
            Vector purchaseOptions = new Vector();
            if (shopItem.counts[0] > 0)
                purchaseOptions.addElement(new Button("Gold", new BuyQuantityAction(this, mode, shopItem)));
            if (shopItem.counts[1] > 0)
                purchaseOptions.addElement(new Button("Dina", new BuyCoinsAction(this, mode, shopItem)));
            purchaseOptions.addElement(new Button("Đóng", new CloseShopAction(this)));
            GameScreen.showOptions("Mua vật phẩm", purchaseOptions);
        }
    }

    /**
     * Polled handler for the key at index 10. It consumes the release and closes the option
     * picker, then either opens the chat screen over the current scene and clears the unread
     * count, or reports that there are no messages. It does nothing while unreadMessages is zero.
     */
    public static void checkNewMessages()
    {
        if (BaseScreen.unreadMessages > 0 && GameScreen.releasedKeys[10])
        {
            GameScreen.releasedKeys[10] = false;
            GameScreen.optionPicker.isOpen = false;
            GameScreen.optionPicker.listMode = false;
            if (ChatScreen.getInstance().chats.size() > 0)
            {
                ChatScreen.getInstance().show(GameScreen.currentScene);
                BaseScreen.unreadMessages = 0;
            }
            else
                GameScreen.showMessage("Không có tin nhắn đến");
        }
    }

    /**
     * Per-tick animation step. It positions and highlights every plot and decoration, drifts the
     * clouds, steps the birds, the particles and the session's deltas, and turns a touch drag into
     * a new scroll target.
     */
    public final void update()
    {
        BaseScreen.updateTasks();
        boolean isSection0 = this.section == 0;
        int plantCount = this.plants.length;
        for (int p = 0; p < plantCount; p++)
        {
            int colX = this.animalColX[p % 6];
            int rowY = this.animalRowY[p / 6];
            this.plants[p].updateAt(colX, rowY);
            // Non-short-circuit & on booleans: a plot is highlighted only when it is selected and
            // plots are the active section.
            this.plants[p].setSelected(p == this.selection[0] & isSection0);
            // ready is a one-shot flag: a burst plays above the plot and the flag is cleared, so
            // the burst fires once.
            if (this.plants[p].body.ready)
            {
                Burst fx = new Burst();
                fx.play(colX - 5, rowY - 20);
                this.plants[p].body.ready = false;
            }
        }
        boolean isSection1 = this.section == 1;
        int animalCount = this.animals.length;
        for (int i = 0; i < animalCount; i++)
        {
            this.animals[i].advanceTimer();
            this.animals[i].setSelected(i == this.selection[1] & isSection1);
        }
        for (int i = 0; i < 7; i++)
        {
            Anchor cloud = this.clouds[i];
            // Clouds move left by side + 1 pixels per tick. Past x -50 they re-enter 20 pixels
            // beyond the right edge at a new height; subtracting scrollOffset2 keeps that height
            // in the visible sky, because clouds are drawn in translated farm coordinates.
            cloud.x -= cloud.side + 1;
            if (cloud.x < -50)
            {
                cloud.x = GameScreen.screenWidth + 20;
                cloud.y = RandomUtil.randomInt(GameScreen.centerY) + 20 - GardenScreen.scrollOffset2;
                cloud.side = Math.abs(RandomUtil.randomInt(2)) % 2;
            }
        }
        int visitorCount = this.visitors.size();
        for (int i = 0; i < visitorCount; i++)
        {
            Hopper visitor = (Hopper) this.visitors.elementAt(i);
            visitor.update();
        }
        for (int i = 0; i < Particle.particles.size(); i++)
        {
            Particle particle = (Particle) Particle.particles.elementAt(i);
            particle.update();
        }
        SkyGardenMidlet.session.stepDeltas();
        // Drag scrolling needs pointer support, an active touch effect, and no open picker,
        // scroller or panel. The target is the current offset plus the finger's travel since the
        // press: an offset of 40 and a 30 pixel drag downward ask for 70.
        if (GameScreen.instance.hasPointerEvents() && GameScreen.touchEffects.size() > 0 && !GameScreen.optionPicker.isOpen
                && !GameScreen.scroller.scrolling && GameScreen.activePanel == null)
        {
            int drag = -GameScreen.pointerStartY + GameScreen.pointerY;
            this.targetScroll = GardenScreen.scrollOffset2 + drag;
        }
    }

    /**
     * Draws the back layer of every plot whose row is on screen, from the last index down to 0. It
     * then draws only the selected plot's body, so that body is painted over all the backs.
     */
    private void paintPlots(Graphics g)
    {
        for (int i = this.plants.length - 1; i >= 0; i--)
        {
            int lockIndex = i / 6;
            int y = this.animalRowY[lockIndex] + GardenScreen.scrollOffset2;
            if (y >= 0 && y < GameScreen.screenHeight)
                this.plants[i].drawBack(g, this.animalColX[i % 6], this.animalRowY[lockIndex]);
        }

        int k = this.selection[0];
        // The selected body is drawn even when its row is scrolled off screen.
        this.plants[k].drawBody(g, this.animalColX[k % 6], this.animalRowY[k / 6]);
    }

    private void paintVisitors(Graphics g)
    {
        for (int j = 0; j < this.visitors.size(); j++)
        {
            Hopper pet = (Hopper) this.visitors.elementAt(j);
            pet.paintFrame(g);
        }

    }

    /**
     * Decoration row i sits on plant row i + 1 plus animalRowOffset, so rowCount - 1 decoration
     * rows are drawn. A row whose screen y falls outside the screen is skipped whole.
     */
    private void paintAnimals(Graphics g)
    {
        for (int i = 0; i < this.rowCount - 1; i++)
        {
            int k = this.animalRowY[i + 1] + this.animalRowOffset + GardenScreen.scrollOffset2;
            if (k >= 0 && k < GameScreen.screenHeight)
                for (int j = 0; j < 6; j++)
                    this.animals[i * 6 + j]
                            .drawBack(g, this.animalColX[j], this.animalRowY[i + 1] + this.animalRowOffset);

        }

    }

    /**
     * Draws one frame: it eases the scroll, fills the sky, draws the scrolled farm, then the hover
     * card and fade curtain in screen coordinates, and then the base screen.
     */
    public final void paint(Graphics g)
    {
        // Eases the scroll toward its target with a 4-bit fixed-point remainder. Twice the gap is
        // added to the remainder, whole sixteenths move the offset, and the low four bits are
        // kept. A gap of 80 moves 10 pixels, about an eighth, per frame. The result is clamped to
        // 0..maxScroll, which also pulls the target back.
        if (GardenScreen.scrollOffset2 != this.targetScroll)
        {
            BaseScreen.scrollVelocity = this.targetScroll - GardenScreen.scrollOffset2 << 1;
            BaseScreen.scrollRemainder += BaseScreen.scrollVelocity;
            GardenScreen.scrollOffset2 += BaseScreen.scrollRemainder >> 4;
            BaseScreen.scrollRemainder &= 0xf;
            if (GardenScreen.scrollOffset2 > GardenScreen.maxScroll)
                GardenScreen.scrollOffset2 = this.targetScroll = GardenScreen.maxScroll;
            if (GardenScreen.scrollOffset2 < 0)
                GardenScreen.scrollOffset2 = this.targetScroll = 0;
        }
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // The sky fill colour differs between night and day.
        g.setColor(SkyGardenMidlet.isNightTime ? 5657007 : 4371711);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // From here on, drawing happens in farm coordinates shifted down by the scroll.
        g.translate(0, GardenScreen.scrollOffset2);
        g.drawImage(this.background, 0, GameScreen.screenHeight - this.background.getHeight() - GameScreen.menuBarHeight, 0);
        if (SkyGardenMidlet.isNightTime)
        {
            // Anchor 24 is TOP|RIGHT. Subtracting the scroll cancels the translation, so the image
            // stays a seventh of the screen from the top; night particles are pinned to the screen
            // the same way.
            g.drawImage(Resources.assets.sunImage, GameScreen.screenWidth - 20, GameScreen.screenHeight / 7 - GardenScreen.scrollOffset2, 24);
            for (int i1 = 0; i1 < Particle.particles.size(); i1++)
            {
                Particle particle = (Particle) Particle.particles.elementAt(i1);
                particle.draw(g, particle.x, particle.y - GardenScreen.scrollOffset2);
            }

        }
        else
        {
            for (int j1 = 0; j1 < 7; j1++)
            {
                Anchor cloud = this.clouds[j1];
                // Anchor 3 centres the cloud frame on its point.
                g.drawImage(Resources.assets.birdFrames[cloud.side], cloud.x, cloud.y, 3);
            }

        }
        BaseScreen.paintTasks(g);
        // The plot column is stacked upward from the bottom bar. Each row gets two bar images plus
        // an overlay: the locked one, barImages[1], for rows at or above unlockedRows, and
        // barImages[3] for the others.
        Image barImg = Resources.assets.barImages[0];
        int rowOffset = GameScreen.screenHeight - barImg.getHeight() - GameScreen.menuBarHeight;
        g.drawImage(barImg, 5, rowOffset, 0);
        int topY;
        for (int j = 0; j < this.rowCount; j++)
        {
            topY = rowOffset - Resources.assets.barImages[0].getHeight();
            g.drawImage(Resources.assets.barImages[0], 5, topY, 0);
            rowOffset = topY - Resources.assets.barImages[0].getHeight();
            g.drawImage(Resources.assets.barImages[0], 5, rowOffset, 0);
            if (j >= this.unlockedRows)
                g.drawImage(Resources.assets.barImages[1], 5, rowOffset, 0);
            else
                g.drawImage(Resources.assets.barImages[3], 5, rowOffset, 0);
            // Labels and dotted lines are drawn only for rows whose screen y is visible. Unlocked
            // rows use the alternate dot images, and the label is the one-based row number in
            // yellow, anchored right and top at x 25.
            int baseY = this.animalRowY[j] + GardenScreen.scrollOffset2;
            if (baseY >= 0 && baseY < GameScreen.screenHeight)
            {
                Image tile = Resources.assets.dotTile;
                Image end = Resources.assets.dotEnd;
                if (j < this.unlockedRows)
                {
                    tile = Resources.assets.dotTileAlt;
                    end = Resources.assets.dotEndAlt;
                }
                TextRenderer.drawText(g, (new StringBuffer()).append(j + 1).toString(), 25, rowOffset + 20, 16776960, 0, 24);
                int cursor = 5 + Resources.assets.barImages[1].getWidth();
                int dotY = rowOffset + 30 - (tile.getHeight() >> 1);
                // Tiles repeat until the end cap would no longer fit 5 pixels from the right edge;
                // the cap then goes where the next tile would have started.
                for (; cursor + end.getWidth() + 5 < GameScreen.screenWidth; cursor += tile.getWidth())
                    g.drawImage(tile, cursor, dotY, 0);

                g.drawImage(end, cursor, dotY, 0);
            }
        }

        // The extra row drawn during expansion uses the locked overlay, and its dotted line grows
        // by 3 pixels per frame. Starting from 20 on a 240 pixel screen, it needs 74 frames to
        // pass the edge; after that rowCount grows and the loop above draws the row.
        if (this.expanding)
        {
            topY = rowOffset - Resources.assets.barImages[0].getHeight();
            g.drawImage(Resources.assets.barImages[0], 5, topY, 0);
            rowOffset = topY - Resources.assets.barImages[0].getHeight();
            g.drawImage(Resources.assets.barImages[0], 5, rowOffset, 0);
            g.drawImage(Resources.assets.barImages[1], 5, rowOffset, 0);
            Image tile = Resources.assets.dotTile;
            Image end = Resources.assets.dotEnd;
            int cursor = 5 + Resources.assets.barImages[1].getWidth();
            int dotY = rowOffset + 30 - tile.getHeight() / 2;
            for (; cursor + end.getWidth() + 5 < this.expandWidth; cursor += tile.getWidth())
                g.drawImage(tile, cursor, dotY, 0);

            g.drawImage(end, cursor, dotY, 0);
            this.expandWidth += 3;
            if (this.expandWidth > GameScreen.screenWidth)
            {
                this.expandWidth = 20;
                this.expanding = false;
                this.rowCount++;
            }
        }
        // The top cap goes above the highest drawn row. Decorations, plots and birds follow in
        // that order, so the birds end up on top.
        topY = rowOffset - Resources.assets.barImages[2].getHeight();
        g.drawImage(Resources.assets.barImages[2], 5, topY, 0);
        this.paintAnimals(g);
        this.paintPlots(g);
        this.paintVisitors(g);
        // Removes the scroll translation before the hover card is drawn at screen position 2, 2.
        // The card shows the visited owner when visiting, otherwise the session player.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (this.visitedPlayer != null)
            this.visitedPlayer.drawHover(g, 2, 2);
        else
            SkyGardenMidlet.session.drawHover(g, 2, 2);
        // The fade curtain is two near-black rectangles that part from the middle by 15 pixels per
        // frame; with centerY 160 it disappears after 11 frames.
        if (this.fadeActive)
        {
            g.setColor(1);
            g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.centerY - this.fadeOffset);
            g.fillRect(0, GameScreen.centerY + this.fadeOffset, GameScreen.screenWidth, GameScreen.centerY - this.fadeOffset);
            this.fadeOffset += 15;
            if (this.fadeOffset >= GameScreen.centerY)
            {
                this.fadeOffset = 0;
                this.fadeActive = false;
            }
        }
        // The base class paints in screen coordinates; afterwards the full-screen clip and the
        // scroll translation are applied again.
        super.paint(g);
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        g.translate(0, GardenScreen.scrollOffset2);

    }

    /**
     * Exchanges the ids of slots a and b through setUid and moves the active flag from a to b. It
     * returns b so that callers can make it the new selection. Example: with a = 3 holding id 42
     * and b = 9 holding -1, slot 9 ends with 42 and is active, and slot 3 ends with -1.
     */
    private static int swapPlaces(Slot[] lockType, int a, int b)
    {
        int tempId = lockType[b].id;
        lockType[b].setUid(lockType[a].id);
        lockType[a].setUid(tempId);
        lockType[b].active = true;
        lockType[a].active = false;
        return b;
    }

    /**
     * Turns taps and direction keys into selection changes or moves for the active section, and
     * queues a fire when a selected slot is tapped again. At the end it recentres the scroll on
     * the selected row and passes input to the base class.
     */
    public final void handleInput()
    {
        boolean scrollChanged = false;
        if (GameScreen.pointerJustReleased)
        {
            // A release counts as a tap only when the scroll is within 40 pixels of its target, so
            // a release during a fling is ignored. pointerY is shifted into farm coordinates for
            // the hit tests and restored afterwards.
            if (Math.abs(GardenScreen.scrollOffset2 - this.targetScroll) < 40)
            {
                int savedPtrY = GameScreen.pointerY;
                GameScreen.pointerY -= GardenScreen.scrollOffset2;
                if (this.section == 1)
                {
                    int animCount = this.animals.length;
                    for (int animIdx = 0; animIdx < animCount; animIdx++)
                    {
                        Decoration sprite = this.animals[animIdx];
                        int colNum = animIdx % 6;
                        int rowNum = animIdx / 6;
                        // Decoration hit box: the slot width centred on the column, with the top
                        // edge 10 pixels above the decoration row and the height extended by 10.
                        if (GameScreen.isTouchInside(
                                this.animalColX[colNum] - sprite.width / 2,
                                this.animalRowY[rowNum + 1] + this.animalRowOffset - 10,
                                sprite.width,
                                sprite.height + 10
                        ))
                        {
                            // In move mode, tapping the moving item again confirms through the
                            // fire key, tapping an empty slot moves the item there, and tapping an
                            // occupied slot is refused with a message. Outside move mode, a second
                            // tap on the selection fires and a first tap only selects.
                            if (this.moveMode)
                            {
                                if (this.selection[1] == animIdx)
                                {
                                    GameScreen.heldKeys[5] = true;
                                    break;
                                }
                                if (this.animals[animIdx].id == -1)
                                {
                                    this.selection[1] = GardenScreen.swapPlaces(this.animals, this.selection[1], animIdx);
                                    scrollChanged = true;
                                    break;
                                }
                                GameScreen.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }
                            if (this.selection[1] == animIdx)
                            {
                                GameScreen.heldKeys[5] = true;
                                break;
                            }
                            this.selection[1] = animIdx;
                            scrollChanged = true;
                            break;
                        }
                    }
                }
                else
                {
                    int plantCount = this.plants.length;
                    for (int plantIdx = 0; plantIdx < plantCount; plantIdx++)
                    {
                        Creature creature = this.plants[plantIdx];
                        int colX = this.animalColX[plantIdx % 6];
                        int rowY = this.animalRowY[plantIdx / 6];
                        // Plot hit box: centred on the column, 10 pixels above the row's centre,
                        // using the creature's own hit size.
                        if (GameScreen.isTouchInside(
                                colX - creature.hitWidth / 2,
                                rowY - creature.getHitHeight() / 2 - 10,
                                creature.hitWidth,
                                creature.getHitHeight()
                        ))
                        {
                            if (this.moveMode)
                            {
                                if (this.selection[0] == plantIdx)
                                {
                                    GameScreen.heldKeys[5] = true;
                                    break;
                                }
                                if (this.plants[plantIdx].id == -1)
                                {
                                    this.selection[0] = GardenScreen.swapPlaces(this.plants, this.selection[0], plantIdx);
                                    scrollChanged = true;
                                    break;
                                }
                                GameScreen.showMessage("Không di chuyển được đến vị trí này");
                                break;
                            }
                            if (this.selection[0] == plantIdx)
                            {
                                GameScreen.heldKeys[5] = true;
                                break;
                            }
                            this.selection[0] = plantIdx;
                            scrollChanged = true;
                            break;
                        }
                    }
                }
                GameScreen.pointerY = savedPtrY;
            }
            // Tapping the hover card opens the visited player's info, or the own profile when at
            // home.
            if (this.visitedPlayer != null)
            {
                if (GameScreen.isTouchInside(2, 2, this.visitedPlayer.width, this.visitedPlayer.height))
                    PlayerInfoScreen.getInstance().show(this.visitedPlayer);
            }
            else if (GameScreen.isTouchInside(2, 2, SkyGardenMidlet.session.width, SkyGardenMidlet.session.height))
                GardenScreen.openProfile();
        }
        // plants and animals are both Slot arrays, so the key handlers below work on whichever
        // section is active.
        Slot[] activeList = this.section == 0 ? this.plants : this.animals;
        // heldKeys[8] lowers the row index. In move mode it searches lower-index rows, nearest
        // first and each left to right, for the first empty slot; the inner break ends the row
        // scan and the loop condition stops the outer loop. Without move mode, the selection drops
        // by 6 unless it is already in row 0.
        if (GameScreen.heldKeys[8])
        {
            if (this.moveMode)
            {
                int current = this.selection[this.section];
                Slot[] items = activeList;
                int target = -1;
                int row = current / 6;
                if (row > 0)
                {
                    for (int r = row - 1; r >= 0 && target == -1; r--)
                        for (int c = 0; c < 6; c++)
                        {
                            int slot = r * 6 + c;
                            if (items[slot].id == -1)
                            {
                                target = slot;
                                break;
                            }
                        }

                }
                if (target != -1)
                {
                    this.selection[this.section] = GardenScreen.swapPlaces(activeList, this.selection[this.section], target);
                    scrollChanged = true;
                }
            }
            else if (this.selection[this.section] >= 6)
            {
                this.selection[this.section] -= 6;
                scrollChanged = true;
            }
            GameScreen.heldKeys[8] = false;
        }
        else if (GameScreen.heldKeys[2])
        {
            // heldKeys[2] is the opposite direction: higher rows are searched, starting with the
            // next one. Outside move mode, the step of 6 is taken only if it stays inside the
            // array.
            if (this.moveMode)
            {
                int current = this.selection[this.section];
                Slot[] items = activeList;
                int row = current / 6;
                int totalRows = items.length / 6;
                int target = -1;
                if (row < totalRows)
                {
                    for (int r = row + 1; r < totalRows && target == -1; r++)
                        for (int c = 0; c < 6; c++)
                        {
                            int slot = r * 6 + c;
                            if (items[slot].id == -1)
                            {
                                target = slot;
                                break;
                            }
                        }

                }
                if (target != -1)
                {
                    this.selection[this.section] = GardenScreen.swapPlaces(activeList, this.selection[this.section], target);
                    scrollChanged = true;
                }
            }
            else if (this.selection[this.section] + 6 < activeList.length)
            {
                this.selection[this.section] += 6;
                scrollChanged = true;
            }
            GameScreen.heldKeys[2] = false;
        }
        else if (GameScreen.heldKeys[4])
        {
            // heldKeys[4] steps left. In move mode it takes the nearest empty slot at or before
            // the selection, wrapping to the end of the array if there is none. Otherwise the
            // index drops by one and stops at 0.
            if (this.moveMode)
            {
                int current = this.selection[this.section];
                Slot[] items = activeList;
                int target = -1;
                int i = current;
                while (i >= 0)
                {
                    if (items[i].id == -1)
                    {
                        target = i;
                        break;
                    }
                    i--;
                }
                if (target == -1)
                    for (i = items.length - 1; i > current; i--)
                        if (items[i].id == -1)
                        {
                            target = i;
                            break;
                        }

                if (target != -1)
                {
                    this.selection[this.section] = GardenScreen.swapPlaces(activeList, this.selection[this.section], target);
                    scrollChanged = true;
                }
            }
            else
            {
                this.selection[this.section]--;
                if (this.selection[this.section] < 0)
                    this.selection[this.section] = 0;
                scrollChanged = true;
            }
            GameScreen.heldKeys[4] = false;
        }
        else if (GameScreen.heldKeys[6])
        {
            // heldKeys[6] mirrors the left step: the search runs forward from the selection and
            // wraps to the start, and the plain step stops at the last index.
            if (this.moveMode)
            {
                int current = this.selection[this.section];
                Slot[] items = activeList;
                int length = activeList.length;
                int target = -1;
                int i = current;
                while (i < length)
                {
                    if (items[i].id == -1)
                    {
                        target = i;
                        break;
                    }
                    i++;
                }
                if (target == -1)
                    for (i = 0; i < current; i++)
                        if (items[i].id == -1)
                        {
                            target = i;
                            break;
                        }

                if (target != -1)
                {
                    this.selection[this.section] = GardenScreen.swapPlaces(activeList, this.selection[this.section], target);
                    scrollChanged = true;
                }
            }
            else
            {
                this.selection[this.section]++;
                if (this.selection[this.section] >= activeList.length)
                    this.selection[this.section] = activeList.length - 1;
                scrollChanged = true;
            }
            GameScreen.heldKeys[6] = false;
        }
        else if (GameScreen.heldKeys[5])
        {
            // Fire on decorations. In move mode, a target different from the start sends the move
            // to GameController, while choosing the starting slot again cancels the move and
            // clears its active flag. Outside move mode it opens the action picker: decorate for
            // an empty slot, or store and move for an occupied one.
            if (this.section == 1)
            {
                if (this.moveMode)
                {
                    if (this.moveSource != this.selection[1])
                        GameController.getInstance().moveAnimal(this.moveSource, this.selection[1]);
                    else
                    {
                        this.moveMode = false;
                        this.animals[this.selection[1]].active = false;
                    }
                    scrollChanged = true;
                }
                else
                {
                    Decoration animalCreature = this.animals[this.selection[1]];
                    if (animalCreature.id == -1)
                    {
                        Vector options = new Vector();
                        options.addElement(this.decorateButton);
                        GameScreen.optionPicker.open(options, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
                    }
                    else
                    {
                        Vector options = new Vector();
                        options.addElement(this.storeAnimalButton);
                        options.addElement(this.moveAnimalButton);
                        GameScreen.optionPicker.open(options, GameScreen.centerX, GameScreen.screenHeight - GameScreen.menuBarHeight - 65, 32);
                    }
                }
                GameScreen.heldKeys[5] = false;
            }
            else if (this.moveMode)
            {
                // Plot moves work like decoration moves but go through moveItem. A plot fire
                // outside move mode is not consumed here and is still set when super.handleInput
                // runs.
                if (this.moveSource != this.selection[0])
                    GameController.getInstance().moveItem(this.moveSource, this.selection[0]);
                else
                {
                    this.moveMode = false;
                    this.plants[this.selection[0]].active = false;
                }
                scrollChanged = true;
                GameScreen.heldKeys[5] = false;
            }
        }
        // Recentres on the selected row; decoration row i lies on animalRowY[i + 1], hence the
        // added section. With screen height 320, centerY 160, contentHeight 600 and a row at y
        // -10, min(max(330, 160), 440) - 160 gives a target of 170, and a row at y 170 gives 0.
        if (scrollChanged)
            this.targetScroll = Math.min(Math.max(
                    GameScreen.screenHeight - this.animalRowY[this.selection[this.section] / 6 + this.section],
                    GameScreen.centerY),
                    this.contentHeight - GameScreen.centerY) - GameScreen.centerY;
        super.handleInput();
    }

    /**
     * Shows the cached friend list as recipients for giftItem; Tặng passes the choice on to
     * AmountInputAction.
     */
    public final void giveGift()
    {
        Button giftAction = new Button("Tặng", new AmountInputAction(this));
        RecordListScreen.getInstance().setRecords(GameDataCache.getInstance().friendList);
        RecordListScreen.getInstance().show("Tặng " + this.giftItem.name + " cho", null, giftAction, null);
    }

    /**
     * potId -1 takes the pot off the slot and returns one pot to storage kind 1. Any other id
     * takes one from storage, clears the plant body id and attaches that pot's info.
     */
    public final void placePot(short slotIndex, short potId)
    {
        if (potId == -1)
        {
            GameDataCache.getInstance().changeEntryQuantity(1, this.plants[slotIndex].id, 1);
            this.plants[slotIndex].id = -1;
        }
        else
        {
            GameDataCache.getInstance().changeEntryQuantity(1, potId, -1);
            this.plants[slotIndex].body.id = -1;
            this.plants[slotIndex].id = potId;
            this.plants[slotIndex].info = GameDataCache.getInstance().getPotInfo(potId);
        }
    }

    /**
     * toIndex is used as the decoration id. -1 returns the slot's current decoration to storage
     * kind 3; any other value installs that toy's info and takes one from storage.
     */
    public final void placeAnimal(short fromIndex, short toIndex)
    {
        if (toIndex == -1)
        {
            GameDataCache.getInstance().changeEntryQuantity(3, this.animals[fromIndex].id, 1);
            this.animals[fromIndex].id = -1;
        }
        else
        {
            this.animals[fromIndex].id = toIndex;
            this.animals[fromIndex].info = GameDataCache.getInstance().getToyInfo(toIndex);
            GameDataCache.getInstance().changeEntryQuantity(3, toIndex, -1);
        }
    }

    /**
     * potId -1 clears the plot and plays an effect 40 pixels above it. Otherwise one item of kind
     * 0 is taken from storage and its flower info is attached with cropId.
     */
    public final void updatePlot(short slotIndex, short potId, short cropId)
    {
        if (potId == -1)
        {
            int gx = slotIndex % 6;
            int gy = slotIndex / 6;
            TimedEffect fx = new TimedEffect();
            fx.setup(0, this.animalColX[gx] - 10, this.animalRowY[gy] - 40);
            this.plants[slotIndex].reset();
            this.plants[slotIndex].resetBodyAndParticles();
        }
        else
        {
            GameDataCache.getInstance().changeEntryQuantity(0, potId, -1);
            CropInfo obj = GameDataCache.getInstance().getFlowerInfo(potId);
            this.plants[slotIndex].attachTo(obj, cropId);
        }
    }

    /**
     * An accepted request marks the friend online and adds them to the cached list, unless
     * Vector.contains already finds an equal entry.
     */
    public static void answerFriendRequest(Player friend, boolean accepted)
    {
        if (accepted)
        {
            GameScreen.showMessage(friend.name + " đã nhận lời kết bạn");
            friend.online = true;
            if (!GameDataCache.getInstance().friendList.contains(friend))
                GameDataCache.getInstance().friendList.addElement(friend);
        }
        else
            GameScreen.showMessage(friend.name + " không đồng ý");

    }

    /**
     * Stores the loaded list first, so every friendListMode branch and giveGift read the fresh
     * list.
     */
    public final void onFriendListLoaded(Vector friendList)
    {
        GameDataCache.getInstance().friendList = friendList;
        if (GardenScreen.friendListMode == 1)
            this.giveGift();
        else if (GardenScreen.friendListMode == 0)
        {
            RecordListScreen.getInstance().setRecords(GameDataCache.getInstance().friendList);
            Button chatAction = new Button("Chat", new OpenChatAction(this));
            Button visitAction = new Button("Thăm nhà", new VisitFriendAction(this));
            Button menuAction = new Button("Menu", new FriendMenuAction(this));
            RecordListScreen.getInstance().show("Bạn bè", menuAction, chatAction, visitAction);
            GameScreen.closeDialog();
        }
        else if (GardenScreen.friendListMode == 2)
        {
            RecordListScreen.getInstance().setRecords(GameDataCache.getInstance().friendList);
            Button midAction = new Button("Mời", new InviteFriendAction(this));
            RecordListScreen.getInstance().show("Mời bạn chơi", null, midAction, null);
            GameScreen.closeDialog();
        }
    }

    /**
     * All three cached rankings are dropped and only the one matching rankingType is stored, so at
     * most one ranking stays cached. Screens 160 pixels wide or narrower get the shorter Xem
     * label.
     */
    public final void onListLoaded(Vector recordList)
    {
        GameDataCache.getInstance().levelRanking = null;
        GameDataCache.getInstance().landlordRanking = null;
        GameDataCache.getInstance().tycoonRanking = null;
        if (this.rankingType == 0)
            GameDataCache.getInstance().levelRanking = recordList;
        else if (this.rankingType == 1)
            GameDataCache.getInstance().landlordRanking = recordList;
        else if (this.rankingType == 2)
            GameDataCache.getInstance().tycoonRanking = recordList;
        RecordListScreen.getInstance().setRecords(recordList);
        String viewLabel = GameScreen.screenWidth > 160 ? "Xem thông tin" : "Xem";
        Button viewAction = new Button(viewLabel, new ShowInfoAction(this));
        Button infoAction = new Button("Kỷ lục", new PositionMenuAction(this));
        if (this.rankingType == 0)
            RecordListScreen.getInstance().show("Cấp độ", infoAction, null, viewAction);
        else if (this.rankingType == 1)
            RecordListScreen.getInstance().show("Địa chủ", infoAction, null, viewAction);
        else if (this.rankingType == 2)
            RecordListScreen.getInstance().show("Đại gia", infoAction, null, viewAction);
        GameScreen.closeDialog();
    }

    /**
     * Subtracts xpGain and quantity from the session through subtractDelta, and adjusts a storage
     * entry, passing itemId as the quantity change.
     */
    public static void remoteHarvest(byte kind, short potId, short itemId, byte quantity, int xpGain)
    {
        SkyGardenMidlet.session.subtractDelta(xpGain, quantity);
        GameDataCache.getInstance().changeEntryQuantity(kind, potId, itemId);
    }

    /**
     * Adds amount to the session through addDelta and removes count units of the given kind and id
     * from storage.
     */
    public static void remotePlant(short kind, short id, short uid, int amount, short count)
    {
        SkyGardenMidlet.session.addDelta(amount, uid);
        GameDataCache.getInstance().changeEntryQuantity(kind, id, -count);
    }

    /**
     * listType 1 addresses plots and 3 addresses decorations, the same kinds that placePot and
     * placeAnimal use for storage. Move mode ends either way.
     */
    public final void clearSelection(int listType, short slot)
    {
        if (listType == 1)
            this.plants[slot].active = false;
        else if (listType == 3)
            this.animals[slot].active = false;
        this.moveMode = false;
    }

    /**
     * Sets the plot's grow time and crop, takes one item of kind 5 from storage, and plays an
     * effect and a popup 50 pixels above the slot.
     */
    public final void onPlantBought(short plotSlot, short growTime, short cropId, short potItemId)
    {
        Creature plant = this.plants[plotSlot];
        plant.body.growTime = growTime;
        plant.body.updateGrowth(cropId);
        GameDataCache.getInstance().changeEntryQuantity(5, potItemId, -1);
        int col = plotSlot % 6;
        int row = plotSlot / 6;
        TimedEffect fx2 = new TimedEffect();
        fx2.setup(2, this.animalColX[col] + 8, this.animalRowY[row] - 50);
        Popup popup = new Popup();
        popup.lifetime = 10;
        popup.show(this.animalColX[col], this.animalRowY[row] - 50, 0, 3);
    }

    /**
     * Negative exp is treated as 0. A level change reported by setLevel posts a congratulation
     * chat from the Admin sender -9999. Floating texts show +exp in yellow and +gained in green at
     * the slot.
     */
    public final void onHarvest(short slot, int exp, int level, int gained)
    {
        if (exp < 0)
            exp = 0;
        SkyGardenMidlet.session.addDelta(exp, 0);
        if (SkyGardenMidlet.session.setLevel(level))
        {
            Player session = SkyGardenMidlet.session;
            GardenScreen.sendMessage(-9999, "Admin", "Chúc mừng bạn đã được lên cấp "
                    + session.level, "");
        }
        this.plants[slot].resetParticles();
        int col = slot % 6;
        int row = slot / 6;
        FloatText fe = new FloatText();
        fe.setText("+" + exp, this.animalColX[col], this.animalRowY[row] - 20, 16776960, 0);
        FloatText he = new FloatText();
        he.setText("+" + gained, this.animalColX[col] + 10, this.animalRowY[row] - 10, 65280, 0);
        SkyGardenMidlet.session.updateProgress();
    }

    public static void openProfile()
    {
        ProfileScreen.getInstance().load(SkyGardenMidlet.session);
    }

    /**
     * A gain above 0 adds to the session, resets the plot's body and particles, and shows floating
     * text and a popup. A gain of 0 shows the red "Hết rồi" text, and negative values change
     * nothing.
     */
    public final void onWaterPlot(short slot, int gain)
    {
        int col = slot % 6;
        int row = slot / 6;
        if (gain > 0)
        {
            SkyGardenMidlet.session.addDelta(gain, 0);
            FloatText ft = new FloatText();
            ft.setText("+" + gain, this.animalColX[col], this.animalRowY[row] - 20, 16776960, 0);
            Popup popup = new Popup();
            popup.show(this.animalColX[col], this.animalRowY[row] - 50, 2, 3);
            this.plants[slot].resetBodyAndParticles();
            SkyGardenMidlet.session.updateProgress();
        }
        else if (gain == 0)
        {
            FloatText ft = new FloatText();
            ft.setText("Hết rồi", this.animalColX[col] - 20, this.animalRowY[row] - 20, 16711680, 0);
        }
    }

    /**
     * The pot is replaced by the info for cropId, gain is subtracted, and tool units of kind 4
     * item animalId are consumed, whether or not the upgrade succeeded. Success only adds the
     * burst; failure only adds a message.
     */
    public final void onUpgradeResult(short slot, boolean success, short cropId, int gain, short animalId, short tool)
    {
        PotInfo meta = GameDataCache.getInstance().getPotInfo(cropId);
        SkyGardenMidlet.session.subtractDelta(gain, 0);
        this.plants[slot].upgradeTo(cropId, meta);
        GameDataCache.getInstance().changeEntryQuantity(4, animalId, -tool);
        if (success)
        {
            int col = slot % 6;
            int row = slot / 6;
            Burst fx = new Burst();
            fx.play(this.animalColX[col], this.animalRowY[row]);
        }
        else
            GameScreen.showMessage("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
    }

    /**
     * Clears the plot's selected flag and returns one item with id cost to storage kind 4.
     */
    public final void unmarkPlot(short i, short cost)
    {
        this.plants[i].body.selected = false;
        GameDataCache.getInstance().changeEntryQuantity(4, cost, 1);
    }

    /**
     * Every bird with a matching id is fed, and each consumes one of its sprite's secondItemId
     * from kind 4. The message is shown even when no bird matched.
     */
    public final void feedBirds(short potId)
    {
        for (int j = 0, e = this.visitors.size(); j < e; j++)
        {
            Hopper bird = (Hopper) this.visitors.elementAt(j);
            if (bird.id == potId)
            {
                bird.hungry = false;
                GameDataCache.getInstance().changeEntryQuantity(4, bird.sprite.secondItemId, -1);
            }
        }

        GameScreen.showMessage("Đã cho chim ăn");
    }

    /**
     * A newCount other than -1 only updates unlockedRows. Otherwise, result 0 asks whether to buy
     * at cost, and any other result subtracts cost and confirms the new layer.
     */
    public final void onBuyResult(int result, int cost, int newCount)
    {
        if (newCount != -1)
            this.unlockedRows = newCount;
        else if (result == 0)
            GameScreen.showConfirm("Giá của viên ngọc là "
                    + cost
                    + " Bạn có muốn mua ", new BuyCloudLayerAction(this));
        else
        {
            SkyGardenMidlet.session.subtractDelta(cost, 0);
            GameScreen.showInfo("Bạn đã mở thành công tầng mây mới", new CloseTradeAction(this));
        }
    }

    /**
     * The unread counter grows only while the chat screen is not the current scene; a message
     * arriving while it is shown resets the counter to 0.
     */
    public static void sendMessage(int senderId, String displayName, String title, String body)
    {
        ChatScreen.getInstance().openChat(senderId, displayName, title, body);
        if (GameScreen.currentScene != ChatScreen.getInstance())
            ++BaseScreen.unreadMessages;
        else
            BaseScreen.unreadMessages = 0;
    }

    /**
     * Non-empty results replace the cached vector, emptying the old one first. Empty results only
     * show a message and leave the cache unchanged.
     */
    public final void onSearchResults(Vector results)
    {
        if (results.size() > 0)
        {
            if (GameDataCache.getInstance().searchResults != null)
            {
                GameDataCache.getInstance().searchResults.removeAllElements();
                GameDataCache.getInstance().searchResults = null;
            }
            GameDataCache.getInstance().searchResults = results;
            RecordListScreen.getInstance().setRecords(results);
            Button friendAction = new Button("Kết bạn", new AddFriendAction(this));
            RecordListScreen.getInstance().show("Tìm kiếm", null, friendAction, null);
            GameScreen.closeDialog();
        }
        else
            GameScreen.showMessage("Không tìm thấy bạn");
    }

    public static void showQuest(short questId, Vector questPart1, short questType, short param1, short param2, Vector questPart2)
    {
        ItemListScreen.getInstance().show("Nhiệm vụ " + questId, questPart1, questPart2, questType, param1, param2, null, null);
        GameScreen.closeDialog();
    }

    /**
     * Each reward Slot is added to storage by kind, id and quantity before the reward dialog with
     * its OK action is shown.
     */
    public final void onQuestPlayers(short param1, short param2, short param3, short param4, Vector items, int mode)
    {
        for (int j = 0, e = items.size(); j < e; j++)
        {
            Slot reward = (Slot) items.elementAt(j);
            GameDataCache.getInstance().changeEntryQuantity(reward.kind, reward.id, reward.quantity);
        }
        Button midAction = new Button("OK", new PromoteAction(this, param2, param3, mode));
        GameScreen.showQuestReward(param1, param2, param3, param4, items, midAction);
    }

    /**
     * Replaces the cached diary, emptying the old vector, and lists the entries with no commands.
     */
    public static void onDiaryLoaded(Vector entries)
    {
        GameScreen.closeDialog();
        if (GameDataCache.getInstance().diaryEntries != null)
        {
            GameDataCache.getInstance().diaryEntries.removeAllElements();
            GameDataCache.getInstance().diaryEntries = null;
        }
        GameDataCache.getInstance().diaryEntries = entries;
        RecordListScreen.getInstance().setRecords(entries);
        RecordListScreen.getInstance().show("Nhật ký", null, null, null);
    }

    /**
     * id -1 means no daily quest is left. Otherwise reliefButton is rebuilt on every call: an
     * accept button when the quest is not done, or a Cứu trợ button when it is, so getReliefButton
     * returns null in the first case. The accept label is shortened on screens 160 pixels wide or
     * less.
     */
    public final void onDailyQuest(byte id, int exp, int itemId, int prob, int requiredCount, int gold, Vector quests, boolean done, Vector summaryItems,
            int coins)
    {
        GameScreen.closeDialog();
        if (id != -1)
        {
            Button midAction = null;
            this.reliefButton = null;
            if (!done)
                midAction = new Button(GameScreen.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV", new RewardMenuAction(this, requiredCount, gold));
            else
                this.reliefButton = new Button("Cứu trợ", new AssistTaskAction(this, coins));
            ItemListScreen.getInstance().show("Nhiệm vụ mỗi ngày " + id, summaryItems, quests, exp, itemId, prob, this.reliefButton, midAction);
        }
        else
            GameScreen.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");

    }

    public final void onQuestReceived(int coins, int gold)
    {
        GameScreen.showInfo("Nhận nhiệm vụ thành công", new ResetFarmAction(this, coins, gold));
    }

    /**
     * Adds quantity of itemId to storage of the given kind. Only a non-empty message is posted as
     * an Admin chat, and it raises the unread count even while the chat screen is open.
     */
    public static void sendGiftMessage(byte potId, int quantity, int itemId, String message)
    {
        GameDataCache.getInstance().changeEntryQuantity(potId, itemId, quantity);
        if (message.length() > 0)
        {
            ChatScreen.getInstance().openChat(-9999, "Admin", message, "");
            ++BaseScreen.unreadMessages;
        }
    }

    /**
     * Subtracts harvestCount from the session through subtractDelta and removes quantity units of
     * the given kind and item from storage.
     */
    public static void onBonus(int harvestCount, short potId, short itemId, int quantity)
    {
        SkyGardenMidlet.session.subtractDelta(harvestCount, 1);
        GameDataCache.getInstance().changeEntryQuantity(potId, itemId, -quantity);
    }

    /**
     * Parses the index strings from collectThirsty, clears each plot's thirsty flag, and plays an
     * effect and a popup 50 pixels above it. Only local state changes here.
     */
    public final void waterAll()
    {
        Vector eligible = GardenScreen.collectThirsty(this.plants);
        for (int l1 = 0; l1 < eligible.size(); l1++)
        {
            int idx = Integer.parseInt(eligible.elementAt(l1).toString());
            this.plants[idx].body.thirsty = false;
            int px = this.animalColX[idx % 6];
            int py = this.animalRowY[idx / 6];
            TimedEffect fxa = new TimedEffect();
            fxa.setup(1, px + 10, py - 50);
            Popup fxb = new Popup();
            fxb.lifetime = 10;
            fxb.riseSpeed = 60;
            fxb.show(px, py - 50);
        }

    }

    /**
     * Stores the url, asks the platform to open it, then leaves the farm and ends the MIDlet. If
     * the platform throws ConnectionNotFoundException, the trace is printed and the game keeps
     * running.
     */
    public final void openLink(String url)
    {
        GameDataCache.getInstance().lastMessage = url;
        try
        {
            ((MIDlet) SkyGardenMidlet.instance).platformRequest(url);
            this.leaveFarm();
            ((MIDlet) SkyGardenMidlet.instance).notifyDestroyed();
        }
        catch (ConnectionNotFoundException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Static accessors through which the action classes, which receive this screen as an argument,
     * reach its private buttons, move mode and pending fields.
     */
    static Button getSelectButton(GardenScreen screen)
    {
        return screen.selectButton;
    }

    static Button getMenuButton(GardenScreen screen)
    {
        return screen.menuButton;
    }

    static void setMoveMode(GardenScreen screen, boolean moveMode)
    {
        screen.moveMode = moveMode;
    }

    static Button getFunctionsButton(GardenScreen screen)
    {
        return screen.functionsButton;
    }

    static Button getHarvestButton(GardenScreen screen)
    {
        return screen.harvestButton;
    }

    static Button getVisitWaterButton(GardenScreen screen)
    {
        return screen.visitWaterButton;
    }

    static Button getCollectMoneyButton(GardenScreen screen)
    {
        return screen.collectMoneyButton;
    }

    static Button getCloseButton(GardenScreen screen)
    {
        return screen.closeButton;
    }

    static Button getActionsButton(GardenScreen screen)
    {
        return screen.actionsButton;
    }

    static void setPendingSlot(GardenScreen screen, int pendingSlot)
    {
        screen.pendingSlot = pendingSlot;
    }

    static void setPendingItem(GardenScreen screen, int pendingItem)
    {
        screen.pendingItem = pendingItem;
    }

    static void setPendingFlag(GardenScreen screen, boolean pendingFlag)
    {
        screen.pendingFlag = pendingFlag;
    }

    static Button getVisitActionsButton(GardenScreen screen)
    {
        return screen.visitActionsButton;
    }

    static Button getMiniGameButton(GardenScreen screen)
    {
        return screen.miniGameButton;
    }

    static Button getPersonalButton(GardenScreen screen)
    {
        return screen.personalButton;
    }

    static Button getFriendsButton(GardenScreen screen)
    {
        return screen.friendsButton;
    }

    static Button getMoreActionsButton(GardenScreen screen)
    {
        return screen.moreActionsButton;
    }

    static Button getBackButton(GardenScreen screen)
    {
        return screen.backButton;
    }

    static Button getHomeButton(GardenScreen screen)
    {
        return screen.homeButton;
    }

    static Button getCaroButton(GardenScreen screen)
    {
        return screen.caroButton;
    }

    static Button getLotteryButton(GardenScreen screen)
    {
        return screen.lotteryButton;
    }

    static Button getTienLenButton(GardenScreen screen)
    {
        return screen.tienLenButton;
    }

    static Button getInfoButton(GardenScreen screen)
    {
        return screen.infoButton;
    }

    static Button getDiaryButton(GardenScreen screen)
    {
        return screen.diaryButton;
    }

    static int getPendingItem(GardenScreen screen)
    {
        return screen.pendingItem;
    }

    static int getPendingSlot(GardenScreen screen)
    {
        return screen.pendingSlot;
    }

    static Button getFlowerButton(GardenScreen screen)
    {
        return screen.flowerButton;
    }

    static Button getMovePlantButton(GardenScreen screen)
    {
        return screen.movePlantButton;
    }

    static Button getUpgradeButton(GardenScreen screen)
    {
        return screen.upgradeButton;
    }

    static Button getStorePlantButton(GardenScreen screen)
    {
        return screen.storePlantButton;
    }

    static boolean isPendingFlag(GardenScreen screen)
    {
        return screen.pendingFlag;
    }

    static Button getWaterButton(GardenScreen screen)
    {
        return screen.waterButton;
    }

    static Button getPickMoneyButton(GardenScreen screen)
    {
        return screen.pickMoneyButton;
    }

    static Button getCatchWormsButton(GardenScreen screen)
    {
        return screen.catchWormsButton;
    }

    static Button getTillButton(GardenScreen screen)
    {
        return screen.tillButton;
    }

    static Button getFertilizeButton(GardenScreen screen)
    {
        return screen.fertilizeButton;
    }

    static Button getReliefButton(GardenScreen screen)
    {
        return screen.reliefButton;
    }
}
