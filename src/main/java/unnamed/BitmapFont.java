package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.Connector;
public class BitmapFont
{

    public int[] getIndexTable() {
        return (int[]) getSlot(0);
    }

    public int[] getStartPoint() {
        return (int[]) getSlot(0);
    }

    public int[] getDuration() {
        return (int[]) getSlot(2);
    }

    public int[] getEndPoint() {
        return (int[]) getSlot(1);
    }

    public char[][][] getGrid() {
        return (char[][][]) getSlot(1);
    }

    public char[] getCharsFive() {
        return (char[]) getSlot(5);
    }

    public char[] getCharsFour() {
        return (char[]) getSlot(4);
    }

    private static final int[] ITEM_WEIGHTS;
    private static final int[] EXTRA_TABLE;
    public static final int[] COLUMN_MIN;
    public static final int[] COLUMN_MAX;
    public static final int[] SPEED_BONUS;
    private int[] cellTypes;
    private BitmapFont[] segments;
    private static int MAX_PARTICLES;
    private static Vector pool;

    public static BitmapFont numbersBlack, numbersSmall, numbersSmallGray, numbersGold, numbersYellow, smallYellow;
    public static String[] mediaEntries = {"/theme.wav", "audio/x-wav", "/coin.wav", "audio/x-wav", "/spin.wav", "audio/x-wav",
            "/devil.wav", "audio/x-wav", "/levelend.wav", "audio/x-wav", "/daub.wav", "audio/x-wav", "/bonus.wav", "audio/x-wav",
            "", "", "", "", "", "", "", "", "", "", "/slingo.wav", "audio/x-wav"};
    public static String statusText;
    public static final int[][] SLINGO_LINES;
    public static BitmapFont primary;
    private static final String TABLE_DATA =
            "\u0005\u0001\u0010\u001f\u002e\u003d\u0005\u0010\u001f\u002e\u003d\u004c" +
            "\u0005\u0000\u0001\u0002\u0003\u0004\u0005\u0005\u0006\u0007\u0008\u0009\u0005\n\u000b\u000c\r\u000e\u0005\u000f\u0010\u0011\u0012\u0013" +
            "\u0005\u0014\u0015\u0016\u0017\u0018\u0005\u0000\u0005\n\u000f\u0014\u0005\u0001\u0006\u000b\u0010\u0015\u0005\u0002\u0007\u000c\u0011\u0016" +
            "\u0005\u0003\u0008\r\u0012\u0017\u0005\u0004\u0009\u000e\u0013\u0018\u0005\u0000\u0006\u000c\u0012\u0018\u0005\u0004\u0008\u000c\u0010\u0014" +
            "\u0005\u0005\u000b\u0011\u0017\u0013\u0005\u0005\u0001\u0007\r\u0013\u0005\n\u0010\u0016\u0012\u000e\u0005\n\u0006\u0002\u0008\u000e" +
            "\u0005\u000f\u0015\u0011\r\u0009\u0005\u000f\u000b\u0007\u0003\u0009\u0005\u0001\u0007\r\u0013\u0017\u0005\u0001\u0005\u000b\u0011\u0017" +
            "\u0005\u0002\u0008\u000e\u0012\u0016\u0005\u0002\u0006\n\u0010\u0016\u0005\u0003\u0009\r\u0011\u0015\u0005\u0003\u0007\u000b\u000f\u0015" +
            "\u0005\u03e8\u07d0\u0fa0\u1f40\u3e80\u0009\u0000\u0064\u00c8\u012c\u0190\u01f4\u02ee\u03e8\u05dc" +
            "\u0030\u1000\u0fdd\u0f74\u0ec8\u0ddb\u0cb2\u0b50\u09bd\u0800\u061f\u0424\u0217" +
            "\u0000\u8216\u8423\u861e\u87ff\u89bc\u8b4f\u8cb1\u8dda\u8ec7\u8f73\u8fdc\u8fff" +
            "\u8fdc\u8f73\u8ec7\u8dda\u8cb1\u8b4f\u89bc\u87ff\u861e\u8423\u8216\u0000\u0217" +
            "\u0424\u061f\u0800\u09bd\u0b50\u0cb2\u0ddb\u0ec8\u0f74\u0fdd" +
            "\u0030\u0000\u0217\u0424\u061f\u0800\u09bd\u0b50\u0cb2\u0ddb\u0ec8\u0f74\u0fdd" +
            "\u1000\u0fdd\u0f74\u0ec8\u0ddb\u0cb2\u0b50\u09bd\u0800\u061f\u0424\u0217\u0000" +
            "\u8216\u8423\u861e\u87ff\u89bc\u8b4f\u8cb1\u8dda\u8ec7\u8f73\u8fdc\u8fff\u8fdc" +
            "\u8f73\u8ec7\u8dda\u8cb1\u8b4f\u89bc\u87ff\u861e\u8423\u8216";

    // Initialised in this order on purpose: statusText is set before the tables are parsed.
    static {
        statusText = "";
        COLUMN_MIN = parseInts(0,
                TABLE_DATA);
        COLUMN_MAX = parseInts(6,
                TABLE_DATA);
        ITEM_WEIGHTS = new int[]{0x5158a, 0x5559a, 0x555de, 0x5158a, 0x5559a, 0x555de};
        SPEED_BONUS = parseInts(162,
                TABLE_DATA);
        EXTRA_TABLE = new int[]{};
        MAX_PARTICLES = 1536;
        SLINGO_LINES = new int[24][];
        for (int i = 0; i < SLINGO_LINES.length; i++) {
            SLINGO_LINES[i] = parseInts(12 + 6 * i, TABLE_DATA);
        }
        valueTable = parseInts(156, TABLE_DATA);
        PARTICLE_COLORS = new int[]{0xffd700, 0xffffff, 0xff8000, 0xffff40, 0xff4040, 0x40c0ff, 0x80ff80};
        STEP_VALUES = new int[]{1, 1, 2, 3, 5, 8, 13, 21, 34};
    }
    private Vector scoreLabels;
    private byte[] frogCells;
    private Vector lineAnimations;
    private int[] flagBlinkPeriods;
    private int[] flagBlinkElapsed;
    private int[] indexTable;
    private boolean[] flags;
    private int[] particleEndX;
    private int[] particleEndY;
    private int[] particleX;
    private int[] particleY;
    private int[] particleColors;
    private int[] particleSpeedX;
    private int[] particleSpeedY;
    private int height;
    private int[] dialogOffset;
    public Vector actionQueue;
    public static String statusMessage;
    public static BitmapFont mainScreen;
    public static BitmapFont playScreen;
    public static BitmapFont levelScreen;
    public static BitmapFont currentGame;
    private char[][] menuLines;
    private char[][] buttonLabels;
    private long lastTick;
    private long elapsedTime;
    private int[] currentOptions;
    private int[] buttonPos;
    private int baseValue;
    private int cursor;
    private int scrambleTime;
    private int bubbleType;
    private int dialogTime;
    private int bubbleLineCount;
    private int scrollOffset;
    private BitmapFont board;
    private BitmapFont font;
    private Image[] bubbleIcons;
    private int[] bubbleAnchor;
    private long lastParticleTime;
    private int cursorGreen;
    private char[][] allLines;
    private int particleCount;
    private BaseCanvas inputHandler;
    public int count;
    public int scoreBlinkTime;
    public boolean dirty;
    public int messageSelection;
    public boolean gameOver;
    public Image backImage;
    public boolean hasAnyValue;
    public Object[] slotData;
    public int superJokerReel;
    public int cellCount;
    public boolean cursorDimming;
    public BitmapFont parent;
    public int cursorColumn;
    public int cursorRow;
    public boolean selected;
    public boolean dirty2;
    public int bingoCount;
    public boolean bubbleScrolls;
    public int mode2;
    public boolean active2;
    public boolean finished;
    public long lastUpdateTime;
    public boolean hintShown;
    public char[] primaryName;
    public char[] secondaryName;
    public boolean awaitingRelease;
    public boolean ropeFlashing;
    public boolean changed;
    public boolean canMove;
    public int dialogIndex;
    public BaseCanvas dialogScreen;
    public int selection;
    public boolean scoreEntryShown;
    public boolean hasExtra;
    public int speedBonusTimer;
    public boolean fadeActive;
    public int blinkTimer;
    public int blinkFrame;
    public int ropeOffset;
    public int ropeStep;

