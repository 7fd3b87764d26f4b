package unnamed;
import javax.microedition.lcdui.Image;

public class BitmapFont {
    public static final int[] valueTable;
    public BitmapFont leftMap;
    public int mode;
    public int forcedSlot;
    public int attackCount;
    public int pendingRow;
    public int errorCode;
    public boolean gameStarted;
    public Image boardImage;
    public int baseX;
    public int baseY;
    private int originY;
    private int offset;
    private int alpha;
    public int cellSize;
    public int[] cellData;
    public int cellSize2;
    public int cellHeight;
    public int cellSize3;
    public int summonCount;
    public int bingoCount;
    public int marginX;
    public int[] coins;
    public boolean[] done;
    public boolean[] actedSlots;
    public boolean fadingIn;
    public boolean needsRedraw;
    public BitmapFont baseFont;
    public char[][] creditTexts;
    public char[][] rulesTexts;
    public char[][] helpTexts;
    public char[][] labels;
    public char[][] errorTexts;
    public BitmapFont errorScreen;
    public int bobOffset;
    public int[] cellValues2;
    public int panelX;
    public int panelY;
    public int panelHeight;
    public BitmapFont nextMenu;
    public BitmapFont hoverFont;
    public static boolean isPaused;
    private int accumulatedTime;
    private int cursor;
    private int cursorIndex;
    private int cursorRow;
    public static BitmapFont current;
    public static BitmapFont primary;
    public static BitmapFont secondary;
    public static BitmapFont battleScreen;

    public BitmapFont(boolean marker1, boolean marker2, boolean marker3, boolean marker4, boolean marker5,
            boolean marker6, boolean marker7, boolean marker8, boolean marker9, boolean marker10, boolean marker11,
            boolean marker12, boolean marker13, boolean marker14, boolean marker15) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.offset = multiplyFixed(40, GameScreen.instance.getScreenWidth() << 12);
        this.originY = multiplyFixed(409, GameScreen.instance.getScreenHeight() << 12);
        this.cellValues2 = new int[25];

        this.alpha = 255;
        this.forcedSlot = -1;
        this.bingoCount = -1;
        loadValues(156, "");
        this.cellData = new int[25];

