package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BitmapFont {

    private static final int[] SPRITE_IDS;
    public static final int[] FLAG_TABLE;
    public static final int[] GRID_TABLE;
    public static final int[] STEP_VALUES;
    private byte[] slots;
    private Vector listeners;
    private int[] frameDelays;
    private int[] cellValues;
    private int[] amounts;
    private int[] cellTypes;
    private BitmapFont[] children2;
    private int scrollOffset;
    private int centerX;
    private int centerY;
    private boolean[] flags;
    private int[] cellStates;
    private int[] cellCounts;
    private int marginY;
    public Vector actionQueue;
    public int lastValue;
    private static int[] lookupTable;
    private static Vector pool;
    public static boolean isPaused;
    public static BitmapFont current;
    public static MIDlet midlet;
    public static String statusText;
    public static boolean canAdvance = true;
    public static BitmapFont primary;
    public static BitmapFont secondary;
    public static BitmapFont tertiary;
    public static BitmapFont quaternary;
    private int slotCount;
    private boolean blinkVisible;
    private long elapsedTime;
    private boolean timerRunning;
    private long lastTick;
    private int[] extraValues;
    private char[][] buttonLabels2;
    private char[][] bottomLines;
    private int[] currentOptions;
    private int levelFlags;
    private int frameIndex;
    private int frameCounter;
    private int timerTicks;
    private int pendingAction;
    private int phase;
    private int lastTicks;
    private int stepCount;
    private int bannerSize;
    public int displayMode;
    public int[] scores;
    public boolean[] playerFlags;
    public int baseMultiplier;
    public int[] bonuses;
    public int scoreTimer;
    public boolean scoreChanged;
    public int holdCounter;
    public boolean[] highlights;
    public int[] rowValues;
    public boolean[] actedSlots;
    public boolean countdownActive;
    public int wins;
    public int cellHeight;
    public int bingoCount;
    public boolean cardComplete;
    public int count;
    public int cellSize3;
    public int[] cellValues2;
    public int attackCount;
    public boolean revealActive;
    public int[] results;
    public int cursorColumn;
    public int[] markers;
    public int cursorRow;
    public int cursorY;
    public boolean revealStarted;
    public int ticks;
    public Image icon;
    public int delay;
    public boolean bonusAwarded;
    public int mode2;
    public Image background;
    public boolean active2;
    public boolean finished;
    public int errorCode;
    public boolean panelShown;
    public int baseY;
    public boolean autoPlay;
    public int inputMode;
    public int speedIndex;
    public int pendingKey;
    public boolean autoPlayReady;
    public int panelOffset;
    public int panelTarget;

    public static int rateGame(int rating, String comment) {
        DataOutputStream out = null;
        HttpConnection connection = null;
        DataInputStream in = null;
        HttpConnection openedConnection;
        DataOutputStream openedOut;
        DataInputStream openedIn;
        int result;
        try {
            openedConnection = openConnection();
            connection = openedConnection;
            openedOut = openRequest(openedConnection, 1);
            out = openedOut;
            openedOut.writeUTF("RATEGAME");
            openedOut.writeInt(rating);
            if (comment != null) {
                openedOut.writeUTF(comment);
            }
            openedIn = openResponse(openedConnection);
            in = openedIn;
            result = openedIn.readInt();
        } catch (Exception e) {
            closeAll(in, out, connection);
            return 0;
        } catch (Throwable e) {
            closeAll(in, out, connection);
            throw e;
        }
        closeAll(openedIn, openedOut, openedConnection);
        return result;
    }

    public static void closeAll(DataInputStream in, DataOutputStream out, HttpConnection connection) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {}
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {}
        }
        if (connection != null) {
            try {
                connection.close();
                return;
            } catch (IOException e) {
                return;
            }
        }
    }

    public static DataInputStream openResponse(HttpConnection connection) {
        try {
            int responseCode;
            try {
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                responseCode = 0;
            }
            if (responseCode == 200) {
                DataInputStream in = connection.openDataInputStream();
                // skip the response header
                in.readLong();
                in.readInt();
                in.readUTF();
                in.readInt();
                return in;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void scrollTo(int time, int[] position) {
        if (this.count != 0) {
            int localTime = time - this.attackCount;
            if (localTime >= this.getPrimaryCount() && this.cellSize3 < this.count - 1) {
                localTime -= this.getPrimaryCount();
                this.attackCount += this.getPrimaryCount();
                ++this.cellSize3;
            }

            this.getParent().interpolate(localTime, position);
            this.cellHeight = localTime;
        }

    }

    public void addCell(int startX, int startY, int endX, int endY, int duration) {
        if (this.children2[this.count] == null) {
            this.children2[this.count] = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }

        this.children2[this.count].getIndexTable()[0] = startX;
        this.children2[this.count].getIndexTable()[1] = startY;
        this.children2[this.count].getLengthTable()[0] = endX;
        this.children2[this.count].getLengthTable()[1] = endY;
        this.children2[this.count].getWidthTable()[0] = duration;
        this.bingoCount += duration;
        ++this.count;
    }

    public void restart() {
        this.active2 = true;
        this.finished = true;
        this.background = null;
        System.gc();
        this.errorCode = 0;
        int level = GameScreen.instance.page
                * 6 + GameScreen.instance.pendingIndex;
        boolean bonusLevel = (level - 5) % 6 == 0;
        this.finished = false;
        if (GameScreen.loadImage(level, null) && !GameScreen.instance.isAchieved(level) && !bonusLevel) {
            this.enqueue(Event.create(31));
            this.mode2 = 3;
        } else {
            this.enqueue(Event.create(0));
            this.mode2 = 0;
        }

        GameScreen.instance.setPage(GameScreen.instance.page * 6 + GameScreen.instance.pendingIndex);
    }

    public boolean advance() {
        if (!((BaseCanvas) GameScreen.instance).isBusy()) {
            GameScreen.instance.setSlotVisible(GameScreen.instance.dataPosition, true);
            boolean lastInRow = (GameScreen.instance.dataPosition + 1) % 6 == 0;
            if (!lastInRow) {
                int next = GameScreen.instance.dataPosition + 1;
                if (next > GameScreen.instance.coinCount
                        && this.isRowClear() && (!GameScreen.isDebugMode() || 1 != 0)) {
                    boolean bonusLevel = (next - 5) % 6 == 0;
                    GameScreen.instance.setSlotVisible(next, true);
                    // a bonus level is unlocked together with the level after it
                    if (bonusLevel) {
                        ++next;
                    }

                    GameScreen.instance.setSlotVisible(next, true);
                    GameScreen.instance.coinCount = next;
                    return bonusLevel;
                }
            }
        }

        return false;
    }

    public void checkCardBonus() {
        if (!this.bonusAwarded) {
            boolean complete = true;
            for (int cell = 0; cell < 25; ++cell) {
                if (!this.isCellCleared(cell) && isCellInLevel(GameScreen.instance.dataPosition, cell)) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                int cells = 0;
                for (int cell = 0; cell < 25; ++cell) {
                    if (isCellInLevel(GameScreen.instance.dataPosition, cell)) {
                        ++cells;
                    }
                }

                this.bonusAwarded = true;
                Event event = Event.create(14);
                event.setReward(200 * cells, this.getMultiplier(GameScreen.instance.adIndex));
                event.loadEvent(GameScreen.instance.adIndex);
                this.enqueue(event);
            }
        }
    }

    public boolean isRowClear() {
        for (int cell = 0; cell < 25; ++cell) {
            if (isCellInLevel(GameScreen.instance.dataPosition, cell) && !this.isCellCleared(cell)) {
                return false;
            }
        }

        return true;
    }

    public boolean isCardCleared() {
        for (int cell = 0; cell < 25; ++cell) {
            if (!this.isCellCleared(cell)) {
                return false;
            }
        }

        return true;
    }

    public boolean hasAnyCell() {
        for (int column = 0; column < 5; ++column) {
            for (int row = 0; row < 5; ++row) {
                if (this.getCell(row, column) != -1) {
                    return true;
                }
            }
        }

        return false;
    }

    public void fillRandom() {
        for (int column = 0; column < 5; ++column) {
            int row = 0;
            while (row < 5) {
                int cell = row * 5 + column;
                int previous = row - 1;
                this.cellValues2[cell] = Math.abs(GameScreen.instance.random.nextInt()) % (GRID_TABLE[column] - FLAG_TABLE[column]);
                this.cellValues2[cell] += FLAG_TABLE[column];

                // redraw the value if it already appears above in the same column
                boolean duplicate = false;
                for (; previous > -1; --previous) {
                    if (this.cellValues2[cell] == this.cellValues2[previous * 5 + column]) {
                        duplicate = true;
                        break;
                    }
                }

                if (!duplicate) {
                    ++row;
                }
            }
        }

        this.cardComplete = false;
    }

    public BitmapFont(boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7
    ) {
        this(false, false, false, false, false, false, false);
        this.cellTypes = new int[12];
        this.frameDelays = new int[12];
        this.amounts = new int[12];
        this.cellValues = new int[12];
        this.flags = new boolean[12];
        Image image = GameScreen.instance.getImage(7);
        int quarterWidth = image.getWidth() >> 2;
        int quarterHeight = image.getHeight() >> 2;
        int row = 0;

        for (int index = 0; index <= 4; ++index) {
            this.cellTypes[index] = this.columnToX(5) + quarterWidth;
            this.frameDelays[index] = this.getCenterY(row);
            ++row;
        }

        int index = 5;
        int column = 0;
        while (index <= 9) {
            this.cellTypes[index] = this.getCenterX(column);
            this.frameDelays[index] = this.baseY - quarterHeight;
            ++index;
            ++column;
        }

        this.cellTypes[10] = this.cursorY;
        this.frameDelays[10] = this.baseY - quarterHeight;
        this.cellTypes[11] = this.columnToX(5) + quarterWidth;
        this.frameDelays[11] = this.baseY - quarterHeight;
    }

    /** Moves linearly from the start point to the end point in 20.12 fixed point. */
    public void interpolate(int time, int[] position) {
        int[] end = (int[]) this.getSlot(1);
        int[] start = (int[]) this.getSlot(0);
        int[] duration = (int[]) this.getSlot(2);
        if (time < duration[0]) {
            int ratio = divideFixed(time << 12, duration[0] << 12);
            int deltaX = (end[0] << 12) - (start[0] << 12);
            int deltaY = (end[1] << 12) - (start[1] << 12);
            position[0] = pixelsToTiles((start[0] << 12) + multiplyFixed(ratio, deltaX));
            position[1] = pixelsToTiles((start[1] << 12) + multiplyFixed(ratio, deltaY));
            return;
        }

        position[0] = end[0];
        position[1] = end[1];
    }

    public void selectNext() {
        char[][][] groups = this.getGrid();
        int[] state = (int[]) this.getSlot(0);
        int selected = state[2];
        if (state[1] != -3 && state[1] != -15) {
            int next;
            if (selected + 1 < groups.length) {
                next = selected + 1;
            } else {
                next = 0;
            }
            state[2] = next;
            state[7] = this.offsetOf(state[2]);
            return;
        }

        state[7] = Math.min(this.getEntryCount() - 1, selected + 1);
    }

    public void selectPrevious() {
        char[][][] groups = this.getGrid();
        int[] state = (int[]) this.getSlot(0);
        int selected = state[2];
        if (state[1] != -3 && state[1] != -15) {
            int previous;
            if (selected - 1 < 0) {
                previous = groups.length - 1;
            } else {
                previous = selected - 1;
            }
            state[2] = previous;
            state[7] = this.offsetOf(state[2]);
            return;
        }

        state[7] = Math.max(0, selected - 1);
    }

    public void select(int group) {
        int[] state = (int[]) this.getSlot(0);
        state[2] = group;
        if (state[1] != -3) {
            state[7] = this.offsetOf(state[2]);
        }
    }

    public int getItemIndex(Object item) {
        int[] state = (int[]) this.getSlot(0);
        Object first = this.getSlot(4);
        Object second = this.getSlot(5);
        if (first == item) {
            return state[3];
        }
        if (second == item) {
            return state[4];
        }
        return -1;
    }

    public void setTopText(char[] text) {
        if (text != null) {
            Image frame = GameScreen.instance.getImage(29);
            this.buttonLabels2 = BaseCanvas.wrapText(GameScreen.instance.font, text, this.bannerSize - (frame != null ? frame.getWidth() << 1 : 1), (char[][])null);
        } else {
            this.buttonLabels2 = (char[][])null;
        }

    }

    public void setBottomText(char[] text) {
        Image frame = GameScreen.instance.getImage(29);
        this.bottomLines = BaseCanvas.wrapText(GameScreen.instance.font, text, this.bannerSize - (frame != null ? frame.getWidth() << 1 : 1), (char[][])null);
        this.holdCounter = 0;
    }

    public void updateCountdown(int elapsed) {
        if (this.countdownActive) {
            this.ticks = elapsed / 600;
            if (this.lastTicks != this.ticks) {
                ((BaseCanvas) GameScreen.instance).playSound(6, 0);
                this.lastTicks = this.ticks;
            }

            this.blinkVisible = (elapsed & 0x80) == 0;
            if (5 <= this.ticks) {
                this.countdownActive = false;
            }
        }
    }

    public void updateReveal(int elapsed) {
        if (this.revealActive) {
            this.ticks = elapsed / 120;
            if (25 <= this.ticks) {
                this.revealActive = false;
            }
            this.revealStarted = true;
        }
    }

    /** Moves the cursor on the 5x5 card, wrapping around at the edges. */
    public void moveCursor(int direction) {
        switch (direction) {
            case 1:
                if (this.cursorRow > 0) {
                    --this.cursorRow;
                } else if (this.cursorRow == 0) {
                    this.cursorRow = 4;
                }
                break;
            case 2:
                if (this.cursorRow < 4) {
                    ++this.cursorRow;
                } else if (this.cursorRow == 4) {
                    this.cursorRow = 0;
                }
                break;
            case 3:
                if (this.cursorColumn > 0) {
                    --this.cursorColumn;
                } else if (this.cursorColumn == 0) {
                    this.cursorColumn = 4;
                }
                break;
            case 4:
                if (this.cursorColumn < 4) {
                    ++this.cursorColumn;
                } else if (this.cursorColumn == 4) {
                    this.cursorColumn = 0;
                }
                break;
            default:
                break;
        }
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        switch (this.inputMode) {
            case 0:
                this.speedIndex = 0;
                return;
            case 2:
                this.pendingKey = -1;
                break;
            default:
                break;
        }
    }

    public int nextStep() {
        if (this.autoPlay) {
            switch (this.inputMode) {
                case 0:
                    this.setInputMode(2);
                    break;
                case 1: {
                    int step = STEP_VALUES[this.speedIndex];
                    this.setInputMode(2);
                    return step;
                }
                case 2: {
                    if (this.speedIndex + 1 < 9) {
                        ++this.speedIndex;
                    }
                    int step = STEP_VALUES[this.speedIndex];
                    this.pendingKey = -1;
                    return step;
                }
                default:
                    break;
            }
        }

        return 0;
    }

    public void resetLevel() {
        this.clearSlots();
        this.slotCount = GameScreen.instance.getSlotLimit(GameScreen.instance.dataPosition);
        if (5 < this.slotCount) {
            this.slotCount = 5;
        }

        this.refreshSlots();
    }

    public void loadLevelFlags() {
        this.levelFlags = GameScreen.instance.getLevelFlags(GameScreen.instance.dataPosition);
    }

    public boolean canContinue() {
        return this.hasAttemptsLeft() && !GameScreen.instance.isFlagSet(GameScreen.instance.dataPosition, 0) && this.errorCode >= 16;
    }

    public boolean isMilestone() {
        // set for error counts 0, 15 and 19
        return (0x88001 & 1 << this.errorCode) != 0;
    }

    public boolean hasLevelFlag(int bit) {
        return (this.levelFlags >> bit & 1) == 1;
    }

    public boolean hasPending() {
        return !this.listeners.isEmpty();
    }

    public boolean hasPendingAction() {
        return this.pendingAction != 0;
    }

    public static boolean isCellInLevel(int level, int cell) {
        int mask = GameScreen.instance.getCellMask(level);
        return mask != 0 && (mask & 1 << cell) != 0;
    }

    public int getMultiplier(int player) {
        int multiplier = this.bonuses[player] + this.baseMultiplier;
        if (multiplier != 0) {
            return multiplier;
        }
        return 1;
    }

    public boolean isCellCleared(int cell) {
        int value = this.cellValues2[cell];
        return value < 0 || 100 <= value;
    }

    public boolean hasAttemptsLeft() {
        return this.errorCode < 20;
    }

    public void tickDelay() {
        if (0 < this.delay) {
            --this.delay;
            if (0 == this.delay) {
                Event event = Event.create(18);
                event.setIndex(0);
                event.setTarget(-1);
                event.setSource(-1);
                event.loadEvent(GameScreen.instance.adIndex);
                this.enqueue(event);
            }
        }
    }

    public void addScore(int player, int amount) {
        this.scores[player] += amount;
        if (!GameScreen.isDebugMode() && !this.scoreChanged) {
            this.scoreChanged = true;
            this.scoreTimer = 0;
        }
    }

    public void resetScores() {
        int players = GameScreen.isDebugMode() ? 2 : 1;
        this.scores = new int[players];
        this.playerFlags = new boolean[players];
        this.bonuses = new int[players];
        this.scoreChanged = false;
        this.scoreTimer = 0;
    }

    public void resetResults() {
        int players = GameScreen.isDebugMode() ? 2 : 1;
        this.results = new int[players];
    }

    public void resetInput() {
        this.autoPlay = !GameScreen.isDebugMode();
        this.setInputMode(0);
        this.autoPlayReady = true;
    }

    public void setPanelShown(boolean panelShown) {
        if (this.panelShown != panelShown) {
            this.panelShown = panelShown;
            if (this.panelShown) {
                this.panelOffset = 0;
            }
            this.panelTarget = 213;
        }
    }

    public void setTimerRunning(boolean timerRunning) {
        if (this.timerRunning != timerRunning) {
            if (timerRunning) {
                this.elapsedTime = 0L;
                this.timerTicks = 0;
            }
            this.timerRunning = timerRunning;
        }
    }

    private void clearSlots() {
        for (int index = 0; index < this.slots.length; ++index) {
            this.slots[index] = -1;
        }

        this.slotCount = 0;
    }

    public void clearHighlights() {
        for (int index = 0; index < this.highlights.length; ++index) {
            this.highlights[index] = false;
        }
    }

    public void clearMarkers() {
        for (int index = 0; index < this.markers.length; ++index) {
            this.markers[index] = -1;
        }
    }

    public void markAll() {
        for (int index = 0; index < 5; ++index) {
            this.actedSlots[index] = true;
        }

    }

    public void unmarkAll() {
        for (int index = 0; index < 5; ++index) {
            this.setSizeAt(index, -1);
            this.actedSlots[index] = false;
        }

    }

    public int indexOfSlot(int value) {
        for (int index = 0; index < this.slots.length; ++index) {
            if (this.slots[index] == value) {
                return index;
            }
        }

        return -1;
    }

    private int offsetOf(int group) {
        char[][][] groups = this.getGrid();
        int offset = 0;
        for (int index = 0; index < group; ++index) {
            offset += groups[index].length;
        }

        return offset;
    }

    public void initGroups(int groupCount) {
        this.setSlot(1, new char[groupCount][0][0]);
        this.setSlot(2, new int[groupCount]);
        int[] values = new int[groupCount];
        for (int index = 0; index < groupCount; ++index) {
            values[index] = -1;
        }

        this.setSlot(3, values);
    }

    /** Reads a length-prefixed list of values; chars above 32767 encode negative numbers. */
    public static int[] parseInts(int offset, String data) {
        char length = data.charAt(offset);
        int[] values = new int[length];
        ++offset;

        for (int index = 0; index < length; ++index) {
            int value = data.charAt(offset++);
            if (value > 32767) {
                value = 32767 - value;
            }

            values[index] = value;
        }

        return values;
    }

    /** Parses a decimal number into 20.12 fixed point; malformed input gives 0. */
    public static int parseFixed(String text) {
        boolean negative = false;
        long fraction = 0L;
        long whole = 0L;
        int divisor = 1;
        boolean seenPoint = false;
        for (int pos = 0; pos < text.length(); ++pos) {
            switch (text.charAt(pos)) {
                case ',':
                case '.':
                    if (!seenPoint) {
                        seenPoint = true;
                        break;
                    }
                    return 0;
                case '-':
                    if (pos == 0) {
                        negative = true;
                        break;
                    }
                    return 0;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    if (seenPoint) {
                        divisor *= 10;
                        fraction = fraction * 10 + (text.charAt(pos) - 48);
                        break;
                    }
                    whole = whole * 10 + (text.charAt(pos) - 48);
                    break;
                default:
                    return 0;
            }
        }

        int result = (int) (whole << 12 | (fraction << 12) / divisor);
        if (!negative) {
            return result;
        }
        return -result;
    }

    public int[] getLevelCells() {
        Vector cells = new Vector();
        for (int cell = 0; cell < 25; ++cell) {
            if (isCellInLevel(GameScreen.instance.dataPosition, cell)) {
                cells.addElement(new Integer(cell));
            }
        }

        if (!cells.isEmpty()) {
            int[] result = new int[cells.size()];
            for (int index = 0; index < cells.size(); ++index) {
                result[index] = ((Integer) cells.elementAt(index)).intValue();
            }

            return result;
        }

        return null;
    }

    public static boolean isRecorded(int id) {
        byte[] records = GameScreen.instance.records;
        if (records != null) {
            for (int pos = 0; pos < records.length; pos += 2) {
                if (id == records[pos] && records[pos + 1] == 103) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setSecondItem(Object item, int index) {
        GameScreen.instance.dirty = true;
        ((int[]) this.getSlot(0))[4] = index;
        this.setSlot(5, item);
    }

    public void setFirstItem(Object item, int index) {
        GameScreen.instance.dirty = true;
        ((int[]) this.getSlot(0))[3] = index;
        this.setSlot(4, item);
    }

    public void setGroupValue(int group, int value) {
        ((int[]) this.getSlot(3))[group] = value;
    }

    public void setExtra(int value) {
        ((int[]) this.getSlot(0))[5] = value;
    }

    public void setMode(int mode) {
        ((int[]) this.getSlot(0))[1] = mode;
    }
}
