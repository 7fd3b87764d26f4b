package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BitmapFont {

    public void setFrameIndex(int value) {
        ((int[])getSlot(0))[6] = value;
    }
    public void resetState() {
        ((int[])getSlot(0))[2] = 0;
        ((int[])getSlot(0))[7] = 0;
    }
    public int getStepCount() {
        return ((int[])getSlot(0))[7];
    }
    public int getBaseValue() {
        return ((int[])getSlot(7))[0];
    }
    public int getCurrentValue() {
        return ((int[])getSlot(2))[getCurrentIndex()];
    }
    public int getCurrentIndex() {
        return ((int[])getSlot(0))[2];
    }
    public int getCount() {
        return ((int[])getSlot(0))[1];
    }
    public int getValueAt(int index) {
        return ((int[])getSlot(2))[index];
    }
    public void setLayer(int index, char[][] layerData, int layerValue) {
        ((char[][][])getSlot(1))[index] = layerData;
        ((int[])getSlot(2))[index] = layerValue;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.actionQueue = new Vector();
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2) {
        this(false, false, false, false, false, false, false, false, false, false);
        this.children = new Vector();
        this.listeners = new Vector();
    }

    public BitmapFont(boolean v0, boolean v1) {
        this(false, false, false);
        this.cellHighlighted = new boolean[PAGE_LAYOUTS.length];
        this.clearFlags();
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10) {
        this(false, false, false, false);
        this.slotValues = new int[5];
        this.actedSlots = new boolean[5];
        this.mode = -1;
        this.leftMap = menuScreen;
        this.activeFont = emptyMap;
        this.unmarkAll();
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9) {
        this(false, false, false, false, false, false, false, false);
        SPRITE_IDS = parseInts(172, "");
        SPRITE_NAMES = parseInts(221, "");
        this.cellColumns = new int[MAX_CELLS];
        this.cellHeights = new int[MAX_CELLS];
        this.cellStates = new int[MAX_CELLS];
        this.cellCounts = new int[MAX_CELLS];
        this.calledNumbers = new int[MAX_CELLS];
        this.cellAnchors = new int[MAX_CELLS];
        this.cellSpans = new int[MAX_CELLS];
        this.centerX = this.cellSize2 << 12;
        this.anchor = this.cellHeight << 12;
    }

    public void advanceTimer() {
        this.blinkTimer = 0;
        this.blinkFrame = 213;
        this.bobOffset = (this.bobOffset + 1);
        this.bobDelta = 1;
    }
    public void restartTimer() {
        this.bobOffset = -5;
        this.blinkFrame = 213;
        this.blinkTimer = 0;
        this.bobDelta = 1;
    }
    public void resetScroll() {
        this.frameIndex = 0;
        this.active = true;
        this.cursorIndex = -1;
    }
    public void markPaused() {
        this.limited = true;
        this.frameIndex = 0;
    }
    public void incrementMoves() {
        this.errorCode = (this.errorCode + 1);
    }
    public void clearMoves() {
        this.errorCode = 0;
    }
    public void clearChanged() {
        this.changed = false;
    }
    public void markDirty() {
        this.needsRedraw = true;
    }
    public void markLocked() {
        this.canMove = true;
    }

    public BitmapFont() {
        this.children2 = new BitmapFont[5];
    }

    public BitmapFont(int slotCount) {
        this.slots2 = new Object[slotCount];
    }

    public int getCenterX(int column) {
        return columnToX(column) + (this.cellSize2 >> 1);
    }
    public int getCenterY(int row) {
        return rowToY(row) + (this.cellHeight >> 1);
    }
    public int getPixelY(int index) {
        return rowToY(slots[index] / 5) + marginY;
    }
    public int getPixelX(int index) {
        return columnToX(slots[index] % 5) + marginX2;
    }

    public int columnToX(int column) {
        return cursorY + (this.cellSize2 - this.cellSize3) * column;
    }
    public int rowToY(int row) {
        return baseY + (this.cellHeight - this.cellSize3) * row;
    }

    public int getColumnCount(int index) {
        return this.cellTypes[index];
    }
    public int getSpan(int index) {
        return this.coins[index];
    }

    public int getIndexAt(int index) {
        return this.frameDelays[index];
    }
    public int getOffset(int index) {
        return this.buffer[index];
    }
    public int getRepeat(int index) {
        return this.slotValues[index];
    }
    public boolean isSet(int index) {
        return this.actedSlots[index];
    }
    public boolean isVisible(int index) {
        return this.done[index];
    }
    public boolean isEnabled(int index) {
        return this.buttonStates[index];
    }
    public final Object getSlot(int index) {
        return this.slots2[index];
    }

    public BitmapFont(boolean v0) {
        this(false, false);
    }

    public void reset(boolean value) {
        this.cellSize3 = 0;
        this.attackCount = 0;
        this.bingoCount = 0;
        if (value) {
            this.cellCount = 0;
        }
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.allocate();
        if (0 == 0) {
            this.countFont = primary;
        } else {
            this.countFont = menuScreen;
        }
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11) {
        this(false, false, false, false, false);
        this.slots = new byte[5];
        this.bonusMultiplier = 32768;
        this.clearSlots();
        Image img = GameScreen.instance.getImage(96);
        this.marginX2 = pixelsToTiles(multiplyFixed(img.getWidth() << 12, 2048));
        this.marginY = pixelsToTiles(multiplyFixed(img.getHeight() << 12, 2048));
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.bannerSize = pixelsToTiles(multiplyFixed(3686, GameScreen.instance.getScreenWidth() << 12));
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.animationCount = multiplyFixed(2171, GameScreen.instance.getScreenHeight() << 12);
        this.animationStep = multiplyFixed(2679, GameScreen.instance.getScreenHeight() << 12);
        this.boardLocked = true;
    }

    public BitmapFont(BaseCanvas canvas) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.awaitingRelease = true;
        aboutScreen = this;
        this.inputHandler = canvas;
        this.mode2 = -1;
        this.dialogScreen = this.inputHandler;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5) {
        this(false, false, false, false, false, false, false, false, false, false, false, false);
        this.prevMap = fadeScreen;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8) {
        this(false, false, false, false, false, false);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6) {
        this(false, false, false, false, false, false, false, false, false);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4) {
        this(false, false, false, false, false, false, false, false, false, false, false);
        this.animating = false;
        this.count2 = 0;
        this.scrollOffset = 0;
        this.fadeScreen = baseMap;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18) {
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17) {
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21, boolean v22) {
        this(8);
        this.setSlot(0, (Object) new int[10]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21, boolean v22, boolean v23) {
        this(3);
        this.setSlot(0, (Object) new int[2]);
        this.setSlot(1, (Object) new int[2]);
        this.setSlot(2, (Object) new int[1]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20) {
        this(11);
        this.setSlot(0, (Object) null);
        this.setSlot(1, new long[1]);
        this.setSlot(2, (Object) new int[1]);
        this.setSlot(6, new boolean[1]);
        this.setSlot(3, (Object) new int[1]);
        this.setSlot(4, (Object) new int[1]);
        this.setSlot(5, new boolean[1]);
        this.setSlot(8, new long[1]);
        this.setSlot(7, (Object) new int[1]);
        this.setSlot(9, (Object) new int[1]);
        this.setSlot(10, (Object) new int[1]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21) {
        this(6);
        this.setSlot(0, new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false));
        this.setSlot(1, (Object) null);
        this.setSlot(2, (Object) new int[1]);
        this.setSlot(3, new long[1]);
        this.setSlot(5, (Object) new int[2]);
        this.setSlot(4, new long[1]);
    }

    public void setCharLayer(char[][] firstRow) {
        this.setSlot(6, firstRow);
    }
    public void setExtra(Object value) {
        this.setSlot(7, value);
    }
    public void setEnabledAt(int index) {
        this.actedSlots[index] = true;
    }
    public void setSizeAt(int index, int value) {
        this.slotValues[index] = value;
    }
    public final void setSlot(int index, Object value) {
        this.slots2[index] = value;
    }

    public int scaleValue(int index, int position) {
        return (5 - position) * 1 * this.coins[index] / 10;
    }
    public int getCell(int row, int col) {
        return this.cellData[row * 5 + col];
    }
    public int getPrimaryCount() {
        return getParent().getWidthTable()[0];
    }
    public int countTiles() {
        return countBefore(getGrid().length);
    }

    public BitmapFont getParent() {
        return this.children2[this.cellSize3];
    }
    public char[][] getCharLayer() {
        return (char[][])getSlot(6);
    }
    public int getHeaderValue() {
        return ((int[])((Object[])this.slots2[0])[0])[1];
    }

    // Rounds a 20.12 fixed-point value to the nearest integer.
    public static int pixelsToTiles(int pixels) {
        return pixels + 2048 >> 12;
    }
    // Converts an integer to 20.12 fixed point.
    public static int tilesToPixels(int tiles) {
        return tiles << 12;
    }
    public static void setAppInfo(MIDlet midlet, String info) {
        BitmapFont.midlet = midlet;
        statusText = info;
    }

    public void paintAt(int code, int x, int y) {
        queueMessage(code, x, y, null);
    }
    // Removes an entry by moving the last one into its place.
    public void removeAt(int index) {
        slots[index] = slots[bombCount - 1];
        slots[bombCount - 1] = -1;
        bombCount -= 1;
    }
    public void clearBit(int bit) {
        flagBits2 &= ~(1 << bit);
    }

    // Multiplies two 20.12 fixed-point values.
    public static int multiplyFixed(int a, int b) {
        return (int) ((long) a * b >> 12);
    }
    // Divides two 20.12 fixed-point values.
    public static int divideFixed(int a, int b) {
        return (int) (((long) a << 24) / b >> 12);
    }
    private int lookupBits(int x, int row, int bangoNumber) {
        return BASE_TABLE[51400963 >> ((row * 6)) & 63] >> ((bangoNumber - 100) * 2) & 3;
    }

    public int drawChars(char[] text, int x, int y) {
        return drawText(null, text, x, y, 0, 0, 0);
    }
    public static DataInputStream openResource(String path) {
        return new DataInputStream(path.getClass().getResourceAsStream(path));
    }
    public static Image loadImage(String name) {
        try {
            byte[] data = readResource(name);
            System.gc();
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
    public static HttpConnection openConnection() throws IOException {
        return (HttpConnection) Connector.open(midlet.getAppProperty("").trim());
    }
    public static GameScreen getCanvas() {
        return GameScreen.instance;
    }

    private static final int[] BASE_TABLE;
    private static final int[] ORDER_TABLE;
    public static final int[][] PAGE_LAYOUTS;
    public static final int[] FLAG_TABLE;
    public static final int[] GRID_TABLE;
    private Vector children;
    private byte[] slots;
    private Vector listeners;
    private int[] frameDelays;
    private int[] amounts;
    private int[] cellTypes;
    private BitmapFont[] children2;
    private int centerX;
    private int marginX2;
    private int offset;
    private int marginY;
    private int originY;
    private int[] cellColumns;
    private int[] cellHeights;
    private int[] cellStates;
    private int[] cellCounts;
    private int[] calledNumbers;
    private int[] cellAnchors;
    private int[] cellSpans;
    private int animationStep;
    private int animationCount;
    private int anchor;
    public Vector actionQueue;
    private static int MAX_CELLS;
    private static int[] SPRITE_IDS;
    private static int[] SPRITE_NAMES;
    private static Vector pool;
    public static BitmapFont current;
    public static MIDlet midlet;
    public static BitmapFont menuScreen;
    public static String statusText;
    public static BitmapFont emptyMap;
    public static BitmapFont primary;
    public static BitmapFont secondary;
    public static BitmapFont baseMap;
    public static BitmapFont aboutScreen;
    private int bombCount;
    private long elapsedTime;
    private char[][] bottomLines;
    private int flagBits2;
    private int boardSize;
    private int lineCount;
    private int count2;
    private int cursorIndex;
    private int bubbleY;
    private int scrollOffset;
    private int bannerSize;
    private BaseCanvas inputHandler;
    public int bonusMultiplier;
    public int bonusCount;
    public int count;
    public int[] coins;
    public BitmapFont countFont;
    public boolean[] done;
    public int bonus;
    public boolean dirty;
    public Image backImage;
    public boolean[] cellHighlighted;
    public int[] slotValues;
    public boolean[] actedSlots;
    public BitmapFont leftMap;
    public BitmapFont activeFont;
    public boolean active;
    public int mode;
    public int cellHeight;
    public Object[] slots2;
    public int bingoCount;
    public int cellCount;
    public int cellSize3;
    public int attackCount;
    public boolean gameStarted;
    public boolean fadingIn;
    public boolean limited;
    public int[] buffer;
    public int[] cellData;
    public int cursorX;
    public int cursorY;
    public boolean needsRedraw;
    public int frameIndex;
    public Image boardImage;
    public boolean animating;
    public boolean[] buttonStates;
    public int mode2;
    public boolean awaitingRelease;
    public int errorCode;
    public boolean changed;
    public boolean canMove;
    public BaseCanvas dialogScreen;
    public int cellSize2;
    public int baseY;
    public BitmapFont prevMap;
    public int messageCount;
    public BitmapFont fadeScreen;
    public int blinkTimer;
    public int blinkFrame;
    public int bobOffset;
    public int bobDelta;
    public boolean boardLocked;
}
