package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Image;

public final class GameScreen
extends BaseCanvas implements Runnable {
    private byte[] levelKinds;
    private byte[] levelBonusKinds;
    private short[] levelTimes;
    private byte[] levelThemes;
    private boolean[] levelEnabled;
    private byte[] levelSpinCounts;
    private short[] levelRewards;
    private int[] levelTargets;
    private byte[][] levelLayouts;
    public int gameArea;
    public static int[] aiTotalPlayerScore;
    private int menuX;
    private int menuY;
    private int menuTimer;
    private int actionMode;
    private int cursorIndex;
    private boolean dirty;
    private long lastTick;
    private int holdTicks;
    private int counter;
    private int[] boardCells;
    private char[][] boardText;
    private int cellColumn;
    private int cellRow;
    private int[] bonusEntries;
    private char[][] extraText;
    private BitmapFont cashText;
    private Image logoImage;
    private int splashTimer;
    private Image splashImage;
    private boolean initialised;
    private int[] loadQueue;
    private int loadIndex;
    private int loadRemaining;
    private int loadProgress;
    public char[][] customText;
    public int[] levelOrder;
    public boolean paused;
    public int page;
    public int pendingIndex;
    public int offsetX;
    public int offsetY;
    public boolean confirmOpen;
    public boolean cancelOpen;
    public boolean gameOver;
    public int[] entryIds;
    public char[][] scoreNames;
    public Random random;
    public int frameCount;
    public int[] starCounts;
    public boolean[] unlockedFlags;
    public int selection;
    public int scoreValue;
    public byte[] optionFlags;
    public int menuState;
    public BitmapFont activeDialog;
    public int columnCount;
    public int hudY;
    public int cancelButtonText;
    public int listWidth;
    public int padding;
    public boolean collapsing;
    public char[][] gameText;
    public BitmapFont font;
    public Object[] bonusLabels;
    public char[] headerText;
    public char[] footerText;
    public char[] inputBuffer;
    public char[][] creditLines;
    public char[] arrowImage;

    public final void update(int n) {
        try {
        if (this.loadRemaining > 0) {
            // work through queued load events for at most 100 ms per tick
            long startTime = System.currentTimeMillis();
            do {
                int eventId = this.loadQueue[this.loadIndex];
                boolean loaded = true;
                switch (eventId) {
                    case 0: {
                        this.gameText = ((BaseCanvas)this).loadStrings(10);
                        break;
                    }
                    case 1: {
                        this.splashImage = BitmapFont.createImage("/splash.png");
                        this.logoImage = BitmapFont.createImage("/iplay.png");
                        ((BaseCanvas)this).readAppProperty("UNITYDEMOMODE");
                        ((BaseCanvas)this).readAppProperty("OPERATORCOMMUNITY");
                        ((BaseCanvas)this).loadSettings();
                        this.inputBuffer = new char[0];
                        ((BaseCanvas)this).addCode("#3000");
                        ((BaseCanvas)this).addCode("#0713");
                        ((BaseCanvas)this).addCode("#1138");
                        ((BaseCanvas)this).addCode("#1224");
                        ((BaseCanvas)this).addCode("#0971");
                        ((BaseCanvas)this).addCode("#0179");
                        ((BaseCanvas)this).addCode("#4260");
                        ((BaseCanvas)this).addCode("#1999");
                        ((BaseCanvas)this).addCode("#6660");
                        ((BaseCanvas)this).addCode("#1313");
                        ((BaseCanvas)this).addCode("#1317");
                        ((BaseCanvas)this).addCode("#1318");
                        ((BaseCanvas)this).addCode("#1319");
                        ((BaseCanvas)this).addCode("#1428");
                        ((BaseCanvas)this).addCode("#2273");
                        ((BaseCanvas)this).addCode("#1309");
                        ((BaseCanvas)this).addCode("#0666");
                        ((BaseCanvas)this).addCode("#1976");
                        ((BaseCanvas)this).addCode("#8675309");
                        ((BaseCanvas)this).addCode("#376478667");
                        ((BaseCanvas)this).addCode("#2274");
                        super.selectedItem = -1;
                        super.hoverItem = -1;
                        ((BaseCanvas)this).resetLayout();
                        super.frameRate = 8;
                        this.font = BitmapFont.primary;
                        this.scoreNames = new char[10][];
                        this.entryIds = new int[10];
                        if (this.countNames() == 0) {
                            this.insertScore("ACE".toCharArray(), 100000);
                            this.insertScore("ZED".toCharArray(), 90000);
                            this.insertScore("KIT".toCharArray(), 80000);
                            this.insertScore("ROX".toCharArray(), 70000);
                            this.insertScore("DEE".toCharArray(), 60000);
                            this.insertScore("LOU".toCharArray(), 40000);
                            this.insertScore("MOX".toCharArray(), 20000);
                            this.insertScore("NED".toCharArray(), 10000);
                            this.insertScore("VIX".toCharArray(), 5000);
                            this.insertScore("SAL".toCharArray(), 1000);
                        }
                        break;
                    }
                    case 2:
                    case 4: {
                        loaded = this.loadEvent(eventId);
                        break;
                    }
                    case 3: {
                        int index = 0;
                        ((BaseCanvas)this).initMediaSlots(BitmapFont.mediaEntries.length / 2);
                        // entries come in pairs; each pair fills one media slot
                        for (; index < BitmapFont.mediaEntries.length; index += 2) {
                            int slot = index >> 1;
                            String name = BitmapFont.mediaEntries[index];
                            if (name != "" && !((BaseCanvas)this).isMediaLoaded(slot)) {
                                ((BaseCanvas)this).loadMedia(name, BitmapFont.mediaEntries[index + 1], slot);
                            }
                        }
                        ((BaseCanvas)this).setMediaState(0, -1);
                        break;
                    }
                    case 5: {
                        this.activeDialog = new BitmapFont(this);
                        this.activeDialog.init();
                        loaded = true;
                        break;
                    }
                    case 7: {
                        ((BaseCanvas)this).prepareGame();
                        this.initialised = true;
                        break;
                    }
                    case 9: {
                        this.bonusLabels[0] = ((BaseCanvas)this).loadText(336, this.gameText, 10);
                        this.bonusLabels[1] = ((BaseCanvas)this).loadText(337, this.gameText, 10);
                        this.bonusLabels[2] = ((BaseCanvas)this).loadText(340, this.gameText, 10);
                        this.bonusLabels[3] = ((BaseCanvas)this).loadText(334, this.gameText, 10);
                        this.bonusLabels[4] = ((BaseCanvas)this).loadText(335, this.gameText, 10);
                        this.bonusLabels[5] = ((BaseCanvas)this).loadText(338, this.gameText, 10);
                        this.bonusLabels[6] = ((BaseCanvas)this).loadText(341, this.gameText, 10);
                        this.bonusLabels[7] = ((BaseCanvas)this).loadText(339, this.gameText, 10);
                        this.bonusLabels[8] = ((BaseCanvas)this).loadText(342, this.gameText, 10);
                        this.bonusLabels[9] = ((BaseCanvas)this).loadText(344, this.gameText, 10);
                        this.bonusLabels[10] = ((BaseCanvas)this).loadText(363, this.gameText, 10);
                        this.headerText = ((BaseCanvas)this).loadText(353, this.gameText, 10);
                        this.footerText = ((BaseCanvas)this).loadText(354, this.gameText, 10);
                        break;
                    }
                    case 10: {
                        BitmapFont.loadFont(new int[]{0}, "/numbersblack_enfritdees");
                        BitmapFont.loadFont(new int[]{1}, "/numberssmall_enfritdees");
                        BitmapFont.loadFont(new int[]{2}, "/numberssmallgray_enfritdees");
                        BitmapFont.loadFont(new int[]{5}, "/numbersgold_enfritdees");
                        BitmapFont.loadFont(new int[]{6}, "/numbersyellow_enfritdees");
                        BitmapFont.loadFont(new int[]{7}, "/smallfontstripyellow_enfritdees");
                        BitmapFont.numbersBlack = new BitmapFont(0, false);
                        BitmapFont.numbersSmall = new BitmapFont(1, false);
                        BitmapFont.numbersSmallGray = new BitmapFont(2, false);
                        BitmapFont.primary = new BitmapFont(4, false);
                        BitmapFont.numbersGold = new BitmapFont(5, false);
                        BitmapFont.numbersYellow = new BitmapFont(6, false);
                        BitmapFont.smallYellow = new BitmapFont(7, false);
                        super.defaultFont = BitmapFont.primary;
                        this.cashText = BitmapFont.smallYellow;
                        break;
                    }
                    case 11: {
                        loaded = this.loadEvent(eventId);
                        this.prepareBoard();
                        break;
                    }
                    case 12: {
                        this.loadImage(150, "/piratebody.png");
                        this.loadImage(149, "/piratehead.png");
                        this.loadImage(0, "/menuarrowl.png");
                        this.loadImage(1, "/menuarrowr.png");
                        this.loadImage(2, "/bgmenuheader.png");
                        this.loadImage(3, "/bgbonusheader.png");
                        this.loadImage(5, "/menustarhl.png");
                        this.loadImage(4, "/menustarbase.png");
                        this.loadImage(6, "/menustarrainbow.png");
                        this.loadImage(128, "/menustarrainbowdim.png");
                        this.loadImage(126, "/bgwinscreen.png");
                        this.loadImage(9, "/menuboard03.png");
                        this.loadImage(10, "/menuboard02.png");
                        this.loadImage(11, "/menubordertop.png");
                        this.loadImage(12, "/menuborderbottom.png");
                        this.loadImage(13, "/menuheader.png");
                        this.loadImage(14, "/stamp03.png");
                        this.loadImage(15, "/stamp01.png");
                        this.loadImage(16, "/stamp04.png");
                        this.loadImage(17, "/stamp08.png");
                        this.loadImage(18, "/stamp02.png");
                        this.loadImage(19, "/stamp05.png");
                        this.loadImage(20, "/stamp09.png");
                        this.loadImage(21, "/stamp06.png");
                        this.loadImage(22, "/stamp10.png");
                        this.loadImage(114, "/stamp03dimmed.png");
                        this.loadImage(115, "/stamp01dimmed.png");
                        this.loadImage(116, "/stamp04dimmed.png");
                        this.loadImage(117, "/stamp08dimmed.png");
                        this.loadImage(118, "/stamp02dimmed.png");
                        this.loadImage(119, "/stamp05dimmed.png");
                        this.loadImage(120, "/stamp09dimmed.png");
                        this.loadImage(121, "/stamp06dimmed.png");
                        this.loadImage(122, "/stamp10dimmed.png");
                        this.loadImage(23, "/menuboard01.png");
                        this.loadImage(24, "/menubg.png");
                        this.loadImage(25, "/pagecorner01.png");
                        this.loadImage(26, "/pagecorner02.png");
                        this.loadImage(130, "/menustarhldark.png");
                        this.loadImage(131, "/menustarbasedark.png");
                        this.loadImage(37, "/bgsky.png");
                        this.loadImage(38, "/bgisland01.png");
                        this.loadImage(39, "/wave.png");
                        this.loadImage(123, "/bubbles.png");
                        this.loadImage(41, "/bgboardtile.png");
                        this.loadImage(43, "/star01.png");
                        this.loadImage(42, "/boardtilered.png");
                        this.loadImage(44, "/star02.png");
                        this.loadImage(45, "/boardtilegoldcoin.png");
                        this.loadImage(46, "/boardtilesupjoker.png");
                        this.loadImage(47, "/boardtiledevil.png");
                        this.loadImage(48, "/boardtilecherub.png");
                        this.loadImage(49, "/boardtile2x.png");
                        this.loadImage(50, "/boardtile2xred.png");
                        this.loadImage(51, "/boardtile3x.png");
                        this.loadImage(52, "/boardtile3xred.png");
                        this.loadImage(53, "/boardtile5x.png");
                        this.loadImage(54, "/boardtile5xred.png");
                        this.loadImage(55, "/boardtileslingovision.png");
                        this.loadImage(56, "/boardtilefreespin.png");
                        this.loadImage(61, "/boardtilekey.png");
                        this.loadImage(64, "/star05.png");
                        this.loadImage(62, "/star03.png");
                        this.loadImage(63, "/star04.png");
                        this.loadImage(99, "/bgscoreboard01.png");
                        this.loadImage(98, "/bgscoreboard02.png");
                        this.loadImage(68, "/reelgreyedout.png");
                        this.loadImage(70, "/reeljokergray.png");
                        this.loadImage(72, "/reelsupjokergray.png");
                        this.loadImage(74, "/reelgoldcoingray.png");
                        this.loadImage(76, "/reel2xgray.png");
                        this.loadImage(78, "/reel3xgray.png");
                        this.loadImage(80, "/reel5xgray.png");
                        this.loadImage(82, "/reelslingovisiongray.png");
                        this.loadImage(84, "/reelfreespingray.png");
                        this.loadImage(86, "/reeldevilgray.png");
                        this.loadImage(88, "/reelcherubgray.png");
                        this.loadImage(90, "/reelcherubgray.png");
                        this.loadImage(67, "/reel.png");
                        this.loadImage(69, "/reeljoker.png");
                        this.loadImage(71, "/reelsupjoker.png");
                        this.loadImage(73, "/reelgoldcoin.png");
                        this.loadImage(75, "/reel2x.png");
                        this.loadImage(77, "/reel3x.png");
                        this.loadImage(79, "/reel5x.png");
                        this.loadImage(81, "/reelslingovision.png");
                        this.loadImage(83, "/reelfreespin.png");
                        this.loadImage(85, "/reeldevil.png");
                        this.loadImage(87, "/reelcherub.png");
                        this.loadImage(89, "/reelcherub.png");
                        this.loadImage(91, "/helpboxarrow.png");
                        this.loadImage(93, "/helpboxarrowleft.png");
                        this.loadImage(92, "/helpboxarrowright.png");
                        this.loadImage(94, "/helpboxarrowup.png");
                        this.loadImage(95, "/speechboxarrowdown.png");
                        this.loadImage(96, "/frog.png");
                        this.loadImage(124, "/speedbonusicon.png");
                        this.loadImage(125, "/levelbg.png");
                        this.loadImage(101, "/tokenangel.png");
                        this.loadImage(102, "/tokenfreespin.png");
                        this.loadImage(103, "/tokengoldcoin.png");
                        this.loadImage(104, "/tokenjoker.png");
                        this.loadImage(105, "/tokenslingovision.png");
                        this.loadImage(106, "/tokenspinsfree.png");
                        this.loadImage(107, "/tokensupjoker.png");
                        this.loadImage(127, "/tokenmultiplier.png");
                        this.loadImage(129, "/tokenbounce.png");
                        this.loadImage(108, "/reelblur01.png");
                        this.loadImage(109, "/reelblur02.png");
                        this.loadImage(210, "/bucketbase.png");
                        this.loadImage(212, "/pullroperope.png");
                        this.loadImage(213, "/pullrope.png");
                        this.loadImage(215, "/pullropehlflash.png");
                        try {
                            InputStream resourceAsStream = this.getClass().getResourceAsStream("/data");
                            DataInputStream stream = new DataInputStream(resourceAsStream);
                            try {
                                // each of the 60 level records is two packed ints and one packed byte
                                for (int level = 0; level < 60; level++) {
                                    int packed = stream.readInt();
                                    this.levelKinds[level] = (byte)(packed & 0x7f);
                                    this.levelTargets[level] = packed >> 7;
                                    int packedFlags = stream.readInt();
                                    this.levelEnabled[level] = (packedFlags & 1) == 1;
                                    this.levelSpinCounts[level] = (byte)(packedFlags >> 1 & 0x1f);
                                    this.levelTimes[level] = (short)(packedFlags >> 6 & 0xfff);
                                    this.levelRewards[level] = (short)(packedFlags >> 18);
                                    int packedByte = stream.readUnsignedByte();
                                    this.levelBonusKinds[level] = (byte)(packedByte & 7);
                                    this.levelThemes[level] = (byte)(packedByte >> 3);
                                }
                                // per level layout bytes, length-prefixed; zero length leaves null
                                for (int level = 0; level < 60; level++) {
                                    int length = stream.readUnsignedByte();
                                    byte[] layout = null;
                                    if (0 < length) {
                                        layout = new byte[length];
                                        for (int pos = 0; pos < length; pos++) {
                                            layout[pos] = (byte)stream.readUnsignedByte();
                                        }
                                    }
                                    this.levelLayouts[level] = layout;
                                }
                                int entry = 0;
                                int entryCount = stream.readUnsignedByte();
                                this.bonusEntries = new int[entryCount];
                                for (; entry < entryCount; entry += 3) {
                                    int packed = stream.readInt();
                                    this.bonusEntries[entry] = packed & 0x3f;
                                    this.bonusEntries[entry + 1] = packed >> 6 & 0x1f;
                                    this.bonusEntries[entry + 2] = packed >> 11;
                                }
                            } finally {
                                stream.close();
                            }
                        } catch (Throwable throwable) {
                            // a missing or truncated data file leaves the level tables as they are
                        }
                        this.cashText = BitmapFont.smallYellow;
                        break;
                    }
                    case 13:
                    case 14: {
                        break;
                    }
                    default: {
                        if (eventId == 6) {
                            ((BaseCanvas)this).initAudio();
                        }
                        break;
                    }
                }
                if (!loaded) {
                    throw new IllegalArgumentException("Unable to load event id = " + this.loadQueue[this.loadIndex]);
                }
                this.loadIndex = (this.loadIndex + 1) % this.loadQueue.length;
                if (--this.loadRemaining <= 0) {
                    this.loadRemaining = 0;
                    this.loadQueue = null;
                    break;
                }
            } while (System.currentTimeMillis() - startTime < 100);
        } else {
            this.loadProgress = 0;
        }
        switch (this.currentState()) {
            case 0: {
                this.random = new Random(System.currentTimeMillis());
                ((BaseCanvas)this).setScreenIndex(-1);
                ((BaseCanvas)this).resetScreen();
                if (this.creditLines == null) {
                    this.creditLines = ((BaseCanvas)this).loadStrings(2);
                }
                this.loadImage(7, "/butterfly.png");
                this.loadImage(8, "/butterflyflap.png");
                this.loadImage(28, "/menuboxbg.png");
                this.loadImage(29, "/menuboxverical.png");
                this.loadImage(30, "/menuboxhorizontal.png");
                this.loadImage(31, "/menuboxlashing01.png");
                this.loadImage(32, "/menuboxendcap01.png");
                this.loadImage(33, "/menuboxendcap03.png");
                this.loadImage(34, "/menuboxendcap02.png");
                this.loadImage(35, "/menuboxendcap04.png");
                this.loadImage(36, "/cherubmale.png");
                this.loadImage(27, "/menuarrowd.png");
                this.loadImage(211, "/menuarrowu.png");
                BitmapFont.loadFont(new int[]{4}, "/smallfontstrip_enfritdees");
                this.font = new BitmapFont(4, false);
                if (this.font != null && this.creditLines != null) {
                    this.arrowImage = ((BaseCanvas)this).loadText(211, this.creditLines, 2);
                    this.setTitle(this.arrowImage);
                }
                this.replaceState(1);
                return;
            }
            case 1: {
                this.tickBlink(n);
                if (this.computeTrackOffset() == -4096) {
                    this.replaceState(2);
                    return;
                }
                break;
            }
            case 2: {
                this.splashTimer += n;
                if (this.computeTrackOffset() == -4096 && this.splashTimer > 2000) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 3:
            case 10: {
                this.tickBlink(n);
                if (this.computeTrackOffset() == -4096) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 4: {
                if (this.computeTrackOffset() == -4096) {
                    this.replaceState(6);
                    return;
                }
                break;
            }
            case 5:
            case 6:
            case 7:
            case 12: {
                ((BaseCanvas)this).updateScreen(n);
                return;
            }
            case 8: {
                switch (this.menuState) {
                    case 1: {
                        this.activeDialog.update();
                        if (!this.activeDialog.changed && this.activeDialog.finished && ((BaseCanvas)this).isKeyPressed(22)) {
                            this.goToMainMenu();
                            return;
                        }
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case 9: {
                if (this.computeTrackOffset() == -4096) {
                    this.replaceState(8);
                    return;
                }
                break;
            }
            case 11: {
                if (this.computeTrackOffset() == -4096) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 13: {
                if (((BaseCanvas)this).isKeyPressed(22) && super.rightPanel != null) {
                    if (this.cancelButtonText == this.listWidth) {
                        this.collapsing = true;
                        this.padding = 0;
                        return;
                    }
                    ((BaseCanvas)this).confirmChoice();
                    this.replaceState(5);
                    ((BaseCanvas)this).openScreen(5);
                }
                this.padding += n;
                // slide the panel over 500 ms, in fixed point
                if (this.collapsing && this.cancelButtonText != 0) {
                    this.cancelButtonText = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(0x1000 - BitmapFont.divideFixed(BitmapFont.tilesToPixels(this.padding), BitmapFont.tilesToPixels(500)), BitmapFont.tilesToPixels(this.listWidth)));
                    if (this.cancelButtonText < 0) {
                        this.cancelButtonText = 0;
                    }
                } else if (!this.collapsing && this.cancelButtonText != this.listWidth) {
                    this.cancelButtonText = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(BitmapFont.divideFixed(BitmapFont.tilesToPixels(this.padding), BitmapFont.tilesToPixels(500)), BitmapFont.tilesToPixels(this.listWidth)));
                    if (this.cancelButtonText > this.listWidth) {
                        this.cancelButtonText = this.listWidth;
                    }
                }
                if (((BaseCanvas)this).isKeyPressed(17)) {
                    if (this.cancelButtonText == this.listWidth) {
                        return;
                    }
                    --this.cellColumn;
                    if (this.cellColumn < 0) {
                        this.cellColumn = this.columnCount - 1;
                    }
                    while (this.getImage(this.boardCells[this.cellRow * this.columnCount + this.cellColumn]) == null) {
                        --this.cellColumn;
                        if (this.cellColumn >= 0) continue;
                        this.cellColumn = this.columnCount - 1;
                    }
                }
                if (((BaseCanvas)this).isKeyPressed(18)) {
                    if (this.cancelButtonText == this.listWidth) {
                        return;
                    }
                    ++this.cellColumn;
                    if (this.cellColumn >= this.columnCount) {
                        this.cellColumn = 0;
                    }
                    while (this.getImage(this.boardCells[this.cellRow * this.columnCount + this.cellColumn]) == null) {
                        ++this.cellColumn;
                        if (this.cellColumn < this.columnCount) continue;
                        this.cellColumn = 0;
                    }
                }
                if (((BaseCanvas)this).isKeyPressed(15)) {
                    if (this.cancelButtonText == this.listWidth) {
                        return;
                    }
                    --this.cellRow;
                    if (this.cellRow < 0) {
                        this.cellRow = this.hudY - 1;
                    }
                    while (this.getImage(this.boardCells[this.cellRow * this.columnCount + this.cellColumn]) == null) {
                        --this.cellRow;
                        if (this.cellRow >= 0) continue;
                        this.cellRow = this.hudY - 1;
                    }
                }
                if (((BaseCanvas)this).isKeyPressed(16)) {
                    if (this.cancelButtonText == this.listWidth) {
                        return;
                    }
                    ++this.cellRow;
                    if (this.cellRow >= this.hudY) {
                        this.cellRow = 0;
                    }
                    while (this.getImage(this.boardCells[this.cellRow * this.columnCount + this.cellColumn]) == null) {
                        ++this.cellRow;
                        if (this.cellRow < this.hudY) continue;
                        this.cellRow = 0;
                    }
                }
                if (((BaseCanvas)this).isKeyPressed(5) || ((BaseCanvas)this).isKeyPressed(14) || ((BaseCanvas)this).isKeyPressed(21) && this.cancelButtonText <= 0) {
                    this.padding = 0;
                    if (this.collapsing) {
                        this.collapsing = false;
                        return;
                    }
                    this.collapsing = true;
                }
                return;
            }
            case 14: {
                int n13 = this.page * 6 + this.pendingIndex;
                this.lastTick += (long)n;
                if (this.gameOver) {
                    this.counter += n;
                    if (this.counter >= 1000) {
                        this.counter = 0;
                        this.holdTicks = 0;
                        this.gameOver = false;
                    }
                } else {
                    this.holdTicks += n;
                }
                if (this.actionMode == 0) {
                    if (this.lastTick > 500L) {
                        this.lastTick = 0L;
                        this.dirty = !this.dirty;
                    }
                } else {
                    this.dirty = false;
                }
                boolean bl = ((n13 + 1) % 6 == 0);
                if (!this.isSlotVisible(n13) && n13 != 0 && !bl) {
                    super.rightPanel = this.getOptionsScreen();
                    super.leftPanel = null;
                } else {
                    super.rightPanel = this.getOptionsScreen();
                    super.leftPanel = this.getSettingsScreen();
                }
                if (!this.confirmOpen) {
                    if (!this.cancelOpen) {
                        if (((BaseCanvas)this).isKeyPressed(22)) {
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            if (super.rightPanel != null) {
                                if (this.actionMode == 0) {
                                    ((BaseCanvas)this).confirmChoice();
                                    this.replaceState(5);
                                    ((BaseCanvas)this).openScreen(5);
                                } else {
                                    --this.actionMode;
                                }
                            }
                        }
                        if ((((BaseCanvas)this).isKeyPressed(21) || ((BaseCanvas)this).isKeyPressed(14)) && (this.isSlotVisible(n13) || n13 == 0 || bl)) {
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            if (super.leftPanel != null) {
                                if (this.actionMode == 1) {
                                    if (this.isSlotVisible(n13) || n13 == 0) {
                                        ((BaseCanvas)this).confirmChoice();
                                        this.replaceState(9);
                                    }
                                } else {
                                    ++this.actionMode;
                                }
                            }
                        }
                        if (((BaseCanvas)this).isKeyPressed(18) && this.actionMode == 0) {
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            this.pendingIndex = 0;
                            ++this.page;
                            if (this.page == 10) {
                                this.page = 0;
                            }
                        } else if (((BaseCanvas)this).isKeyPressed(17) && this.actionMode == 0) {
                            this.pendingIndex = 0;
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            --this.page;
                            if (this.page < 0) {
                                this.page = 9;
                            }
                        } else if (((BaseCanvas)this).isKeyPressed(16) && this.actionMode == 0) {
                            if (this.actionMode >= 1) {
                                return;
                            }
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            ++this.pendingIndex;
                            int n14 = this.isTierUnlocked(this.page) ? 0 : 1;
                            if (this.pendingIndex == 6 - n14) {
                                this.pendingIndex = 0;
                            }
                        } else if (((BaseCanvas)this).isKeyPressed(15) && this.actionMode == 0) {
                            if (this.actionMode >= 1) {
                                return;
                            }
                            this.counter = 0;
                            this.holdTicks = 0;
                            this.gameOver = false;
                            int n14 = this.isTierUnlocked(this.page) ? 0 : 1;
                            int n15 = 6 - n14;
                            --this.pendingIndex;
                            if (this.pendingIndex < 0) {
                                this.pendingIndex = n15 - 1;
                            }
                        }
                        if (this.page != this.cursorIndex) {
                            this.boardText = null;
                            System.gc();
                            char[][] arrc = this.customText == null ? ((BaseCanvas)this).loadStrings(0) : this.customText;
                            this.boardText = this.getLabels(arrc);
                        }
                        this.cursorIndex = this.page;
                        return;
                    }
                    if (!((BaseCanvas)this).isKeyPressed(14) && !((BaseCanvas)this).isKeyPressed(21)) return;
                    this.cancelOpen = false;
                    ((BaseCanvas)this).addItem(22, -12, "".toCharArray(), -2, -4, this.getSettingsScreen(), this.getOptionsScreen());
                    ((BaseCanvas)this).addItem(22, 0, "".toCharArray(), (char[][])null, -4);
                    BitmapFont bitmapFont = ((BaseCanvas)this).newDialog();
                    bitmapFont.setResultB(this.getOptionsScreen(), -4);
                    super.rightPanel = this.getOptionsScreen();
                    bitmapFont.setResultA(this.getSettingsScreen(), -2);
                    super.leftPanel = this.getSettingsScreen();
                    return;
                }
                if (!((BaseCanvas)this).isKeyPressed(14) && !((BaseCanvas)this).isKeyPressed(21)) return;
                this.confirmOpen = false;
                ((BaseCanvas)this).addItem(22, -12, "".toCharArray(), -2, -4, this.getSettingsScreen(), this.getOptionsScreen());
                ((BaseCanvas)this).addItem(22, 0, "".toCharArray(), (char[][])null, -4);
                BitmapFont bitmapFont = ((BaseCanvas)this).newDialog();
                bitmapFont.setResultB(this.getOptionsScreen(), -4);
                super.rightPanel = this.getOptionsScreen();
                bitmapFont.setResultA(this.getSettingsScreen(), -2);
                super.leftPanel = this.getSettingsScreen();
                return;
            }
            case 15: {
                this.tickBlink(n);
                if (this.computeTrackOffset() == -4096) {
                    ((BaseCanvas)this).clearInput();
                    this.setupMenu();
                    this.replaceState(14);
                    return;
                }
                break;
            }
            case 17: {
                this.tickBlink(n);
                if (this.computeTrackOffset() == -4096) {
                    if (((BaseCanvas)this).isGameActive()) {
                        this.replaceState(5);
                        return;
                    }
                    this.replaceState(16);
                    return;
                }
                break;
            }
            default: {
                break;
            }
        }
        return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }
}
