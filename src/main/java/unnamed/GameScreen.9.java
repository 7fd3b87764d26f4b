package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseCanvas implements Runnable {
    private byte[] byteTable;
    private Hashtable imageCache;
    private byte[] cellTypes;
    private short[] cellCosts;
    private byte[] cellLevels;
    private boolean[] selected;
    private byte[] cellStates;
    private short[] cellCounts;
    private int[] cellIds;
    private byte[][] rowData;
    private int xOffsetCoeff;
    private int[] stateStack;
    public int smallMargin;
    public int columnWidth;
    public static int[] codeLengthTable;
    public static GameScreen instance;
    private int hudOffset;
    private int textMargin;
    private int hudTop;
    private int moveStep;
    private int contentHeight;
    private boolean busy;
    private long lastTick;
    private int tickCounter;
    private int[] layoutOffsets;
    private int resultDetail;
    private int[] itemWidths;
    private char[][] pageLines;
    private int enabledMask;
    private char[][] titleLines;
    private int[] lineOffsets;
    private char[][] infoLines;
    private char[][] hintLines;
    private char[] titleText;
    private char[] keyHint;
    private char[] backHint;
    private int unlockedBits;
    private int[] nibbleTable;
    private char[][] extraLines;
    private char[][] mleftVectMenu;
    private int stackTop;
    private int lastVList;
    private boolean started;
    private int remaining;
    private int total;
    public char[][] customText;
    public int[] columnStarts;
    public int[] rowStarts;
    public int resultCode;
    public int statusValue;
    public int statusExtra;
    public char[][] messageLines;
    public boolean dirty2;
    public boolean fullScreen;
    public boolean dialogOpen;
    public int focusIndex2;
    public int highlightedIndex;
    public int chapterIndex;
    public boolean finished;
    public boolean moveRequested;
    public int targetX;
    public int targetY;
    public boolean pendingRedraw;
    public boolean cancelButtonText;
    public boolean inputLocked;
    public int[] entryIds;
    public char[][] entryNames;
    public Random random;
    public int eventCount;
    public int bonusCount;
    public int[] enemyXs;
    public int[] enemyYs;
    public int[] enemySpeeds;
    public boolean[] enemyAlive;
    public boolean[] coinCollected;
    public boolean[] bulletActive;
    public int[] achievementTable;
    public boolean[] doorOpen;
    public boolean[] bonusFlags;
    public int currentPage;
    public int startPage;
    public byte[] rawData;
    public int resetMode;
    public BitmapFont activeDialog;
    public char[][] menuItems;
    public int topIndex;
    public int itemOffset;
    public BitmapFont dialogPanel;
    public int animLimit;
    public int wmarginCoeff;
    public int animDelay;
    public boolean animating;
    public char[][][] pageTexts;
    public char[][][] pageTitles;
    public char[][] strings;
    public BitmapFont font;
    public Object[] screens;
    public boolean blinkState;
    public long blinkTimer;

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8) {
        this(false, false, false, false, false, false, false, false, false, false);
        enemyXs = new int[60];
        enemyYs = new int[60];
        enemySpeeds = new int[60];
        enemyAlive = new boolean[60];
        coinCollected = new boolean[60];
        bulletActive = new boolean[60];
        doorOpen = new boolean[9];
        bonusFlags = new boolean[10];
        achievementTable = new int[(codeLengthTable.length / 3) * 2];
        // pairs of (code id, unlocked flag), taken from the code triples
        for (int j = 0, i = 0; j < achievementTable.length; j += 2, i += 3) {
            achievementTable[j] = codeLengthTable[i];
        }
    }

    public final void handleBack() {
        int i1 = currentState();
        instance.dirty2 = true;
        instance.dialogOpen = true;
        if (i1 == 9 || i1 == 8) {
            goToMainMenu();
        } else if (i1 == 2 || i1 == 16
                || (i1 == 5 && (level == 4 || level == 3 || level == 1))) {
            lastVList = level;
            pushState(12);
            refreshMenu();
        }
    }

    public final void handleEvent(BitmapFont bitmapFont, int i, Object object) {
        int i1 = currentState();
        dialogOpen = true;
        if (i1 == 5 || i1 == 6) {
            handlePageEvent(bitmapFont, i, object);
            return;
        }

        if (i1 == 7) {
            switch (i) {
                case 45:
                    if (object == getScoreScreen()) {
                        clearPages();
                        resetPages();

                        popState();
                        replaceState(3);
                        return;
                    } else {
                        showScreen(44);
                        return;
                    }
                case 44:
                    if (object == getOptionsScreen()) {
                        popState();
                    }
                    return;
                case 12:
                case 13:
                case 14:
                    if (!hasPendingAction()) {
                    	runPendingAction();
                	}
                    return;
            }
        }
    }

    public final BitmapFont buildMenuPage(int zeroIndex, int popupIndex, char[][] text, int textItemType, int popupItemType, char[][] popupText,
            int titleResId, boolean hasRightMenu) {

        Object rightMenuItem;
        if (!hasRightMenu) {
            rightMenuItem = getPlayScreen();
        } else {
            rightMenuItem = getLoadingScreen();
        }

        addPage(zeroIndex, popupIndex, null, -1, titleResId, rightMenuItem, getOptionsScreen());
        addItem(zeroIndex, 0, getText(popupItemType, text, textItemType), popupText, -1);
        return finishPage();
    }

    public final BitmapFont buildHighScorePage(int zeroIndex, Object leftMenuStringId, int leftMenuImgId, Object rightMelnuStringId,
            int rightMenuImgId) {

        System.out.println("createHighScorePage");

        addPage(zeroIndex, -8, getText(9, customText, 0), leftMenuImgId, rightMenuImgId, leftMenuStringId, rightMelnuStringId);

        int namesCount = countNames();
        for (int i = 0; i < namesCount; i++) {
            addItem(zeroIndex, i + 1, getHighScore(i + 1, entryNames[i], entryIds[i]), null, -1);
        } 

        return finishPage();
    }

    public final int drawLines(Graphics g, BitmapFont vFont, char[][] lines, int x, int y, int width, int startIndex, int maxItems, boolean centered) {
        int count = 0;
        for (int j = lines.length; startIndex < j && count < maxItems; startIndex++) {
            int xStart = x;
            if (centered) {
                xStart += (width - vFont.drawChars(lines[startIndex], 0, lines[startIndex].length)) >> 1;
            }
            count++;
            vFont.drawText(g, lines[startIndex], 0, lines[startIndex].length, xStart, y, 20);
            y += vFont.getHeaderValue() + 1;
        }
        return y;
    }

    public final void drawHeaderFooter(Graphics g, char[] header, char[] footer) {
        int fontHeight = font.getHeaderValue();
        int y = screenHeight - fontHeight;

        if (header != null)
            font.drawText(g, header, 0, header.length, 1, y, 20);

        if (footer != null)
            font.drawText(g, footer, 0, footer.length, screenWidth - font.drawChars(footer, 0, footer.length) - 1, y, 20);
    }

    private char[][] getLabels(char[][] cs2) {
        char[][] cs = null;
        switch (chapterIndex) {
            case 0:
                cs = (new char[][]{getText(87, cs2, 0), getText(88, cs2, 0), getText(89, cs2, 0), getText(90, cs2, 0), getText(91, cs2, 0), getText(92, cs2, 0)});
                break;
            case 1:
                cs = (new char[][]{getText(93, cs2, 0), getText(94, cs2, 0), getText(95, cs2, 0), getText(96, cs2, 0), getText(97, cs2, 0), getText(98, cs2, 0)});
                break;
            case 2:
                cs = (new char[][]{getText(99, cs2, 0), getText(100, cs2, 0), getText(101, cs2, 0), getText(102, cs2, 0), getText(103, cs2, 0), getText(104, cs2, 0)});
                break;
            case 3:
                cs = (new char[][]{getText(105, cs2, 0), getText(106, cs2, 0), getText(107, cs2, 0), getText(108, cs2, 0), getText(109, cs2, 0), getText(110, cs2, 0)});
                break;
            case 4:
                cs = (new char[][]{getText(111, cs2, 0), getText(112, cs2, 0), getText(113, cs2, 0), getText(114, cs2, 0),
                        getText(115, cs2, 0), getText(116, cs2, 0)});
                break;
            case 5:
                cs = (new char[][]{getText(117, cs2, 0), getText(154, cs2, 0), getText(155, cs2, 0), getText(156, cs2, 0), getText(118, cs2, 0), getText(157, cs2, 0)});
                break;
            case 6:
                cs = (new char[][]{getText(120, cs2, 0), getText(121, cs2, 0), getText(122, cs2, 0), getText(123, cs2, 0), getText(124, cs2, 0), getText(125, cs2, 0)});
                break;
            case 7:
                cs = (new char[][]{getText(126, cs2, 0), getText(127, cs2, 0), getText(128, cs2, 0), getText(129, cs2, 0), getText(130, cs2, 0), getText(131, cs2, 0)});
                break;
            case 8:
                cs = (new char[][]{getText(132, cs2, 0), getText(133, cs2, 0), getText(134, cs2, 0), getText(135, cs2, 0), getText(136, cs2, 0), getText(137, cs2, 0)});
                break;
            case 9:
                cs = (new char[][]{getText(138, cs2, 0), getText(139, cs2, 0), getText(140, cs2, 0), getText(141, cs2, 0), getText(142, cs2, 0), getText(143, cs2, 0)});
                break;
        }
        return cs;
    }

    public final void setTexts(char[][] lines, char[] hint) {
        if (textMargin <= 0) {
        	textMargin = BitmapFont.toInt(BitmapFont.multiply(3686, BitmapFont.fromInt(screenWidth)));
        }

        cancelButtonText = true;
        getImage(29);
        mleftVectMenu = lines;
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false);
        columnWidth = BitmapFont.toInt(BitmapFont.multiply(737, BitmapFont.fromInt(screenWidth)));
        smallMargin = BitmapFont.toInt(BitmapFont.multiply(122, BitmapFont.fromInt(screenWidth)));
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11) {
        this(false, false, false, false, false, false, false, false, false);
        wmarginCoeff = BitmapFont.toInt(BitmapFont.multiply(BitmapFont.parseFixed("0.8"), BitmapFont.fromInt(getWidth())));
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        this(false, false, false, false);
        xOffsetCoeff = BitmapFont.toInt(BitmapFont.multiply(286, BitmapFont.fromInt(getWidth())));
        dirty2 = true;
        fullScreen = true;
        dialogOpen = true;
        focusIndex2 = -1;
        highlightedIndex = -1;
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11, boolean flag12) {
        this(false, false, false, false, false, false);
        byteTable = new byte[60];
        cellTypes = new byte[60];
        cellCosts = new short[60];
        cellLevels = new byte[60];
        selected = new boolean[60];
        cellStates = new byte[60];
        cellCounts = new short[60];
        cellIds = new int[60];
        rowData = new byte[60][];
        currentPage = 0;
        // triples of (code id, first value, second value)
        codeLengthTable = new int[]{0, 257, 258, 5, 285, 259, 6, 260, 261, 11, 285, 264, 12, 265, 266, 18, 267, 268, 23, 285, 269,
                24, 270, 271, 29, 285, 272, 30, 273, 274, 36, 275, 276, 42, 277, 278, 48, 279, 280};
        startPage = 0;
        getPreArray(startPage);
    }

    public final void startMove(int targetX, int targetY) {
        moveRequested = true;
        this.targetX = targetX;
        this.targetY = targetY;
        moveStep = -1;
    }

    public final void showResult(int code, int detail) {
        resultCode = code;
        resultDetail = detail;
        showScreen(27);
    }

    public final void switchToAltPage() {
        if (level == 30
                && (getSelectedCode().equals("CNG") || getSelectedCode().equals("SPR") || getSelectedCode().equals("NXT"))) {
            showScreen(31);
        }
    }

    public final void switchToMainPage() {
        if (level == 31
                && (getSelectedCode().equals("CNG") || getSelectedCode().equals("SPR") || getSelectedCode().equals("NXT"))) {
            showScreen(30);
        }
    }

    public final void clearPending() {
        resetMode = 1;
        switch (resetMode) {
            case 1:
                pendingObject = null;
                break;
            default:
                break;
        }
    }

    public final int mapGameKey(int key) {
        int state = currentState();
        if (state == 5 && level != 19 && level != 31 && level != 30 || state != 5) {
            switch (key) {
                case 14:
                    return 5;
                case 15:
                    return 2;
                case 16:
                    return 8;
                case 17:
                    return 4;
                case 18:
                    return 6;
                default:
                    break;
            }
        }
        return -1;
    }

    public final int countAliveInGroup(int group) {
        int count = 0;
        for (int i = 0; i < 6; i++) {
            if (enemyAlive[group * 6 + i]) {
                count++;
            }
        }
        return count;
    }

    public final int countBits(int index) {
        int count = 0;
        int value = getCellCount(index);
        for (int i = 0; i < 12; i++) {
            count += value >> i & 1;
        }
        return count;
    }

    public final int insertHighScore(char[] name, int score) {
        int i = 0;
        while (i < entryIds.length) {
            if (score <= entryIds[i]) {
                i++;
                continue;
            }
            System.arraycopy(entryNames, i, entryNames, i + 1, entryNames.length - i - 1);
            System.arraycopy(entryIds, i, entryIds, i + 1, entryIds.length - i - 1);
            entryNames[i] = name;
            entryIds[i] = score;
            return i + 1;
        }
        return -1;
    }

    public final boolean isAchieved(int id) {
        int i = 0;
        while (i < achievementTable.length) {
            if (achievementTable[i] != id) {
                i += 2;
                continue;
            }
            if (achievementTable[i + 1] != 0) {
                return true;
            }
            break;
        }
        return false;
    }

    public final void setAchieved(int id) {
        for (int i = 0; i < achievementTable.length; i += 2) {
            if (achievementTable[i] == id) {
                achievementTable[i + 1] = 1;
                break;
            }
        }
    }

    public static boolean lookupCode(int id, int[] values) {
        int i = 0;
        while (i < codeLengthTable.length) {
            if (codeLengthTable[i] != id) {
                i += 3;
                continue;
            }
            if (values != null) {
                values[0] = codeLengthTable[i + 1];
                values[1] = codeLengthTable[i + 2];
            }
            return true;
        }
        return false;
    }

    public final int countNames() {
        if (entryNames != null) {
            int i;
            for (i = 0; i < 10 && entryNames[i] != null; i++) {}
            return i;
        }
        return 0;
    }

    // fixed-point (12 bit) share of the total that is done, -1.0 when there is no total
    private int progressFraction() {
        if (total != 0) {
            int fraction = BitmapFont.divide(total - remaining << 12, total << 12);
            if (0 != 0) {
                if (0 == 0) {
                    return 0 + BitmapFont.multiply(4096 - 0, fraction);
                }
                return 0;
            }
            return fraction;
        }
        return -4096;
    }

    public final boolean isDoorOpen(int door) {
        if (door <= doorOpen.length) {
            return doorOpen[door - 1];
        }
        return true;
    }

    public final void paintDialog(Graphics graphics) {
        activeDialog.paint(graphics);
        if (activeDialog.softKeysVisible) {
            drawHeaderFooter(graphics, activeDialog.leftSoftKey, activeDialog.rightSoftKey);
        }
    }

    private void loadImage(int id, String path) {
        Image image = BitmapFont.loadImage(path);
        if (image != null) {
            imageCache.put(new Integer(id), image);
        }
    }

    public final Image getImage(int id) {
        return (Image) imageCache.get(new Integer(id));
    }

    public final void setUnlocked(int bit) {
        unlockedBits |= 1 << bit;
    }

    public final void addFlags(int flags) {
        enabledMask |= flags;
    }

    public final void incrementEventCount() {
        eventCount++;
    }

    public final void incrementBonusCount() {
        bonusCount++;
    }

    public final void reopenScreen() {
        showScreen(level);
    }

    public final void refreshScreen() {
        showScreen(level);
    }

    public final void releaseLayout() {
        itemWidths = null;
        lineOffsets = null;
        menuItems = null;
        layoutOffsets = null;
        pageTexts = null;
        pageTitles = null;
        System.gc();
    }

    public final void releaseTexts() {
        hintLines = null;
        pageLines = null;
        titleLines = null;
        infoLines = null;
        titleText = null;
        keyHint = null;
        backHint = null;
        lastTick = 0L;
        System.gc();
    }

    public final void goToMainMenu() {
        pushState(7);
    }

    public final Object getMenuScreen() {
        return screens[2];
    }

    public final Object getPlayScreen() {
        return screens[0];
    }

    public final Object getHelpScreen() {
        return screens[4];
    }

    public final Object getScoreScreen() {
        return screens[3];
    }

    public final Object getOptionsScreen() {
        return screens[1];
    }

    public final Object getExitScreen() {
        return screens[9];
    }

    public final Object getCreditsScreen() {
        return screens[8];
    }

    public final Object getAboutScreen() {
        return screens[6];
    }

    public final Object getLoadingScreen() {
        return screens[10];
    }

    public final Object getSettingsScreen() {
        return screens[7];
    }

    public final void setEnemyX(int index, int value) {
        enemyXs[index] = value;
    }

    public final void setEnemySpeed(int index, int value) {
        enemySpeeds[index] = value;
    }

    public final void setEnemyY(int index, int value) {
        enemyYs[index] = value;
    }

    public final void setEnemyAlive(int index, boolean value) {
        enemyAlive[index] = value;
    }

    public final void setCoinCollected(int index, boolean value) {
        coinCollected[index] = value;
    }

    public final void setBulletActive(int index, boolean value) {
        if (index < 60) {
            bulletActive[index] = value;
        }
    }

    // 4-bit value at the given position for the last (first, second) match in the triple table
    public final int getNibble(int first, int second, int position) {
        int result = -1;
        for (int i = 0; i < nibbleTable.length; i += 3) {
            if (nibbleTable[i] == first && nibbleTable[i + 1] == second) {
                result = nibbleTable[i + 2] >> position * 4 & 0xf;
            }
        }
        return result;
    }

    public final void updateBlink(int elapsed) {
        blinkTimer += (long) elapsed;
        if (250 < blinkTimer) {
            blinkTimer = 0L;
            boolean toggled;
            if ((random.nextInt() & 1) == 0) {
                toggled = !blinkState;
            } else {
                toggled = blinkState;
            }
            blinkState = toggled;
        }
    }

    public final void setBonusFlag(int index) {
        bonusFlags[index] = true;
    }

    public final void openDoor(int door) {
        doorOpen[door - 1] = true;
    }

    public final void pushState(int state) {
        int previous = stateStack[stackTop];
        stackTop++;
        stateStack[stackTop] = state;
        onStateChange(previous, state);
    }

    public final void replaceState(int state) {
        int previous = stateStack[stackTop];
        stateStack[stackTop] = state;
        onStateChange(previous, state);
    }

    public final int popState() {
        onStateChange(stateStack[stackTop], stateStack[--stackTop]);
        return stateStack[stackTop];
    }

    public final int currentState() {
        return stateStack[stackTop];
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getFrameDelay() {
        return 50;
    }

    public static int getTimeLimit(int level) {
        if (level / 10 != 0) {
            if (level / 10 == 9) {
                return 210;
            }
            return 180;
        }
        return 240;
    }

    public final char[] truncate(char[] text, int maxLength) {
        StringBuffer buffer = new StringBuffer();
        if (text.length > maxLength) {
            buffer.append(text, 0, maxLength - getText(333, strings, 10).length);
            buffer.append(getText(333, strings, 10));
        } else if (text.length > 0) {
            buffer.append(text, 0, text.length);
        }
        return buffer.toString().toCharArray();
    }

    private char[] getHighScore(int rank, char[] name, int score) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(rank);
        buffer.append(getText(15, customText, 0));
        buffer.append(" ");
        buffer.append(truncate(name, 6));
        buffer.append(" ");
        buffer.append(getText(14, customText, 0));
        buffer.append(" ");
        buffer.append(score);
        return buffer.toString().toCharArray();
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3) {
        this(false, false, false, false, false);
    }

    public GameScreen(boolean flag1) {
        this(false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2) {
        this(false);
    }

    public final void markFinished() {
        finished = true;
    }

    public GameScreen() {
        this(false, false);
        stateStack = new int[10];
        stackTop = 0;
        screens = new Object[11];
        started = false;
        instance = this;
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11, boolean flag12, boolean flag13) {
        this(false, false, false, false, false, false, false, false);
        imageCache = new Hashtable<>();
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this(false, false, false, false, false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        this(false, false, false, false, false, false, false, false, false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10) {
        this(false, false, false, false, false, false, false, false, false, false, false, false);
    }

    public final void readSettings(DataInputStream stream) {
        try {
            setOptionFlag(stream.readBoolean());
            setOptionValue(stream.readInt());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void writeSettings(DataOutputStream stream) {
        try {
            stream.writeBoolean(optionFlag);
            stream.writeInt(optionValue);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isEnemyAlive(int index) {
        return enemyAlive[index];
    }

    public final boolean isBulletActive(int index) {
        return bulletActive[index];
    }

    public final boolean isCoinCollected(int index) {
        return coinCollected[index];
    }

    public final boolean getBonusFlag(int index) {
        return bonusFlags[index];
    }

    public final int getCellType(int index) {
        return cellTypes[index];
    }

    public final int getCellState(int index) {
        return cellStates[index];
    }

    public final int getCellCount(int index) {
        return cellCounts[index];
    }

    public final int getEnemySpeed(int index) {
        return enemySpeeds[index];
    }

    public final int getEnemyX(int index) {
        return enemyXs[index];
    }

    public final int getEnemyY(int index) {
        return enemyYs[index];
    }

    public final int getCellCost(int index) {
        return cellCosts[index] * 1000;
    }

    public final char[][] wrapToWidth(char[] text, char[][] lines) {
        return BaseCanvas.wrapText(font, text, screenWidth, lines);
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7) {}

    // lets checked stream exceptions pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