        int cellStartX = pixelsToTiles(this.offset);
        int cellStartY = pixelsToTiles(this.originY);
        this.baseX = cellStartX;
        this.baseY = cellStartY;
        Image boardBg = GameScreen.instance.getImage(41);
        this.cellSize2 = boardBg.getWidth();
        this.cellHeight = boardBg.getHeight();
        this.cellSize3 = pixelsToTiles(multiplyFixed(this.cellSize2 << 12, 409));
        this.baseFont = current;
        this.nextMenu = secondary;
        this.hoverFont = battleScreen;
        this.fadingIn = true;
        this.markPaused();
        this.fillRandom();
        this.allocateRows();
        this.boardImage = Image
                .createImage((this.cellSize2 - this.cellSize3) * 5 + this.cellSize3,
                        (this.cellHeight - this.cellSize3) * 5 + this.cellSize3);
        this.needsRedraw = true;
    }

    public BitmapFont(boolean marker1, boolean marker2, boolean marker3, boolean marker4) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.creditTexts = ((BaseCanvas) GameScreen.instance).getTexts(1);
        this.rulesTexts = ((BaseCanvas) GameScreen.instance).getTexts(3);
        this.helpTexts = ((BaseCanvas) GameScreen.instance).getTexts(5);
        this.labels = ((BaseCanvas) GameScreen.instance).getTexts(4);
        this.errorTexts = ((BaseCanvas) GameScreen.instance).getTexts(6);
        this.errorScreen = primary;
        this.restartTimer();
        Image bobImg = GameScreen.instance.getImage(210);
        this.panelHeight = (bobImg != null) ? bobImg.getHeight() : 0;
        Image battleBg2 = GameScreen.instance.getImage(212);
        this.panelHeight += (battleBg2 != null) ? battleBg2.getHeight() : 0;
        Image imgBox = GameScreen.instance.getImage(213);
        this.panelHeight += (imgBox != null) ? imgBox.getHeight() : 0;
        this.panelHeight += this.bobOffset;
        this.panelX = multiplyFixed(3069, GameScreen.instance.getScreenWidth() << 12);
        this.panelY = this.panelY = multiplyFixed(286, GameScreen.instance.getScreenHeight() << 12);
    }

    public void planTurn() {
        this.forcedSlot = -1;
        int slot;
        for (slot = 0; slot < 5; slot++) {
            this.actedSlots[slot] = false;
            this.setDelta(slot, this.getMove(slot));
            if (this.getSlot(slot) == 'f') {
                this.forcedSlot = slot;
            }
        }

        switch (this.mode) {
            case 1:
                this.balanceMarks(1);
                return;
            case 0:
                this.forcedSlot = -1;

                for (slot = 0; slot < 5; ++slot) {
                    this.setDelta(slot, 'e');
                }

                return;
            case 2:
                slot = -1;

                while (true) {
                    if (slot != -1) {
                        this.setDelta(slot, 'd');
                        return;
                    }

                    slot = Math.abs(GameScreen.instance.random.nextInt()) % 5;
                    if (slot == this.forcedSlot) {
                        slot = -1;
                    }
                }
            case 3:
                slot = -1;

                while (true) {
                    if (slot != -1) {
                        this.setDelta(slot, 'g');
                        return;
                    }

                    slot = Math.abs(GameScreen.instance.random.nextInt()) % 5;
                    if (slot == this.forcedSlot) {
                        slot = -1;
                    }
                }
            case 4:
                this.setDelta(2, 'f');
                this.forcedSlot = 2;
                return;
            case 5:
                this.balanceMarks(2);
                return;
            case 6:
                this.balanceMarks(3);
                return;
            case 7:
                this.balanceMarks(4);
            default:
        }
    }

    public void issueOrders() {
        boolean claimedHeal1 = false;
        int heart1;

        int bingoAchieved;
        int duration;
        Event ev;

        // Only the first slot with move 108 is queued; further ones fall back to move 100.
        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'l') {
                if (!claimedHeal1) {
                    claimedHeal1 = true;
                    ev = Event.create(26);
                    ev.updateFade(0);
                    ev.setSlotValue(heart1);
                    ev.handleKey(GameScreen.instance.adIndex);
                    this.enqueue(ev);
                } else {
                    this.setDelta(heart1, 'd');
                }
            }
        }

        // Move 103: at most one per turn, and only while coins and the use count allow it.
        boolean claimedShield = false;
        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'g') {
                if (!this.hasFlag() && this.coins[GameScreen.instance.adIndex] >= 500 &&
                        (heart1 != 3 || 16 > errorCode || errorCode > 16) && 4 >= summonCount && !claimedShield) {
                    summonCount++;
                    ev = Event.create(23);
                    claimedShield = true;
                    bingoAchieved = Math.abs(GameScreen.instance.random.nextInt()) % 5 + 1;
                    duration = bingoAchieved * 10;
                    ev.setSpanRaw(duration);
                    ev.setSlotValue(heart1);
                    ev.initSlots(-1);
                    this.enqueue(ev);
                    boolean friendlyAttack = false;

                    if (!this.done[GameScreen.instance.adIndex]) {
                        if (Math.abs(GameScreen.instance.random.nextInt()) % 10 >= 6) {
                            int value = (this.coins[GameScreen.instance.adIndex] / 10) * bingoAchieved;
                            value = (value + 50) / 100 * 100;
                            ev = Event.create(24);
                            ev.setSelection(value);
                            this.enqueue(ev);
                        } else {
                            friendlyAttack = true;
                            ev = Event.create(25);
                            ev.setSlotValue(heart1);
                            ev.initSlots(-1);
                            this.enqueue(ev);
                        }
                    } else {
                        ev = Event.create(26);
                        ev.updateFade(1);
                        ev.setSlotValue(heart1);
                        ev.initSlots(-1);
                        this.enqueue(ev);
                    }

                    if (friendlyAttack && Math.abs(GameScreen.instance.random.nextInt()) % 5 == 0) {
                        ev = Event.create(27);
                        ev.handleKey(GameScreen.instance.adIndex);
                        this.enqueue(ev);
                    }
                } else {
                    this.setDelta(heart1, 'd');
                }
            }
        }

        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'f') {
                ev = Event.create(16);
                ev.setSlotValue(heart1);
                ev.initSlots(-1);
                this.enqueue(ev);
            }
        }

        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'h') {
                if (0 < this.pendingRow) {
                    this.setDelta(heart1, 'd');
                } else {
                    ev = Event.create(18);
                    ev.setTargetId(1);
                    ev.setSlotValue(heart1);
                    ev.initSlots(-1);
                    this.enqueue(ev);
                }
            }
        }

        // Count the slots holding move 101 or 102.
        int total = 0;
        for (heart1 = 0; heart1 < 5; ++heart1) {
            int move = this.getSlot(heart1);
            if (move == 'e' || move == 'f') {
                total++;
            }
        }
        if (2 < total) {
            bingoAchieved = 1;
            for (heart1 = 0; heart1 < 5; ++heart1) {
                int move = this.getSlot(heart1);
                if (move == 'e' || move == 'f') {
                    ev = Event.create(10);
                    ev.setValueAt(1000 * (total - 2), this.getCount(GameScreen.instance.adIndex));
                    ev.setSlotValue(heart1);
                    ev.handleKey(GameScreen.instance.adIndex);
                    // Only the first of these events carries the count.
                    ev.removeAt(bingoAchieved != 0 ? total : -1);
                    bingoAchieved = 0;
                    this.enqueue(ev);
                }
            }
        }
        if (!GameScreen.instance.isFlagSet(3) && total == 5 && GameScreen.instance.adIndex == 0) {
            ev = Event.create(20);
            ev.setSlotFlag(3);
            ev.handleKey(GameScreen.instance.adIndex);
            this.enqueue(ev);
        }

        for (heart1 = 0; heart1 < 5; ++heart1) {
            int move = this.getSlot(heart1);
            if (move == 'i' || move == 'j' || move == 'k') {
                ev = Event.create(17);
                ev.setValueAt(move, 1);
                ev.initSlots(-1);
                ev.handleKey(GameScreen.instance.adIndex);
                ev.setSlotValue(heart1);
                this.enqueue(ev);
            }
        }

        // Only one slot with move 109 can be queued.
        duration = 0;
        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'm') {
                if (duration == 0 && 4 > this.getOffset(GameScreen.instance.adIndex) && errorCode != 19) {
                    duration = 1;
                    ev = Event.create(22);
                    ev.setSlotValue(heart1);
                    ev.initSlots(-1);
                    ev.handleKey(GameScreen.instance.adIndex);
                    this.enqueue(ev);
                } else {
                    this.setDelta(heart1, 'd');
                }
            }
        }

        for (heart1 = 0; heart1 < 5; ++heart1) {
            if (this.getSlot(heart1) == 'd') {
                ev = Event.create(9);
                bingoAchieved = 1000;
                total = this.getCount(GameScreen.instance.adIndex);
                ev.setValueAt(bingoAchieved, total);
                ev.setSlotValue(heart1);
                ev.handleKey(GameScreen.instance.adIndex);
                this.enqueue(ev);
            }
        }
    }

    // Queues the event for a single move code tied to the given cell.
    private void queueOrder(int mainHeart, int move) {
        Event ev = null;
        switch (move) {
            case 'd':
                ev = Event.create(9);
                ev.setValueAt(1000, getCount(GameScreen.instance.adIndex));
                break;

            case 'f':
                ev = Event.create(16);
                this.attackCount++;
                break;

            case 'g':
            case 'o':
                if (this.hasFlag() || this.coins[GameScreen.instance.adIndex] < 500) {
                    this.cellValues2[mainHeart] = -1;
                } else {
                    boolean flag = false;

                    ev = Event.create(23);
                    int repeat = Math.abs(GameScreen.instance.random.nextInt()) % 5 + 1;
                    int span1 = repeat * 10;
                    ev.setSpanRaw(span1);
                    ev.setSlotValue(-1);
                    ev.initSlots(mainHeart);
                    enqueue(ev);

                    if (!done[GameScreen.instance.adIndex]) {
                        int value;
                        boolean doGiveCraft = (move == 'o');
                        if (!doGiveCraft) {
                            doGiveCraft = Math.abs(GameScreen.instance.random.nextInt()) % 10 < 6;
                        }

                        if (!doGiveCraft) {
                            value = (this.coins[GameScreen.instance.adIndex] / 10) * repeat;
                            value = ((value + 50) / 100) * 100;
                            ev = Event.create(24);
                            ev.setSelection(value);
                            this.enqueue(ev);
                        } else {
                            flag = true;
                            ev = Event.create(25);
                            ev.setSlotValue(-1);
                            ev.initSlots(mainHeart);
                            this.enqueue(ev);
                        }
                    } else {
                        flag = true;
                        ev = Event.create(26);
                        ev.updateFade(1);
                        ev.setSlotValue(-1);
                        ev.initSlots(mainHeart);
                        this.enqueue(ev);
                    }

                    if (flag && Math.abs(GameScreen.instance.random.nextInt()) % 5 == 0) {
                        ev = Event.create(27);
                        ev.handleKey(GameScreen.instance.adIndex);
                        this.enqueue(ev);
                    }
                }
                ev = null;
                break;

            case 'h':
                ev = Event.create(18);
                ev.setTargetId(1);
                break;

            case 'i':
            case 'j':
            case 'k':
                ev = Event.create(17);
                ev.handleKey(GameScreen.instance.adIndex);
                ev.setValueAt(move, 1);
                break;

            case 'l':
                if (!this.done[GameScreen.instance.adIndex]) {
                    ev = Event.create(26);
                    ev.updateFade(0);
                    this.cellValues2[mainHeart] = 111;
                    this.done[GameScreen.instance.adIndex] = true;
                    break;
                } else {
                    this.cellValues2[mainHeart] = -1;
                    break;
                }

            case 'm':
                if (this.errorCode != 19) {
                    ev = Event.create(22);
                } else {
                    this.cellValues2[mainHeart] = -1;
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
            ev.initSlots(mainHeart);
            ev.setSlotValue(-1);
            ev.handleKey(GameScreen.instance.adIndex);
            this.enqueue(ev);
        }
    }

}