    /**
     * Update game state
     *
     * @return false while mode2 is 2, true otherwise
     */
    public boolean update() {
        switch (GameScreen.instance.runState) {
            case 1: {
                if (currentGame.active2) {
                    if (currentGame.mode2 == 2) {
                        if (currentGame.awaitingRelease) {
                            primaryName = (char[]) GameScreen.instance.getOkLabel();
                            secondaryName = (char[]) GameScreen.instance.getMenuLabel();
                        } else {
                            primaryName = (char[]) GameScreen.instance.getSelectLabel();
                            secondaryName = null;
                        }
                        GameScreen.instance.rightSoftKey = secondaryName;
                        GameScreen.instance.leftSoftKey = primaryName;
                    } else if (currentGame.gameOver) {
                        if (!currentGame.awaitingRelease) {
                            primaryName = (char[]) GameScreen.instance.getSelectLabel();
                            secondaryName = null;
                            GameScreen.instance.rightSoftKey = secondaryName;
                            GameScreen.instance.leftSoftKey = primaryName;
                        } else {
                            primaryName = (char[]) GameScreen.instance.getOkLabel();
                            secondaryName = (char[]) GameScreen.instance.getMenuLabel();
                            GameScreen.instance.rightSoftKey = secondaryName;
                            GameScreen.instance.leftSoftKey = primaryName;
                        }
                    } else if (GameScreen.instance.currentState() != 6 && GameScreen.instance.currentState() != 4) {
                        if (!currentGame.changed) {
                            if (!currentGame.awaitingRelease) {
                                primaryName = (char[]) GameScreen.instance.getSelectLabel();
                                secondaryName = null;
                            } else {
                                primaryName = null;
                                secondaryName = (char[]) GameScreen.instance.getMenuLabel();
                            }
                            GameScreen.instance.rightSoftKey = secondaryName;
                            GameScreen.instance.leftSoftKey = primaryName;
                        } else {
                            primaryName = (char[]) GameScreen.instance.getSelectLabel();
                            secondaryName = null;
                            GameScreen.instance.rightSoftKey = secondaryName;
                            GameScreen.instance.leftSoftKey = primaryName;
                        }
                    } else {
                        GameScreen.instance.rightSoftKey = secondaryName;
                        GameScreen.instance.leftSoftKey = primaryName;
                    }
                }
                break;
            }
            default: {
                GameScreen.instance.rightSoftKey = secondaryName;
                GameScreen.instance.leftSoftKey = primaryName;
                break;
            }
        }
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        int delta = (int) (now - lastUpdateTime);
        int FRAME_INTERVAL = 50;
        if (FRAME_INTERVAL < delta) {
            lastUpdateTime += delta;
            lastUpdateTime -= FRAME_INTERVAL;
            delta = FRAME_INTERVAL;
        }
        try {
            {
                if (finished) {
                    if (gameOver) {
                        if (inputHandler.isKeyPressed(15)) {
                            messageSelection -= 1;
                        } else if (inputHandler.isKeyPressed(16)) {
                            messageSelection += 1;
                        }
                    }

                    if (!this.isDialogActive()) {
                        if (!this.hintShown) {
                            switch (mode2) {
                                default: {
                                    break;
                                }
                                case 0: {
                                    if (inputHandler.isKeyPressed(14)) {
                                        Event event = Event.create(6);
                                        this.enqueue(event);
                                    }
                                    break;
                                }
                                case 1: {
                                    if (inputHandler.isKeyPressed(14)) {
                                        int row = cursorRow;
                                        int col = cursorColumn;
                                        int value = this.getCell(row, col);
                                        if (value != -1) {
                                            Event event = Event.create(4);
                                            event.setPlayer(GameScreen.instance.currentPlayer);
                                            int index = row * 5 + col;
                                            event.setCell(index);
                                            event.setReel(value);
                                            event.setPoints(200, this.getMultiplier(GameScreen.instance.currentPlayer));
                                            this.enqueue(event);
                                            boolean frogHit = false;
                                            for (int s = 0; s < frogCells.length; ++s) {
                                                if (frogCells[s] != index) continue;
                                                frogHit = true;
                                                break;
                                            }
                                            if (frogHit) {
                                                event
                                                        .setPoints(event.getBasePoints() + 5000, this.getMultiplier(GameScreen.instance.currentPlayer));
                                                Event event2 = Event.create(28);
                                                event2.setCell(index);
                                                event2.setPlayer(GameScreen.instance.currentPlayer);
                                                this.enqueue(event2);
                                            }
                                            if (value != -2) {
                                                ++cellCount;
                                                if (!GameScreen.instance.hasStamp(1) && cellCount == 5 && 0 == GameScreen.instance.currentPlayer) {
                                                    Event event2 = Event.create(20);
                                                    event2.setAchievement(1);
                                                    this.enqueue(event2);
                                                }
                                            }
                                            GameScreen.instance.countCellMarked();
                                            int totalDaubs = GameScreen.instance.cellsMarked;
                                            if (!GameScreen.instance.hasStamp(2) && 10000 <= totalDaubs && 0 == GameScreen.instance.currentPlayer) {
                                                Event achievement = Event.create(20);
                                                achievement.setAchievement(2);
                                                this.enqueue(achievement);
                                            }
                                            bingoCount = superJokerReel = -1;
                                        }
                                    }
                                    if (inputHandler.isKeyPressed(15)) {
                                        this.moveCursor(1);
                                    }
                                    if (inputHandler.isKeyPressed(16)) {
                                        this.moveCursor(2);
                                    }
                                    if (inputHandler.isKeyPressed(17)) {
                                        this.moveCursor(3);
                                    }
                                    if (inputHandler.isKeyPressed(18)) {
                                        this.moveCursor(4);
                                    }
                                    if (inputHandler.isKeyPressed(1)) {
                                        this.moveCursor(3);
                                        this.moveCursor(1);
                                    }
                                    if (inputHandler.isKeyPressed(3)) {
                                        this.moveCursor(4);
                                        this.moveCursor(1);
                                    }
                                    if (inputHandler.isKeyPressed(7)) {
                                        this.moveCursor(3);
                                        this.moveCursor(2);
                                    }
                                    if (inputHandler.isKeyPressed(9)) {
                                        this.moveCursor(4);
                                        this.moveCursor(2);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (!inputHandler.isKeyPressed(14) && !inputHandler.isKeyPressed(21)) break;
                                    GameScreen.instance.replaceState(15);
                                    break;
                                }
                                case 3: {
                                    if (!inputHandler.isKeyPressed(14) && !inputHandler.isKeyPressed(21)) break;
                                    Event newGame = Event.create(0);
                                    this.enqueue(newGame);
                                    mode2 = 0;
                                    gameOver = false;
                                    break;
                                }
                            }
                        } else {
                            if (inputHandler.isKeyPressed(14) || inputHandler.isKeyPressed(21)) {
                                hintShown = false;
                                gameOver = false;
                                backImage = null;
                            }
                        }
                    } else {
                        if (inputHandler.isKeyPressed(14)) {
                            if (5 == bubbleType && currentOptions != null) {
                                Event event = Event.create(currentOptions[(cursor << 1) + 1]);
                                event.setPlayer(GameScreen.instance.currentPlayer);
                                this.enqueue(event);
                            }
                            Event event = Event.create(19);
                            event.setBubbleType(bubbleType);
                            this.enqueue(event);
                            buttonLabels = menuLines = (char[][]) null;
                            allLines = (char[][]) null;
                            buttonPos = null;
                            currentOptions = null;
                            bubbleIcons = null;
                            bubbleAnchor = null;
                            scrollOffset = bubbleType = 0;
                            bubbleScrolls = false;
                        }
                        if (inputHandler.isKeyPressed(15) || inputHandler.isKeyPressed(17)) {
                            if (5 == bubbleType && currentOptions != null) {
                                --cursor;
                                if (cursor < 0) {
                                    cursor = buttonLabels.length - 1;
                                }
                            }
                            if (bubbleScrolls) {
                                scrollOffset = ((scrollOffset - 1 <= 0) ? 0 : (scrollOffset - 1));
                                for (int line = 0; line < bubbleLineCount && line + scrollOffset < allLines.length; ++line) {
                                    menuLines[line] = allLines[line + scrollOffset];
                                }
                            }
                        }
                        if (inputHandler.isKeyPressed(16) || inputHandler.isKeyPressed(18)) {
                            if (5 == bubbleType && currentOptions != null) {
                                ++cursor;
                                if (cursor >= buttonLabels.length) {
                                    cursor = 0;
                                }
                            }
                            if (bubbleScrolls) {
                                scrollOffset = ((scrollOffset + bubbleLineCount < allLines.length) ? (scrollOffset + 1) : scrollOffset);
                                for (int line = 0; line < bubbleLineCount && line + scrollOffset < allLines.length; ++line) {
                                    menuLines[line] = allLines[line + scrollOffset];
                                }
                            }
                        }
                    }
                }
                if (!cursorDimming) {
                    cursorGreen += 5;
                    if (cursorGreen >= 255) {
                        cursorGreen = 255;
                        cursorDimming = true;
                    }
                } else {
                    cursorGreen -= 5;
                    if (cursorGreen <= 0) {
                        cursorGreen = 0;
                        cursorDimming = false;
                    }
                }
                if (changed) {
                    this.board.scrollTo(dialogTime, dialogOffset);
                    if (dialogOffset[1] == this.board.getCurrentSegment().getEndPoint()[1]) {
                        if (this.dialogScreen.isKeyPressed(15)) {
                            if (this.listScroll < 0) {
                                this.listScroll += this.font.getGlyphHeight() + 1 << 1;
                            }
                        } else if (this.dialogScreen.isKeyPressed(16) && this.listScroll > -1 * (this.font.getGlyphHeight() + 1) * 2 * 4) {
                            this.listScroll -= this.font.getGlyphHeight() + 1 << 1;
                        }
                        int buttonCount = !this.hasExtra ? 2 : 3;
                        if (this.dialogScreen.isKeyPressed(17)) {
                            this.dialogIndex -= 1;
                            if (this.dialogIndex < 0) {
                                this.dialogIndex = buttonCount - 1;
                            }
                        } else if (this.dialogScreen.isKeyPressed(18)) {
                            this.dialogIndex += 1;
                            if (this.dialogIndex >= buttonCount) {
                                this.dialogIndex = 0;
                            }
                        }
                        if (this.dialogScreen.isKeyPressed(14) || this.dialogScreen.isKeyPressed(21)) {
                            if (this.dialogIndex == 0) {
                                currentGame.awaitingRelease = false;
                            }
                            this.canMove = true;
                            if (!GameScreen.instance.isTrial && !this.scoreEntryShown) {
                                GameScreen.instance.slotCount = this.getCoins(0);
                                GameScreen.instance.pushState(4);
                                this.canMove = false;
                                this.scoreEntryShown = true;
                            }
                        }
                    }
                }
                for (int i = 0; i < actionQueue.size(); ++i) {
                    Event event = (Event) actionQueue.elementAt(i);
                    if (!event.execute(this, delta)) {
                        if (event.isBlocking()) {
                            break;
                        }
                        continue;
                    }
                    actionQueue.removeElement(event);
                    --i;
                }
                if (speedBonusOn && speedBonusState != 0) {
                    if (speedBonusTimer == -1) {
                        speedBonusTimer = 0;
                    } else {
                        speedBonusTimer += delta;
                    }
                    switch (speedBonusState) {
                        case 1: {
                            if (3000 <= speedBonusTimer) {
                                if (currentGame.mode2 == 1 && currentGame.hasAnyCell()) {
                                    fadeActive = false;
                                }
                                this.setSpeedBonusState(0);
                            }
                            break;
                        }
                        case 2: {
                            if (3000 <= speedBonusTimer) {
                                this.setSpeedBonusState(1);
                                speedBonusTimer -= 3000;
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
                    scrambleTime += increment;
                    if (333 < scrambleTime) {
                        scrambleTime %= 333;
                        this.toggleReelBlur();
                    }
                    lastTick += increment;
                }
                if (elapsedTime == 0L) {
                    elapsedTime = System.currentTimeMillis();
                }
                int increment = (int) (System.currentTimeMillis() - elapsedTime);
                for (int flag = 0; flag < 12; ++flag) {
                    if (this.hasLevelFlag(flag)) {
                        flagBlinkElapsed[flag] += increment;
                        boolean blinkOn = flags[flag];
                        while (flagBlinkPeriods[flag] < flagBlinkElapsed[flag]) {
                            flagBlinkElapsed[flag] -= flagBlinkPeriods[flag];
                            blinkOn = !flags[flag];
                            flagBlinkPeriods[flag] = Math.abs(GameScreen.instance.random.nextInt()) % (flags[flag] ? 4750 : 500);
                            flagBlinkPeriods[flag] += 250;
                        }
                        flags[flag] = blinkOn;
                    }
                }
                elapsedTime += increment;
                for (int i = 0; i < scoreLabels.size(); ++i) {
                    BitmapFont label = (BitmapFont) scoreLabels.elementAt(i);
                    boolean active2 = label.dirty2;
                    long currentTime = System.currentTimeMillis();
                    if (((long[]) label.getSlot(4))[0] != 0L) {
                        ((long[]) label.getSlot(3))[0] += currentTime - ((long[]) label.getSlot(4))[0];
                    }
                    int value = (int) ((long[]) label.getSlot(3))[0];
                    int[] points = (int[]) label.getSlot(5);
                    ((BitmapFont) label.getSlot(0)).interpolate(value, points);
                    ((long[]) label.getSlot(4))[0] = currentTime;
                    if (((long[]) label.getSlot(3))[0] >= 500) {
                        scoreLabels.removeElementAt(i--);
                    }
                }
                if (!lineAnimations.isEmpty()) {
                    // Get the first line animation
                    BitmapFont firstAnimation = (BitmapFont) lineAnimations.firstElement();
                    boolean active2 = firstAnimation.dirty2;
                    long currentTime = System.currentTimeMillis();
                    if (((long[]) firstAnimation.getSlot(8))[0] != 0L) {
                        ((long[]) firstAnimation.getSlot(1))[0] += currentTime - ((long[]) firstAnimation.getSlot(8))[0];
                    }
                    if (((int[]) firstAnimation.getSlot(7))[0] == 4) {
                        if (((long[]) firstAnimation.getSlot(1))[0] >= 200) {
                            ((int[]) firstAnimation.getSlot(2))[0] += 1;
                            switch (((int[]) firstAnimation.getSlot(2))[0]) {
                                case 1: {
                                    currentGame.addParticles(1, currentGame.getCenterX(2), currentGame.getCenterY(2), 0);
                                    break;
                                }
                                case 2: {
                                    currentGame.addParticles(1, currentGame.getCenterX(1), currentGame.getCenterY(1), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(1), currentGame.getCenterY(3), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(1), currentGame.getCenterY(2), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(2), currentGame.getCenterY(1), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(2), currentGame.getCenterY(3), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(3), currentGame.getCenterY(1), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(3), currentGame.getCenterY(2), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(3), currentGame.getCenterY(3), 0);
                                    break;
                                }
                                case 3: {
                                    currentGame.addParticles(1, currentGame.getCenterX(0), currentGame.getCenterY(0), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(1), currentGame.getCenterY(0), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(2), currentGame.getCenterY(0), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(3), currentGame.getCenterY(0), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(4), currentGame.getCenterY(0), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(0), currentGame.getCenterY(1), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(4), currentGame.getCenterY(1), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(0), currentGame.getCenterY(2), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(4), currentGame.getCenterY(2), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(0), currentGame.getCenterY(3), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(4), currentGame.getCenterY(3), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(0), currentGame.getCenterY(4), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(1), currentGame.getCenterY(4), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(2), currentGame.getCenterY(4), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(3), currentGame.getCenterY(4), 0);
                                    currentGame.addParticles(1, currentGame.getCenterX(4), currentGame.getCenterY(4), 0);
                                    break;
                                }
                            }
                            ((long[]) firstAnimation.getSlot(1))[0] = 0L;
                            ((long[]) firstAnimation.getSlot(8))[0] = 0L;
                        }
                        ((long[]) firstAnimation.getSlot(8))[0] = currentTime;
                    } else if (((int[]) firstAnimation.getSlot(7))[0] != 3) {
                        int color = -256;
                        if (((int[]) firstAnimation.getSlot(7))[0] == 2) {
                            color = -7722014;
                        }
                        if (((long[]) firstAnimation.getSlot(1))[0] > 60) {
                            int[] table = (int[]) firstAnimation.getSlot(0);
                            int nextIndex = ((int[]) firstAnimation.getSlot(3))[0] + 1;
                            int prevIndex = ((int[]) firstAnimation.getSlot(4))[0] - 1;
                            if (prevIndex >= 0) {
                                currentGame.addParticles(1, currentGame.getCenterX(table[prevIndex] % 5), currentGame.getCenterY(table[prevIndex] / 5), color);
                            } else {
                                prevIndex = 0;
                                ((boolean[]) firstAnimation.getSlot(5))[0] = false;
                            }
                            if (nextIndex >= table.length) {
                                nextIndex = table.length - 1;
                                ((boolean[]) firstAnimation.getSlot(6))[0] = false;
                            } else {
                                currentGame.addParticles(1, currentGame.getCenterX(table[nextIndex] % 5), currentGame.getCenterY(table[nextIndex] / 5), color);
                            }
                            ((int[]) firstAnimation.getSlot(3))[0] = nextIndex;
                            ((int[]) firstAnimation.getSlot(4))[0] = prevIndex;
                            ((long[]) firstAnimation.getSlot(1))[0] = 0L;
                            ((long[]) firstAnimation.getSlot(8))[0] = 0L;
                        } else {
                            ((long[]) firstAnimation.getSlot(8))[0] = currentTime;
                        }
                    } else {
                        if (((long[]) firstAnimation.getSlot(1))[0] >= 40) {
                            if (!((boolean[]) firstAnimation.getSlot(6))[0]) {
                                ((boolean[]) firstAnimation.getSlot(6))[0] = true;
                                ((int[]) firstAnimation.getSlot(2))[0] += 1;
                            } else {
                                ((boolean[]) firstAnimation.getSlot(6))[0] = false;
                            }
                            ((long[]) firstAnimation.getSlot(1))[0] = 0L;
                            ((long[]) firstAnimation.getSlot(8))[0] = 0L;
                        }
                        ((long[]) firstAnimation.getSlot(8))[0] = currentTime;
                    }

                    boolean finished = false;

                    if (((int[]) firstAnimation.getSlot(7))[0] != 3) {
                        if (((int[]) firstAnimation.getSlot(7))[0] != 4) {
                            finished = !((boolean[]) firstAnimation.getSlot(6))[0] && !((boolean[]) firstAnimation.getSlot(5))[0];
                        } else {
                            finished = ((int[]) firstAnimation.getSlot(2))[0] > 3;
                        }
                    } else {
                        finished = ((int[]) firstAnimation.getSlot(2))[0] >= 20;
                    }

                    if (finished) {
                        lineAnimations.removeElement(firstAnimation);
                        int[] table = firstAnimation.getIndexTable();
                        if (firstAnimation.getBaseValue() != 4) {
                            this.addScoreLabel(((int[]) firstAnimation.getSlot(9))[0], ((int[]) firstAnimation.getSlot(10))[0], table[table.length - 1]);
                        }
                        if (!lineAnimations.isEmpty()) {
                            BitmapFont nextAnimation = (BitmapFont) lineAnimations.firstElement();
                            if (nextAnimation.getBaseValue() != 4) {
                                if (nextAnimation.getBaseValue() == 3) {
                                    table = nextAnimation.getIndexTable();
                                    for (int i = 0; i < table.length; ++i) {
                                        currentGame.addParticles(1, currentGame.getCenterX(table[i] % 5), currentGame.getCenterY(table[i] / 5), -1);
                                    }
                                } else {
                                    int cell = nextAnimation.getIndexTable()[((int[]) nextAnimation.getSlot(2))[0]];
                                    int color = -256;
                                    if (nextAnimation.getBaseValue() == 2) {
                                        color = -7722014;
                                    }
                                    currentGame.addParticles(1, currentGame.getCenterX(cell % 5), currentGame.getCenterY(cell / 5), color);
                                }
                            }
                        }
                    }
                }
                blinkTimer += delta;
                if (blinkTimer > 750 && this.ropeFlashing) {
                    blinkFrame = (blinkFrame == 213) ? 215 : 213;
                    blinkTimer = 0;
                }
                if (ropeOffset != -5) {
                    if (blinkTimer > 75) {
                        blinkTimer = 0;
                        ropeOffset += ropeStep;
                        if (ropeOffset > 0) {
                            ropeStep = -2;
                            ropeOffset = 0;
                        } else if (ropeOffset < -5) {
                            ropeStep = 1;
                            ropeOffset = -5;
                        }
                    }
                }
                if (lastParticleTime == 0L) {
                    lastParticleTime = System.currentTimeMillis();
                }
                int timeElapsed = (int) (System.currentTimeMillis() - lastParticleTime);
                // elapsed fraction of a second, in 12-bit fixed point
                int timeFactor = divideFixed(timeElapsed << 12, 1000 << 12);
                for (int p = 0; p < particleCount; ++p) {
                    particleX[p] += multiplyFixed(timeFactor, particleSpeedX[p]);
                    particleY[p] += multiplyFixed(timeFactor, particleSpeedY[p]);
                    if (!(particleSpeedX[p] < 0 && particleX[p] < particleEndX[p]) && !(0 < particleSpeedX[p] && particleEndX[p] < particleX[p]) && !(particleSpeedY[p] < 0 && particleY[p] < particleEndY[p]) && !(0 < particleSpeedY[p] && particleEndY[p] < particleY[p]))
                        continue;
                    if (p < particleCount) {
                        if (p < particleCount - 1) {
                            particleEndX[p] = particleEndX[particleCount - 1];
                            particleEndY[p] = particleEndY[particleCount - 1];
                            particleX[p] = particleX[particleCount - 1];
                            particleY[p] = particleY[particleCount - 1];
                            particleSpeedX[p] = particleSpeedX[particleCount - 1];
                            particleSpeedY[p] = particleSpeedY[particleCount - 1];
                            particleColors[p] = particleColors[particleCount - 1];
                        }
                        --particleCount;
                    }
                    --p;
                }
                lastParticleTime += timeElapsed;
                scoreBlinkTime += delta;
                if (dirty) {
                    if (scoreBlinkTime > 1000) {
                        scoreBlinkTime = 0;
                        dirty = false;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        lastUpdateTime += delta;
        count += delta;
        switch (mode2) {
            default:
                break;
            case 2:
                return false;
        }
        return true;

    }

   private int[] flagY;

   private int counter;

   private int step;

   public int dialogSize;

   public int cardCellWidth;

   public int innerMargin;

   private static int[] PARTICLE_DIR_X;

   private int frogCount;

   private boolean paused;

   private char[][] topLines;

   private char[][] bottomLines;

   private int bubbleY;

   private Image verticalBorder;

   private Image horizontalBorder;

   private Image arrowDownImage;

   private Image arrowUpImage;

   private long lastPaintTime;

   private int dialogLeft;

   private int boxX;

   private int boxWidth;

   private int boxHeight;

   private int dialogTop;

   private int listScroll;

   public int[] coins;

   public BitmapFont countFont;

   public int extraValue;

   public boolean[] usedReels;

   public boolean active;

   public int cellHeight;

   public Object[] recordSlots;

   public int cellSize3;

   public int[] cardCells;

   public boolean gameStarted;

   public BitmapFont numberFont;

   public BitmapFont nextMenu;

   public BitmapFont selectableFont;

   public boolean limited;

   public boolean needsRedraw;

   public int frameIndex;

   public boolean animating;

   public Image backgroundImage;

   public char[][] dialogLines;

   public char[][] gameTexts;

   public int panelX;

   public int panelY;

   public int[] buttonX;

   public Image[] recordStars;

   public int originY;

   public char[][] goalTexts;

   public char[][] goalResults;

   public BitmapFont speedBonusFont;

   public boolean backgroundShown;

   public void paint(Graphics g)
   {
      try
      {
         // mode 2 only shows a background with centred text lines
         if (mode2 != 2)
         {
            if (backgroundShown)
            {
               Image sky = GameScreen.instance.getImage(37);

               g.drawImage(sky, 0, 0, 20);
               g.drawImage(sky, sky.getWidth(), 0, 20);
               Image wave = GameScreen.instance.getImage(39);

               g.drawImage(wave, 0, fromFixed(firstWaveY), 20);
               g.drawImage(wave, 0, fromFixed(secondWaveY), 20);
               Image island = GameScreen.instance.getImage(38);

               g.drawImage(island, 0, GameScreen.instance.getScreenHeight() - island.getHeight(), 20);
            }
            if (GameScreen.isDebugMode())
            {
               Image debugBack = GameScreen.instance.getImage(150);
               Image debugFront = GameScreen.instance.getImage(149);

               g.drawImage(debugBack, 94, 88 + debugFront.getHeight() - (debugFront.getHeight() >> 3), 20);
               g.drawImage(debugFront, 94, 88, 20);
            }
            Image bucket = GameScreen.instance.getImage(210);
            int bucketX = fromFixed(panelX);
            int bucketY = fromFixed(panelY);

            if (bucket != null)
            {
               Image rope = GameScreen.instance.getImage(212);
               int baseY = bucketY + bucket.getHeight() + ropeOffset;

               if (rope != null)
                  g.drawImage(rope, bucketX + (bucket.getWidth() >> 1), baseY, 17);
               int textY = fromFixed(multiplyFixed(327, bucket.getHeight() << 12) + panelY);

               g.drawImage(bucket, bucketX, bucketY, 20);
               int belowBucket = bucketY + bucket.getHeight();
               int centerX = bucketX + (bucket.getWidth() >> 1);
               int roundNumber;

               if (!hasSpinsLeft())
                  roundNumber = 20;
               else
                  roundNumber = spinsUsed + 1;
               String roundText = Integer.toString(roundNumber);

               numbersGold.drawText(g, roundText.toCharArray(), 0, roundText.length(), centerX, textY + 8, 17);
               int baseHeight;

               if (rope == null)
                  baseHeight = 0;
               else
                  baseHeight = rope.getHeight();
               int iconY = belowBucket + (baseHeight + ropeOffset);
               Image ropeHandle = GameScreen.instance.getImage(blinkFrame);

               if (ropeHandle != null)
                  g.drawImage(ropeHandle, centerX, iconY, 17);
            }
            Image board = boardImage;

            if (board != null)
            {
               if (needsRedraw)
               {
                  int col = 0;
                  Graphics boardGraphics = board.getGraphics();

                  boardGraphics.translate(-baseX, -baseY);
                  int drawnCells = 0;

                  for (; col < 5; col++)
                  {
                     int cellX = columnToX(col);

                     for (int row = 0; row < 5; row++)
                     {
                        int cellY = rowToY(row);
                        int cell = row * 5 + col;

                        boardGraphics.drawImage(GameScreen.instance.getImage(41), cellX, cellY, 20);
                        boolean marked = isCellInLevel(GameScreen.instance.currentLevel, cell);

                        if (marked)
                        {
                           boardGraphics.drawImage(GameScreen.instance.getImage(42), cellX + (cardCellWidth >> 1), cellY + (cellHeight >> 1), 3);
                        }
                        if (limited)
                        {
                           drawnCells++;
                           if (frameIndex < drawnCells)
                              continue;
                        }
                        if (!isCellCleared(cell))
                        {
                           char[] digits = Integer.toString(cardCells[cell]).toCharArray();
                           BitmapFont cellFont = numberFont;

                           if (0 >= attackCount && bingoCount == -1 && superJokerReel == -1 || getCell(row, col) == -1)
                           {
                              if (marked)
                                 cellFont = nextMenu;
                           }
                           else
                           {
                              cellFont = selectableFont;
                           }
                           cellFont.drawText(boardGraphics, digits, 0, digits.length, cellX + (cardCellWidth >> 1), cellY + (cellHeight - numberFont.getGlyphHeight() >> 1), 17);
                        }
                        else
                        {
                           int imageId = -1;

                           switch (cardCells[cell])
                           {
                              case -1:
                                 imageId = marked ? 44 : 43;
                                 break;

                              case 100:
                                 imageId = 45;
                                 break;

                              case 102:
                                 imageId = 46;
                                 break;

                              case 103:
                                 imageId = 47;
                                 break;

                              case 104:
                                 imageId = 55;
                                 break;

                              case 105:
                                 imageId = marked ? 50 : 49;
                                 break;

                              case 106:
                                 imageId = marked ? 52 : 51;
                                 break;

                              case 107:
                                 imageId = marked ? 54 : 53;
                                 break;

                              case 108:
                                 imageId = 57;
                                 break;

                              case 109:
                                 imageId = 56;
                                 break;

                              case 110:
                                 imageId = 61;
                                 break;

                              case 111:
                                 imageId = 48;
                                 break;

                              case 112:
                                 imageId = 58;
                                 break;

                              case 114:
                                 imageId = 59;
                                 break;

                              case 115:
                                 imageId = 60;
                                 break;

                              default:
                                 break;
                           }
                           Image cellImage = GameScreen.instance.getImage(imageId);

                           if (cellImage != null)
                              boardGraphics.drawImage(cellImage, cellX + (cardCellWidth >> 1), cellY + (cellHeight >> 1), 3);
                        }
                     }
                  }
                  needsRedraw = false;
               }
               g.drawImage(board, baseX, baseY, 20);
            }
            if (gameStarted)
            {
               g.setColor(0, cursorGreen, 255);
               g.fillRect(columnToX(cursorColumn) + 1, rowToY(cursorRow) + 1, 2, cellHeight - 2);
               g.fillRect(columnToX(cursorColumn) + cardCellWidth - 2 - 1, rowToY(cursorRow) + 1, 2, cellHeight - 2);
               g.fillRect(columnToX(cursorColumn) + 1, rowToY(cursorRow) + cellHeight - 2 - 1, cardCellWidth - 2, 2);
               g.fillRect(columnToX(cursorColumn) + 1, rowToY(cursorRow) + 1, cardCellWidth - 2, 2);
            }
            int reelY = rowToY(5) + cellSize3;

            for (int reel = 0; reel < 5; reel++)
            {
               int item = getReelItem(reel);

               if (active)
               {
                  if (frameIndex != reel)
                  {
                     if (frameIndex < reel)
                        item = -1;
                  }
                  else
                  {
                     item = -2;
                  }
               }
               boolean disabled = superJokerReel == -1 && usedReels[reel] || !active && (superJokerReel != -1 && superJokerReel != reel || bingoCount != -1);
               Image reelImage = GameScreen.instance.getImage(disabled ? 68 : 67);
               int reelX = getCenterX(reel);

               g.drawImage(reelImage, reelX, reelY, 17);
               int iconId = -1;

               switch (item)
               {
                  case -2:
                     iconId = paused ? 108 : 109;
                     break;

                  case -1:
                     break;

                  case 100:
                     iconId = disabled ? 74 : 73;
                     break;

                  case 101:
                     iconId = disabled ? 70 : 69;
                     break;

                  case 102:
                     iconId = disabled ? 72 : 71;
                     break;

                  case 103:
                     iconId = disabled ? 86 : 85;
                     break;

                  case 104:
                     iconId = disabled ? 82 : 81;
                     break;

                  case 105:
                     iconId = disabled ? 76 : 75;
                     break;

                  case 106:
                     iconId = disabled ? 78 : 77;
                     break;

                  case 107:
                     iconId = disabled ? 80 : 79;
                     break;

                  case 108:
                     iconId = disabled ? 90 : 89;
                     break;

                  case 109:
                     iconId = disabled ? 84 : 83;
                     break;

                  case 111:
                     iconId = disabled ? 88 : 87;
                     break;

                  default:
                  {
                     String itemText = "" + item;
                     BitmapFont itemFont = disabled ? numbersSmallGray : numbersSmall;

                     itemFont.drawText(g, itemText.toCharArray(), 0, itemText.length(), reelX, reelY + (reelImage.getHeight() - itemFont.getGlyphHeight() >> 1), 17);
                     break;
                  }
               }
               Image itemIcon = GameScreen.instance.getImage(iconId);

               if (itemIcon != null)
                  g.drawImage(itemIcon, reelX, reelY + (reelImage.getHeight() - itemIcon.getHeight() >> 1) + 1, 17);
            }

            if (speedBonusOn)
            {
               boolean medalVisible = 1 <= speedIndex && (speedBonusState == 2 || speedBonusState == 1 && (speedBonusTimer & 0x100) == 0);

               if (medalVisible)
               {
                  Image medal = GameScreen.instance.getImage(125);

                  if (medal != null)
                  {
                     medal.getWidth();
                     medal.getHeight();
                     g.drawImage(medal, 0, 0, 20);
                     char[] medalText = Integer.toString(SPEED_BONUS[speedIndex]).toCharArray();

                     speedBonusFont.drawText(g, medalText, 0, medalText.length, medal.getWidth() >> 1, medal.getHeight() - speedBonusFont.getGlyphHeight() >> 1, 17);
                  }
                  Image medalFrame = GameScreen.instance.getImage(124);

                  if (medalFrame != null)
                     g.drawImage(medalFrame, 0, 0, 20);
               }
            }
            if (0 < frogCount)
            {
               Image frog = GameScreen.instance.getImage(96);

               if (frog != null)
               {
                  for (int k = 0; k < 5; k++)
                  {
                     if (frogCells[k] != -1)
                        g.drawImage(frog, getFrogX(k), getFrogY(k), 3);
                  }
               }
            }
            Image flagOff = GameScreen.instance.getImage(7);
            Image flagOn = GameScreen.instance.getImage(8);

            for (int flag = 0; flag < 12; flag++)
            {
               if (hasLevelFlag(flag))
               {
                  Image flagImage = flags[flag] ? flagOn : flagOff;

                  if (flagImage != null)
                     g.drawImage(flagImage, cellTypes[flag], flagY[flag], 3);
               }
            }

            for (int player = 0; player < coins.length; player++)
            {
               Image counterImage = GameScreen.instance.getImage(99);

               if ((dirty || GameScreen.isDebugMode() && player == GameScreen.instance.currentPlayer) && (scoreBlinkTime & 0x200) > 0)
                  counterImage = GameScreen.instance.getImage(98);
               int counterX;

               if (player == 0)
                  counterX = GameScreen.instance.getScreenWidth() - counterImage.getWidth() - 0;
               else
                  counterX = 0;

               if (counterImage != null)
               {
                  g.drawImage(counterImage, counterX, 0, 20);
                  if (player == 1)
                  {
                     Image coinIcon = GameScreen.instance.getImage(100);

                     if (coinIcon != null)
                     {
                        g.drawImage(coinIcon, counterX + fromFixed(multiplyFixed(counterImage.getWidth() << 12, 122)), 0 + fromFixed(multiplyFixed(counterImage.getHeight() << 12, 204)), 20);
                     }
                  }
               }
               char[] coinText = Integer.toString(coins[player]).toCharArray();
               int textX = counterX + fromFixed(multiplyFixed(counterImage.getWidth() << 12, 3850));
               int textY = 0 + fromFixed(multiplyFixed(counterImage.getHeight() << 12, -409));

               countFont.drawText(g, coinText, 0, coinText.length, textX, textY, 24);
            }

            if (!lineAnimations.isEmpty())
            {
               BitmapFont animation = (BitmapFont) lineAnimations.firstElement();

               if (((int[]) animation.getSlot(7))[0] != 4)
               {
                  if (((int[]) animation.getSlot(7))[0] != 3)
                  {
                     int kind = ((int[]) animation.getSlot(7))[0];
                     int[] cells = (int[]) animation.getSlot(0);
                     int last = ((int[]) animation.getSlot(3))[0];
                     int first = ((int[]) animation.getSlot(4))[0];
                     Image mark = GameScreen.instance.getImage(kind != 0 ? 63 : 62);
                     int start = ((int[]) animation.getSlot(2))[0];

                     for (int pos = start; pos < last + 1; pos++)
                     {
                        g.drawImage(mark, getCenterX(cells[pos] % 5), getCenterY(cells[pos] / 5), 3);
                     }
                     for (; start > first - 1; start--)
                     {
                        g.drawImage(mark, getCenterX(cells[start] % 5), getCenterY(cells[start] / 5), 3);
                     }
                  }
                  else if (!((boolean[]) animation.getSlot(6))[0])
                  {
                     int[] cells = (int[]) animation.getSlot(0);

                     for (int pos = 0; pos < cells.length; pos++)
                        g.drawImage(GameScreen.instance.getImage(64), getCenterX(cells[pos] % 5), getCenterY(cells[pos] / 5), 3);
                  }
               }
            }
            int savedColor = g.getColor();

            for (int p = 0; p < particleCount; p++)
            {
               g.setColor(particleColors[p]);
               int px = fromFixed(particleX[p]);
               int py = fromFixed(particleY[p]);

               if ((p & 1) != 0)
               {
                  g.drawLine(px - 1, py, px + 1, py);
                  g.drawLine(px, py + 1, px, py - 1);
               }
               else
               {
                  g.drawLine(px - 1, py - 1, px + 1, py + 1);
                  g.drawLine(px - 1, py + 1, px + 1, py - 1);
               }
            }
            g.setColor(savedColor);
            for (int i = 0; i < scoreLabels.size(); i++)
            {
               BitmapFont label = (BitmapFont) scoreLabels.elementAt(i);
               BitmapFont labelFont = GameScreen.instance.font;
               char[] labelText = (char[]) label.getSlot(1);
               int[] labelOffset = (int[]) label.getSlot(5);
               int labelCell = ((int[]) label.getSlot(2))[0];
               int labelX;
               int labelY;

               if (labelCell >= 0)
               {
                  labelX = getCenterX(labelCell % 5);
                  labelY = getCenterY(labelCell / 5);
               }
               else
               {
                  // negative values address the slot row
                  labelX = getCenterX(-labelCell - 1);
                  labelY = rowToY(5) + cellSize3;
               }
               int labelWidth = labelFont.measureText(labelText, 0, labelText.length);
               int labelLeft = labelX - ((labelWidth >> 1) + (labelWidth & 1));

               if (labelLeft < 0)
                  labelX -= labelLeft;
               int textY = labelY + labelOffset[1];

               labelFont.drawText(g, labelText, 0, labelText.length, labelX, textY, 17);
            }

            if (bubbleType != 0)
            {
               int boxColor = g.getColor();

               g.setColor(0);
               g.drawRect(boxX - 1, bubbleY - 1, boxWidth + 1, boxHeight + 1);
               g.setColor(-1);
               int line = 0;

               g.fillRect(boxX, bubbleY, boxWidth, boxHeight);
               for (; line < menuLines.length; line++)
               {
                  dialogFont.drawText(g, menuLines[line], 0, menuLines[line].length, boxX + (boxWidth >> 1), bubbleTextY + dialogFont.getGlyphHeight() * line, 17);
               }

               if (bubbleScrolls)
               {
                  if (scrollOffset + bubbleLineCount < allLines.length)
                  {
                     int arrowX = boxX + boxWidth / 2;
                     int arrowTip = bubbleY + boxHeight;
                     int arrowBase = arrowTip - 5;

                     g.setColor(0);
                     g.drawLine(arrowX, arrowTip - 1, arrowX - 4, arrowBase);
                     g.drawLine(arrowX, arrowTip - 1, arrowX + 4, arrowBase);
                     g.drawLine(arrowX - 4, arrowBase, arrowX + 4, arrowBase);
                  }
                  if (scrollOffset > 0)
                  {
                     int arrowX = boxX + boxWidth / 2;
                     int arrowTip = bubbleY;
                     int arrowBase = arrowTip + 4;

                     g.setColor(0);
                     g.drawLine(arrowX, arrowTip, arrowX - 4, arrowBase);
                     g.drawLine(arrowX, arrowTip, arrowX + 4, arrowBase);
                     g.drawLine(arrowX - 4, arrowBase, arrowX + 4, arrowBase);
                  }
               }
               if (currentOptions != null)
               {
                  for (int option = 0; option < buttonLabels.length; option++)
                  {
                     int optionWidth = dialogFont.measureText(buttonLabels[option], 0, buttonLabels[option].length) + 4;
                     int optionHeight = dialogFont.getGlyphHeight() + (dialogFont.getGlyphHeight() >> 1);
                     int optionX = buttonPos[(option << 1) + 0] - 2;
                     int optionY = buttonPos[(option << 1) + 1] - 2;

                     if (option == cursor)
                     {
                        g.setColor(0xff0000);
                        g.fillRect(optionX - 2, optionY - 2, optionWidth + 1 + 4, optionHeight + 1 + 4);
                     }
                     g.setColor(0);
                     g.drawRect(optionX, optionY, optionWidth, optionHeight);
                     g.setColor(-1);
                     g.fillRect(optionX + 1, optionY + 1, optionWidth - 1, optionHeight - 1);
                     dialogFont.drawText(g, buttonLabels[option], 0, buttonLabels[option].length, buttonPos[(option << 1) + 0], buttonPos[(option << 1) + 1], 20);
                  }
               }
               if (bubbleIcons != null)
               {
                  for (int i = 0; i < bubbleIcons.length; i++)
                  {
                     Image bubbleIcon = bubbleIcons[i];

                     if (bubbleIcon != null)
                        g.drawImage(bubbleIcon, bubbleAnchor[(i << 1) + 0], bubbleAnchor[(i << 1) + 1], 20);
                  }
               }

               g.setColor(boxColor);
            }
            if (gameOver)
            {
               messageSelection = GameScreen.instance.drawMessageBox(g, messageBoxSize, topLines, new char[][][]{bottomLines}, -15, messageSelection);
               if (backImage != null)
               {
                  Image boxButton = GameScreen.instance.getImage(30);
                  int boxTop = (((Displayable) GameScreen.instance).getHeight() - messageBoxSize) / 2;
                  int boxLeft = (((Displayable) GameScreen.instance).getWidth() - messageBoxSize) / 2;
                  int imageY = boxTop + messageBoxSize - backImage.getHeight() - boxButton.getHeight();
                  int imageX = boxLeft + (messageBoxSize - backImage.getWidth()) / 2;

                  g.drawImage(backImage, imageX, imageY, 20);
               }
            }

            try
            {
               if (changed)
               {
                  int dialogX = dialogLeft + dialogOffset[0];
                  int dialogY = dialogTop + dialogOffset[1] + 0;
                  long now = System.currentTimeMillis();

                  if (lastPaintTime > 0L)
                     dialogTime = (int) (dialogTime + (now - lastPaintTime));
                  int star = 0;

                  GameScreen.instance.drawFrame(g, dialogSize, dialogSize + 0, dialogX, dialogY, true);
                  verticalBorder.getWidth();
                  char[] title = GameScreen.instance.getText(193, gameTexts, 1);

                  font.drawText(g, title, 0, title.length, dialogX + (dialogSize >> 1), dialogY + horizontalBorder.getHeight(), 17);
                  int starsX = (GameScreen.instance.getScreenWidth() - goalStars.length * goalStars[0].getWidth()) / 2;

                  for (; star < goalStars.length; star++)
                  {
                     g.drawImage(goalStars[star], starsX + star * goalStars[0].getWidth(), dialogY + horizontalBorder.getHeight() + font.getGlyphHeight(), 20);
                  }
                  int introY = cardCellWidth + font.getGlyphHeight() + goalStars[0].getWidth() + dialogY + horizontalBorder.getHeight();
                  int borderWidth = verticalBorder.getWidth();
                  char[] intro = GameScreen.instance.getText(205, gameTexts, 1);
                  char[][] introLines = BaseCanvas.wrapText(font, intro, dialogSize - borderWidth * 2, (char[][]) null);
                  int listTop = GameScreen.instance.drawLines(g, font, introLines, dialogX + borderWidth, introY, dialogSize - borderWidth * 2, 0, intro.length, true) + 1;
                  int listX = innerMargin + dialogX + verticalBorder.getWidth();
                  int rowPair = (font.getGlyphHeight() + 1) * 2;
                  int listHeight = rowPair * ((dialogY + dialogSize - horizontalBorder.getHeight() - arrowDownImage.getHeight() - font.getGlyphHeight() - 1 - listTop) / rowPair);

                  g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                  int itemY = listTop;

                  for (int item = 0; item < 5; item++)
                  {
                     int border = verticalBorder.getWidth();

                     g.setColor(0x704214);
                     if (goalTexts[item].length >= 20 && itemY + listScroll - listTop < listHeight)
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getGlyphHeight() + 2);
                        g.fillRect(listX, itemY + listScroll, dialogSize - border * 2 - innerMargin * 2, font.getGlyphHeight() * 2 + 1 + font.getGlyphHeight() + 2);
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                     }
                     else
                     {
                        g.fillRect(listX, itemY + listScroll, dialogSize - border * 2 - innerMargin * 2, font.getGlyphHeight() * 2 + 1);
                     }
                     if (goalTexts[item].length >= 20 && itemY + listScroll - listTop < listHeight)
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getGlyphHeight() + 2);
                        int split = 0;
                        String itemText = new String(goalTexts[item]);

                        // break long texts at the last space before column 20
                        for (; itemText.indexOf(" ", split + 1) > 0 && itemText.indexOf(" ", split + 1) < 20; split = itemText.indexOf(" ", split + 1))
                        {
                        }
                        if (split != 0)
                        {
                           font.drawText(g, itemText.substring(0, split).toCharArray(), 0, itemText.substring(0, split).toCharArray().length, listX, itemY + listScroll, 20);
                           font.drawText(g, itemText.substring(split + 1).toCharArray(), 0, itemText.substring(split + 1).toCharArray().length, listX, itemY + listScroll + font.getGlyphHeight() - 3, 20);
                        }
                        else
                        {
                           font.drawText(g, goalTexts[item], 0, goalTexts[item].length, listX, itemY + listScroll, 20);
                        }
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                     }
                     else
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                        font.drawText(g, goalTexts[item], 0, goalTexts[item].length, listX, itemY + listScroll, 20);
                     }
                     if (dialogTime - 700 >= (item + 1) * 1000)
                     {
                        g.drawImage(goalStars[item], dialogSize - border - goalStars[item].getWidth() - innerMargin, itemY + listScroll + (font.getGlyphHeight() * 2 + 1) / 2, 6);
                        int descY = itemY + (font.getGlyphHeight() + 1);

                        if (goalTexts[item].length >= 20 && descY + listScroll - listTop < listHeight)
                        {
                           g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getGlyphHeight() + 2);
                           font.drawText(g, goalResults[item], 0, goalResults[item].length, listX, descY + listScroll + font.getGlyphHeight() / 2 + 3, 20);
                           g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                        }
                        else
                        {
                           font.drawText(g, goalResults[item], 0, goalResults[item].length, listX, descY + listScroll, 20);
                        }
                        itemY = descY + (font.getGlyphHeight() + 1);
                     }
                     else
                     {
                        g.drawImage(recordStars[item], dialogSize - border - goalStars[item].getWidth() - innerMargin, itemY + listScroll + (font.getGlyphHeight() * 2 + 1) / 2, 6);
                        itemY += (font.getGlyphHeight() + 1) * 2;
                     }
                  }
                  int buttonsY = dialogY + dialogSize - horizontalBorder.getHeight() - arrowDownImage.getHeight() - font.getGlyphHeight() - 1 - 3;

                  g.setClip(0, 0, GameScreen.instance.getScreenWidth(), GameScreen.instance.getScreenHeight());
                  char[] firstLabel = GameScreen.instance.getText(206, gameTexts, 1);

                  font.drawText(g, firstLabel, 0, firstLabel.length, dialogX + buttonX[0], buttonsY, 20);
                  char[] secondLabel = GameScreen.instance.getText(207, gameTexts, 1);

                  font.drawText(g, secondLabel, 0, secondLabel.length, dialogX + buttonX[1], buttonsY, 20);
                  if (hasExtra)
                  {
                     char[] thirdLabel = GameScreen.instance.getText(363, GameScreen.instance.strings, 10);

                     font.drawText(g, thirdLabel, 0, thirdLabel.length, dialogX + buttonX[2], buttonsY, 20);
                  }
                  if (listScroll > -1 * (font.getGlyphHeight() + 1) * 2 * 4)
                  {
                     if (listScroll < 0)
                     {
                        int arrowsX = (dialogSize - (arrowUpImage.getWidth() + arrowDownImage.getWidth() + buttonGap)) / 2;

                        g.drawImage(arrowUpImage, dialogX + arrowsX, dialogY + dialogSize - horizontalBorder.getHeight() - arrowUpImage.getHeight() - 0, 20);
                        g.drawImage(arrowDownImage, dialogX + arrowsX + arrowUpImage.getWidth() + buttonGap, dialogY + dialogSize - horizontalBorder.getHeight() - arrowDownImage.getHeight() - 0, 20);
                     }
                     else
                     {
                        g.drawImage(arrowDownImage, dialogX + (dialogSize - arrowDownImage.getWidth()) / 2, dialogY + dialogSize - horizontalBorder.getHeight() - arrowDownImage.getHeight() - 0, 20);
                     }
                  }
                  else
                  {
                     g.drawImage(arrowUpImage, dialogX + (dialogSize - arrowUpImage.getWidth()) / 2, dialogY + dialogSize - horizontalBorder.getHeight() - arrowUpImage.getHeight() - 0, 20);
                  }
                  char[] selectedLabel;

                  if (dialogIndex != 0)
                  {
                     if (dialogIndex != 1)
                        selectedLabel = GameScreen.instance.getText(363, GameScreen.instance.strings, 10);
                     else
                        selectedLabel = GameScreen.instance.getText(207, gameTexts, 1);
                  }
                  else
                  {
                     selectedLabel = GameScreen.instance.getText(206, gameTexts, 1);
                  }
                  g.setColor(0);
                  g.fillRect(dialogX + buttonX[dialogIndex] - 3 - 1, buttonsY, 3, font.getGlyphHeight());
                  g.fillRect(dialogX + buttonX[dialogIndex] + font.measureText(selectedLabel, 0, selectedLabel.length), buttonsY, 3, font.getGlyphHeight());
                  g.fillRect(dialogX + buttonX[dialogIndex] - 3 - 1, buttonsY + font.getGlyphHeight(), font.measureText(selectedLabel, 0, selectedLabel.length) + 6 + 1, 3);
                  g.fillRect(dialogX + buttonX[dialogIndex] - 3 - 1, buttonsY - 3 + 0, font.measureText(selectedLabel, 0, selectedLabel.length) + 6 + 1, 3);

                  lastPaintTime = now;
               }
               return;
            }
            catch (Throwable throwable)
            {
               throwable.printStackTrace();
               return;
            }
         }

         if (backgroundImage == null)
         {
            drawGradientBar(g, 0, 0, GameScreen.instance.getScreenHeight());
         }
         else
         {
            g.drawImage(backgroundImage, 0, 0, 20);
         }
         if (dialogLines != null)
         {
            GameScreen.instance.drawLines(g, GameScreen.instance.font, dialogLines, 0,
            (GameScreen.instance.getScreenHeight() - (GameScreen.instance.font.getGlyphHeight() * dialogLines.length + 1 * (dialogLines.length - 1))) / 2,
            GameScreen.instance.getScreenWidth(), 0, dialogLines.length, true);
         }

         finished = true;
         active2 = true;
         return;
      }
      catch (Throwable throwable)
      {
         throwable.printStackTrace();
         return;
      }
   }
    private int[] data;
    public int marginX;
    public static MIDlet midlet;
    public static boolean canAdvance = true;
    private int bubbleTextY;
    private int buttonGap;
    private Image darkStarImage;
    private Image starImage;
    public int capturedFlags;
    public int status;
    public boolean cardComplete;
    public char[][] rulesTexts;
    public char[][] helpTexts;
    public char[][] labels;
    public boolean dialogDismissed;
    public int keyCode;
    public int keyRepeat;
    public int lastKey;
    public boolean flagB;
    public Image[] goalStars;
    public int tag;
    public BitmapFont dialogFont;

    public void refreshLabels() {
        GameScreen.instance.rightSoftKey = null;
        GameScreen.instance.leftSoftKey = GameScreen.instance.getSelectLabel();
        final boolean showExtra = this.isAvailable() && !GameScreen.instance.isTrial && (!GameScreen.isDebugMode() || 1 != 0);
        this.hasExtra = showExtra;
        this.canMove = false;
        this.scoreEntryShown = false;
        this.changed = true;
        this.dialogTime = 0;
        this.listScroll = 0;
        this.dialogIndex = 0;
        if (this.hasExtra) {
            this.dialogIndex = 2;
        }
        this.board.reset(true);
        final int timeLimit = GameScreen.getTimeLimit(GameScreen.instance.currentLevel) * 1000;
        final int targetScore = GameScreen.instance.getTargetScore(GameScreen.instance.currentLevel);
        final int targetFlags = GameScreen.instance.getFlagTarget(GameScreen.instance.currentLevel);
        final char[][] array = new char[1][];
        array[0] = Integer.toString(targetScore).toCharArray();
        this.goalTexts[0] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(194, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.keyCode >= targetScore) {
            this.recordStars[0] = backgroundImage;
        }
        else {
            this.recordStars[0] = darkStarImage;
        }
        if (this.dialogDismissed) {
            this.recordStars[1] = backgroundImage;
        }
        else {
            this.recordStars[1] = darkStarImage;
        }
        if (this.keyRepeat <= timeLimit && this.keyRepeat != 0) {
            this.recordStars[2] = backgroundImage;
        }
        else {
            this.recordStars[2] = darkStarImage;
        }
        if (this.lastKey >= targetFlags) {
            this.recordStars[3] = backgroundImage;
        }
        else {
            this.recordStars[3] = darkStarImage;
        }
        if (!this.flagB) {
            this.recordStars[4] = darkStarImage;
        }
        else {
            this.recordStars[4] = backgroundImage;
        }
        final int limitSeconds = timeLimit / 1000;
        final int limitMinutes = limitSeconds / 60;
        final int limitSecondsPart = limitSeconds % 60;
        final StringBuffer sb = new StringBuffer();
        sb.append(limitSecondsPart);
        while (sb.length() < 2) {
            sb.insert(0, '0');
        }
        sb.insert(0, ':');
        sb.insert(0, limitMinutes);
        array[0] = sb.toString().toCharArray();
        this.goalTexts[2] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(199, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        array[0] = Integer.toString(targetFlags).toCharArray();
        int flagsTextId = 210;
        if (targetFlags <= 1) {
            flagsTextId = 201;
        }
        this.goalTexts[3] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(flagsTextId, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        final int score = this.getCoins(0);
        final int flagsCaptured = this.capturedFlags;
        array[0] = Integer.toString(score).toCharArray();
        this.goalResults[0] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(195, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.getCoins(0) < targetScore) {
            this.goalStars[0] = this.recordStars[0];
        }
        else {
            this.goalStars[0] = this.starImage;
        }
        if (!this.cardComplete) {
            this.goalResults[1] = GameScreen.instance.getText(198, this.gameTexts, 1);
            this.goalStars[1] = this.recordStars[1];
        }
        else {
            this.goalResults[1] = GameScreen.instance.getText(197, this.gameTexts, 1);
            this.goalStars[1] = this.starImage;
        }
        array[0] = Integer.toString(score).toCharArray();
        final int timeSeconds = this.count / 1000;
        final int timeMinutes = timeSeconds / 60;
        final int timeSecondsPart = timeSeconds % 60;
        sb.setLength(0);
        sb.append(timeSecondsPart);
        while (sb.length() < 2) {
            sb.insert(0, '0');
        }
        sb.insert(0, ':');
        sb.insert(0, timeMinutes);
        array[0] = sb.toString().toCharArray();
        this.goalResults[2] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(200, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.count > timeLimit) {
            this.goalStars[2] = this.recordStars[2];
        }
        else {
            this.goalStars[2] = this.starImage;
        }
        array[0] = Integer.toString(flagsCaptured).toCharArray();
        this.goalResults[3] = BaseCanvas.wrapText(this.font, GameScreen.instance.getText(202, this.gameTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.capturedFlags < targetFlags) {
            this.goalStars[3] = this.recordStars[3];
        }
        else {
            this.goalStars[3] = this.starImage;
        }
        if (!this.isCardCleared()) {
            this.goalResults[4] = GameScreen.instance.getText(203, this.gameTexts, 1);
            this.goalStars[4] = this.recordStars[4];
        }
        else {
            this.goalResults[4] = GameScreen.instance.getText(204, this.gameTexts, 1);
            this.goalStars[4] = this.starImage;
        }
        final int startY = -1 * this.dialogTop - this.dialogSize - this.horizontalBorder.getHeight() * 2;
        this.board.addCell(0, startY, 0, 5, 550);
        this.board.addCell(0, 5, 0, 5, 50);
        this.board.addCell(0, 5, 0, 0, 100);
        this.lastPaintTime = 0L;
        final char[] text = GameScreen.instance.getText(206, this.gameTexts, 1);
        final int levelsWidth = this.font.measureText(text, 0, text.length);
        final char[] text2 = GameScreen.instance.getText(207, this.gameTexts, 1);
        int buttonsWidth = levelsWidth + this.font.measureText(text2, 0, text2.length);
        if (this.hasExtra) {
            final char[] text3 = GameScreen.instance.getText(363, GameScreen.instance.strings, 10);
            buttonsWidth += this.font.measureText(text3, 0, text3.length);
        }
        // equal gaps around the two or three buttons
        int spacing = (this.dialogSize - buttonsWidth) / ((this.hasExtra ? 3 : 2) + 1);
        if (this.hasExtra) {
            this.buttonX = new int[this.hasExtra ? 3 : 2];
            final char[] text4 = GameScreen.instance.getText(363, GameScreen.instance.strings, 10);
            this.buttonX[2] = this.dialogSize - this.font.measureText(text4, 0, text4.length) - spacing;
        }
        else {
            this.buttonX = new int[this.hasExtra ? 3 : 2];
        }
        this.buttonX[0] = spacing;
        final char[] text5 = GameScreen.instance.getText(206, this.gameTexts, 1);
        this.buttonX[1] = this.buttonX[0] + this.font.measureText(text5, 0, text5.length) + spacing;
        this.dialogOffset[1] = this.board.getCurrentSegment().getIndexTable()[1];
        this.dialogOffset[0] = this.board.getCurrentSegment().getIndexTable()[0];
    }

    public void showBubble(int type, int textId, int cellIndex, int[] options, char[] argument) {
        final Image arrowAbove = GameScreen.instance.getImage(91);
        final Image arrowRight = GameScreen.instance.getImage(93);
        final Image arrowLeft = GameScreen.instance.getImage(92);
        final Image arrowBelow = GameScreen.instance.getImage(94);
        final Image arrowCenter = GameScreen.instance.getImage(95);
        final Image cornerIcon = GameScreen.instance.getImage(96);
        this.bubbleType = type;
        this.bubbleY = 0;
        this.boxX = 0;
        int width = 0;
        char[] text;
        switch (this.bubbleType) {
            case 1:
            case 6:
                if (this.bubbleType == 1) {
                    text = GameScreen.instance.getText(textId, this.rulesTexts, 3);
                }
                else {
                    text = GameScreen.instance.getText(textId, null, 5);
                }
                width = GameScreen.instance.getScreenWidth();
                this.bubbleIcons = new Image[] { arrowCenter };
                this.bubbleAnchor = new int[] { options[0], options[1] - arrowCenter.getHeight() };
                break;
            case 2:
                width = (GameScreen.instance.getScreenWidth() >> 2) * 3;
                text = GameScreen.instance.getText(textId, this.helpTexts, 5);
                this.bubbleIcons = new Image[] { arrowCenter };
                this.bubbleAnchor = new int[] { GameScreen.instance.getScreenWidth() >> 1, (GameScreen.instance.getScreenHeight() >> 2) * 3 };
                break;
            case 3: {
                text = GameScreen.instance.getText(textId, this.helpTexts, 5);
                // free room left, above, right and below the cell
                final int[] space = new int[4];
                space[0] = this.columnToX(cellIndex % 5) - arrowRight.getWidth();
                space[1] = this.rowToY(cellIndex / 5) - arrowAbove.getHeight();
                space[2] = GameScreen.instance.getScreenWidth() - (this.columnToX(cellIndex % 5) + this.cardCellWidth - this.cellSize3) - arrowRight.getWidth();
                space[3] = GameScreen.instance.getScreenHeight() - (this.rowToY(cellIndex / 5) + this.cellHeight - this.cellSize3) - arrowBelow.getHeight();
                final Image[] arrows = { arrowLeft, arrowAbove, arrowRight, arrowBelow };
                this.bubbleIcons = new Image[] { null, cornerIcon };
                this.bubbleAnchor = new int[] { 0, 0, 0, 0 };
                int best = 0;
                for (int side = 0; side < space.length; ++side) {
                    final int extent = ((side & 1) == 1) ? GameScreen.instance.getScreenWidth() : GameScreen.instance.getScreenHeight();
                    final int area = space[side] * extent;
                    if (canAdvance ? area > best && (side & 1) == 1 : area > best) {
                        this.bubbleIcons[0] = arrows[side];
                        if (this.bubbleIcons[0] != arrowAbove && this.bubbleIcons[0] != arrowBelow) {
                            width = space[side];
                            this.bubbleAnchor[0] = (this.bubbleIcons[0] == arrowRight) ? (this.columnToX(cellIndex % 5) + this.cardCellWidth - this.cellSize3) : space[side];
                            this.bubbleAnchor[1] = this.rowToY(cellIndex / 5) + (this.cellHeight - arrowRight.getHeight() >> 1);
                            best = area;
                        }
                        else {
                            width = GameScreen.instance.getScreenWidth();
                            this.bubbleAnchor[0] = this.columnToX(cellIndex % 5) + (this.cardCellWidth - arrowBelow.getHeight() >> 1);
                            this.bubbleAnchor[1] = (this.bubbleIcons[0] == arrowBelow) ? (this.rowToY(cellIndex / 5) + this.cellHeight - this.cellSize3) : space[side];
                            best = area;
                        }
                    }
                }
                break;
            }
            case 4:
                text = GameScreen.instance.getText(textId, this.helpTexts, 5);
                width = GameScreen.instance.getScreenWidth();
                this.bubbleIcons = new Image[] { arrowAbove, cornerIcon };
                this.bubbleAnchor = new int[] { this.columnToX(cellIndex) + (this.cardCellWidth - arrowAbove.getWidth() >> 1), this.rowToY(5) + this.cellSize3 - arrowAbove.getHeight(), 0, 0 };
                break;
            default:
                if (type == 5) {
                    text = GameScreen.instance.getText(textId, this.gameTexts, 1);
                }
                else {
                    text = GameScreen.instance.getText(textId, this.labels, 4);
                }
                width = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3891, GameScreen.instance.getScreenWidth() << 12));
                break;
        }
        this.boxWidth = BitmapFont.fromFixed(BitmapFont.multiplyFixed(width << 12, 3686));
        final char[][] args = new char[1][];
        if (argument == null) {
            argument = Integer.toString(cellIndex).toCharArray();
        }
        args[0] = argument;
        this.menuLines = BaseCanvas.wrapText(this.dialogFont, text, this.boxWidth - 4, args);
        this.boxHeight = this.dialogFont.getGlyphHeight() * this.menuLines.length + 4;
        int widest = 0;
        for (int j = 0; j < this.menuLines.length; ++j) {
            final int lineWidth = this.dialogFont.measureText(this.menuLines[j], 0, this.menuLines[j].length);
            if (widest < lineWidth) {
                widest = lineWidth;
            }
        }
        // too tall: show only the lines that fit and scroll through the rest
        if (this.boxHeight > 95) {
            this.boxHeight = 95;
            this.allLines = this.menuLines;
            this.bubbleLineCount = this.boxHeight / this.dialogFont.getGlyphHeight();
            this.menuLines = new char[this.bubbleLineCount][];
            for (int k = 0; k < this.menuLines.length; ++k) {
                this.menuLines[k] = this.allLines[k];
            }
            this.bubbleScrolls = true;
            this.scrollOffset = 0;
        }
        if (widest + 4 < this.boxWidth) {
            this.boxWidth = widest + 4;
        }
        if (this.bubbleType != 7 && this.bubbleType != 5) {
            if (this.bubbleIcons[0] != arrowAbove && this.bubbleIcons[0] != arrowCenter) {
                if (this.bubbleIcons[0] != arrowBelow) {
                    if (this.bubbleIcons[0] == arrowRight) {
                        this.boxX = this.bubbleAnchor[0] + this.bubbleIcons[0].getWidth();
                        this.bubbleY = this.bubbleAnchor[1] - (this.boxHeight >> 1);
                    }
                    else if (this.bubbleIcons[0] == arrowLeft) {
                        this.boxX = this.bubbleAnchor[0] - this.boxWidth;
                        this.bubbleY = this.bubbleAnchor[1] - (this.boxHeight >> 1);
                    }
                }
                else {
                    this.boxX = this.bubbleAnchor[0] - (this.boxWidth >> 1);
                    this.bubbleY = this.bubbleAnchor[1] + this.bubbleIcons[0].getHeight();
                }
            }
            else {
                this.boxX = this.bubbleAnchor[0] - (this.boxWidth >> 1);
                this.bubbleY = this.bubbleAnchor[1] - this.boxHeight;
            }
        }
        else {
            if (options != null) {
                this.boxHeight += this.dialogFont.getGlyphHeight();
                this.cursor = 0;
                if (options.length == 4 && options[1] == 1 && options[3] == 30) {
                    this.cursor = 1;
                }
                this.currentOptions = options;
                this.buttonLabels = new char[options.length >> 1][];
                this.buttonPos = new int[this.buttonLabels.length << 1];
                int labelsWidth = 2 * (this.buttonLabels.length - 1);
                for (int l = 0; l < this.buttonLabels.length; ++l) {
                    if (this.currentOptions[l << 1] == 177) {
                        this.buttonLabels[l] = new StringBuffer().append(new String(GameScreen.instance.getText(this.currentOptions[l << 1], this.gameTexts, 1))).append("(").append(Integer.toString(this.buffer[0])).append(")").toString().toCharArray();
                    }
                    else {
                        this.buttonLabels[l] = GameScreen.instance.getText(this.currentOptions[l << 1], this.gameTexts, 1);
                    }
                    labelsWidth += this.dialogFont.measureText(this.buttonLabels[l], 0, this.buttonLabels[l].length);
                }
                // 1 when all buttons fit side by side, 0 when they are stacked
                final int sideBySide = (this.boxWidth > labelsWidth + 4 * this.buttonLabels.length + 4 * this.buttonLabels.length) ? 1 : 0;
                this.boxHeight += ((sideBySide == 0) ? ((this.dialogFont.getGlyphHeight() + 8) * this.buttonLabels.length) : (this.dialogFont.getGlyphHeight() * 2));
                this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth >> 1;
                this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight >> 1;
                this.bubbleTextY = this.bubbleY + 2;
                final int gap = (this.boxWidth - labelsWidth) / (this.buttonLabels.length + 1);
                int x = this.boxX + gap;
                int y = this.bubbleTextY + this.dialogFont.getGlyphHeight() * (this.menuLines.length + 1);
                for (int button = 0; button < this.buttonLabels.length; ++button) {
                    this.buttonPos[(button << 1) + 0] = ((sideBySide == 0) ? (this.boxX + (this.boxWidth - this.dialogFont.measureText(this.buttonLabels[button], 0, this.buttonLabels[button].length) >> 1)) : x);
                    this.buttonPos[(button << 1) + 1] = y;
                    if (sideBySide != 0) {
                        x += this.dialogFont.measureText(this.buttonLabels[button], 0, this.buttonLabels[button].length) + gap;
                    }
                    else {
                        y += this.dialogFont.getGlyphHeight() + 6 + 4;
                    }
                }
            }
            else {
                this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth >> 1;
                this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight >> 1;
            }
            final Image headerIcon = GameScreen.instance.getImage(36);
            this.bubbleIcons = new Image[] { headerIcon };
            this.bubbleAnchor = new int[] { this.boxX + (this.boxWidth - headerIcon.getWidth() >> 1), this.bubbleY - BitmapFont.fromFixed(BitmapFont.multiplyFixed(headerIcon.getHeight() << 12, 3768)) };
        }
        // keep the box on screen, leaving room for the corner icon
        final boolean withCorner = this.bubbleType == 4 || this.bubbleType == 3;
        if (this.boxX - (withCorner ? (cornerIcon.getWidth() >> 1) : 0) < 0) {
            this.boxX = (withCorner ? (cornerIcon.getWidth() >> 1) : 0);
        }
        else if (this.boxX + this.boxWidth > GameScreen.instance.getScreenWidth()) {
            this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth - 1;
        }
        if (this.bubbleY - (withCorner ? (cornerIcon.getHeight() >> 1) : 0) < 0) {
            this.bubbleY = (withCorner ? (cornerIcon.getHeight() >> 1) : 0);
        }
        else if (this.bubbleY + this.boxHeight > GameScreen.instance.getScreenHeight()) {
            this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight - 1;
        }
        if (this.bubbleType == 4 || this.bubbleType == 3) {
            this.bubbleAnchor[2] = this.boxX - (this.bubbleIcons[1].getWidth() >> 1);
            this.bubbleAnchor[3] = this.bubbleY - (this.bubbleIcons[1].getHeight() >> 1);
        }
        this.bubbleTextY = this.bubbleY + 2;
    }

    public BitmapFont(final boolean flag0, final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final boolean flag5, final boolean flag6, final boolean flag7, final boolean flag8, final boolean flag9, final boolean flag10, final boolean flag11, final boolean flag12, final boolean flag13, final boolean flag14, final boolean flag15, final boolean flag16, final boolean flag17, final boolean flag18, final boolean flag19) {
        this(false);
        this.dialogSize = BitmapFont.fromFixed(BitmapFont.multiplyFixed(4096, GameScreen.instance.getScreenWidth() << 12));
        this.marginX = BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.parseFixed("0.03"), GameScreen.instance.getScreenWidth() << 12));
        BitmapFont.parseFixed("0.02");
        this.innerMargin = BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.parseFixed("0.02"), GameScreen.instance.getScreenWidth() << 12));
        BitmapFont.parseFixed("0.75");
        BitmapFont.parseFixed("0.03");
        BitmapFont.parseFixed("0.05");
        this.dialogOffset = new int[2];
        this.font = GameScreen.instance.font;
        this.darkStarImage = GameScreen.instance.getImage(131);
        this.starImage = GameScreen.instance.getImage(6);
        this.backgroundImage = GameScreen.instance.getImage(128);
        this.buttonGap = BitmapFont.fromFixed(BitmapFont.multiplyFixed(163, GameScreen.instance.getScreenWidth() << 12));
        this.verticalBorder = GameScreen.instance.getImage(29);
        this.horizontalBorder = GameScreen.instance.getImage(30);
        this.arrowDownImage = GameScreen.instance.getImage(27);
        this.arrowUpImage = GameScreen.instance.getImage(211);
        this.goalTexts = new char[][] { null, GameScreen.instance.getText(196, this.gameTexts, 1), null, null, GameScreen.instance.getText(209, this.gameTexts, 1) };
        this.goalResults = new char[5][];
        this.dialogLeft = (GameScreen.instance.getScreenWidth() - this.dialogSize) / 2;
        this.dialogTop = (GameScreen.instance.getScreenHeight() - this.dialogSize) / 2;
        this.goalStars = new Image[5];
        this.recordStars = new Image[5];
        this.board = new BitmapFont();
    }
    public static final int[] valueTable;
    public BitmapFont leftMap;
    public int mode;
    public int attackCount;
    public int slingoVisionSpins;
    public int spinsUsed;
    public Image boardImage;
    public int baseX;
    public int baseY;
    private int offset;
    public int[] cellData;
    public int devilCount;
    public boolean[] cherubHeld;
    public char[][] achievementTexts;
    public BitmapFont textFont;
    public int panelHeight;
    public static boolean isPaused;
    private int cursorIndex;

    public BitmapFont(boolean marker1, boolean marker2, boolean marker3, boolean marker4, boolean marker5,
            boolean marker6, boolean marker7, boolean marker8, boolean marker9, boolean marker10, boolean marker11,
            boolean marker12, boolean marker13, boolean marker14, boolean marker15) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.offset = multiplyFixed(40, GameScreen.instance.getScreenWidth() << 12);
        this.originY = multiplyFixed(409, GameScreen.instance.getScreenHeight() << 12);
        this.cardCells = new int[25];

        this.cursorGreen = 255;
        this.superJokerReel = -1;
        this.bingoCount = -1;
        this.cellData = new int[25];

        int cellStartX = fromFixed(this.offset);
        int cellStartY = fromFixed(this.originY);
        this.baseX = cellStartX;
        this.baseY = cellStartY;
        Image boardBg = GameScreen.instance.getImage(41);
        this.cardCellWidth = boardBg.getWidth();
        this.cellHeight = boardBg.getHeight();
        this.cellSize3 = fromFixed(multiplyFixed(this.cardCellWidth << 12, 409));
        this.numberFont = numbersBlack;
        this.nextMenu = numbersYellow;
        this.selectableFont = numbersGold;
        this.cursorDimming = true;
        this.startCardReveal();
        this.fillRandom();
        this.resetResults();
        this.boardImage = Image
                .createImage((this.cardCellWidth - this.cellSize3) * 5 + this.cellSize3,
                        (this.cellHeight - this.cellSize3) * 5 + this.cellSize3);
        this.needsRedraw = true;
    }

    public BitmapFont(boolean marker1, boolean marker2, boolean marker3, boolean marker4) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.gameTexts = GameScreen.instance.loadStrings(1);
        this.rulesTexts = GameScreen.instance.loadStrings(3);
        this.helpTexts = GameScreen.instance.loadStrings(5);
        this.labels = GameScreen.instance.loadStrings(4);
        this.achievementTexts = GameScreen.instance.loadStrings(6);
        this.textFont = primary;
        this.resetRope();
        Image bucketImage = GameScreen.instance.getImage(210);
        this.panelHeight = (bucketImage != null) ? bucketImage.getHeight() : 0;
        Image ropeImage = GameScreen.instance.getImage(212);
        this.panelHeight += (ropeImage != null) ? ropeImage.getHeight() : 0;
        Image pullImage = GameScreen.instance.getImage(213);
        this.panelHeight += (pullImage != null) ? pullImage.getHeight() : 0;
        this.panelHeight += this.ropeOffset;
        this.panelX = multiplyFixed(3069, GameScreen.instance.getScreenWidth() << 12);
        this.panelY = this.panelY = multiplyFixed(286, GameScreen.instance.getScreenHeight() << 12);
    }

    public void rollReels() {
        this.superJokerReel = -1;
        int slot;
        for (slot = 0; slot < 5; slot++) {
            this.usedReels[slot] = false;
            this.setReelItem(slot, this.pickReelItem(slot));
            if (this.getReelItem(slot) == 'f') {
                this.superJokerReel = slot;
            }
        }

        switch (this.mode) {
            case 1:
                this.setJokerCount(1);
                return;
            case 0:
                this.superJokerReel = -1;

                for (slot = 0; slot < 5; ++slot) {
                    this.setReelItem(slot, 'e');
                }

                return;
            case 2:
                slot = -1;

                while (true) {
                    if (slot != -1) {
                        this.setReelItem(slot, 'd');
                        return;
                    }

                    slot = Math.abs(GameScreen.instance.random.nextInt()) % 5;
                    if (slot == this.superJokerReel) {
                        slot = -1;
                    }
                }
            case 3:
                slot = -1;

                while (true) {
                    if (slot != -1) {
                        this.setReelItem(slot, 'g');
                        return;
                    }

                    slot = Math.abs(GameScreen.instance.random.nextInt()) % 5;
                    if (slot == this.superJokerReel) {
                        slot = -1;
                    }
                }
            case 4:
                this.setReelItem(2, 'f');
                this.superJokerReel = 2;
                return;
            case 5:
                this.setJokerCount(2);
                return;
            case 6:
                this.setJokerCount(3);
                return;
            case 7:
                this.setJokerCount(4);
            default:
        }
    }

    public void queueReelItems() {
        boolean cherubQueued = false;
        int reel;

        int amount;
        int duration;
        Event ev;

        // Only the first reel with item 108 is queued; further ones fall back to item 100.
        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'l') {
                if (!cherubQueued) {
                    cherubQueued = true;
                    ev = Event.create(26);
                    ev.setDevilBlocked(0);
                    ev.setReel(reel);
                    ev.setPlayer(GameScreen.instance.currentPlayer);
                    this.enqueue(ev);
                } else {
                    this.setReelItem(reel, 'd');
                }
            }
        }

        // Item 103: at most one per turn, and only while coins and the use count allow it.
        boolean devilQueued = false;
        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'g') {
                if (!this.isDevilFreeSpin() && this.coins[GameScreen.instance.currentPlayer] >= 500 &&
                        (reel != 3 || 16 > spinsUsed || spinsUsed > 16) && 4 >= devilCount && !devilQueued) {
                    devilCount++;
                    ev = Event.create(23);
                    devilQueued = true;
                    amount = Math.abs(GameScreen.instance.random.nextInt()) % 5 + 1;
                    duration = amount * 10;
                    ev.setCoinPercent(duration);
                    ev.setReel(reel);
                    ev.setCell(-1);
                    this.enqueue(ev);
                    boolean cherubPlaced = false;

                    if (!this.cherubHeld[GameScreen.instance.currentPlayer]) {
                        if (Math.abs(GameScreen.instance.random.nextInt()) % 10 >= 6) {
                            int value = (this.coins[GameScreen.instance.currentPlayer] / 10) * amount;
                            value = (value + 50) / 100 * 100;
                            ev = Event.create(24);
                            ev.setStolenCoins(value);
                            this.enqueue(ev);
                        } else {
                            cherubPlaced = true;
                            ev = Event.create(25);
                            ev.setReel(reel);
                            ev.setCell(-1);
                            this.enqueue(ev);
                        }
                    } else {
                        ev = Event.create(26);
                        ev.setDevilBlocked(1);
                        ev.setReel(reel);
                        ev.setCell(-1);
                        this.enqueue(ev);
                    }

                    if (cherubPlaced && Math.abs(GameScreen.instance.random.nextInt()) % 5 == 0) {
                        ev = Event.create(27);
                        ev.setPlayer(GameScreen.instance.currentPlayer);
                        this.enqueue(ev);
                    }
                } else {
                    this.setReelItem(reel, 'd');
                }
            }
        }

        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'f') {
                ev = Event.create(16);
                ev.setReel(reel);
                ev.setCell(-1);
                this.enqueue(ev);
            }
        }

        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'h') {
                if (0 < this.slingoVisionSpins) {
                    this.setReelItem(reel, 'd');
                } else {
                    ev = Event.create(18);
                    ev.setVisionState(1);
                    ev.setReel(reel);
                    ev.setCell(-1);
                    this.enqueue(ev);
                }
            }
        }

        // Count the reels holding item 101 or 102.
        int total = 0;
        for (reel = 0; reel < 5; ++reel) {
            int item = this.getReelItem(reel);
            if (item == 'e' || item == 'f') {
                total++;
            }
        }
        if (2 < total) {
            amount = 1;
            for (reel = 0; reel < 5; ++reel) {
                int item = this.getReelItem(reel);
                if (item == 'e' || item == 'f') {
                    ev = Event.create(10);
                    ev.setPoints(1000 * (total - 2), this.getMultiplier(GameScreen.instance.currentPlayer));
                    ev.setReel(reel);
                    ev.setPlayer(GameScreen.instance.currentPlayer);
                    // Only the first of these events carries the count.
                    ev.setJokerTotal(amount != 0 ? total : -1);
                    amount = 0;
                    this.enqueue(ev);
                }
            }
        }
        if (!GameScreen.instance.hasStamp(3) && total == 5 && GameScreen.instance.currentPlayer == 0) {
            ev = Event.create(20);
            ev.setAchievement(3);
            ev.setPlayer(GameScreen.instance.currentPlayer);
            this.enqueue(ev);
        }

        for (reel = 0; reel < 5; ++reel) {
            int item = this.getReelItem(reel);
            if (item == 'i' || item == 'j' || item == 'k') {
                ev = Event.create(17);
                ev.setPoints(item, 1);
                ev.setCell(-1);
                ev.setPlayer(GameScreen.instance.currentPlayer);
                ev.setReel(reel);
                this.enqueue(ev);
            }
        }

        // Only one reel with item 109 can be queued.
        duration = 0;
        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'm') {
                if (duration == 0 && 4 > this.getFreeSpins(GameScreen.instance.currentPlayer) && spinsUsed != 19) {
                    duration = 1;
                    ev = Event.create(22);
                    ev.setReel(reel);
                    ev.setCell(-1);
                    ev.setPlayer(GameScreen.instance.currentPlayer);
                    this.enqueue(ev);
                } else {
                    this.setReelItem(reel, 'd');
                }
            }
        }

        for (reel = 0; reel < 5; ++reel) {
            if (this.getReelItem(reel) == 'd') {
                ev = Event.create(9);
                amount = 1000;
                total = this.getMultiplier(GameScreen.instance.currentPlayer);
                ev.setPoints(amount, total);
                ev.setReel(reel);
                ev.setPlayer(GameScreen.instance.currentPlayer);
                this.enqueue(ev);
            }
        }
    }

    // Queues the event for a single item code tied to the given cell.
    private void queueCellItem(int cell, int item) {
        Event ev = null;
        switch (item) {
            case 'd':
                ev = Event.create(9);
                ev.setPoints(1000, getMultiplier(GameScreen.instance.currentPlayer));
                break;

            case 'f':
                ev = Event.create(16);
                this.attackCount++;
                break;

            case 'g':
            case 'o':
                if (this.isDevilFreeSpin() || this.coins[GameScreen.instance.currentPlayer] < 500) {
                    this.cardCells[cell] = -1;
                } else {
                    boolean cherubPlaced = false;

                    ev = Event.create(23);
                    int tenths = Math.abs(GameScreen.instance.random.nextInt()) % 5 + 1;
                    int duration = tenths * 10;
                    ev.setCoinPercent(duration);
                    ev.setReel(-1);
                    ev.setCell(cell);
                    enqueue(ev);

                    if (!cherubHeld[GameScreen.instance.currentPlayer]) {
                        int value;
                        boolean placeCherub = (item == 'o');
                        if (!placeCherub) {
                            placeCherub = Math.abs(GameScreen.instance.random.nextInt()) % 10 < 6;
                        }

                        if (!placeCherub) {
                            value = (this.coins[GameScreen.instance.currentPlayer] / 10) * tenths;
                            value = ((value + 50) / 100) * 100;
                            ev = Event.create(24);
                            ev.setStolenCoins(value);
                            this.enqueue(ev);
                        } else {
                            cherubPlaced = true;
                            ev = Event.create(25);
                            ev.setReel(-1);
                            ev.setCell(cell);
                            this.enqueue(ev);
                        }
                    } else {
                        cherubPlaced = true;
                        ev = Event.create(26);
                        ev.setDevilBlocked(1);
                        ev.setReel(-1);
                        ev.setCell(cell);
                        this.enqueue(ev);
                    }

                    if (cherubPlaced && Math.abs(GameScreen.instance.random.nextInt()) % 5 == 0) {
                        ev = Event.create(27);
                        ev.setPlayer(GameScreen.instance.currentPlayer);
                        this.enqueue(ev);
                    }
                }
                ev = null;
                break;

            case 'h':
                ev = Event.create(18);
                ev.setVisionState(1);
                break;

            case 'i':
            case 'j':
            case 'k':
                ev = Event.create(17);
                ev.setPlayer(GameScreen.instance.currentPlayer);
                ev.setPoints(item, 1);
                break;

            case 'l':
                if (!this.cherubHeld[GameScreen.instance.currentPlayer]) {
                    ev = Event.create(26);
                    ev.setDevilBlocked(0);
                    this.cardCells[cell] = 111;
                    this.cherubHeld[GameScreen.instance.currentPlayer] = true;
                    break;
                } else {
                    this.cardCells[cell] = -1;
                    break;
                }

            case 'm':
                if (this.spinsUsed != 19) {
                    ev = Event.create(22);
                } else {
                    this.cardCells[cell] = -1;
                    break;
                }
                break;

            case 'n':
                ev = Event.create(15);
                break;

            case 'p':
                ev = Event.create(36);
                break;

            case 'e':
            default:
                break;
        }

        if (ev != null) {
            ev.setCell(cell);
            ev.setReel(-1);
            ev.setPlayer(GameScreen.instance.currentPlayer);
            this.enqueue(ev);
        }
    }
   public int    frogParticleColor;
   public boolean[] slingoScored;
   public int   accumulated;
   public int[]   buffer;

   // Inserts the event by priority and shows the hint or message that belongs to its type.
   public void enqueue( Event event ) {

      boolean inserted = false;

      for ( int i = 0; i < actionQueue.size(); i++ ) {

         Event queued = (Event)actionQueue.elementAt( i );

         if ( event.getPriority() < queued.getPriority() ) {

            inserted = true;
            actionQueue.insertElementAt( event, i );
            break;
         }
      }

      if ( !inserted ) {

         actionQueue.addElement( event );
      }

      if ( !GameScreen.isDebugMode() ) {

         switch ( event.getType() ) {

         case 1:
            if ( !dirty2 ) {

               queueHint( 1, 217, 0 );
               queueHint( 1, 218, 0 );
               break;
            }

            queueHint( 1, 238, 0 );
            break;

         case 2:
            if ( spinsUsed == 19 && !dirty2 ) {

               queueHint( 1, 216, 0 );
            }

            break;

         case 4:
            if ( !GameScreen.instance.areHintsShown( 2 ) ) {

               GameScreen.instance.markHintsShown( 2 );
               queueHint( 1, 213, 0 );
            }

            break;

         case 5:
            if ( !GameScreen.instance.areHintsShown( 128 ) ) {

               GameScreen.instance.markHintsShown( 128 );
               queueHint( 1, 221, 0 );
            }

            break;

         case 7: {
            if ( !GameScreen.instance.areHintsShown( 1 ) ) {

               GameScreen.instance.markHintsShown( 1 );
               queueHint( 2, 288, 0 );
            }
            else {

               queueHint( 1, 212, 0 );
            }

            // pairs of effect id and text id
            int[] pairs = { 0, 242, 6, 243, 7, 244, 9, 245, 11, 246, 10, 248, 8, 249, 12, 256, 13, 250, 14, 251, 2, 252,
               4, 247, 3, 253, 1, 254, 5, 255 };
            boolean appended = false;
            StringBuffer names = new StringBuffer();

            for ( int k = 0; k < pairs.length; k += 2 ) {

               if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, pairs[ k ] ) ) {

                  if ( appended ) {

                     names.append( ", " );
                  }

                  names.append( ( (BaseCanvas)GameScreen.instance ).getText( pairs[ k + 1 ], labels, 4 ) );
                  appended = true;
               }
            }

            queueMessage( 7, 241, 0, names.toString().toCharArray() );
            break;
         }

         case 8:
            if ( !GameScreen.instance.areHintsShown( 4 ) ) {

               int k;
               for ( k = 0; k < 5 && getReelItem( k ) != 101; k++ ) {
               }

               if ( k < 5 ) {

                  GameScreen.instance.markHintsShown( 4 );
                  queueHint( 4, 290, k );
               }
            }

            if ( !GameScreen.instance.areHintsShown( 2 ) ) {

               cursorColumn = 0;
               cursorRow = 2;
               queueHint( 3, 289, 10 );
            }

            break;

         case 9:
            if ( GameScreen.instance.areHintsShown( 16 ) ) {

               if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                  queueHint( 1, 223, 0 );
               }

               break;
            }

            GameScreen.instance.markHintsShown( 16 );
            queueHint( 4, 292, event.getSlotValue() );
            break;

         case 10:
            if ( event.getCellIndex() != 3 ) {

               if ( event.getCellIndex() == 4 ) {

                  queueHint( 1, 227, event.getBasePoints() * 4 );
               }

               break;
            }

            queueHint( 1, 226, event.getBasePoints() * 3 );
            break;

         case 14:
            queueHint( 1, 215, 0 );
            break;

         case 15:
            if ( !GameScreen.instance.areHintsShown( 8 ) ) {

               GameScreen.instance.markHintsShown( 8 );
               queueHint( 3, 291, event.getCellIndex() );
               break;
            }

            queueHint( 1, 222, 0 );
            break;

         case 16:
            if ( event.getSlotValue() == -1 ) {

               if ( GameScreen.instance.areHintsShown( 64 ) ) {

                  if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                     queueHint( 1, 225, 0 );
                  }

                  break;
               }

               GameScreen.instance.markHintsShown( 64 );
               queueHint( 3, 293, event.getCellIndex() );
               break;
            }

            if ( GameScreen.instance.areHintsShown( 32 ) ) {

               if ( Math.abs( GameScreen.instance.random.nextInt() ) % 100 < 20 ) {

                  queueHint( 1, 225, 0 );
               }

               break;
            }

            GameScreen.instance.markHintsShown( 32 );
            queueHint( 4, 294, event.getSlotValue() );
            break;

         case 17:
            if ( event.getSlotValue() != -1 ) {

               if ( !GameScreen.instance.areHintsShown( 256 ) ) {

                  GameScreen.instance.markHintsShown( 256 );
                  queueHint( 4, 295, event.getSlotValue() );
               }

               break;
            }

            if ( !GameScreen.instance.areHintsShown( 512 ) ) {

               GameScreen.instance.markHintsShown( 512 );
               queueHint( 3, 296, event.getCellIndex() );
               break;
            }

            queueHint( 1, 230, 0 );
            break;

         case 18:
            if ( event.getVariant() == 1 ) {

               if ( !GameScreen.instance.areHintsShown( 1024 ) ) {

                  GameScreen.instance.markHintsShown( 1024 );

                  if ( event.getCellIndex() == -1 ) {

                     queueHint( 4, 297, event.getSlotValue() );
                  }

                  break;
               }

               queueHint( 1, 228, event.getSlotValue() );
               break;
            }

            queueHint( 1, 229, event.getSlotValue() );
            break;

         case 20:
            switch ( event.getAchievement() ) {

            case 1:
               queueHint( 1, 219, 0 );
               break;
            }

            break;

         case 21:
            queueHint( 1, 220, 0 );
            break;

         case 22:
            queueHint( 1, 224, 0 );
            break;

         case 23:
            queueHint( 1, 231, event.getCoinPercent() );
            break;

         case 24:
            queueHint( 1, 232, event.getStolenCoins() );
            break;

         case 25:
            queueHint( 1, 233, 0 );
            break;

         case 26:
            if ( event.getSlotValue() == -1 && event.getCellIndex() == -1 ) {

               queueHint( 1, 234, 0 );
               break;
            }

            if ( event.getVariant() != 0 ) {

               queueHint( 1, 235, 0 );
               break;
            }

            queueHint( 1, 234, 0 );
            break;

         case 27:
            queueHint( 1, 236, 0 );
            break;

         case 28:
            queueHint( 1, 237, 0 );
            break;

         case 37:
            queueHint( 1, 214, 0 );
            break;
         }
      }
      else {

         switch ( event.getType() ) {

         case 1:
            if ( coins[ 1 ] != coins[ 0 ] ) {

               if ( coins[ 1 ] <= coins[ 0 ] ) {
               }

               queueHint( 6, -1, 0 );
               break;
            }

            queueHint( 5, 192, 0 );
            break;

         case 2:
            if ( GameScreen.instance.currentPlayer == 1 ) {

               queueHint( 6, -1, 0 );
            }

            break;

         case 7:
            queueHint( 6, -1, 0 );
            break;

         case 37:
            if ( event.getPlayer() != 0 ) {
            }

            queueHint( 6, -1, 0 );
            break;
         }
      }

      if ( event.getType() == 16 && event.getSlotValue() == -1 ) {

         Event followUp = Event.create( 42 );
         followUp.setCell( event.getCellIndex() );
         followUp.setReel( -1 );
         followUp.setPlayer( GameScreen.instance.currentPlayer );
         enqueue( followUp );
      }
   }

   private int pickReelItem( int reel ) {

      int code = GameScreen.instance.getNibble( GameScreen.instance.currentLevel, spinsUsed, reel );

      switch ( code ) {

      case 1:
         if ( GameScreen.instance.areHintsShown( 2 ) ) {

            code = -1;
         }

         break;

      case 4:
         if ( GameScreen.instance.areHintsShown( 16 ) ) {

            code = -1;
         }

         break;

      case 5:
         if ( GameScreen.instance.areHintsShown( 4 ) ) {

            code = -1;
         }

         break;

      case 6:
         if ( GameScreen.instance.areHintsShown( 32 ) ) {

            code = -1;
         }

         break;

      case 7:
         if ( GameScreen.instance.areHintsShown( 1024 ) ) {

            code = -1;
         }

         break;

      case 8:
         if ( GameScreen.instance.areHintsShown( 512 ) ) {

            code = -1;
         }

         break;
      }

      int result = -1;

      while ( result == -1 ) {

         if ( code != -1 ) {

            switch ( code ) {

            case 1:
               result = cardCells[ 10 + reel ];
               break;

            case 4:
               result = 100;
               break;

            case 5:
               result = 101;
               break;

            case 6:
               result = 102;
               break;

            case 7:
               result = 104;
               break;

            case 8:
               result = 107;
               break;
            }
         }

         if ( result == -1 ) {

            int roll = Math.abs( GameScreen.instance.random.nextInt() );
            int totalWeight = 0;

            for ( int item = 100; item < 111; item++ ) {

               totalWeight = totalWeight + getItemWeight( GameScreen.instance.currentLevel, reel, item );
            }

            roll %= 15 + totalWeight;

            int pick;

            if ( 15 <= roll ) {

               int j = roll - 15;

               for ( pick = 100; pick < 111; pick++ ) {

                  int weight = getItemWeight( GameScreen.instance.currentLevel, reel, pick );

                  if ( 0 < weight ) {

                     if ( j <= 0 || j - ( weight - 1 ) <= 0 ) {

                        break;
                     }

                     j -= weight;
                  }
               }
            }
            else {

               pick = roll + ( 15 * reel + 1 );
            }

            if ( code != -1 ) {

               check: {

                  int candidate;

                  switch ( code ) {

                  case 0:
                     break check;

                  case 3:
                     if ( pick == 100 ) {

                        candidate = pick;
                        break;
                     }
                     // falls through

                  case 2:
                     candidate = result;
                     break;

                  default:
                     continue;
                  }

                  if ( pick != 101 ) {

                     result = candidate;
                  }
                  else {

                     result = pick;
                  }
               }

               if ( pick > 75 ) {

                  continue;
               }
            }
            else {

               // these picks need the matching effect, otherwise another one is drawn
               switch ( pick ) {

               case 103:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 2 ) ) {

                     result = pick;
                  }

                  continue;

               case 104:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 5 ) ) {

                     result = pick;
                  }

                  continue;

               case 105:
               case 106:
               case 107:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 1 ) ) {

                     result = pick;
                  }

                  continue;

               case 108:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 4 ) ) {

                     result = pick;
                  }

                  continue;

               case 109:
                  if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 3 ) ) {

                     result = pick;
                  }

                  continue;
               }
            }

            result = pick;
         }
      }

      return result;
   }

   public void scoreSlingos( int cell ) {

      int limit = 12;

      if ( GameScreen.instance.hasEffect( GameScreen.instance.currentLevel, 6 ) ) {

         limit = 24;
      }

      int matchCount = 0;

      for ( int i = 0; i < limit; i++ ) {

         if ( !slingoScored[ i ] ) {

            int j = 0;
            while ( j < SLINGO_LINES[ i ].length && isCellCleared( SLINGO_LINES[ i ][ j ] ) ) {

               j++;
            }

            if ( j == SLINGO_LINES[ i ].length ) {

               int points = 1000 << matchCount;
               Event matchEvent = Event.create( 5 );
               matchEvent.setCell( cell );
               matchEvent.setPoints( points, getMultiplier( GameScreen.instance.currentPlayer ) );
               matchEvent.setLine( i );
               matchEvent.setPlayer( GameScreen.instance.currentPlayer );
               enqueue( matchEvent );
               slingoScored[ i ] = true;
               GameScreen.instance.countSlingo();
               matchCount++;

               if ( hasLevelFlag( i ) ) {

                  capturedFlags++;

                  Event multiplyEvent = Event.create( 35 );
                  multiplyEvent.setCell( cell );
                  multiplyEvent.setFlaggedLine( i );
                  multiplyEvent.setPoints( points, getMultiplier( GameScreen.instance.currentPlayer ) );
                  multiplyEvent.setLine( i );
                  multiplyEvent.setPlayer( GameScreen.instance.currentPlayer );
                  enqueue( multiplyEvent );
               }
            }
         }
      }

      if ( !GameScreen.instance.hasStamp( 0 ) && 4 <= matchCount && GameScreen.instance.currentPlayer == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setAchievement( 0 );
         enqueue( achievement );
      }

      accumulated = accumulated + matchCount;

      if ( !GameScreen.instance.hasStamp( 4 ) && 10 <= accumulated && GameScreen.instance.currentPlayer == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setAchievement( 4 );
         enqueue( achievement );
      }

      if ( !GameScreen.instance.hasStamp( 8 ) && 1000 <= GameScreen.instance.slingoCount && GameScreen.instance.currentPlayer == 0 ) {

         Event achievement = Event.create( 20 );
         achievement.setAchievement( 8 );
         enqueue( achievement );
      }
   }

   public void handleCommand( String cmd ) {

      if ( mode2 == 0 ) {

         boolean spinNow = false;

         if ( cmd.equals( "#1138" ) ) {

            mode = 0;
            spinNow = true;
         }

         else if ( cmd.equals( "#0971" ) ) {

            addScore( 0, 2000000 );
         }

         else if ( cmd.equals( "#0179" ) ) {

            if ( GameScreen.isDebugMode() ) {

               addScore( 1, 2000000 );
            }

         }

         else if ( cmd.equals( "#1224" ) ) {

            spinsUsed = 18;
            mode2 = -1;
            gameStarted = false;
            enqueue( Event.create( 3 ) );
         }

         else if ( cmd.equals( "#1976" ) ) {

            addScore( 0, 10000 );
         }

         else if ( cmd.equals( "#0666" ) ) {

            spinNow = true;
            mode = 3;
         }

         else if ( cmd.equals( "#2274" ) ) {

            isPaused = true;
         }

         else if ( cmd.equals( "#1313" ) ) {

            spinNow = true;
            mode = 1;
         }

         else if ( cmd.equals( "#1309" ) ) {

            spinNow = true;
            mode = 2;
         }

         else if ( cmd.equals( "#4260" ) ) {

            if ( buffer[ 0 ] < 4 ) {

               buffer[ 0 ]++;
            }
         }

         else if ( cmd.equals( "#1999" ) ) {

            slingoVisionSpins = 5;
         }

         else if ( cmd.equals( "#6660" ) ) {

            cherubHeld[ 0 ] = true;
            Event event = Event.create( 26 );
            event.setDevilBlocked( 1 );
            event.setReel( -1 );
            event.setCell( -1 );
            enqueue( event );
         }

         else if ( cmd.equals( "#1317" ) ) {

            spinNow = true;
            mode = 5;
         }

         else if ( cmd.equals( "#376478667" ) ) {

            if ( frogParticleColor == 32768 ) {

               frogParticleColor = 16711680;
            }
            else {

               frogParticleColor = 32768;
            }
         }

         else if ( cmd.equals( "#1319" ) ) {

            mode = 7;
            spinNow = true;
         }

         else if ( cmd.equals( "#1318" ) ) {

            spinNow = true;
            mode = 6;
         }

         else if ( cmd.equals( "#1428" ) ) {

            spinNow = true;
            mode = 4;
         }

         else if ( cmd.equals( "#2273" ) ) {

            for ( int i = 0; i < 25; i++ ) {

               cardCells[ i ] = -1;
            }

            needsRedraw = true;
            cardComplete = true;
            dirty2 = true;
            capturedFlags = GameScreen.instance.getFlagTarget( GameScreen.instance.currentLevel );
            Event event = Event.create( 21 );
            event.setPoints( 10000 + 2500 * ( 20 - spinsUsed ), getMultiplier( 0 ) );
            event.setPlayer( 0 );
            event.setCell( 12 );
            enqueue( event );
            mode2 = -1;
            gameStarted = false;
         }

         if ( spinNow ) {

            enqueue( Event.create( 6 ) );
         }
      }
   }

   public void offerMoreSpins() {

      int count = 0;

      int[] options = new int[ 6 ];

      if ( buffer[ 0 ] > 0 ) {

         options[ count++ ] = 177;
         options[ count++ ] = 29;
      }

      if ( GameScreen.isDebugMode() ) {

         if ( coins[ 0 ] > coins[ 1 ] ) {

            options[ count++ ] = 175;
            options[ count++ ] = 1;
         }
      }
      else if( dirty2) {
         options[ count++ ] = 175;
         options[ count++ ] = 1;
      }
      if ( options[ 0 ] == 177 && 20 - spinsUsed == buffer[ 0 ] ) {

         enqueue( Event.create( 29 ) );
      }
      else if ( count != 0 ) {

         options[ count++ ] = 176;
         options[ count++ ] = 30;
         int[] trimmed = new int[ count ];

         for ( int k = 0; k < count; k++ ) {

            trimmed[ k ] = options[ k ];
         }

         Event offer = Event.create( 13 );
         offer.setBubbleTextId( 178 );
         offer.setBubbleArg( spinPrice( 0, 20 - spinsUsed ) );
         offer.setBubbleType( 5 );
         offer.setOptions( trimmed );
         enqueue( offer );
      }
      else {

         enqueue( Event.create( 30 ) );
      }
   }

   public boolean revealHiddenItem( int cell, Event event ) {

      boolean placed = false;
      int keyCell = GameScreen.instance.getCellState( GameScreen.instance.currentLevel );

      if ( !isPaused ) {

         if ( keyCell != cell ) {

            byte[] data = GameScreen.instance.rawData;

            if ( data != null ) {

               for ( int k = 0; k < data.length; k += 2 ) {

                  if ( cell == data[ k ] ) {

                     byte value = data[ k + 1 ];

                     if ( value != 112 || GameScreen.isDebugMode() ) {

                        if ( value != 104 || GameScreen.instance.areHintsShown( 1024 ) && 0 >= slingoVisionSpins ) {

                           if ( value == 109 ) {

                              if ( spinsUsed != 19 ) {

                                 if ( getFreeSpins( GameScreen.instance.currentPlayer ) >= 4 ) {

                                    break;
                                 }
                              }
                              else {

                                 value = 100;
                              }
                           }

                           cardCells[ cell ] = value;
                           queueCellItem( cell, value );
                           placed = true;
                        }
                     }

                     break;
                  }
               }
            }
         }
         else {

            event.setPoints( event.getBasePoints() + 100 * ( 20 - spinsUsed ), event.getScoreMultiplier() );
            cardCells[ cell ] = 110;
            queueCellItem( cell, 110 );
            placed = true;
         }
      }
      else {

         int itemsPlaced = 0;

         for ( int c = 0; c < cardCells.length; c++ ) {

            if ( cardCells[ c ] < 100 ) {

               itemsPlaced++;
               queueCellItem( c, 112 );
            }

            if ( itemsPlaced == 2 ) {

               break;
            }
         }

         isPaused = false;
         placed = true;
      }

      return placed;
   }

   public void addLineAnimation( int cell, int[] cells, int kind, int score, int multiplier ) {

      BitmapFont animation = new BitmapFont( false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false );

      switch ( kind ) {

      case 0:
         currentGame.addParticles( 1, currentGame.getCenterX( cell % 5 ), currentGame.getCenterY( cell / 5 ), -256 );
         break;

      case 3:
         if ( lineAnimations.isEmpty() ) {

            for ( int j = 0; j < cells.length; j++ ) {

               currentGame.addParticles( 1, currentGame.getCenterX( cells[ j ] % 5 ), currentGame.getCenterY( cells[ j ] / 5 ), 0 );
            }
         }
      }

      animation.setSlot( 0, cells );
      ( (int[])animation.getSlot( 7 ) )[ 0 ] = kind;
      ( (long[])animation.getSlot( 8 ) )[ 0 ] = 0L;
      ( (long[])animation.getSlot( 1 ) )[ 0 ] = 0L;
      ( (boolean[])animation.getSlot( 5 ) )[ 0 ] = true;
      ( (boolean[])animation.getSlot( 6 ) )[ 0 ] = true;
      ( (int[])animation.getSlot( 9 ) )[ 0 ] = score;
      ( (int[])animation.getSlot( 10 ) )[ 0 ] = multiplier;

      if ( kind == 2 ) {

         cell = cells[ cells.length - 1 ];
      }

      switch ( kind ) {

      case 3:

         ( (boolean[])animation.getSlot( 6 ) )[ 0 ] = true;
         ( (int[])animation.getSlot( 2 ) )[ 0 ] = 0;
         break;

      case 4:
         ( (int[])animation.getSlot( 2 ) )[ 0 ] = 0;
         break;

      default:
         for ( int k = 0; k < cells.length; k++ ) {

            if ( cells[ k ] == cell ) {

               ( (int[])animation.getSlot( 2 ) )[ 0 ] = k;
               ( (int[])animation.getSlot( 4 ) )[ 0 ] = k;
               ( (int[])animation.getSlot( 3 ) )[ 0 ] = k;
            }
         }
      }

      lineAnimations.addElement( animation );
   }

	private static final int[] PARTICLE_COLORS;
	private int particleSpreadX;
	private int particleSpreadY;
	private static int[] PARTICLE_DIR_Y;
	private int tickCount;
	public BitmapFont linked;
	public String[] playerNames;
	public String[] fontNames;

	public BitmapFont(int fontId, boolean fontOvld) {
		this(1);
		int poolSize = pool.size();
		int[] ids;
		Object[] entry;

		// Find the loaded font registered under this id.
		for (int a = 0; a < poolSize; a++) {
			entry = (Object[])pool.elementAt(a);
			ids = (int[])entry[3];
			for (int b = 0; b < ids.length; b++) {
				if (ids[b] == fontId) {
					setSlot(0, entry);
					return;
				} // if
			} // for
		} // for

		throw new IllegalArgumentException("No overloaded graphical font found with id = " + fontId);
	} // Constructor

	public static byte[] readResource(String res) {
		byte[] ret = null;
		InputStream is;
		try {
			is = openResource(res);
		} catch (Exception e) {
			return ret;
		} // try | catch
		try {
			byte[] buffer = new byte[1024];
			Vector vector = new Vector();
			int bufPos = 0;
			int read = 0;
			do {
				bufPos += read;
				if (bufPos == 1024) {
					bufPos = 0;
					vector.addElement(buffer);
					buffer = new byte[1024];
				} // if
				read = is.read(buffer, bufPos, 1024 - bufPos);
			} while (read != -1);
			int size = vector.size();
			ret = new byte[1024 * size + bufPos];
			for (int i = 0; i < size; i++)
				System.arraycopy((byte[]) vector.elementAt(i), 0, ret, 1024 * i, 1024);
			if (bufPos > 0)
				System.arraycopy(buffer, 0, ret, 1024 * size, bufPos);
		} catch (Exception e) {
			ret = null;
		} finally {
			try {
				is.close();
			} catch (Exception e) {} // try | catch
		} // try | catch | finally
		return ret;
	} // readResource()

	public static void loadFont(int[] fontIDs, String basename) {
		if (pool == null)
			pool = new Vector();

		String fontPath = basename + ".font";
		String imagePath   = basename + ".png";

		// Load fonts descriptions from file
		Object[] data = null;
		String charMap;
		try {
			DataInputStream dis = openResource(fontPath);
			try {
				int glyphWidth = dis.readUnsignedByte();
				int glyphHeight = dis.readUnsignedByte();
				int baseline = dis.readUnsignedByte();
				int defaultAdvance = dis.readUnsignedByte();
				int spacing = dis.readByte();
				charMap = dis.readUTF();
				byte[] advances = new byte[charMap.length()];
				dis.readFully(advances);
				dis.close();
				dis = null;
				data = new Object[5];
				data[0] = new int[] {glyphWidth, glyphHeight, baseline, spacing, defaultAdvance};
				data[1] = charMap;
				data[2] = advances;
				System.gc();
				data[4] = loadImage(imagePath);
			} catch (Exception e) {
			} finally {
				try {
					dis.close();
				} catch (Exception e) {} // try | catch
			} // try | catch | finally
		} catch (Exception e) {
		} // try | catch

		// Save read data
		data[3] = fontIDs;
		pool.addElement(data);
	} // loadFont()

	public static DataOutputStream openPostStream(HttpConnection hc, int valueType) {
		DataOutputStream dos = null;
		try {
			hc.setRequestMethod(HttpConnection.POST);

		    String type = midlet.getAppProperty("UNITYCONTENTTYPE");
		    if (type != null) {
		        type = type.trim();
		        if ("NONE".equals(type)) {
		            type = null;
		        } // if
		    } else {
		        type = "*/*";
		    } // if | else

			if (type != null) {
		        hc.setRequestProperty("content-type", type);
			} // if

		    hc.setRequestProperty("accept", "*/*");
		    dos = new DataOutputStream(((OutputConnection)hc).openOutputStream());

		    // Write request
		    String property = "UNITYUSERID";
		    if (midlet.getAppProperty("UNITYUSERTAG") != null)
		        property = midlet.getAppProperty("UNITYUSERTAG").trim();

		    dos.writeInt(90001);
		    dos.writeUTF(midlet.getAppProperty(property).trim());
		    dos.writeInt(Integer.parseInt(midlet.getAppProperty("UNITYDEVICEID").trim()));

		    int gameId = -1;
		    try {
		        String id = midlet.getAppProperty("UNITYGAMEID");
		        if (id != null) {
		       		gameId = Integer.parseInt(id.trim());
		        } // if
		    } catch (Exception e) {
		    	gameId = -1;
		    } // try | catch

		    dos.writeInt(gameId);
		    dos.writeUTF(statusText);
		    dos.writeInt(0);
		    dos.writeInt(valueType);
		} catch (Throwable t){
		    throw rethrow(t);
		} // try | catch
		return dos;
	} // openPostStream()

	public int readHighScores(DataInputStream readStream) {
		int opResult = -1;
		try {
			readStream.readUTF();
			readStream.readInt();
			this.cellCount = readStream.readInt();
			readStream.readInt();
			opResult = readStream.readInt();
			final int total = opResult;
			if(total > this.attackCount) {
				// Rows are allocated as they arrive from the reply
				this.cellData = new int[0];
				this.playerNames = new String[0];
				this.buffer = new int[0];
				this.fontNames = new String[0];
				this.attackCount = 0;
			} else {
				this.attackCount = total;
			} // if | else
			opResult = 0;
			while(opResult < total) {
				if(opResult >= this.attackCount) {
					growRows(Math.min(total, Math.max(opResult + 1, this.attackCount * 2)));
				} // if
				this.cellData[opResult] = readStream.readInt();
				this.playerNames[opResult] = readStream.readUTF();
				this.buffer[opResult] = readStream.readInt();
				this.fontNames[opResult] = null;
				this.fontNames[opResult] = readStream.readUTF();
				opResult++;
			} // while
		} catch(IOException e) {
			opResult = -1;
		} finally {
			try {
				readStream.close();
			} catch(IOException e2) {} // try | catch
		} // try | catch | finally
		return opResult;
	} // readHighScores()

	private void growRows(int size) {
		int[] newCellData = new int[size];
		String[] newCardNames = new String[size];
		int[] newBuffer = new int[size];
		String[] newFontNames = new String[size];
		System.arraycopy(this.cellData, 0, newCellData, 0, this.attackCount);
		System.arraycopy(this.playerNames, 0, newCardNames, 0, this.attackCount);
		System.arraycopy(this.buffer, 0, newBuffer, 0, this.attackCount);
		System.arraycopy(this.fontNames, 0, newFontNames, 0, this.attackCount);
		this.cellData = newCellData;
		this.playerNames = newCardNames;
		this.buffer = newBuffer;
		this.fontNames = newFontNames;
		this.attackCount = size;
	} // growRows()

	public void updateCells() {
		for (int row = 0; row < 5; row++) {
			for (int reel = 0; reel < 5; reel++) {
				int value;
				if (isCellCleared(row * 5 + reel)) {
					value = -1;
				} else if (0 >= this.attackCount && this.bingoCount == -1) {
					// A free reel holding 102 is used for every open cell
					int jokerReel = 0;
					while (jokerReel < 5 && (isSet(jokerReel) || getReelItem(jokerReel) != 102))
						jokerReel++;
					value = jokerReel < 5 ? jokerReel : isSet(reel) || getReelItem(reel) != 101 && getReelItem(reel) != this.cardCells[row * 5 + reel] ? -1 : reel;
				} else {
					value = -2;
				}
				this.cellData[row * 5 + reel] = value;
			} // for
		} // for
	} // updateCells()

	private void setJokerCount(int count) {
		int jokers = 0;
		for (int i = 0; i < 5; i++) {
			int value = getReelItem(i);
			if (value == 101)
				jokers++;
		} // for
		if (count < jokers)
			for (; count < jokers; jokers--) {
				int reel;
				for (reel = Math.abs(GameScreen.instance.random.nextInt()) % 5; getReelItem(reel) != 101; reel = Math.abs(GameScreen.instance.random.nextInt()) % 5) {} // for
				for (; getReelItem(reel) == 101; setReelItem(reel, pickReelItem(reel))) {} // for
			} // for
		else if(jokers < count)
			while(count != jokers) {
				int reel = Math.abs(GameScreen.instance.random.nextInt()) % 5;
				if(getReelItem(reel) != 101) {
					setReelItem(reel, 101);
					if(this.superJokerReel == reel)
						this.superJokerReel = -1;
					jokers++;
				}
			}
	}

	private void placeFrogs() {
		if(0 < this.frogCount) {
			byte[] newCells = new byte[this.frogCells.length];
			for(int i = 0; i<newCells.length; i++) {
				newCells[i] = -1;
			}

			byte[] freeCells = new byte[25];
			int freeCount = 0;
			for(byte cell = 0; cell<0x19; cell = (byte)(cell+1)) {
				if(!isCellCleared(cell)) {
					freeCells[freeCount] = cell;
					freeCount++;
				}
			}
			if(0<freeCount) {
				for(int frog = 0; frog<this.frogCount; frog++) {
					int pick = Math.abs(GameScreen.instance.random.nextInt() % freeCount);
					newCells[frog] = freeCells[pick];
					if(pick < freeCount-1)
						freeCells[pick] = freeCells[freeCount-1];
					freeCount--;
				}
				System.arraycopy(newCells, 0, this.frogCells, 0, this.frogCells.length);
			}
		}
	}

	public void addParticles(int size, int originX, int originY, int fixedColor) {
		int step = 1;
		originY <<= 12;
		originX <<= 12;
		int spreadX = this.particleSpreadX;
		int spreadY = this.particleSpreadY;
		if (size == 0) {
			spreadX >>= 1;
			spreadY >>= 1;
			step++;
		}
		int colorIndex = 0;
		boolean useHalfCoord = false;
		for (int i = 0; i < PARTICLE_DIR_X.length; i += step) {
			int x = multiplyFixed(spreadX, PARTICLE_DIR_X[i]);
			if (useHalfCoord)
				x >>= 1;
			int y = multiplyFixed(spreadY, PARTICLE_DIR_Y[i]);
			if (useHalfCoord)
				y >>= 1;

			int color = 0;
			if (fixedColor == 0)
				color = PARTICLE_COLORS[colorIndex];
			else {
				color = fixedColor;
			}
			int next = this.particleCount;
			if (next < MAX_PARTICLES) {
				this.particleEndX[next] = originX + (x >> 1);
				this.particleEndY[next] = originY + (y >> 1);
				this.particleX[next] = originX;
				this.particleY[next] = originY;
				int scaling = 0x1000 + (GameScreen.instance.random.nextInt() & 0x400);
				this.particleSpeedX[next] = multiplyFixed(x, scaling);
				this.particleSpeedY[next] = multiplyFixed(y, scaling);
				this.particleColors[next] = color;
				this.particleCount++;
			}
			if (fixedColor == 0) {
				if (PARTICLE_COLORS.length <= colorIndex + 1)
					colorIndex = 0;
				else {
					colorIndex++;
				}
			}
			useHalfCoord = !useHalfCoord;
		}
	}

	public static void drawGradientBar(Graphics g, int topHeight, int bottomHeight, int gradientHeight) {
		int startR = 128, startG = 0, startB = 255;
		int endR = 255, endG = 128, endB = 0;
		int red, green, blue;

		g.setColor(startR, startG, startB);
		g.fillRect(0, 0, GameScreen.instance.getScreenWidth(), topHeight);

		int row = topHeight;
		for (int i = 0; i < gradientHeight; i++) {
			int factor = divideFixed(i << 12, gradientHeight << 12);
			red = startR + fromFixed(multiplyFixed(factor, (endR - startR) << 12));
			green = startG + fromFixed(multiplyFixed(factor, (endG - startG) << 12));
			blue = startB + fromFixed(multiplyFixed(factor, (endB - startB) << 12));

			g.setColor(red, green, blue);
			g.drawLine(0, row, GameScreen.instance.getScreenWidth(), row);
			row++;
		}
		g.setColor(0xFF8000);
		g.fillRect(0, topHeight + gradientHeight, GameScreen.instance.getScreenWidth(), bottomHeight);
	}

	public int drawText(Graphics g, char[] text, int offset, int length, int x, int y, int style) {
		final boolean underline = (style & 0x80) != 0;
		final boolean shadowed = (style & 0x100) != 0;
		final Object[] font = (Object[])recordSlots[0];
		final int[] metrics = (int[])font[0];
		final String map = (String)font[1];
		final byte[] widths = (byte[])font[2];
		final int spacing = metrics[3];
		final int defaultAdvance = metrics[4];
		final Image image = (Image)font[4];
		final int chHeight = metrics[1];
		int originalClipX = 0, originalClipY = 0, originalClipWidth = 0, originalClipHeight = 0;
		int width = 0;
		int cols = 0;

		style &= ~0x180;

		if (g != null) {
			//Save original clip area
			originalClipX = g.getClipX();
			originalClipY = g.getClipY();
			originalClipWidth = g.getClipWidth();
			originalClipHeight = g.getClipHeight();

			cols = image.getWidth() / metrics[0];

			if((style & 0x70) != 0) {
				switch(style&0x70) {
					case 0x20:
						y -= chHeight;
					break;

					case 0x40:
						y -= ((int[])((Object[])recordSlots[0])[0])[2];
					break;
				}
			}

			switch(style&0xd) {
				case 1:
					width = drawText(null, text, offset, length, x, y, style);
					x -= width/2;
				break;

				case 8:
					width = drawText(null, text, offset, length, x, y, style);
					x -= width;
				break;
			}
		}

		int endP = offset + length;
		width = 0;
		int glyph = 0;
		int advance = 0;
		boolean drawGlyph = false;
		while(offset<endP) {
			drawGlyph = true;
			glyph = map.indexOf(text[offset]);
			if(glyph<0) {
				advance = defaultAdvance;
			} else {
				advance = widths[glyph]&0xff;
			}
			if(advance == 0) {
				advance = defaultAdvance;
				drawGlyph = false;
			}
			// clip the writing area
			if(g!=null && drawGlyph) {
				g.setClip(originalClipX, originalClipY, originalClipWidth, originalClipHeight);
				g.clipRect(x+width, y, advance, chHeight);
			}
			if(drawGlyph && g!=null) {
				g.drawImage(image, (x+width)-glyph%cols*metrics[0], y-glyph/cols*chHeight, 0x14);
			}
			offset++;
			width += advance + spacing;
		}

		// reset the writing area
		if(g!=null) {
				g.setClip(originalClipX, originalClipY, originalClipWidth, originalClipHeight);

				if(underline) {
					advance = g.getColor();
					if(shadowed) {
						g.setColor(~advance);
						g.fillRect(x+1, y+chHeight+1, width, 1);
						g.setColor(advance);
					}

					g.fillRect(x, y+chHeight, width, 1);
				}
		}
		return width;
	}

	public void addScoreLabel(int points, int multiplier, int cell) {
		StringBuffer text;
		text = new StringBuffer();
		text.append(points);
		if(1 < multiplier) {
			text.append(" (");
			text.append(multiplier);
			text.append("x)");
		}

		BitmapFont label = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false,
				false, false, false, false, false, false, false, false, false, false, false);
		label.setSlot(1, text.toString().toCharArray());
		((int[])label.getSlot(2))[0] = cell;

		BitmapFont motion = (BitmapFont)label.getSlot(0);
		motion.getDuration()[0] = 500;
		motion.getStartPoint()[0] = 0;
		motion.getStartPoint()[1] = 0;
		motion.getEndPoint()[0] = 0;
		motion.getEndPoint()[1] = -10;

		this.scoreLabels.addElement(label);
	}

	public void queueMessage(int type, int textId, int arg, char[] text) {
		Event event = Event.create(13);
		if(type == 1 || type == 6)
			event.setOptions(new int[2]);
		event.setBubbleText(text);
		event.setBubbleType(type);
		event.setBubbleTextId(textId);
		event.setBubbleArg(arg);
		enqueue(event);
	}

	public static DataInputStream fetchHighScores(int offsetIdx, int count, String name) {
	    DataOutputStream writeStream = null;
	    DataInputStream readStream = null;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        writeStream = openPostStream(conn, 1);
	        writeStream.writeUTF("getHighScore");
	        writeStream.writeInt(offsetIdx);
	        writeStream.writeInt(count);
	        if(name==null) {
		        name = "";
	        }
	        writeStream.writeUTF(name);
	        readStream=openResponse(conn);
	        if(readStream.readInt() < 0) {
	        	closeAll(readStream, null, conn);
	        	readStream = null;
	        }
	    } catch(Exception e) {
	        closeAll(readStream, writeStream, conn);
	        closeAll((DataInputStream) null, (DataOutputStream) null, (HttpConnection) null);
	        return null;
	    } catch(Throwable t) {
	        closeAll(null, writeStream, conn);
	        throw t;
	    }

	    // The reply stream is left open for the caller, and so is the connection: MicroEmulator's close()
	    // disconnects at once instead of waiting for the open stream to be closed
	    closeAll(null, writeStream, null);
	    return readStream;
	}

	public static int submitHighScore(int offsetIdx, String name, String value, StringBuffer message) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = -1;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("addHighScore");
	        dos.writeInt(offsetIdx);
	        if(name==null) {
		        name = "";
	        }
	        dos.writeUTF(name);
	        if(value==null) {
		        value = "";
	        }
	        dos.writeUTF(value);
	        dis=openResponse(conn);
	        ret = dis.readInt();
	        message.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeAll(dis, dos, conn);
	    }		
		return ret;
	}

	public static int registerUser(String username, String mail, StringBuffer errorMsg) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = 0;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("REGISTERUSER");
	        dos.writeUTF(username);
	        if(mail!=null) {
	        	dos.writeUTF(mail);
	        }
	        dis=openResponse(conn);
	        ret = dis.readInt();
	        errorMsg.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeAll(dis, dos, conn);
	    }		
		return ret;
	}

	public static int lookupUserProp(String prop, StringBuffer value) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = 0;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("LookupUserProp");
	        dos.writeUTF(prop);
	        dis=openResponse(conn);
	        ret = dis.readInt();
	        value.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeAll(dis, dos, conn);
	    }		
		return ret;
	}
    public static final int[] STEP_VALUES;
    private int centerY;
    private int frogOffsetY;
    public int lastValue;
    private static int[] lookupTable;
    public static BitmapFont tertiary;
    public static BitmapFont quaternary;
    private boolean blinkVisible;
    private int[] extraValues;
    private int levelFlags;
    private int frameCounter;
    private int pendingAction;
    private int phase;
    private int lastStoppedReel;
    private int stepCount;
    private int messageBoxSize;
    public int displayMode;
    public int[] bonuses;
    public int[] rowValues;
    public int wins;
    public int[] markers;
    public Image icon;
    public Image background;
    public boolean speedBonusOn;
    public int speedBonusState;
    public int speedIndex;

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
            openedOut = openPostStream(openedConnection, 1);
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
            throw rethrow(thrown);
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

            this.getCurrentSegment().interpolate(localTime, position);
            this.cellHeight = localTime;
        }

    }

    public void addCell(int startX, int startY, int endX, int endY, int duration) {
        if (this.segments[this.count] == null) {
            this.segments[this.count] = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }

        this.segments[this.count].getIndexTable()[0] = startX;
        this.segments[this.count].getIndexTable()[1] = startY;
        this.segments[this.count].getEndPoint()[0] = endX;
        this.segments[this.count].getEndPoint()[1] = endY;
        this.segments[this.count].getDuration()[0] = duration;
        this.bingoCount += duration;
        ++this.count;
    }

    public void restart() {
        this.active2 = true;
        this.finished = true;
        this.background = null;
        System.gc();
        this.spinsUsed = 0;
        int level = GameScreen.instance.page
                * 6 + GameScreen.instance.selectedSlot;
        boolean bonusLevel = (level - 5) % 6 == 0;
        this.finished = false;
        if (GameScreen.hasStory(level, null) && !GameScreen.instance.isStoryShown(level) && !bonusLevel) {
            this.enqueue(Event.create(31));
            this.mode2 = 3;
        } else {
            this.enqueue(Event.create(0));
            this.mode2 = 0;
        }

        GameScreen.instance.selectLevel(GameScreen.instance.page * 6 + GameScreen.instance.selectedSlot);
    }

    public boolean advance() {
        if (!GameScreen.instance.isTrial) {
            GameScreen.instance.setLevelUnlocked(GameScreen.instance.currentLevel, true);
            boolean lastInRow = (GameScreen.instance.currentLevel + 1) % 6 == 0;
            if (!lastInRow) {
                int next = GameScreen.instance.currentLevel + 1;
                if (next > GameScreen.instance.highestUnlockedLevel
                        && this.areLevelCellsCleared() && (!GameScreen.isDebugMode() || 1 != 0)) {
                    boolean bonusLevel = (next - 5) % 6 == 0;
                    GameScreen.instance.setLevelUnlocked(next, true);
                    // a bonus level is unlocked together with the level after it
                    if (bonusLevel) {
                        ++next;
                    }

                    GameScreen.instance.setLevelUnlocked(next, true);
                    GameScreen.instance.highestUnlockedLevel = next;
                    return bonusLevel;
                }
            }
        }

        return false;
    }

    public void checkCardBonus() {
        if (!this.dirty2) {
            boolean complete = true;
            for (int cell = 0; cell < 25; ++cell) {
                if (!this.isCellCleared(cell) && isCellInLevel(GameScreen.instance.currentLevel, cell)) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                int cells = 0;
                for (int cell = 0; cell < 25; ++cell) {
                    if (isCellInLevel(GameScreen.instance.currentLevel, cell)) {
                        ++cells;
                    }
                }

                this.dirty2 = true;
                Event event = Event.create(14);
                event.setPoints(200 * cells, this.getMultiplier(GameScreen.instance.currentPlayer));
                event.setPlayer(GameScreen.instance.currentPlayer);
                this.enqueue(event);
            }
        }
    }

    public boolean areLevelCellsCleared() {
        for (int cell = 0; cell < 25; ++cell) {
            if (isCellInLevel(GameScreen.instance.currentLevel, cell) && !this.isCellCleared(cell)) {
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
                this.cardCells[cell] = Math.abs(GameScreen.instance.random.nextInt()) % (COLUMN_MAX[column] - COLUMN_MIN[column]);
                this.cardCells[cell] += COLUMN_MIN[column];

                // redraw the value if it already appears above in the same column
                boolean duplicate = false;
                for (; previous > -1; --previous) {
                    if (this.cardCells[cell] == this.cardCells[previous * 5 + column]) {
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
        this.flagY = new int[12];
        this.flagBlinkElapsed = new int[12];
        this.flagBlinkPeriods = new int[12];
        this.flags = new boolean[12];
        Image image = GameScreen.instance.getImage(7);
        int quarterWidth = image.getWidth() >> 2;
        int quarterHeight = image.getHeight() >> 2;
        int row = 0;

        for (int index = 0; index <= 4; ++index) {
            this.cellTypes[index] = this.columnToX(5) + quarterWidth;
            this.flagY[index] = this.getCenterY(row);
            ++row;
        }

        int index = 5;
        int column = 0;
        while (index <= 9) {
            this.cellTypes[index] = this.getCenterX(column);
            this.flagY[index] = this.baseY - quarterHeight;
            ++index;
            ++column;
        }

        this.cellTypes[10] = this.baseX;
        this.flagY[10] = this.baseY - quarterHeight;
        this.cellTypes[11] = this.columnToX(5) + quarterWidth;
        this.flagY[11] = this.baseY - quarterHeight;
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
            position[0] = fromFixed((start[0] << 12) + multiplyFixed(ratio, deltaX));
            position[1] = fromFixed((start[1] << 12) + multiplyFixed(ratio, deltaY));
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

        state[7] = Math.min(this.countTiles() - 1, state[7] + 1);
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

        state[7] = Math.max(0, state[7] - 1);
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
            this.topLines = BaseCanvas.wrapText(GameScreen.instance.font, text, this.messageBoxSize - (frame != null ? frame.getWidth() << 1 : 1), (char[][])null);
        } else {
            this.topLines = (char[][])null;
        }

    }

    public void setBottomText(char[] text) {
        Image frame = GameScreen.instance.getImage(29);
        this.bottomLines = BaseCanvas.wrapText(GameScreen.instance.font, text, this.messageBoxSize - (frame != null ? frame.getWidth() << 1 : 1), (char[][])null);
        this.messageSelection = 0;
    }

    public void updateCountdown(int elapsed) {
        if (this.active) {
            this.frameIndex = elapsed / 600;
            if (this.lastStoppedReel != this.frameIndex) {
                GameScreen.instance.playSound(6, 0);
                this.lastStoppedReel = this.frameIndex;
            }

            this.blinkVisible = (elapsed & 0x80) == 0;
            if (5 <= this.frameIndex) {
                this.active = false;
            }
        }
    }

    public void updateReveal(int elapsed) {
        if (this.limited) {
            this.frameIndex = elapsed / 120;
            if (25 <= this.frameIndex) {
                this.limited = false;
            }
            this.needsRedraw = true;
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

    public void setSpeedBonusState(int speedBonusState) {
        this.speedBonusState = speedBonusState;
        switch (this.speedBonusState) {
            case 0:
                this.speedIndex = 0;
                return;
            case 2:
                this.speedBonusTimer = -1;
                break;
            default:
                break;
        }
    }

    public int nextSpeedBonus() {
        if (this.speedBonusOn) {
            switch (this.speedBonusState) {
                case 0:
                    this.setSpeedBonusState(2);
                    break;
                case 1: {
                    int step = SPEED_BONUS[this.speedIndex];
                    this.setSpeedBonusState(2);
                    return step;
                }
                case 2: {
                    if (this.speedIndex + 1 < 9) {
                        ++this.speedIndex;
                    }
                    int step = SPEED_BONUS[this.speedIndex];
                    this.speedBonusTimer = -1;
                    return step;
                }
                default:
                    break;
            }
        }

        return 0;
    }

    public void resetLevel() {
        this.clearFrogs();
        this.frogCount = GameScreen.instance.getCellType(GameScreen.instance.currentLevel);
        if (5 < this.frogCount) {
            this.frogCount = 5;
        }

        this.placeFrogs();
    }

    public void loadLevelFlags() {
        this.levelFlags = GameScreen.instance.getCellCount(GameScreen.instance.currentLevel);
    }

    public boolean canContinue() {
        return this.hasSpinsLeft() && !GameScreen.instance.hasEffect(GameScreen.instance.currentLevel, 0) && this.spinsUsed >= 16;
    }

    public boolean isDevilFreeSpin() {
        // set for error counts 0, 15 and 19
        return (0x88001 & 1 << this.spinsUsed) != 0;
    }

    public boolean hasLevelFlag(int bit) {
        return (this.levelFlags >> bit & 1) == 1;
    }

    public boolean hasPending() {
        return !this.lineAnimations.isEmpty();
    }

    public boolean isDialogActive() {
        return this.bubbleType != 0;
    }

    // the next level can be played from the results dialog
    public boolean isAvailable() {
        return GameScreen.instance.currentLevel < GameScreen.instance.highestUnlockedLevel;
    }

    public void resetStates() {
        this.superJokerReel = -1;
        this.bingoCount = -1;
    }

    // alternates the blur frame of the spinning reel
    private void toggleReelBlur() {
        this.paused = !this.paused;
    }

    public boolean hasPendingAction() {
        return this.pendingAction != 0;
    }

    public static boolean isCellInLevel(int level, int cell) {
        int mask = GameScreen.instance.getLevelCellMask(level);
        return mask != 0 && (mask & 1 << cell) != 0;
    }

    public int getMultiplier(int player) {
        int multiplier = this.bonuses[player] + this.bonus;
        if (multiplier != 0) {
            return multiplier;
        }
        return 1;
    }

    public boolean isCellCleared(int cell) {
        int value = this.cardCells[cell];
        return value < 0 || 100 <= value;
    }

    public boolean hasSpinsLeft() {
        return this.spinsUsed < 20;
    }

    public void tickSlingoVision() {
        if (0 < this.slingoVisionSpins) {
            --this.slingoVisionSpins;
            if (0 == this.slingoVisionSpins) {
                Event event = Event.create(18);
                event.setBubbleType(0);
                event.setVisionState(-1);
                event.setCell(-1);
                event.setPlayer(GameScreen.instance.currentPlayer);
                this.enqueue(event);
            }
        }
    }

    public void addScore(int player, int amount) {
        this.coins[player] += amount;
        if (!GameScreen.isDebugMode() && !this.dirty) {
            this.dirty = true;
            this.scoreBlinkTime = 0;
        }
    }

    public void resetScores() {
        int players = GameScreen.isDebugMode() ? 2 : 1;
        this.coins = new int[players];
        this.cherubHeld = new boolean[players];
        this.bonuses = new int[players];
        this.dirty = false;
        this.scoreBlinkTime = 0;
    }

    public void resetResults() {
        int players = GameScreen.isDebugMode() ? 2 : 1;
        this.buffer = new int[players];
    }

    public void resetInput() {
        this.speedBonusOn = !GameScreen.isDebugMode();
        this.setSpeedBonusState(0);
        this.fadeActive = true;
    }

    public void setRopeFlashing(boolean flashing) {
        if (this.ropeFlashing != flashing) {
            this.ropeFlashing = flashing;
            if (this.ropeFlashing) {
                this.blinkTimer = 0;
            }
            this.blinkFrame = 213;
        }
    }

    public void setReelsSpinning(boolean spinning) {
        if (this.animating != spinning) {
            if (spinning) {
                this.lastTick = 0L;
                this.scrambleTime = 0;
            }
            this.animating = spinning;
        }
    }

    private void clearFrogs() {
        for (int index = 0; index < this.frogCells.length; ++index) {
            this.frogCells[index] = -1;
        }

        this.frogCount = 0;
    }

    public void clearScoredSlingos() {
        for (int index = 0; index < this.slingoScored.length; ++index) {
            this.slingoScored[index] = false;
        }
    }

    public void clearMarkers() {
        for (int index = 0; index < this.markers.length; ++index) {
            this.markers[index] = -1;
        }
    }

    public void markAllReelsUsed() {
        for (int index = 0; index < 5; ++index) {
            this.usedReels[index] = true;
        }

    }

    public void clearReels() {
        for (int index = 0; index < 5; ++index) {
            this.setReelItem(index, -1);
            this.usedReels[index] = false;
        }

    }

    public int indexOfFrog(int value) {
        for (int index = 0; index < this.frogCells.length; ++index) {
            if (this.frogCells[index] == value) {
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
            if (isCellInLevel(GameScreen.instance.currentLevel, cell)) {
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

    public static boolean hasHiddenDevil(int cell) {
        byte[] records = GameScreen.instance.rawData;
        if (records != null) {
            for (int pos = 0; pos < records.length; pos += 2) {
                if (cell == records[pos] && records[pos + 1] == 103) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setSecondItem(Object item, int index) {
        GameScreen.instance.redrawBackground = true;
        ((int[]) this.getSlot(0))[4] = index;
        this.setSlot(5, item);
    }

    public void setFirstItem(Object item, int index) {
        GameScreen.instance.redrawBackground = true;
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
    public int getSelectedId() {
        return ((int[])getSlot(2))[getSelectedIndex()];
    }
    public int getSelectedIndex() {
        return ((int[])getSlot(0))[2];
    }
    public int getPageType() {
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
        this.scoreLabels = new Vector();
        this.lineAnimations = new Vector();
    }

    public BitmapFont(boolean v0, boolean v1) {
        this(false, false, false);
        this.slingoScored = new boolean[SLINGO_LINES.length];
        this.clearScoredSlingos();
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10) {
        this(false, false, false, false);
        this.reelItems = new int[5];
        this.usedReels = new boolean[5];
        this.mode = -1;
        this.leftMap = numbersSmall;
        this.speedBonusFont = numbersYellow;
        this.clearReels();
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9) {
        this(false, false, false, false, false, false, false, false);
        PARTICLE_DIR_X = parseInts(172, TABLE_DATA);
        PARTICLE_DIR_Y = parseInts(221, TABLE_DATA);
        this.particleEndX = new int[MAX_PARTICLES];
        this.particleEndY = new int[MAX_PARTICLES];
        this.particleX = new int[MAX_PARTICLES];
        this.particleY = new int[MAX_PARTICLES];
        this.particleColors = new int[MAX_PARTICLES];
        this.particleSpeedX = new int[MAX_PARTICLES];
        this.particleSpeedY = new int[MAX_PARTICLES];
        this.particleSpreadX = this.cardCellWidth << 12;
        this.particleSpreadY = this.cellHeight << 12;
    }

    public void startRopePull() {
        this.blinkTimer = 0;
        this.blinkFrame = 213;
        this.ropeOffset = (this.ropeOffset + 1);
        this.ropeStep = 1;
    }
    public void resetRope() {
        this.ropeOffset = -5;
        this.blinkFrame = 213;
        this.blinkTimer = 0;
        this.ropeStep = 1;
    }
    public void startReelStop() {
        this.frameIndex = 0;
        this.active = true;
        this.cursorIndex = -1;
    }
    public void startCardReveal() {
        this.limited = true;
        this.frameIndex = 0;
    }
    public void incrementMoves() {
        this.spinsUsed = (this.spinsUsed + 1);
    }
    public void clearMoves() {
        this.spinsUsed = 0;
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
        this.segments = new BitmapFont[5];
    }

    public BitmapFont(int slotCount) {
        this.recordSlots = new Object[slotCount];
    }

    public int getCenterX(int column) {
        return columnToX(column) + (this.cardCellWidth >> 1);
    }
    public int getCenterY(int row) {
        return rowToY(row) + (this.cellHeight >> 1);
    }
    public int getFrogY(int index) {
        return rowToY(frogCells[index] / 5) + frogOffsetY;
    }
    public int getFrogX(int index) {
        return columnToX(frogCells[index] % 5) + frogOffsetX;
    }

    public int columnToX(int column) {
        return baseX + (this.cardCellWidth - this.cellSize3) * column;
    }
    public int rowToY(int row) {
        return baseY + (this.cellHeight - this.cellSize3) * row;
    }

    public int getFlagX(int flag) {
        return this.cellTypes[flag];
    }
    public int getCoins(int player) {
        return this.coins[player];
    }

    public int getFlagY(int flag) {
        return this.flagY[flag];
    }
    public int getFreeSpins(int player) {
        return this.buffer[player];
    }
    public int getReelItem(int reel) {
        return this.reelItems[reel];
    }
    public boolean isSet(int reel) {
        return this.usedReels[reel];
    }
    public boolean hasCherub(int player) {
        return this.cherubHeld[player];
    }
    public boolean isEnabled(int index) {
        return this.buttonStates[index];
    }
    public final Object getSlot(int index) {
        return this.recordSlots[index];
    }

    public BitmapFont(boolean v0) {
        this(false, false);
    }

    public void reset(boolean value) {
        this.cellSize3 = 0;
        this.attackCount = 0;
        this.bingoCount = 0;
        if (value) {
            this.count = 0;
        }
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.resetScores();
        if (0 == 0) {
            this.countFont = primary;
        } else {
            this.countFont = numbersSmall;
        }
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11) {
        this(false, false, false, false, false);
        this.frogCells = new byte[5];
        this.frogParticleColor = 32768;
        this.clearFrogs();
        Image frogImage = GameScreen.instance.getImage(96);
        this.frogOffsetX = fromFixed(multiplyFixed(frogImage.getWidth() << 12, 2048));
        this.frogOffsetY = fromFixed(multiplyFixed(frogImage.getHeight() << 12, 2048));
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.messageBoxSize = fromFixed(multiplyFixed(3686, GameScreen.instance.getScreenWidth() << 12));
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.firstWaveY = multiplyFixed(2171, GameScreen.instance.getScreenHeight() << 12);
        this.secondWaveY = multiplyFixed(2679, GameScreen.instance.getScreenHeight() << 12);
        this.backgroundShown = true;
    }

    public BitmapFont(BaseCanvas canvas) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.awaitingRelease = true;
        currentGame = this;
        this.inputHandler = canvas;
        this.mode2 = -1;
        this.dialogScreen = this.inputHandler;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5) {
        this(false, false, false, false, false, false, false, false, false, false, false, false);
        this.prevMap = dialogFont;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8) {
        this(false, false, false, false, false, false);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6) {
        this(false, false, false, false, false, false, false, false, false);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4) {
        this(false, false, false, false, false, false, false, false, false, false, false);
        this.bubbleScrolls = false;
        this.bubbleLineCount = 0;
        this.scrollOffset = 0;
        this.dialogFont = primary;
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18) {
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17) {
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21, boolean v22) {
        this(8);
        this.setSlot(0, new int[10]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21, boolean v22, boolean v23) {
        this(3);
        this.setSlot(0, new int[2]);
        this.setSlot(1, new int[2]);
        this.setSlot(2, new int[1]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20) {
        this(11);
        this.setSlot(0, null);
        this.setSlot(1, new long[1]);
        this.setSlot(2, new int[1]);
        this.setSlot(6, new boolean[1]);
        this.setSlot(3, new int[1]);
        this.setSlot(4, new int[1]);
        this.setSlot(5, new boolean[1]);
        this.setSlot(8, new long[1]);
        this.setSlot(7, new int[1]);
        this.setSlot(9, new int[1]);
        this.setSlot(10, new int[1]);
    }

    public BitmapFont(boolean v0, boolean v1, boolean v2, boolean v3, boolean v4, boolean v5, boolean v6, boolean v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12, boolean v13, boolean v14, boolean v15, boolean v16, boolean v17, boolean v18, boolean v19, boolean v20, boolean v21) {
        this(6);
        this.setSlot(0, new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false));
        this.setSlot(1, null);
        this.setSlot(2, new int[1]);
        this.setSlot(3, new long[1]);
        this.setSlot(5, new int[2]);
        this.setSlot(4, new long[1]);
    }

    public void setCharLayer(char[][] firstRow) {
        this.setSlot(6, firstRow);
    }
    public void setExtra(Object value) {
        this.setSlot(7, value);
    }
    public void markReelUsed(int reel) {
        this.usedReels[reel] = true;
    }
    public void setReelItem(int reel, int item) {
        this.reelItems[reel] = item;
    }
    public final void setSlot(int index, Object value) {
        this.recordSlots[index] = value;
    }

    public int spinPrice(int player, int spinsLeft) {
        return (5 - spinsLeft) * 1 * this.coins[player] / 10;
    }
    public int getCell(int row, int col) {
        return this.cellData[row * 5 + col];
    }
    public int getPrimaryCount() {
        return getCurrentSegment().getDuration()[0];
    }
    public int countTiles() {
        return offsetOf(getGrid().length);
    }

    public BitmapFont getCurrentSegment() {
        return this.segments[this.cellSize3];
    }
    public char[][] getCharLayer() {
        return (char[][])getSlot(6);
    }
    public int getGlyphHeight() {
        return ((int[])((Object[])this.recordSlots[0])[0])[1];
    }

    // Rounds a 20.12 fixed-point value to the nearest integer.
    public static int fromFixed(int pixels) {
        return pixels + 2048 >> 12;
    }
    // Converts an integer to 20.12 fixed point.
    public static int toFixed(int tiles) {
        return tiles << 12;
    }
    public static void setAppInfo(MIDlet midlet, String info) {
        BitmapFont.midlet = midlet;
        statusText = info;
    }

    public void queueHint(int type, int textId, int arg) {
        queueMessage(type, textId, arg, null);
    }

    // lets checked stream exceptions pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    // Removes an entry by moving the last one into its place.
    public void removeFrog(int index) {
        frogCells[index] = frogCells[frogCount - 1];
        frogCells[frogCount - 1] = -1;
        frogCount -= 1;
    }
    public void clearLevelFlag(int bit) {
        levelFlags &= ~(1 << bit);
    }

    // Multiplies two 20.12 fixed-point values.
    public static int multiplyFixed(int a, int b) {
        return (int) ((long) a * b >> 12);
    }
    // Divides two 20.12 fixed-point values.
    public static int divideFixed(int a, int b) {
        return (int) (((long) a << 24) / b >> 12);
    }
    private int getItemWeight(int position, int reel, int item) {
        return ITEM_WEIGHTS[51400963 >> ((reel * 6)) & 63] >> ((item - 100) * 2) & 3;
    }

    public int measureText(char[] text, int offset, int length) {
        return drawText(null, text, offset, length, 0, 0, 0);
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
        return (HttpConnection) Connector.open(midlet.getAppProperty("UNITYLOBBYURL").trim());
    }
    public static GameScreen getCanvas() {
        return GameScreen.instance;
    }
    private int frogOffsetX;
    private int secondWaveY;
    private int firstWaveY;
    public int bonus;
    public int[] reelItems;
    public boolean[] buttonStates;
    public BitmapFont prevMap;
    public int messageCount;
    public int buttonIndex;
}
