package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class BitmapFont {
    private static final int[] BASE_TABLE;
    private Vector children;
    private byte[] slots;
    private Vector listeners;
    private int[] cellValues;
    private int[] amounts;
    private int[] indexTable;
    private boolean[] flags;
    private int[] cellColumns;
    private int[] cellHeights;
    private int[] cellStates;
    private int[] cellCounts;
    private int[] calledNumbers;
    private int[] cellAnchors;
    private int[] cellSpans;
    private int height;
    private int[] bingoLines;
    public Vector actionQueue;
    private static Vector pool;
    public static String statusMessage;
    public static BitmapFont mainScreen;
    public static BitmapFont playScreen;
    public static BitmapFont menuScreen;
    public static BitmapFont levelScreen;
    public static BitmapFont aboutScreen;
    private char[][] menuLines;
    private char[][] buttonLabels;
    private long lastTick;
    private boolean animating;
    private long elapsedTime;
    private int[] currentOptions;
    private int[] buttonPos;
    private int baseValue;
    private int cursor;
    private int accumulatedTime;
    private int attempts;
    private int lineCount;
    private int count2;
    private int scrollOffset;
    private BitmapFont board;
    private BitmapFont font;
    private Image[] bubbleIcons;
    private int[] bubbleAnchor;
    private long lastStepTime;
    private int alpha;
    private char[][] allLines;
    private int activeCount;
    private BaseCanvas inputHandler;
    private int reelIndex;
    public int count;
    public int flagBits;
    public boolean dirty;
    public int holdCounter;
    public boolean gameOver;
    public Image backImage;
    public boolean hasAnyValue;
    public Object[] slotData;
    public int forcedSlot;
    public int cellCount;
    public boolean fadingIn;
    public BitmapFont parent;
    public int column;
    public int cursorX;
    public boolean selected;
    public boolean dirty2;
    public int bingoCount;
    public boolean animating2;
    public int mode2;
    public boolean active2;
    public boolean finished;
    public long hintTime;
    public boolean hintShown;
    public char[] primaryName;
    public char[] secondaryName;
    public boolean awaitingRelease;
    public boolean errorShown;
    public boolean changed;
    public boolean canMove;
    public int dialogIndex;
    public BaseCanvas dialogScreen;
    public int cellSize;
    public int selection;
    public boolean hintShown2;
    public boolean hasExtra;
    public boolean enabled;
    public int scoreMode;
    public int modeTimer;
    public boolean fadeActive;
    public int blinkTimer;
    public int blinkFrame;
    public int bobOffset;
    public int bobDelta;

    /**
     * Update game state
     *
     * @return false while mode2 is 2, true otherwise
     */
    public boolean update() {
        switch (GameScreen.instance.menuState) {
            case 1: {
                if (aboutScreen.active2) {
                    if (aboutScreen.mode2 == 2) {
                        if (aboutScreen.awaitingRelease) {
                            primaryName = (char[]) GameScreen.instance.getPlayScreen();
                            secondaryName = (char[]) GameScreen.instance.getLevelScreen();
                        } else {
                            primaryName = (char[]) GameScreen.instance.getSettingsScreen();
                            secondaryName = null;
                        }
                        ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                        ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                    } else if (aboutScreen.gameOver) {
                        if (!aboutScreen.awaitingRelease) {
                            primaryName = (char[]) GameScreen.instance.getSettingsScreen();
                            secondaryName = null;
                            ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                            ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                        } else {
                            primaryName = (char[]) GameScreen.instance.getPlayScreen();
                            secondaryName = (char[]) GameScreen.instance.getLevelScreen();
                            ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                            ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                        }
                    } else if (GameScreen.instance.currentState() != 6 && GameScreen.instance.currentState() != 4) {
                        if (!aboutScreen.changed) {
                            if (!aboutScreen.awaitingRelease) {
                                primaryName = (char[]) GameScreen.instance.getSettingsScreen();
                                secondaryName = null;
                            } else {
                                primaryName = null;
                                secondaryName = (char[]) GameScreen.instance.getLevelScreen();
                            }
                            ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                            ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                        } else {
                            primaryName = (char[]) GameScreen.instance.getSettingsScreen();
                            secondaryName = null;
                            ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                            ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                        }
                    } else {
                        ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                        ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                    }
                }
                break;
            }
            default: {
                ((BaseCanvas) GameScreen.instance).secondaryText = secondaryName;
                ((BaseCanvas) GameScreen.instance).primaryText = primaryName;
                break;
            }
        }
        if (hintTime == 0L) {
            hintTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        int delta = (int) (now - hintTime);
        int FRAME_INTERVAL = 50;
        if (FRAME_INTERVAL < delta) {
            hintTime += (long) delta;
            hintTime -= (long) FRAME_INTERVAL;
            delta = FRAME_INTERVAL;
        }
        try {
            {
                if (finished) {
                    if (gameOver) {
                        if (inputHandler.isKeyDown(15)) {
                            holdCounter -= 1;
                        } else if (inputHandler.isKeyDown(16)) {
                            holdCounter += 1;
                        }
                    }

                    if (!this.isActive()) {
                        if (!this.hintShown) {
                            switch (mode2) {
                                default: {
                                    break;
                                }
                                case 0: {
                                    if (inputHandler.isKeyDown(14)) {
                                        Event event = Event.create(6);
                                        this.enqueue(event);
                                    }
                                    break;
                                }
                                case 1: {
                                    if (inputHandler.isKeyDown(14)) {
                                        int x = cursorX;
                                        int y = column;
                                        int value = this.getCell(x, y);
                                        if (value != -1) {
                                            Event event = Event.create(4);
                                            event.handleKey(GameScreen.instance.adIndex);
                                            int index = x * 5 + y;
                                            event.initSlots(index);
                                            event.setSlotValue(value);
                                            event.setValueAt(200, this.getCount(GameScreen.instance.adIndex));
                                            this.enqueue(event);
                                            boolean contains = false;
                                            for (int i2 = 0; i2 < slots.length; ++i2) {
                                                if (slots[i2] != index) continue;
                                                contains = true;
                                                break;
                                            }
                                            if (contains) {
                                                event
                                                        .setValueAt(event.getCurrentIndex() + 5000, this.getCount(GameScreen.instance.adIndex));
                                                Event event2 = Event.create(28);
                                                event2.initSlots(index);
                                                event2.handleKey(GameScreen.instance.adIndex);
                                                this.enqueue(event2);
                                            }
                                            if (value != -2) {
                                                ++cellCount;
                                                if (!GameScreen.instance.isFlagSet(1) && cellCount == 5 && 0 == GameScreen.instance.adIndex) {
                                                    Event event2 = Event.create(20);
                                                    event2.setSlotFlag(1);
                                                    this.enqueue(event2);
                                                }
                                            }
                                            GameScreen.instance.onPress();
                                            int v = GameScreen.instance.playerX;
                                            if (!GameScreen.instance.isFlagSet(2) && 10000 <= v && 0 == GameScreen.instance.adIndex) {
                                                Event err = Event.create(20);
                                                err.setSlotFlag(2);
                                                this.enqueue(err);
                                            }
                                            bingoCount = forcedSlot = -1;
                                        }
                                    }
                                    if (inputHandler.isKeyDown(15)) {
                                        this.handleKey(1);
                                    }
                                    if (inputHandler.isKeyDown(16)) {
                                        this.handleKey(2);
                                    }
                                    if (inputHandler.isKeyDown(17)) {
                                        this.handleKey(3);
                                    }
                                    if (inputHandler.isKeyDown(18)) {
                                        this.handleKey(4);
                                    }
                                    if (inputHandler.isKeyDown(1)) {
                                        this.handleKey(3);
                                        this.handleKey(1);
                                    }
                                    if (inputHandler.isKeyDown(3)) {
                                        this.handleKey(4);
                                        this.handleKey(1);
                                    }
                                    if (inputHandler.isKeyDown(7)) {
                                        this.handleKey(3);
                                        this.handleKey(2);
                                    }
                                    if (inputHandler.isKeyDown(9)) {
                                        this.handleKey(4);
                                        this.handleKey(2);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (!inputHandler.isKeyDown(14) && !inputHandler.isKeyDown(21)) break;
                                    GameScreen.instance.replaceState(15);
                                    break;
                                }
                                case 3: {
                                    if (!inputHandler.isKeyDown(14) && !inputHandler.isKeyDown(21)) break;
                                    Event switchEvent = Event.create(0);
                                    this.enqueue(switchEvent);
                                    mode2 = 0;
                                    gameOver = false;
                                    break;
                                }
                            }
                        } else {
                            if (inputHandler.isKeyDown(14) || inputHandler.isKeyDown(21)) {
                                hintShown = false;
                                gameOver = false;
                                backImage = null;
                            }
                        }
                    } else {
                        if (inputHandler.isKeyDown(14)) {
                            if (5 == attempts && currentOptions != null) {
                                Event event = Event.create(currentOptions[(cursor << 1) + 1]);
                                event.handleKey(GameScreen.instance.adIndex);
                                this.enqueue(event);
                            }
                            Event event = Event.create(19);
                            event.setIndex(attempts);
                            this.enqueue(event);
                            buttonLabels = menuLines = (char[][]) null;
                            allLines = (char[][]) null;
                            buttonPos = null;
                            currentOptions = null;
                            bubbleIcons = null;
                            bubbleAnchor = null;
                            scrollOffset = attempts = 0;
                            animating2 = false;
                        }
                        if (inputHandler.isKeyDown(15) || inputHandler.isKeyDown(17)) {
                            if (5 == attempts && currentOptions != null) {
                                --cursor;
                                if (cursor < 0) {
                                    cursor = buttonLabels.length - 1;
                                }
                            }
                            if (animating2) {
                                scrollOffset = ((scrollOffset - 1 <= 0) ? 0 : (scrollOffset - 1));
                                for (int i2 = 0; i2 < count2 && i2 + scrollOffset < allLines.length; ++i2) {
                                    menuLines[i2] = allLines[i2 + scrollOffset];
                                }
                            }
                        }
                        if (inputHandler.isKeyDown(16) || inputHandler.isKeyDown(18)) {
                            if (5 == attempts && currentOptions != null) {
                                ++cursor;
                                if (cursor >= buttonLabels.length) {
                                    cursor = 0;
                                }
                            }
                            if (animating2) {
                                scrollOffset = ((scrollOffset + count2 < allLines.length) ? (scrollOffset + 1) : scrollOffset);
                                for (int i2 = 0; i2 < count2 && i2 + scrollOffset < allLines.length; ++i2) {
                                    menuLines[i2] = allLines[i2 + scrollOffset];
                                }
                            }
                        }
                    }
                }
                if (!fadingIn) {
                    alpha += 5;
                    if (alpha >= 255) {
                        alpha = 255;
                        fadingIn = true;
                    }
                } else {
                    alpha -= 5;
                    if (alpha <= 0) {
                        alpha = 0;
                        fadingIn = false;
                    }
                }
                if (changed) {
                    this.board.scrollTo(lineCount, bingoLines);
                    if (bingoLines[1] == this.board.getParent().getLengthTable()[1]) {
                        if (this.dialogScreen.isKeyDown(15)) {
                            if (this.reelIndex < 0) {
                                this.reelIndex += this.font.getHeaderValue() + 1 << 1;
                            }
                        } else if (this.dialogScreen.isKeyDown(16) && this.reelIndex > -1 * (this.font.getHeaderValue() + 1) * 2 * 4) {
                            this.reelIndex -= this.font.getHeaderValue() + 1 << 1;
                        }
                        int numDialogs = !this.hasExtra ? 2 : 3;
                        if (this.dialogScreen.isKeyDown(17)) {
                            this.dialogIndex -= 1;
                            if (this.dialogIndex < 0) {
                                this.dialogIndex = numDialogs - 1;
                            }
                        } else if (this.dialogScreen.isKeyDown(18)) {
                            this.dialogIndex += 1;
                            if (this.dialogIndex >= numDialogs) {
                                this.dialogIndex = 0;
                            }
                        }
                        if (this.dialogScreen.isKeyDown(14) || this.dialogScreen.isKeyDown(21)) {
                            if (this.dialogIndex == 0) {
                                aboutScreen.awaitingRelease = false;
                            }
                            this.canMove = true;
                            if (((BaseCanvas) GameScreen.instance).isReady() && !this.hintShown2 && !((BaseCanvas) GameScreen.instance).busy) {
                                GameScreen.instance.slotCount = GameScreen.instance.actionMode;
                                GameScreen.instance.pushState(4);
                                this.canMove = false;
                                this.hintShown2 = true;
                            }
                        }
                    }
                }
                for (int i2 = 0; i2 < actionQueue.size(); ++i2) {
                    Event event = (Event) actionQueue.elementAt(i2);
                    if (!event.execute(this, delta)) {
                        if (event.isSet()) {
                            break;
                        }
                        continue;
                    }
                    actionQueue.removeElement(event);
                    --i2;
                }
                if (enabled && scoreMode != 0) {
                    if (modeTimer == -1) {
                        modeTimer = 0;
                    } else {
                        modeTimer += delta;
                    }
                    switch (scoreMode) {
                        case 1: {
                            if (3000 <= modeTimer) {
                                if (aboutScreen.mode2 == 1 && aboutScreen.hasAnyValue()) {
                                    fadeActive = false;
                                }
                                this.setMode(0);
                            }
                            break;
                        }
                        case 2: {
                            if (3000 <= modeTimer) {
                                this.setMode(1);
                                modeTimer -= 3000;
                            }
                            break;
                        }
                    }
                }
                if (animating) {
                    if (lastTick == 0L) {
                        lastTick = System.currentTimeMillis();
                    }
                    int increment = (int) (System.currentTimeMillis() - lastTick);
                    accumulatedTime += increment;
                    if (333 < accumulatedTime) {
                        accumulatedTime %= 333;
                        this.scrambleSlots();
                    }
                    lastTick += (long) increment;
                }
                if (elapsedTime == 0L) {
                    elapsedTime = System.currentTimeMillis();
                }
                int increment = (int) (System.currentTimeMillis() - elapsedTime);
                for (int i3 = 0; i3 < 12; ++i3) {
                    if (this.testBit(i3)) {
                        amounts[i3] += increment;
                        boolean z2 = flags[i3];
                        while (cellValues[i3] < amounts[i3]) {
                            amounts[i3] -= cellValues[i3];
                            z2 = !flags[i3];
                            cellValues[i3] = GameScreen.instance.random.nextInt() % (flags[i3] ? 4750 : 500);
                            cellValues[i3] += 250;
                        }
                        flags[i3] = z2;
                    }
                }
                elapsedTime += (long) increment;
                for (int i4 = 0; i4 < children.size(); ++i4) {
                    BitmapFont other = (BitmapFont) children.elementAt(i4);
                    boolean active2 = other.dirty2;
                    long currentTime = System.currentTimeMillis();
                    if (((long[]) other.getSlot(4))[0] != 0L) {
                        ((long[]) other.getSlot(3))[0] += currentTime - ((long[]) other.getSlot(4))[0];
                    }
                    int value = (int) ((long[]) other.getSlot(3))[0];
                    int[] points = (int[]) other.getSlot(5);
                    ((BitmapFont) other.getSlot(0)).interpolate(value, points);
                    ((long[]) other.getSlot(4))[0] = currentTime;
                    if (((long[]) other.getSlot(3))[0] >= 500) {
                        children.removeElementAt(i4);
                    }
                }
                if (!listeners.isEmpty()) {
                    // Get the first chain
                    BitmapFont firstChain = (BitmapFont) listeners.firstElement();
                    boolean active2 = firstChain.dirty2;
                    long currentTime = System.currentTimeMillis();
                    if (((long[]) firstChain.getSlot(8))[0] != 0L) {
                        ((long[]) firstChain.getSlot(1))[0] += currentTime - ((long[]) firstChain.getSlot(8))[0];
                    }
                    if (((int[]) firstChain.getSlot(7))[0] == 4) {
                        if (((long[]) firstChain.getSlot(1))[0] >= 200) {
                            ((int[]) firstChain.getSlot(2))[0] += 1;
                            switch (((int[]) firstChain.getSlot(2))[0]) {
                                case 1: {
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(2), aboutScreen.getCenterY(2), 0);
                                    break;
                                }
                                case 2: {
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(1), aboutScreen.getCenterY(1), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(1), aboutScreen.getCenterY(3), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(1), aboutScreen.getCenterY(2), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(2), aboutScreen.getCenterY(1), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(2), aboutScreen.getCenterY(3), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(3), aboutScreen.getCenterY(1), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(3), aboutScreen.getCenterY(2), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(3), aboutScreen.getCenterY(3), 0);
                                    break;
                                }
                                case 3: {
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(0), aboutScreen.getCenterY(0), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(1), aboutScreen.getCenterY(0), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(2), aboutScreen.getCenterY(0), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(3), aboutScreen.getCenterY(0), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(4), aboutScreen.getCenterY(0), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(0), aboutScreen.getCenterY(1), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(4), aboutScreen.getCenterY(1), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(0), aboutScreen.getCenterY(2), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(4), aboutScreen.getCenterY(2), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(0), aboutScreen.getCenterY(3), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(4), aboutScreen.getCenterY(3), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(0), aboutScreen.getCenterY(4), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(1), aboutScreen.getCenterY(4), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(2), aboutScreen.getCenterY(4), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(3), aboutScreen.getCenterY(4), 0);
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(4), aboutScreen.getCenterY(4), 0);
                                    break;
                                }
                            }
                            ((long[]) firstChain.getSlot(1))[0] = 0L;
                            ((long[]) firstChain.getSlot(8))[0] = 0L;
                        }
                        ((long[]) firstChain.getSlot(8))[0] = currentTime;
                    } else if (((int[]) firstChain.getSlot(7))[0] != 3) {
                        int n5 = -256;
                        if (((int[]) firstChain.getSlot(7))[0] == 2) {
                            n5 = -7722014;
                        }
                        if (((long[]) firstChain.getSlot(1))[0] > 60) {
                            int[] table = (int[]) firstChain.getSlot(0);
                            int nextIndex = ((int[]) firstChain.getSlot(3))[0] + 1;
                            int prevIndex = ((int[]) firstChain.getSlot(4))[0] - 1;
                            if (prevIndex >= 0) {
                                aboutScreen.addParticles(1, aboutScreen.getCenterX(table[prevIndex] % 5), aboutScreen.getCenterY(table[prevIndex] / 5), n5);
                            } else {
                                prevIndex = 0;
                                ((boolean[]) firstChain.getSlot(5))[0] = false;
                            }
                            if (nextIndex >= table.length) {
                                nextIndex = table.length - 1;
                                ((boolean[]) firstChain.getSlot(6))[0] = false;
                            } else {
                                aboutScreen.addParticles(1, aboutScreen.getCenterX(table[nextIndex] % 5), aboutScreen.getCenterY(table[nextIndex] / 5), n5);
                            }
                            ((int[]) firstChain.getSlot(3))[0] = nextIndex;
                            ((int[]) firstChain.getSlot(4))[0] = prevIndex;
                            ((long[]) firstChain.getSlot(1))[0] = 0L;
                            ((long[]) firstChain.getSlot(8))[0] = 0L;
                        } else {
                            ((long[]) firstChain.getSlot(8))[0] = currentTime;
                        }
                    } else {
                        if (((long[]) firstChain.getSlot(1))[0] >= 40) {
                            if (!((boolean[]) firstChain.getSlot(6))[0]) {
                                ((boolean[]) firstChain.getSlot(6))[0] = true;
                                ((int[]) firstChain.getSlot(2))[0] += 1;
                            } else {
                                ((boolean[]) firstChain.getSlot(6))[0] = false;
                            }
                            ((long[]) firstChain.getSlot(1))[0] = 0L;
                            ((long[]) firstChain.getSlot(8))[0] = 0L;
                        }
                        ((long[]) firstChain.getSlot(8))[0] = currentTime;
                    }

                    boolean finished = false;

                    if (((int[]) firstChain.getSlot(7))[0] != 3) {
                        if (((int[]) firstChain.getSlot(7))[0] != 4) {
                            finished = !((boolean[]) firstChain.getSlot(6))[0] && !((boolean[]) firstChain.getSlot(5))[0];
                        } else {
                            finished = ((int[]) firstChain.getSlot(2))[0] > 3;
                        }
                    } else {
                        finished = ((int[]) firstChain.getSlot(2))[0] >= 20;
                    }

                    if (finished) {
                        listeners.removeElement(firstChain);
                        int[] table = firstChain.getIndexTable();
                        if (firstChain.getBaseValue() != 4) {
                            this.addScoreLabel(((int[]) firstChain.getSlot(9))[0], ((int[]) firstChain.getSlot(10))[0], table[table.length - 1]);
                        }
                        if (!listeners.isEmpty()) {
                            BitmapFont bitmapFont = (BitmapFont) listeners.firstElement();
                            if (bitmapFont.getBaseValue() != 4) {
                                if (bitmapFont.getBaseValue() == 3) {
                                    table = bitmapFont.getIndexTable();
                                    for (int i4 = 0; i4 < table.length; ++i4) {
                                        aboutScreen.addParticles(1, aboutScreen.getCenterX(table[i4] % 5), aboutScreen.getCenterY(table[i4] / 5), -1);
                                    }
                                } else {
                                    int i4 = bitmapFont.getIndexTable()[((int[]) bitmapFont.getSlot(2))[0]];
                                    int n5 = -256;
                                    if (bitmapFont.getBaseValue() == 2) {
                                        n5 = -7722014;
                                    }
                                    aboutScreen.addParticles(1, aboutScreen.getCenterX(i4 % 5), aboutScreen.getCenterY(i4 / 5), n5);
                                }
                            }
                        }
                    }
                }
                blinkTimer += delta;
                if (blinkTimer > 750 && this.errorShown) {
                    blinkFrame = (blinkFrame == 213) ? 215 : 213;
                    blinkTimer = 0;
                }
                if (bobOffset != -5) {
                    if (blinkTimer > 75) {
                        blinkTimer = 0;
                        bobOffset += bobDelta;
                        if (bobOffset > 0) {
                            bobDelta = -2;
                            bobOffset = 0;
                        } else if (bobOffset < -5) {
                            bobDelta = 1;
                            bobOffset = -5;
                        }
                    }
                }
                if (lastStepTime == 0L) {
                    lastStepTime = System.currentTimeMillis();
                }
                int timeElapsed = (int) (System.currentTimeMillis() - lastStepTime);
                // elapsed fraction of a second, in 12-bit fixed point
                int timeFactor = divideFixed(timeElapsed << 12, 1000 << 12);
                for (int i5 = 0; i5 < activeCount; ++i5) {
                    cellStates[i5] += multiplyFixed(timeFactor, cellAnchors[i5]);
                    cellCounts[i5] += multiplyFixed(timeFactor, cellSpans[i5]);
                    if (!(cellAnchors[i5] < 0 && cellStates[i5] < cellColumns[i5]) && !(0 < cellAnchors[i5] && cellColumns[i5] < cellStates[i5]) && !(cellSpans[i5] < 0 && cellCounts[i5] < cellHeights[i5]) && !(0 < cellSpans[i5] && cellHeights[i5] < cellCounts[i5]))
                        continue;
                    if (i5 < activeCount) {
                        if (i5 < activeCount - 1) {
                            cellColumns[i5] = cellColumns[activeCount - 1];
                            cellHeights[i5] = cellHeights[activeCount - 1];
                            cellStates[i5] = cellStates[activeCount - 1];
                            cellCounts[i5] = cellCounts[activeCount - 1];
                            cellAnchors[i5] = cellAnchors[activeCount - 1];
                            cellSpans[i5] = cellSpans[activeCount - 1];
                            calledNumbers[i5] = calledNumbers[activeCount - 1];
                        }
                        --activeCount;
                    }
                    --i5;
                }
                lastStepTime += (long) timeElapsed;
                flagBits += delta;
                if (dirty) {
                    if (flagBits > 1000) {
                        flagBits = 0;
                        dirty = false;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        hintTime += (long) delta;
        count += delta;
        switch (mode2) {
            default:
                break;
            case 2:
                return false;
        }
        return true;

    }
}
