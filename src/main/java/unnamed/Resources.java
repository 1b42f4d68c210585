/*
 * Holds every image and tile set the game draws, loads all of them through ImageLoader in one pass
 * when the class is first initialised, and exposes them as public fields that callers read
 * directly. The static instance, also reachable as assets, is built during static initialisation,
 * so field initialisers such as defaultIcon and the barImages and birdFrames arrays run before the
 * constructor body fills in the rest. Three draw helpers forward to tile sets built in the
 * constructor, and frameSizes supplies the rectangles of frame pieces.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

/**
 * The constructor is public, so more instances can be made besides the shared one; each reloads
 * every image and overwrites sharedImage.
 */
public final class Resources {
    /**
     * This is built before aboutText and frameSizes are assigned, because static initialisers run
     * in textual order. The constructor therefore must not read either of them, since both are
     * still null while it runs.
     */
    public static Resources instance = new Resources();
    /**
     * This is the same object as instance, so code that reads through either name sees the same
     * images.
     */
    public static Resources assets = instance;
    /**
     * Built once at class load from the midlet's version string, with a newline before each
     * following line of the text.
     */
    public static String aboutText = new StringBuffer("Khu vườn địa đàng").append("\nVersion ").append(SkyGardenMidlet.version).append("\nBản quyền thuộc công ty Example Corp\nCSKH : 00.00.000.000").toString();
    public Image[] frameImages;
    public Image[] tileImages;
    public Image[] pieceImages;
    public Image boxCenterImage;
    public Image boxBackgroundImage;
    public Image requestBubbleImage;
    public Image chatBubbleImage;
    public Image changeCropBubbleImage;
    public Image alertBubbleImage;
    public Image confirmBoxImage;
    public Image dialogPointerImage;
    public Image statusBackgroundImage;
    public Image chatOvalImage;
    public Image npcBubbleImage;
    public Image purchaseBubbleImage;
    public Image tutorialOvalImage;
    public Image toolbarImage;
    public Image boneSpriteImage;
    public Image chatFrameImage;
    public Image smallAlertBubbleImage;
    public Image chatSidebarImage;
    public Image pointImage;
    public Image normalDecorationImage;
    public Image accentDecorationImage;
    public Image bulletImage;
    public Image tickImage;
    public Image progressSignImage;
    public Image questionSignImage;
    public Image checkmarkSignImage;
    public Image exclamationSignImage;
    public Image startSignImage;
    public Image wandSignImage;
    public Image beeSignImage;
    public Image expandSignImage;
    public Image warningSignImage;
    public Image leafImage;
    public Image bugBubbleImage;
    public Image teleportingImage;
    public Image upArrowImage;
    /**
     * As a field initialiser this runs before any statement in the constructor body, so it is
     * loaded before sharedImage.
     */
    public Image defaultIcon = ImageLoader.load(2);
    public Image iconOne;
    /**
     * Although static, this is assigned by the constructor, so every new Resources replaces the
     * image that all users of this field see.
     */
    public static Image sharedImage;
    public TileSet rightBarSprite;
    private TileSet leftBarSprite;
    public TileSet centerSprite;
    public TileSet smallSprite;
    public TileSet cursorSprite;
    // the images the screens draw, loaded from 55 on
    public Image iconImage, pawnSheet, shadowImage, cardImage, cardCountBadge, pointerImage, backgroundTile, chatIcon, tileSheet,
            slotImage, barImage, badgeImage, cropImage, dotTile, dotEnd, dotTileAlt, dotEndAlt, sunImage, checkboxSprite, starTile,
            groundTile, bushTile, fenceTile, grassTile, grassTileNight, bushOverlay, railTile, sideBush, leftPost, centerPost, logo,
            boardImage, iconSheet, cursorTiles;
    /**
     * These two arrays are allocated here so that the constructor's loops can store into them;
     * without this allocation those loops would throw NullPointerException.
     */
    public Image[] barImages = new Image[4];
    public Image[] birdFrames = new Image[3];
    public TileSet iconDrawer, arrowSprite, sprites;

    public final void drawSideBar(Graphics g, int x, int y, int width, int height) {
        // Passes 0 as the last size argument and never reads height, so only x, y and width from
        // the caller affect the draw.
        rightBarSprite.draw(x, y, width, 0, g);
    }

    public final void drawTopBar(Graphics g, int x, int y, int width, int height) {
        // Draws at horizontal position 0 whatever x is passed; only y and width come from the
        // caller, and height is unused.
        leftBarSprite.draw(0, y, width, 0, g);
    }

    public final void drawCenterSprite(Graphics g, int x, int y, int width, int height) {
        centerSprite.draw(x, y, width, height, g);
    }

