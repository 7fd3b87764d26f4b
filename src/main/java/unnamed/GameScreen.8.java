package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseCanvas implements Runnable {
    private byte[] cellTypes;
    private byte[] cellStates;
    private short[] cellCosts;
    private byte[] cellKinds;
    private boolean[] cellVisible;
    private byte[] cellExtras;
    private short[] cellCounts;
    private int[] cellIds;
    private byte[][] rowData;
    public int boxHeight2;
    public int scrollY;
    public static Random random2 = new Random();
    public static GameScreen instance;
    private int focusIndex;
    private int listHeight;
    private int cursorPos;
    private int actionMode;
    private int cursorIndex;
    private int lastKey;
    private boolean dirty;
    private long lastTick;
    private char[][] helpTexts;
    private char[][] boardText;
    private int enabledMask;
    private char[][] buttonLabels;
    private char[][] countLabels2;
    private char[][] menuItems;
    private char[] keyHint;
    private char[] backHint;
    private char[] footerChars;
    private char[][] listItems;
    private int doorCount;
    private char[][] headerLines;
    private char[][] detailLines;
    private boolean animating;
    private int[] eventQueue;
    private int animStep;
    private int animLimit;
    private int animDelay;
    public char[][] customText;
    public char[][] countLabels;
    public char[][] footerTexts;
    public Image headImage;
    public Image[] barImages;
    public int[] column0;
    public int[] column1;
    public int[] column2;
    public int[] column3;
    public boolean hasMore;
    public int pageCount;
    public int countdown;
    public int page;
    public int pendingIndex;
    public boolean exitRequested;
    public boolean dirty3;
    public int focusIndex3;
    public int ammo;
    public boolean gameOver;
    public boolean altMenu;
    public boolean pendingFlag;
    public int[] entryIds;
    public char[][] entryNames;
    public int playerX;
    public int keysFound;
    public int doorsOpen;
    public int enemyCount;
    public int bulletCount;
    public int coinCount;
    public int[] enemyXs;
    public int[] enemyYs;
    public int[] enemySpeeds;
    public boolean[] enemyAlive;
    public boolean[] coinCollected;
    public boolean[] bulletActive;
    public int[] achievementTable;
    public boolean[] doorOpen;
    public boolean[] bonusFlags;
    public int itemIndex;
    public byte[] rawData;
    public BitmapFont activeDialog;
    public int columnCount;
    public int listWidth;
    public int rowOffset;
    public int colOffset;
    public char[][] strings;
    public BitmapFont font;
    public char[] emptyText;
    public char[] arrowImage;
    public int boxX;
    public int boxHeight;
    public int bestScore;
    public int boxWidth;

    @Override
    public final void initMenu() {
        if (dirty3) {
            page = focusIndex3;
            pendingIndex = ammo;
            dirty3 = false;
        }
        listHeight = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(3686, BitmapFont.tilesToPixels(super.screenWidth)));
        if (!gameOver && !altMenu) {
            addMenuEntry(22, -12, "".toCharArray(), -2, -4, getSettingsScreen(), getOptionsScreen());
            addMenuEntry(22, 0, "".toCharArray(), (char[][]) null, -4);
            BitmapFont menu = newMenu();
            menu.setResultB(getOptionsScreen(), -4);
            super.backTarget = getOptionsScreen();
            menu.setResultA(getSettingsScreen(), -2);
            super.activeTarget = getSettingsScreen();
        } else {
            addMenuEntry(22, -12, "".toCharArray(), -2, -4, getPlayScreen(), null);
            addMenuEntry(22, 0, "".toCharArray(), (char[][]) null, -4);
            BitmapFont menu = newMenu();
            menu.setResultB(null, -4);
            super.backTarget = null;
            menu.setResultA(getPlayScreen(), -2);
            super.activeTarget = getPlayScreen();
        }
        lastTick = 0L;
    }

    @Override
    public final void setMessages(char[] top, char[] bottom) {
        if (listHeight <= 0) {
            listHeight = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(3686, BitmapFont.tilesToPixels(super.screenWidth)));
        }
        Image image = getImage(0x001D);
        BitmapFont fontRef = this.font;
        int available = listHeight;
        int inset;
        if (image != null) {
            inset = image.getWidth() << 1;
        } else {
            inset = 1;
        }
        headerLines = BaseCanvas.wrapText(fontRef, top, available - inset, (char[][]) null);
        if (listItems != null) {
            BitmapFont fontRef2 = this.font;
            int available2 = listHeight;
            int inset2;
            if (image != null) {
                inset2 = image.getWidth() << 1;
            } else {
                inset2 = 1;
            }
            listItems = BaseCanvas.wrapText(fontRef2, bottom, available2 - inset2, (char[][]) null);
        } else {
            listItems = null;
        }
        gameOver = true;
    }

    public final void setTitle(char[] title) {
        if (title != null) {
            int extraRows = 0;
            arrowImage = title;
            Image startImage = getImage(0x001D);
            Image endImage = getImage(0x001E);
            // long titles are shortened and take one extra row
            if (arrowImage.length > 17) {
                extraRows = 1;
                title = instance.truncateText(title, 15);
            }
            if (endImage != null && startImage != null) {
                boxX = font.drawChars(title, 0, title.length) + (font.getHeaderValue() << 1) + (startImage.getWidth() << 1);
                boxHeight = font.getHeaderValue() * (3 + extraRows) + (endImage.getHeight() << 1);
                bestScore = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(1433, BitmapFont.tilesToPixels(super.screenHeight)));
                boxWidth = super.screenWidth - boxX >> 1;
                return;
            }
            boxX = font.drawChars(title, 0, title.length) + (font.getHeaderValue() << 1);
            boxHeight = font.getHeaderValue() * (3 + extraRows);
            bestScore = super.screenHeight - boxHeight >> 1;
            boxWidth = super.screenWidth - boxX >> 1;
        }
    }

    public final void drawFrame(Graphics graphics, int w, int h, int x, int y, boolean fill) {
        if (fill) {
            Image fillImage = getImage(0x001C);
            if (fillImage != null) {
                int tileW = fillImage.getWidth();
                int tileH = fillImage.getHeight();
                int ty = 0;
                while (ty < h) {
                    int dy = y + ty;
                    if (ty + tileH > h) {
                        dy -= ty + tileH - h;
                    }
                    int tx = 0;
                    while (tx < w) {
                        int dx = x + tx;
                        if (tx + tileW > w) {
                            dx -= tx + tileW - w;
                        }
                        graphics.drawImage(fillImage, dx, dy, 20);
                        tx += tileW;
                    }
                    ty += tileH;
                }
            }
        }
        Image edgeH = getImage(0x001E);
        if (edgeH != null) {
            int px = 0;
            int edgeW = edgeH.getWidth();
            while (px < w) {
                int dx = x + px;
                if (px + edgeW > w) {
                    dx -= px + edgeW - w;
                }
                px += edgeW;
                graphics.drawImage(edgeH, dx, y, 20);
                graphics.drawImage(edgeH, dx, y + h, 36);
            }
        }
        Image edgeV = getImage(0x001D);
        if (edgeV != null) {
            int tileH2 = edgeV.getHeight();
            int ty2 = 0;
            while (ty2 < h) {
                int dy2 = y + ty2;
                if (ty2 + tileH2 > h) {
                    dy2 -= ty2 + tileH2 - h;
                }
                graphics.drawImage(edgeV, x, dy2, 20);
                graphics.drawImage(edgeV, x + w, dy2, 24);
                ty2 += tileH2;
            }
        }
        Image cornerImage = getImage(0x001F);
        if (cornerImage != null) {
            int offY;
            if (edgeH != null) {
                offY = cornerImage.getHeight() - edgeH.getHeight() >> 1;
            } else {
                offY = 0;
            }
            int offX;
            if (edgeV != null) {
                offX = cornerImage.getWidth() - edgeV.getWidth() >> 1;
            } else {
                offX = 0;
            }
            graphics.drawImage(cornerImage, x - offX, y - offY, 20);
            graphics.drawImage(cornerImage, x + w + offX, y - offY, 24);
            graphics.drawImage(cornerImage, x + w + offX, y + h + offY, 40);
            graphics.drawImage(cornerImage, x - offX, y + h + offY, 36);
        }
        Image leftEnd = getImage(0x0020);
        if (leftEnd != null) {
            graphics.drawImage(leftEnd, x, y, 24);
            graphics.drawImage(leftEnd, x, y + h, 40);
        }
        Image rightEnd = getImage(0x0021);
        if (rightEnd != null) {
            graphics.drawImage(rightEnd, x + w, y, 20);
            graphics.drawImage(rightEnd, x + w, y + h, 36);
        }
        Image topEnd = getImage(0x0022);
        if (topEnd != null) {
            graphics.drawImage(topEnd, x, y, 36);
            graphics.drawImage(topEnd, x + w, y, 40);
        }
        Image bottomEnd = getImage(0x0023);
        if (bottomEnd != null) {
            graphics.drawImage(bottomEnd, x, y + h, 20);
            graphics.drawImage(bottomEnd, x + w, y + h, 24);
        }
    }

    public final void prepareText() {
        dirty = true;
        if (!exitRequested) {
            page = 0;
            pendingIndex = 0;
        }
        lastTick = 0L;
        exitRequested = false;
        actionMode = 0;
        cursorIndex = 0;
        char[][] texts;
        if (customText == null) {
            texts = loadStrings(0);
        } else {
            texts = customText;
        }
        if (countLabels2 == null) {
            countLabels2 = new char[2][];
            countLabels2[0] = getString(0x009E, texts, 0);
            countLabels2[1] = getString(0x009F, texts, 0);
            if (super.languageId == 2) {
                countLabels2[0] = "MENO $0 CHIAVI".toCharArray();
                countLabels2[1] = "MENO $0 CHIAVE".toCharArray();
            }
        }
        if (keyHint == null) {
            keyHint = getString(0x00A5, texts, 0);
        }
        if (backHint == null) {
            backHint = getString(0x00A6, texts, 0);
        }
        if (buttonLabels == null) {
            buttonLabels = new char[][]{ getString(0x00A0, texts, 0), getString(0x00A1, texts, 0), getString(0x00A2, texts, 0), getString(0x00A3, texts, 0), getString(0x00A4, texts, 0) };
        }
        if (menuItems == null) {
            menuItems = new char[][]{ getString(0x0090, texts, 0), getString(0x0091, texts, 0), getString(0x0092, texts, 0), getString(0x0093, texts, 0), getString(0x0094, texts, 0), getString(0x0095, texts, 0), getString(0x0096, texts, 0), getString(0x0097, texts, 0), getString(0x0098, texts, 0), getString(0x0099, texts, 0) };
        }
        if (footerChars == null) {
            footerChars = getString(0x00A9, texts, 0);
        }
        if (menuItems != null) {
            // widest menu item of at most 15 characters
            lastKey = 0;
            int idx = 0;
            while (idx < menuItems.length) {
                int width = font.drawChars(menuItems[idx], 0, menuItems[idx].length);
                if (width > lastKey && menuItems[idx].length <= 15) {
                    lastKey = width;
                }
                idx += 1;
            }
        }
        boardText = getLabels(texts);
        System.gc();
    }

    @Override
    public final void onCommand(String command) {
        if (command.equals("#3000")) {
            super.titleText = null;
            showScreen(-1);
            return;
        }
        if (!command.equals("#0713")) {
            if (!command.equals("#1138") && !command.equals("#1224") && !command.equals("#0971")) {
                if (!command.equals("#0179")) {
                    if (!command.equals("#4260") && !command.equals("#1999")) {
                        if (!command.equals("#6660") && !command.equals("#1313") && !command.equals("#1428") && !command.equals("#1309")) {
                            if (!command.equals("#0666") && !command.equals("#1976") && !command.equals("#376478667") && !command.equals("#1317") && !command.equals("#1318") && !command.equals("#1319")) {
                                if (!command.equals("#2273")) {
                                    if (!command.equals("#2274")) {
                                        if (command.equals("#8675309")) {
                                            emptyText = "".toCharArray();
                                            super.titleText = "".toCharArray();
                                            entryNames = null;
                                            entryIds = null;
                                            super.score = 0;
                                            setScreenState(-1);
                                            setBusy(false);
                                            canAdvance(-1);
                                            resetState();
                                            showScreen(-1);
                                            MainMidlet.getInstance().destroyApp(true);
                                        }
                                    } else {
                                        BitmapFont aboutScreenRef2 = BitmapFont.aboutScreen;
                                        if (aboutScreenRef2 != null) {
                                            aboutScreenRef2.handleCommand(command);
                                        }
                                    }
                                } else {
                                    BitmapFont aboutScreenRef = BitmapFont.aboutScreen;
                                    if (aboutScreenRef != null) {
                                        aboutScreenRef.handleCommand(command);
                                    }
                                }
                            } else {
                                BitmapFont aboutScreenRef3 = BitmapFont.aboutScreen;
                                if (aboutScreenRef3 != null) {
                                    aboutScreenRef3.handleCommand(command);
                                }
                            }
                        } else {
                            BitmapFont aboutScreenRef4 = BitmapFont.aboutScreen;
                            if (aboutScreenRef4 != null) {
                                aboutScreenRef4.handleCommand(command);
                            }
                        }
                    } else {
                        BitmapFont aboutScreenRef5 = BitmapFont.aboutScreen;
                        if (aboutScreenRef5 != null) {
                            aboutScreenRef5.handleCommand(command);
                        }
                    }
                } else {
                    BitmapFont aboutScreenRef6 = BitmapFont.aboutScreen;
                    if (aboutScreenRef6 != null) {
                        aboutScreenRef6.handleCommand(command);
                    }
                }
            } else {
                BitmapFont aboutScreenRef7 = BitmapFont.aboutScreen;
                if (aboutScreenRef7 != null) {
                    aboutScreenRef7.handleCommand(command);
                    return;
                }
            }
        } else if (currentState() == 0x000E && !hasSavedGame()) {
            int idx2 = 0;
            while (idx2 < 60) {
                setSlotVisible(idx2, true);
                setSlotUnlocked(idx2, true);
                idx2 = idx2 + 1;
            }
            coinCount = 59;
        }
    }

    public final boolean loadAssets(int stage) {
        if (BitmapFont.aboutScreen != null) {
            activeDialog = null;
            BitmapFont.aboutScreen = null;
            System.gc();
        }
        switch (stage) {
            case 2:
                headImage = BitmapFont.loadImage("/head.png");
                column0 = new int[2];
                column1 = new int[2];
                column2 = new int[2];
                column3 = new int[2];
                barImages = new Image[]{ BitmapFont.loadImage("/a.png"), BitmapFont.loadImage("/e.png"), BitmapFont.loadImage("/f.png"), BitmapFont.loadImage("/h.png"), BitmapFont.loadImage("/n.png"), BitmapFont.loadImage("/p.png"), BitmapFont.loadImage("/r.png"), BitmapFont.loadImage("/s.png"), BitmapFont.loadImage("/u.png"), BitmapFont.loadImage("/y.png"), BitmapFont.loadImage("/tm.png") };
            default:
                customText = loadStrings(0);
                helpTexts = loadStrings(8);
                if (footerTexts == null) {
                    footerTexts = BaseCanvas.wrapText(font, getString(0x013E, loadStrings(0x0007), 0x0007), super.screenWidth - 0, (char[][]) null);
                }
                return true;
        }
    }

    public final BitmapFont createDialog(int id, int extra) {
        switch (id) {
            case 11:
            case 46:
                int offset = -2;
                if (id == 46) {
                    offset = -14;
                }
                char[][] cells = null;
                addMenuEntry(id, offset, getString(0x0157, strings, 0x000A), -2, extra, getSettingsScreen(), getOptionsScreen());
                addMenuEntry(id, 60, getString(0x014B, strings, 0x000A), cells, 12);
                addMenuEntry(id, 61, getString(0x014A, strings, 0x000A), cells, 13);
                addMenuEntry(id, 70, getString(0x0151, strings, 0x000A), cells, extra);
                return newMenu();
            case 12:
                if (footerTexts == null) {
                    footerTexts = BaseCanvas.wrapText(font, getString(0x013E, loadStrings(0x0007), 0x0007), super.screenWidth, (char[][]) null);
                }
                addMenuEntry(id, -10, null, -2, extra, getLoadingScreen(), getOptionsScreen());
                setFooter(-10, footerTexts, -1);
                return newMenu();
            case 13:
                char[][] pages = new char[2][];
                pages[0] = (char[]) getLevelScreen();
                return buildMenuPage(id, -10, strings, 0x000A, 0x0163, pages, extra, true);
        }
        return null;
    }

    public final void handleSoftKey(int key) {
        int state = currentState();
        if (state == 0x0005 || state == 0x0006) {
            switch (key) {
                case 0x0003:
                    switchScreen(0x0005);
                    break;
                case 0x0004:
                    switchScreen(0x0003);
                    break;
                default:
                    if (isOnline()) {
                        switch (key) {
                            case 0x001B:
                                closeMenu();
                                switch (pageCount) {
                                    case 0x001C:
                                        showDialog(-1);
                                        break;
                                    case 0x001E:
                                    case 0x001F:
                                        setCaption(null, -1);
                                        break;
                                    case 0x0023:
                                        openSettings();
                                        break;
                                    case 0x0027:
                                    case 0x0055:
                                        startGame();
                                        break;
                                    case 0x002F:
                                        showRules();
                                        break;
                                    case 0x0058:
                                        showCredits();
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
    }

    public final void handleNavKey(int key) {
        int state = currentState();
        if (state == 0x0005 || state == 0x0006) {
            if (key == 0x0004) {
                boolean flag;
                if (hasMore) {
                    flag = false;
                } else {
                    flag = true;
                }
                hasMore = flag;
                buildMenu(key);
                return;
            }
            if (key != 0x0003) {
                if (key == 1) {
                    countdown--;
                    if (countdown <= 0) {
                        countLabels = null;
                        if (canAdvance(-1)) {
                            replaceState(0x0011);
                        } else {
                            switchScreen(0x0014);
                        }
                    } else {
                        buildMenu(key);
                    }
                }
            } else {
                boolean flag;
                if (hasMore) {
                    flag = false;
                } else {
                    flag = true;
                }
                hasMore = flag;
                buildMenu(key);
            }
        }
    }

    private void enqueueEvent(int value) {
        if (animLimit == 0) {
            eventQueue = new int[10];
            animStep = 0;
            animDelay = 0;
        }
        int length = eventQueue.length;
        // ring buffer is full: grow it and unroll the entries from the head
        if (animLimit == length) {
            int[] grown = new int[length + 10];
            int tail = length - animStep;
            System.arraycopy(eventQueue, animStep, grown, 0, tail);
            System.arraycopy(eventQueue, 0, grown, tail, animStep);
            eventQueue = grown;
            animStep = 0;
            length += 10;
        }
        int slot = (animStep + animLimit) % length;
        eventQueue[slot] = value;
        animLimit++;
        animDelay++;
    }

    public final boolean hasEffect(int unit, int effect) {
        if (0 <= effect && effect <= 6) {
            if ((cellTypes[unit] & 1 << effect) != 0) {
                return true;
            }
        } else if (7 <= effect && effect <= 13) {
            byte[] codes = rowData[unit];
            if (codes != null) {
                int idx = 1;
                while (idx < codes.length) {
                    byte code = codes[idx];
                    if ((effect == 7 && code == 100) || (effect == 9 && (code == 103 || code == 111)) || (effect == 11 && code == 108) || ((effect == 10 && code == 109) || ((effect == 8 && (code == 105 || code == 106 || code == 107)) || ((effect == 12 && code == 104) || (effect == 13 && code == 102))))) {
                        return true;
                    }
                    idx += 2;
                }
                return false;
            }
        } else if (0 < getUnitLevel(unit)) {
            return true;
        }
        return false;
    }

    private void shuffleCodes(int row) {
        byte[] codes = rowData[row];
        if (codes != null) {
            int idx = 0;
            byte[] shuffled = new byte[codes.length];
            System.arraycopy(codes, 0, shuffled, 0, codes.length);
            // replace each -1 placeholder with a random code not yet used in the row
            while (idx < shuffled.length) {
                while (shuffled[idx] == -1) {
                    int candidate = Math.abs(random2.nextInt()) % 25;
                    boolean found = false;
                    int j = 0;
                    while (j < shuffled.length) {
                        if (shuffled[j] == candidate) {
                            found = true;
                            break;
                        }
                        j += 2;
                    }
                    if (!found) {
                        shuffled[idx] = (byte) candidate;
                    }
                }
                idx += 2;
            }
            rawData = shuffled;
        } else {
            rawData = null;
        }
    }

    public final void resetState() {
        enabledMask = 0;
        doorCount = 0;
        playerX = 0;
        keysFound = 0;
        doorsOpen = 0;
        enemyCount = 0;
        bulletCount = 0;
        coinCount = 0;
        int idx = 0;
        while (idx < enemyXs.length) {
            enemyXs[idx] = 0;
            idx += 1;
        }
        int idx2 = 0;
        while (idx2 < enemyYs.length) {
            enemyYs[idx2] = 0;
            idx2 += 1;
        }
        int idx3 = 0;
        while (idx3 < enemySpeeds.length) {
            enemySpeeds[idx3] = 0;
            idx3 += 1;
        }
        int idx4 = 0;
        while (idx4 < enemyAlive.length) {
            enemyAlive[idx4] = false;
            idx4 += 1;
        }
        int idx5 = 0;
        while (idx5 < enemyAlive.length) {
            enemyAlive[idx5] = false;
            idx5 += 1;
        }
        int idx6 = 0;
        while (idx6 < coinCollected.length) {
            coinCollected[idx6] = false;
            idx6 += 1;
        }
        int idx7 = 0;
        while (idx7 < bulletActive.length) {
            bulletActive[idx7] = false;
            idx7 += 1;
        }
        int idx8 = 0;
        while (idx8 < achievementTable.length) {
            achievementTable[idx8 + 1] = 0;
            idx8 += 2;
        }
        int idx9 = 0;
        while (idx9 < doorOpen.length) {
            doorOpen[idx9] = false;
            idx9 += 1;
        }
        int idx10 = 0;
        while (idx10 < bonusFlags.length) {
            bonusFlags[idx10] = false;
            idx10 += 1;
        }
    }

    public final void readState(DataInputStream stream) {
        try {
            emptyText = stream.readUTF().toCharArray();
            int count = stream.readInt();
            entryNames = new char[count][];
            entryIds = new int[count];
            int idx = 0;
            while (idx < count) {
                entryNames[idx] = stream.readUTF().toCharArray();
                entryIds[idx] = stream.readInt();
                idx += 1;
            }
            super.titleText = stream.readUTF().toCharArray();
            super.score = stream.readInt();
            enabledMask = stream.readInt();
            doorCount = stream.readInt();
            playerX = stream.readInt();
            keysFound = stream.readInt();
            doorsOpen = stream.readInt();
            enemyCount = stream.readInt();
            bulletCount = stream.readInt();
            coinCount = stream.readInt();
            int idx2 = 0;
            while (idx2 < enemyXs.length) {
                enemyXs[idx2] = stream.readInt();
                idx2 += 1;
            }
            int idx3 = 0;
            while (idx3 < enemyYs.length) {
                enemyYs[idx3] = stream.readInt();
                idx3 += 1;
            }
            int idx4 = 0;
            while (idx4 < enemySpeeds.length) {
                enemySpeeds[idx4] = stream.readInt();
                idx4 += 1;
            }
            int idx5 = 0;
            while (idx5 < enemyAlive.length) {
                enemyAlive[idx5] = stream.readBoolean();
                idx5 += 1;
            }
            int idx6 = 0;
            while (idx6 < coinCollected.length) {
                coinCollected[idx6] = stream.readBoolean();
                idx6 += 1;
            }
            int idx7 = 0;
            while (idx7 < bulletActive.length) {
                bulletActive[idx7] = stream.readBoolean();
                idx7 += 1;
            }
            int idx8 = 0;
            while (idx8 < achievementTable.length) {
                achievementTable[idx8 + 1] = stream.readInt();
                idx8 += 2;
            }
            int idx9 = 0;
            while (idx9 < doorOpen.length) {
                doorOpen[idx9] = stream.readBoolean();
                idx9 += 1;
            }
            int idx10 = 0;
            while (idx10 < bonusFlags.length) {
                bonusFlags[idx10] = stream.readBoolean();
                idx10 += 1;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final void writeState(DataOutputStream stream) {
        try {
            if (!animating) {
                ensureLoaded();
            }
            stream.writeUTF(new String(emptyText));
            int length;
            if (entryIds != null) {
                length = entryIds.length;
            } else {
                length = 0;
            }
            stream.writeInt(length);
            int idx = 0;
            while (true) {
                int length1;
                if (entryIds != null) {
                    length1 = entryIds.length;
                } else {
                    length1 = 0;
                }
                if (idx >= length1) {
                    break;
                }
                stream.writeUTF(new String(entryNames[idx]));
                stream.writeInt(entryIds[idx]);
                idx += 1;
            }
            stream.writeUTF(new String(getMenuText(false)));
            stream.writeInt(super.score);
            stream.writeInt(enabledMask);
            stream.writeInt(doorCount);
            stream.writeInt(playerX);
            stream.writeInt(keysFound);
            stream.writeInt(doorsOpen);
            stream.writeInt(enemyCount);
            stream.writeInt(bulletCount);
            stream.writeInt(coinCount);
            int idx1 = 0;
            while (idx1 < enemyXs.length) {
                stream.writeInt(enemyXs[idx1]);
                idx1 += 1;
            }
            int idx2 = 0;
            while (idx2 < enemyYs.length) {
                stream.writeInt(enemyYs[idx2]);
                idx2 += 1;
            }
            int idx3 = 0;
            while (idx3 < enemySpeeds.length) {
                stream.writeInt(enemySpeeds[idx3]);
                idx3 += 1;
            }
            int idx4 = 0;
            while (idx4 < enemyAlive.length) {
                stream.writeBoolean(enemyAlive[idx4]);
                idx4 += 1;
            }
            int idx5 = 0;
            while (idx5 < coinCollected.length) {
                stream.writeBoolean(coinCollected[idx5]);
                idx5 += 1;
            }
            int idx6 = 0;
            while (idx6 < bulletActive.length) {
                stream.writeBoolean(bulletActive[idx6]);
                idx6 += 1;
            }
            int idx7 = 0;
            while (idx7 < achievementTable.length) {
                stream.writeInt(achievementTable[idx7 + 1]);
                idx7 += 2;
            }
            int idx8 = 0;
            while (idx8 < doorOpen.length) {
                stream.writeBoolean(doorOpen[idx8]);
                idx8 += 1;
            }
            int idx9 = 0;
            while (idx9 < bonusFlags.length) {
                stream.writeBoolean(bonusFlags[idx9]);
                idx9 += 1;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }
}