    /**
     * Slots in pieceImages are written in the order 0, 2, 3 and then 1, so all four are set only
     * once the constructor returns.
     */
    public Resources() {
        Image rawImage;
        sharedImage = ImageLoader.load(29);
        this.iconOne = ImageLoader.load(1);
        upArrowImage = ImageLoader.load(34);
        bugBubbleImage = ImageLoader.load(9);
        warningSignImage = ImageLoader.load(8);
        leafImage = ImageLoader.load(27);
        wandSignImage = ImageLoader.load(3);
        cursorSprite = new TileSet(ImageLoader.load(35), 21, 21);
        statusBackgroundImage = ImageLoader.load(32);
        dialogPointerImage = ImageLoader.load(44);
        toolbarImage = ImageLoader.load(0);
        pieceImages = new Image[4];
        pieceImages[0] = ImageLoader.load(50);
        pieceImages[2] = ImageLoader.load(53);
        boneSpriteImage = ImageLoader.load(22);
        chatFrameImage = ImageLoader.load(38);
        pointImage = ImageLoader.load(40);
        normalDecorationImage = ImageLoader.load(46);
        accentDecorationImage = ImageLoader.load(47);
        smallAlertBubbleImage = ImageLoader.load(39);
        chatSidebarImage = ImageLoader.load(4);
        bulletImage = ImageLoader.load(37);
        // Writes into Particle's static frames array, which Particle must already have allocated
        // before this line runs.
        Particle.frames[0] = ImageLoader.load(25);
        beeSignImage = ImageLoader.load(16);
        expandSignImage = ImageLoader.load(14);
        pieceImages[3] = ImageLoader.load(52);
        tickImage = ImageLoader.load(43);
        progressSignImage = ImageLoader.load(48);
        questionSignImage = ImageLoader.load(49);
        frameImages = new Image[3];
        frameImages[0] = ImageLoader.load(17);
        frameImages[1] = ImageLoader.load(18);
        frameImages[2] = ImageLoader.load(19);
        boxCenterImage = ImageLoader.load(15);
        boxBackgroundImage = ImageLoader.load(13);
        pieceImages[1] = ImageLoader.load(51);
        exclamationSignImage = ImageLoader.load(54);
        checkmarkSignImage = ImageLoader.load(20);
        chatBubbleImage = ImageLoader.load(30);
        changeCropBubbleImage = ImageLoader.load(36);
        alertBubbleImage = ImageLoader.load(21);
        tileImages = new Image[4];
        tileImages[0] = ImageLoader.load(23);
        tileImages[1] = ImageLoader.load(24);
        tileImages[2] = ImageLoader.load(25);
        tileImages[3] = ImageLoader.load(26);
        requestBubbleImage = ImageLoader.load(33);
        purchaseBubbleImage = ImageLoader.load(42);
        chatOvalImage = ImageLoader.load(5);
        npcBubbleImage = ImageLoader.load(11);
        teleportingImage = ImageLoader.load(41);
        tutorialOvalImage = ImageLoader.load(7);
        rawImage = ImageLoader.load(45);
        // rightBarSprite backs drawSideBar, leftBarSprite backs drawTopBar and centerSprite backs
        // drawCenterSprite, so these three must exist before any of those methods is called.
        this.rightBarSprite = new TileSet(rawImage, 17, 17);
        rawImage = ImageLoader.load(10);
        this.leftBarSprite = new TileSet(rawImage, 33, 30);
        rawImage = ImageLoader.load(12);
        this.centerSprite = new TileSet(rawImage, 21, 21);
        rawImage = ImageLoader.load(28);
        this.smallSprite = new TileSet(rawImage, 20, 15);
        this.startSignImage = ImageLoader.load(6);
        this.confirmBoxImage = ImageLoader.load(31);
        iconImage = ImageLoader.load(55);
        iconDrawer = new TileSet(ImageLoader.load(56), 21, 21);
        pawnSheet = ImageLoader.load(57);
        shadowImage = ImageLoader.load(58);
        cardImage = ImageLoader.load(59);
        cardCountBadge = ImageLoader.load(60);
        pointerImage = ImageLoader.load(61);
        arrowSprite = new TileSet(ImageLoader.load(62), 12, 12);
        backgroundTile = ImageLoader.load(63);
        chatIcon = ImageLoader.load(64);
        tileSheet = ImageLoader.load(65);
        slotImage = ImageLoader.load(66);
        barImage = ImageLoader.load(67);
        badgeImage = ImageLoader.load(68);
        cropImage = ImageLoader.load(69);
        sprites = new TileSet(ImageLoader.load(70), 20, 20);
        // Loads four consecutive indices: i from 0 to 3 gives 71, 72, 73 and 74, which is why the
        // next single load starts at 75.
        for (int i = 0; i < 4; i++) {
            barImages[i] = ImageLoader.load(71 + i);
        }
        dotTile = ImageLoader.load(75);
        dotEnd = ImageLoader.load(76);
        dotTileAlt = ImageLoader.load(77);
        dotEndAlt = ImageLoader.load(78);
        // Uses the same pattern: i from 0 to 2 loads 79, 80 and 81, and the sun image follows at
        // 82.
        for (int i = 0; i < 3; i++) {
            birdFrames[i] = ImageLoader.load(79 + i);
        }
        sunImage = ImageLoader.load(82);
        checkboxSprite = ImageLoader.load(83);
        starTile = ImageLoader.load(84);
        groundTile = ImageLoader.load(85);
        bushTile = ImageLoader.load(86);
        fenceTile = ImageLoader.load(87);
        grassTile = ImageLoader.load(88);
        grassTileNight = ImageLoader.load(89);
        bushOverlay = ImageLoader.load(90);
        railTile = ImageLoader.load(91);
        sideBush = ImageLoader.load(92);
        leftPost = ImageLoader.load(93);
        centerPost = ImageLoader.load(94);
        logo = ImageLoader.load(95);
        boardImage = ImageLoader.load(96);
        iconSheet = ImageLoader.load(97);
        cursorTiles = ImageLoader.load(98);
    }

    /* x, y, width, height of each frame piece */
    public static int frameSizes[][] = {
            {0, 0, 27, 21},
            {27, 0, 43, 21},
            {70, 0, 19, 19},
            {0, 21, 8, 9},
            {0, 30, 8, 9},
            {8, 21, 38, 21, 4},
            {46, 21, 32, 33},
            {78, 19, 19, 19},
            {0, 42, 10, 18},
            {10, 42, 10, 18},
            {20, 42, 10, 18},
            {0, 0, 6, 21},
            {6, 0, 6, 21},
    };
}
