/*
 * Models one queued game step as a typed record and runs its effect on a game board. create stores
 * a type code, a priority and a blocking flag in a ten-int parameter array held in slot 0. The
 * setters then fill in the per-type arguments. Several accessors share one array index, so the
 * meaning of indexes 6 to 9 depends on the event type. execute reports through its return value
 * whether the step has finished; animating handlers return false until enough time has built up.
 * Handlers chain reset, reveal, spin, scoring and end-of-level steps by enqueuing further events
 * on the board.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * State lives in three slots of the base class: slot 0 holds the int parameter array, slot 1 an
 * options array and slot 2 bubble text, and the bubble handler of type 13 reads all three back.
 */
public final class Event extends BitmapFont {

    /**
     * Product of the two fields packed into index 7 by setPoints; for points 150 and multiplier 3
     * the result is 450.
     */
    public final int getScore() {
        return getBasePoints() * getScoreMultiplier();
    }

    /**
     * The fresh int array starts all zero, so index 4 reads as a first run, index 3 starts at 0
     * elapsed, and the priority and blocking flag are 0 until create sets them.
     */
    public Event() {
        super(3);
        // slot 0 holds the event's int parameters
        setSlot(0, new int[10]);
    }

    /**
     * Stored in slot 2 and passed to showBubble by type 13, alongside the options from slot 1.
     */
    public final void setBubbleText(char[] text) {
        setSlot(2, text);
    }

    /**
     * Stored in slot 1; only the type 13 handler reads it back.
     */
    public final void setOptions(int[] options) {
        setSlot(1, options);
    }

    /**
     * Builds an event of the given type and chooses its priority and blocking flag per type, so a
     * caller only needs to fill in the arguments afterwards.
     */
    public static Event create(int eventType) {
        Event event = new Event();

        ((int[]) event.getSlot(0))[0] = eventType;
        // Cases that break fall through to the setPriority(64) call after the switch; cases that
        // return skip it, so each of those must set its own priority inside the case.
        switch (eventType) {
            case 0:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 20:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 42:
                // Only the blocking flag is set here; priority 64 is added after the switch.
                event.setBlocking(true);
                break;

            case 1:
            case 3:
            case 21:
                event.setBlocking(true);
                event.setPriority(96);
                return event;

            case 4:
                event.setPriority(32);
                return event;

            case 12:
                event.setBlocking(true);
                event.setPriority(64);
                return event;

            case 19:
                event.setPriority(16);
                // Writes 0 explicitly, which matches what the zeroed array already holds.
                event.setBlocking(false);
                return event;

            // Breaks without setBlocking, so type 29 gets priority 64 but stays non-blocking.
            case 29:
                break;

            // Types 15, 30 and 41, and any code not listed, return with priority 0 and
            // non-blocking from the zeroed array.
            default:
                return event;
        }
        event.setPriority(64);
        return event;
    }

    /**
     * Packs both values into index 7: points shifted left six bits, and the multiplier masked to
     * its low six bits, since & binds tighter than |. For points 150 and multiplier 3 the word is
     * 9600 | 3 = 9603. A multiplier of 70 would be stored as 6, and points at or above 2^25 lose
     * high bits to the shift.
     */
    public final void setPoints(int points, int multiplier) {
        ((int[]) getSlot(0))[7] = points << 6 | multiplier & 63;
    }

    /**
     * Index 9 is shared with setDevilBlocked, getVariant and getStepCount; which name applies
     * depends on the event type.
     */
    public final void setVisionState(int i) {
        ((int[]) getSlot(0))[9] = i;
    }

    public final void setDevilBlocked(int i) {
        ((int[]) getSlot(0))[9] = i;
    }

    /**
     * Index 7 also holds the packed points, so this replaces them, and getScore on the same event
     * would decode this raw value instead.
     */
    public final void setBubbleTextId(int value) {
        ((int[]) getSlot(0))[7] = value;
    }

    /**
     * Index 7 again, read back unpacked by getCoinPercent.
     */
    public final void setCoinPercent(int i) {
        ((int[]) getSlot(0))[7] = i;
    }

    /**
     * Read back by getStolenCoins; type 24 subtracts this amount from the player's coins.
     */
    public final void setStolenCoins(int i) {
        ((int[]) getSlot(0))[7] = i;
    }

    /**
     * Index 6 is shared by five setters and by getSlotValue, getAchievement and getReel. Handlers
     * treat -1 here as no reel, and type 4 also skips reel marking on -2.
     */
    public final void setReel(int i) {
        ((int[]) getSlot(0))[6] = i;
    }

    public final void setBubbleType(int i) {
        ((int[]) getSlot(0))[6] = i;
    }

    public final void setFlaggedLine(int i) {
        ((int[]) getSlot(0))[6] = i;
    }

    public final void setLine(int i) {
        ((int[]) getSlot(0))[6] = i;
    }

    public final void setAchievement(int i) {
        ((int[]) getSlot(0))[6] = i;
    }

    /**
     * Index 8, read back as getCellIndex or getBaseValue. Handlers decode it as column index % 5
     * and row index / 5, and treat -1 as no cell.
     */
    public final void setCell(int i) {
        ((int[]) getSlot(0))[8] = i;
    }

    /**
     * Shares index 8 with the cell; type 13 passes the raw value to showBubble.
     */
    public final void setBubbleArg(int i) {
        ((int[]) getSlot(0))[8] = i;
    }

    public final void setJokerTotal(int value) {
        ((int[]) getSlot(0))[8] = value;
    }

    /**
     * Private: priority is fixed by create and only read through getPriority.
     */
    private void setPriority(int priority) {
        ((int[]) getSlot(0))[1] = priority;
    }

    /**
     * Handlers pass this to addScore and use it to index board arrays such as bonuses and buffer,
     * so it must be a valid index for those arrays.
     */
    public final void setPlayer(int player) {
        ((int[]) getSlot(0))[5] = player;
    }

    public final int getPlayer() {
        return ((int[]) getSlot(0))[5];
    }

    /**
     * Index 3 reads zero on the first execute call and grows by each later delta.
     */
    private int getElapsed() {
        return ((int[]) getSlot(0))[3];
    }

    public final int getPriority() {
        return ((int[]) getSlot(0))[1];
    }

    public final int getType() {
        return ((int[]) getSlot(0))[0];
    }

    /**
     * Type 26 reads this as a variant and type 18 reads the same index as a step count.
     */
    public final int getVariant() {
        return ((int[]) getSlot(0))[9];
    }

    public final int getStepCount() {
        return ((int[]) getSlot(0))[9];
    }

    /**
     * Index 6 used as an index into BitmapFont.SLINGO_LINES by types 5 and 35, so it must lie
     * within that array.
     */
    public final int getSlotValue() {
        return ((int[]) getSlot(0))[6];
    }

    public final int getAchievement() {
        return ((int[]) getSlot(0))[6];
    }

    public final int getReel() {
        return ((int[]) getSlot(0))[6];
    }

    public final int getBaseValue() {
        return ((int[]) getSlot(0))[8];
    }

    public final int getCellIndex() {
        return ((int[]) getSlot(0))[8];
    }

    public final int getCoinPercent() {
        return ((int[]) getSlot(0))[7];
    }

    public final int getStolenCoins() {
        return ((int[]) getSlot(0))[7];
    }

    /**
     * Low six bits of index 7, so always 0 to 63.
     */
    public final int getScoreMultiplier() {
        return ((int[]) getSlot(0))[7] & 63;
    }

    /**
     * Arithmetic shift, so a negative packed word yields negative base points.
     */
    public final int getBasePoints() {
        return ((int[]) getSlot(0))[7] >> 6;
    }

    /**
     * Index 4 is set to 1 at the end of the first execute call, so this holds only during that
     * call.
     */
    private boolean isFirstRun() {
        return ((int[]) getSlot(0))[4] == 0;
    }

    /**
     * Stored as 1 or 0 in index 2 by setBlocking.
     */
    public final boolean isBlocking() {
        return ((int[]) getSlot(0))[2] == 1;
    }

    private void setBlocking(boolean blocking) {
        ((int[]) getSlot(0))[2] = blocking ? 1 : 0;
    }

    /**
     * Debug form such as event(t4,p32,bF,tm0) for a fresh type 4 event: type, priority, blocking
     * flag and elapsed time.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("event(");
        sb.append("t");
        sb.append(getType());
        sb.append(",");
        sb.append("p");
        sb.append(getPriority());
        sb.append(",");
        sb.append("b");
        sb.append(!isBlocking() ? "F" : "T");
        sb.append(",");
        sb.append("tm");
        sb.append(getElapsed());
        sb.append(")");
        return sb.toString();
    }

    /**
     * Runs one tick of the event against board and returns true once the event has finished.
     * Handlers that animate do their setup only while isFirstRun holds, then keep returning false
     * until getElapsed passes a threshold or the board reports no pending work. Other handlers
     * finish in one call. Follow-up events are chained through board.enqueue.
     */
    public final boolean execute(BitmapFont board, int delta) {
        // Any handler that breaks without setting this reports the event as unfinished.
        boolean done = false;

        // after the first run, [3] accumulates the elapsed time
        if (!isFirstRun()) {
            ((int[]) getSlot(0))[3] = getElapsed() + delta;
        }

        // With a delta of 100 per call, elapsed reads 0, 100, 200 and 300 on calls one to four, so
        // a 250 ms handler such as type 9 finishes on the fourth call.
        switch (getType()) {

            // Resets board and level state for a new game and starts the card reveal. Type 11 is
            // queued to drive the reveal, and that handler later queues type 7, which queues type
            // 2.
            case 0: {
                board.mode2 = -1;
                board.active2 = true;
                BitmapFont.currentGame.finished = true;
                BitmapFont.getCanvas().currentPlayer = 0;
                board.resetRope();
                board.setRopeFlashing(false);
                board.gameStarted = false;
                board.resetScores();
                board.clearMoves();
                board.clearScoredSlingos();
                board.resetLevel();
                board.loadLevelFlags();
                board.slingoVisionSpins = 0;
                board.capturedFlags = 0;
                board.count = 0;
                // dirty2 is true only when the current level's cell mask is zero.
                boolean noLevelCells = BitmapFont.getCanvas().getLevelCellMask(BitmapFont.getCanvas().currentLevel) == 0;
                board.dirty2 = noLevelCells;
                board.resetResults();
                board.devilCount = 0;
                board.clearReels();
                // Clears five reel items to -1, matching the five columns that index % 5 produces
                // elsewhere.
                for (int i = 0; i < 5; i++) {
                    board.setReelItem(i, -1);
                }
                board.bonus = 0;
                board.fillRandom();
                board.resetInput();
                board.startCardReveal();
                board.enqueue(create(11));
                done = true;
                break;
            }

            // End of game. Plays a sound, queues a possible achievement 7 and the results dialog
            // type 34, then updates the stored records and stars for the current level.
            case 1:
                BitmapFont.getCanvas().playSound(4, 0);
                // Achievement 7 is queued only when its stamp is missing and board.fadeActive is
                // set.
                if (!GameScreen.instance.hasStamp(7) && board.fadeActive) {
                    Event achievement = create(20);
                    achievement.setAchievement(7);
                    board.enqueue(achievement);
                }
                board.enqueue(create(34));
                // These five reads happen before any record update below, so the board keeps the
                // level's previous best values.
                board.dialogDismissed = GameScreen.instance.hasLevelKey(BitmapFont.getCanvas().currentLevel);
                board.keyCode = GameScreen.instance.getBestScore(BitmapFont.getCanvas().currentLevel);
                board.keyRepeat = GameScreen.instance.getBestTime(BitmapFont.getCanvas().currentLevel);
                board.lastKey = GameScreen.instance.getBestFlagCount(BitmapFont.getCanvas().currentLevel);
                board.flagB = BitmapFont.getCanvas().isLevelCardCleared(BitmapFont.getCanvas().currentLevel);
                // A new best score earns a star only when it reaches the target and the previous
                // canvas best was below it, so crossing the target earns the star once.
                if (board.getCoins(0) > GameScreen.instance.getBestScore(BitmapFont.getCanvas().currentLevel)) {
                    if (board.getCoins(0) >= BitmapFont.getCanvas().getTargetScore(BitmapFont.getCanvas().currentLevel) && BitmapFont.getCanvas().getBestScore(BitmapFont.getCanvas().currentLevel) < BitmapFont.getCanvas().getTargetScore(BitmapFont.getCanvas().currentLevel)) {
                        BitmapFont.getCanvas().starsEarned += 1;
                    }
                    GameScreen.instance.setBestScore(BitmapFont.getCanvas().currentLevel, board.getCoins(0));
                }
                // The flag count uses >=, so an equal count still rewrites the record; the star
                // follows the same crossing rule as the score.
                if (board.capturedFlags >= GameScreen.instance.getBestFlagCount(BitmapFont.getCanvas().currentLevel)) {
                    if (board.capturedFlags >= BitmapFont.getCanvas().getFlagTarget(BitmapFont.getCanvas().currentLevel) && BitmapFont.getCanvas().getBestFlagCount(BitmapFont.getCanvas().currentLevel) < BitmapFont.getCanvas().getFlagTarget(BitmapFont.getCanvas().currentLevel)) {
                        BitmapFont.getCanvas().starsEarned += 1;
                    }
                    GameScreen.instance.setBestFlagCount(BitmapFont.getCanvas().currentLevel, board.capturedFlags);
                }
                // Lower times are better, and a stored 0 means no time yet. The limit from
                // getTimeLimit is multiplied by 1000 before it is compared with board.count. A
                // star is given only when this game is within the limit and the previous canvas
                // best was 0 or over it. The record is written on both branches.
                if (board.count < GameScreen.instance.getBestTime(BitmapFont.getCanvas().currentLevel) || GameScreen.instance.getBestTime(BitmapFont.getCanvas().currentLevel) == 0) {
                    if (board.count <= GameScreen.getTimeLimit(BitmapFont.getCanvas().currentLevel) * 1000) {
                        if (BitmapFont.getCanvas().getBestTime(BitmapFont.getCanvas().currentLevel) != 0 && BitmapFont.getCanvas().getBestTime(BitmapFont.getCanvas().currentLevel) <= GameScreen.getTimeLimit(BitmapFont.getCanvas().currentLevel) * 1000) {
                            GameScreen.instance.setBestTime(BitmapFont.getCanvas().currentLevel, board.count);
                        } else {
                            BitmapFont.getCanvas().starsEarned += 1;
                        }
                    }
                    GameScreen.instance.setBestTime(BitmapFont.getCanvas().currentLevel, board.count);
                }
                // The cleared-card star is given once per level, guarded by isLevelCardCleared.
                if (board.isCardCleared() && !BitmapFont.getCanvas().isLevelCardCleared(BitmapFont.getCanvas().currentLevel)) {
                    BitmapFont.getCanvas().starsEarned += 1;
                    GameScreen.instance.setLevelCardCleared(BitmapFont.getCanvas().currentLevel, true);
                }
                // Total score grows by the whole game's coins whether or not a record was set.
                GameScreen.instance.totalScore += board.getCoins(0);
                // The first key for this level needs cardComplete, set by type 15, and adds one to
                // both totalKeys and starsEarned.
                if (!GameScreen.instance.hasLevelKey(BitmapFont.getCanvas().currentLevel) && board.cardComplete) {
                    GameScreen.instance.setLevelKey(BitmapFont.getCanvas().currentLevel, true);
                    GameScreen game = GameScreen.instance;
                    game.totalKeys = game.totalKeys + 1;
                    GameScreen game2 = GameScreen.instance;
                    game2.starsEarned = game2.starsEarned + 1;
                }
                // Outside trial mode, the highest unlocked level is saved into buttonIndex before
                // advance(), and type 34 later reads it back as the old highest level. The unlock
                // flags go into a new array, so buttonStates keeps the flags from before
                // advance().
                if (!BitmapFont.getCanvas().isTrial) {
                    board.buttonIndex = BitmapFont.getCanvas().highestUnlockedLevel;
                    boolean[] levelsVisible = new boolean[BitmapFont.getCanvas().levelUnlocked.length];
                    System.arraycopy(BitmapFont.getCanvas().levelUnlocked, 0, levelsVisible, 0, levelsVisible.length);
                    board.buttonStates = levelsVisible;
                    BitmapFont.currentGame.advance();
                    ((BaseCanvas) GameScreen.instance).selectedItem = -1;
                    GameScreen.instance.hoverItem = -1;
                }
                done = true;
                break;

            // Prepares a new turn: clears the turn counters, puts the cursor at column 2, row 2,
            // resets states, and sets mode2 to 0 with the rope flashing.
            case 2:
                BitmapFont.getCanvas().playSound(2, 0);
                board.gameStarted = false;
                board.bonus = 0;
                board.attackCount = 0;
                board.accumulated = 0;
                board.cellCount = 0;
                board.mode = -1;
                board.cursorColumn = 2;
                board.cursorRow = 2;
                board.resetStates();
                board.setRopeFlashing(true);
                board.mode2 = 0;
                done = true;
                break;

            // Ends a spin turn. A cleared card or no spins left ends the game through type 1.
            // Otherwise a false canContinue starts a new turn through type 2, and a true one calls
            // offerMoreSpins.
            case 3:
                board.incrementMoves();
                board.tickSlingoVision();
                board.markAllReelsUsed();
                if (board.isCardCleared() || !board.hasSpinsLeft()) {
                    board.enqueue(create(1));
                } else if (!board.canContinue()) {
                    board.enqueue(create(2));
                } else {
                    board.offerMoreSpins();
                }
                done = true;
                break;

            // Scores a hit on card cell getCellIndex.
            case 4: {
                BitmapFont.getCanvas().playSound(5, 0);
                // Only -2 skips the mark; every other value, including -1, is passed to
                // markReelUsed.
                if (getReel() != -2) {
                    board.markReelUsed(getReel());
                }
                boolean scored = false;
                int points = 0;
                // When a hidden devil sits at the cell, the score is added before the reveal;
                // otherwise it is added after the particles. Either path adds nextSpeedBonus
                // exactly once.
                if (BitmapFont.hasHiddenDevil(getCellIndex())) {
                    scored = true;
                    points = getScore() + board.nextSpeedBonus();
                    board.addScore(getPlayer(), points);
                }
                // When revealHiddenItem returns false, the cell is set to -1.
                if (!board.revealHiddenItem(getCellIndex(), this)) {
                    board.cardCells[getCellIndex()] = -1;
                }
                int color = -1;
                boolean fullBurst = false;
                // Read after the reveal, so it sees the revealed item or the -1 just written. Only
                // item 110 gets the full burst with color 0; every other value gets burst type 0
                // with color -1.
                int cellItem = board.cardCells[getCellIndex()];
                switch (cellItem) {
                    case 110:
                        fullBurst = true;
                        color = 0;
                        break;

                    default:
                        break;
                }
                // Column is index % 5 and row is index / 5; cell 13 gives column 3, row 2.
                board.addParticles(fullBurst ? 1 : 0, board.getCenterX(getCellIndex() % 5), board.getCenterY(getCellIndex() / 5), color);
                if (!scored) {
                    points = getScore() + board.nextSpeedBonus();
                    board.addScore(getPlayer(), points);
                }
                board.addScoreLabel(points, getScoreMultiplier(), getCellIndex());
                board.updateCells();
                board.scoreSlingos(getCellIndex());
                board.checkCardBonus();
                // A cleared card queues type 21 worth 10000 plus 2500 per unused spin out of 20.
                // With 4 spins used that is 10000 + 2500 * 16 = 50000, paired with the current
                // player's multiplier through setPoints.
                if (board.isCardCleared()) {
                    Event fullCard = create(21);
                    fullCard.setPoints(10000 + 2500 * (20 - board.spinsUsed), board.getMultiplier(BitmapFont.getCanvas().currentPlayer));
                    fullCard.setPlayer(getPlayer());
                    fullCard.setCell(getCellIndex());
                    board.enqueue(fullCard);
                } else if (!board.hasAnyCell()) {
                    board.mode2 = -1;
                    board.gameStarted = false;
                    board.enqueue(create(3));
                }
                board.markDirty();
                done = true;
                break;
            }

            // Slingo line. The first call plays a sound, starts the line animation for
            // SLINGO_LINES[getSlotValue()] and adds the score. The event then stays unfinished
            // while the board has pending work.
            case 5:
                if (isFirstRun()) {
                    BitmapFont.getCanvas().playSound(12, 0);
                    board.addLineAnimation(getCellIndex(), BitmapFont.SLINGO_LINES[getSlotValue()], 0, getScore(), getScoreMultiplier());
                    board.addScore(getPlayer(), getScore());
                }
                if (board.hasPending()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Starts a spin: rolls the reels, pulls the rope and queues type 12, whose countdown
            // ends by queuing type 8.
            case 6:
                board.setSpeedBonusState(0);
                board.startReelStop();
                board.rollReels();
                board.mode2 = -1;
                board.setRopeFlashing(false);
                board.startRopePull();
                board.enqueue(create(12));
                board.queueReelItems();
                board.setReelsSpinning(true);
                done = true;
                break;

            case 7:
                board.enqueue(create(2));
                done = true;
                break;

            // Reels have stopped. If no cell matched, type 37 is queued while fewer than 19 spins
            // are used, then type 3 ends the turn. Otherwise play resumes: player 1 gets type 33,
            // and any other player gets mode2 1 and speed bonus state 2.
            case 8:
                board.setReelsSpinning(false);
                board.updateCells();
                if (!board.hasAnyCell()) {
                    if (board.spinsUsed < 19) {
                        Event noMatch = create(37);
                        noMatch.setPlayer(BitmapFont.getCanvas().currentPlayer);
                        board.enqueue(noMatch);
                    }
                    board.mode2 = -1;
                    board.gameStarted = false;
                    board.enqueue(create(3));
                } else {
                    board.gameStarted = true;
                    if (BitmapFont.getCanvas().currentPlayer == 1) {
                        board.enqueue(create(33));
                    } else {
                        board.mode2 = 1;
                        board.setSpeedBonusState(2);
                    }
                }
                board.markDirty();
                done = true;
                break;

            // Reel or cell reward: score, particles and a label on the first call, then held until
            // 250 ms have built up. A reel label uses location -(reel + 1), so reel 0 maps to -1
            // and reel 4 to -5, keeping reels apart from non-negative cell indexes.
            case 9:
                if (isFirstRun()) {
                    BitmapFont.getCanvas().playSound(1, 0);
                    board.addScore(getPlayer(), getScore());
                    if (getReel() == -1) {
                        if (getCellIndex() != -1) {
                            board.addParticles(1, board.getCenterX(getCellIndex() % 5), board.getCenterY(getCellIndex() / 5), -256);
                            board.addScoreLabel(getScore(), getScoreMultiplier(), getCellIndex());
                        }
                    } else {
                        board.addParticles(1, board.getCenterX(getReel()), board.getCenterY(5), -256);
                        board.addScoreLabel(getScore(), getScoreMultiplier(), -(getReel() + 1));
                    }
                }
                // Strict test, so the event finishes on the call where elapsed reaches 250.
                if (250 > getElapsed()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Like type 9 for a reel, but silent, and the >= test waits until elapsed exceeds 250.
            // With a delta of 50 that is 300 on the seventh call, against 250 on the sixth call
            // for type 9.
            case 10:
                if (isFirstRun()) {
                    board.addScore(getPlayer(), getScore());
                    board.addParticles(1, board.getCenterX(getReel()), board.getCenterY(5), 0);
                    board.addScoreLabel(getScore(), getScoreMultiplier(), -(getReel() + 1));
                }
                if (250 >= getElapsed()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Feeds the elapsed time to updateReveal on every call; once board.limited is false it
            // queues type 7 and finishes.
            case 11:
                board.updateReveal(getElapsed());
                if (!board.limited) {
                    board.enqueue(create(7));
                    done = true;
                }
                break;

            // Drives the countdown with the elapsed time; once board.active is false it queues
            // type 8 and finishes.
            case 12:
                board.updateCountdown(getElapsed());
                if (!board.active) {
                    board.enqueue(create(8));
                    done = true;
                }
                break;

            // Speech bubble. The first call shows it using indexes 6, 7 and 8 plus the options and
            // text slots, and pauses the game. It then breaks with done false, so at least two
            // calls always run. Later calls finish once the dialog has closed.
            case 13:
                if (isFirstRun()) {
                    board.showBubble(((int[]) getSlot(0))[6], ((int[]) getSlot(0))[7], ((int[]) getSlot(0))[8],
                            (int[]) getSlot(1), (char[]) getSlot(2));
                    board.gameStarted = false;
                    break;
                }
                if (!board.isDialogActive()) {
                    done = true;
                }
                break;

            // Line animation over the level cells with mode 3. As with type 13, the first call
            // always returns false; later calls wait until no work is pending.
            case 14:
                if (isFirstRun()) {
                    BitmapFont.currentGame.addLineAnimation(0, board.getLevelCells(), 3, getScore(), getScoreMultiplier());
                    board.addScore(getPlayer(), getScore());
                    break;
                }
                if (board.hasPending()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Only sets cardComplete, which type 1 checks before granting the level key.
            case 15:
                board.cardComplete = true;
                done = true;
                break;

            // Particles under the reel row at y = rowToY(5) + cellSize3 + half the height of image
            // 67. Finishes in one call and does nothing visible when reel is -1.
            case 16:
                if (getReel() != -1 && isFirstRun()) {
                    int column = getReel();
                    int y = BitmapFont.currentGame.rowToY(5) + board.cellSize3 + BitmapFont.getCanvas().getImage(67).getHeight() / 2;
                    BitmapFont.currentGame.addParticles(1, BitmapFont.currentGame.getCenterX(column), y, 0);
                }
                done = true;
                break;

            // Adds a bonus chosen by the value in the base points field: 107 gives 5, 106 gives 3,
            // 105 gives 2, and anything else 0. With a reel and no cell the amount goes to
            // board.bonus. With reel -1 it goes to bonuses[player], and the particles use the cell
            // index as the column. A reel with a cell set adds nothing. Finishes at 250 ms like
            // type 9.
            case 17:
                if (isFirstRun()) {
                    int amount = 0;
                    switch (getBasePoints()) {
                        case 107:
                            amount = 5;
                            break;

                        case 106:
                            amount = 3;
                            break;

                        case 105:
                            amount = 2;
                            break;
                    }
                    if (getReel() != -1) {
                        if (getCellIndex() == -1) {
                            board.bonus += amount;
                            board.addParticles(1, board.getCenterX(getReel()), board.getCenterY(5), 0);
                        }
                    } else {
                        board.bonuses[getPlayer()] += amount;
                        board.addParticles(1, board.getCenterX(getCellIndex()), board.getCenterY(5), 0);
                    }
                }
                if (250 > getElapsed()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Only a step count of 1 on the first call sets five vision spins and emits particles;
            // every call marks the board dirty and finishes.
            case 18:
                if (isFirstRun() && getStepCount() == 1) {
                    board.slingoVisionSpins = 5;
                    if (getReel() == -1) {
                        if (getCellIndex() != -1) {
                            board.addParticles(1, board.getCenterX(getCellIndex() % 5), board.getCenterY(getCellIndex() / 5), 0);
                        }
                    } else {
                        board.addParticles(1, board.getCenterX(getReel()), board.getCenterY(5), 0);
                    }
                }
                board.markDirty();
                done = true;
                break;

            // Resumes play only in mode2 1 or when player 1 is current; otherwise it just
            // finishes.
            case 19:
                if (board.mode2 == 1 || BitmapFont.getCanvas().currentPlayer == 1) {
                    board.gameStarted = true;
                }
                done = true;
                break;

            // Achievement dialog. The stamp is awarded, then the name and image are picked from
            // nine-entry tables by getAchievement. The event stays unfinished until hintShown is
            // cleared.
            case 20:
                if (isFirstRun()) {
                    GameScreen.instance.awardStamp(getAchievement());
                    // Builds all nine texts, then keeps one; an id outside 0 to 8 throws
                    // ArrayIndexOutOfBoundsException.
                    char[] achievementName = new char[][] {
                        BitmapFont.getCanvas().getText(298, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(300, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(302, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(304, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(306, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(308, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(310, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(312, board.achievementTexts, 6),
                        BitmapFont.getCanvas().getText(314, board.achievementTexts, 6)
                    }[getAchievement()];
                    Image image = new Image[] {
                        BitmapFont.getCanvas().getImage(15),
                        BitmapFont.getCanvas().getImage(18),
                        BitmapFont.getCanvas().getImage(21),
                        BitmapFont.getCanvas().getImage(19),
                        BitmapFont.getCanvas().getImage(14),
                        BitmapFont.getCanvas().getImage(16),
                        BitmapFont.getCanvas().getImage(22),
                        BitmapFont.getCanvas().getImage(17),
                        BitmapFont.getCanvas().getImage(20)
                    }[getAchievement()];
                    char[][] dialogLines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, BitmapFont.getCanvas().getText(317, board.achievementTexts, 6), Integer.MAX_VALUE, new char[][] {achievementName});
                    board.setBottomText(dialogLines[0]);
                    board.setTopText(BitmapFont.getCanvas().getText(316, board.achievementTexts, 6));
                    board.gameOver = true;
                    board.backImage = image;
                    board.hintShown = true;
                    // Stamp 6 is queued once all eight other stamps (0 to 5, 7 and 8) are held;
                    // the loop over 0 to 8 skips index 6.
                    if (!GameScreen.instance.hasStamp(6)) {
                        boolean allOthersDone = true;
                        for (int i = 0; i < 9; i++) {
                            if (i != 6 && !GameScreen.instance.hasStamp(i)) {
                                allOthersDone = false;
                                break;
                            }
                        }
                        if (allOthersDone) {
                            Event achievement = create(20);
                            achievement.setAchievement(6);
                            board.enqueue(achievement);
                        }
                    }
                }
                // Checked on every call, so the event ends on the first tick after hintShown is
                // cleared.
                if (!board.hintShown) {
                    done = true;
                }
                break;

            // Full card: adds the score with a label at location 12, queues the end-of-game type
            // 1, and starts a line animation with mode 4. Achievement 5 needs player 0 and
            // spinsUsed + 5 < 20, which means at most 14 spins used.
            case 21:
                if (isFirstRun()) {
                    board.addScore(getPlayer(), getScore());
                    board.addScoreLabel(getScore(), getScoreMultiplier(), 12);
                    board.enqueue(create(1));
                    board.addLineAnimation(0, null, 4, 0, 0);
                    if (!GameScreen.instance.hasStamp(5) && BitmapFont.getCanvas().currentPlayer == 0 && board.spinsUsed + 5 < 20) {
                        Event achievement = create(20);
                        achievement.setAchievement(5);
                        board.enqueue(achievement);
                    }
                }
                if (board.hasPending()) {
                    done = false;
                    break;
                }
                done = true;
                break;

            // Raises buffer[player] by one, capped at 4, then waits with the same >= 250 test as
            // type 9 uses, finishing on the call where elapsed reaches 250.
            case 22:
                if (isFirstRun()) {
                    int player = getPlayer();
                    if (board.buffer[player] < 4) {
                        board.buffer[player]++;
                    }
                    if (getReel() == -1) {
                        if (getCellIndex() != -1) {
                            board.addParticles(1, board.getCenterX(getCellIndex() % 5), board.getCenterY(getCellIndex() / 5), 0);
                        }
                    } else {
                        board.addParticles(1, board.getCenterX(getReel()), board.getCenterY(5), 0);
                    }
                }
                if (250 <= getElapsed()) {
                    done = true;
                    break;
                }
                done = false;
                break;

            case 23:
                done = true;
                break;

            // Plays a sound and subtracts the stolen coins from the player by passing a negative
            // amount to addScore.
            case 24:
                BitmapFont.getCanvas().playSound(3, 0);
                board.addScore(getPlayer(), -getStolenCoins());
                done = true;
                break;

            // Writes item 111 into the cell when reel is -1, otherwise onto the reel; only the
            // cell path calls markDirty.
            case 25:
                if (getReel() == -1) {
                    board.cardCells[getCellIndex()] = 111;
                    board.markDirty();
                } else {
                    board.setReelItem(getReel(), 111);
                }
                done = true;
                break;

            // Needs a reel or a cell. Variant 1 behaves like type 25; any other variant changes
            // only a cell and ignores a reel.
            case 26:
                if (getReel() != -1 || getCellIndex() != -1) {
                    if (getVariant() == 1) {
                        if (getReel() == -1) {
                            board.cardCells[getCellIndex()] = 111;
                            board.markDirty();
                        } else {
                            board.setReelItem(getReel(), 111);
                        }
                    } else if (getReel() == -1) {
                        board.cardCells[getCellIndex()] = 111;
                        board.markDirty();
                    }
                }
                done = true;
                break;

            // Passes the player's current coin count to addScore.
            case 27:
                board.addScore(getPlayer(), board.getCoins(getPlayer()));
                done = true;
                break;

            // The frog is found by cell index, and its position is read for the particles before
            // removeFrog.
            case 28: {
                int index = board.indexOfFrog(getCellIndex());
                board.addParticles(0, board.getFrogX(index), board.getFrogY(index), board.frogParticleColor);
                board.removeFrog(index);
                done = true;
                break;
            }

            // Uses one entry of player 0's buffer and starts a new turn through type 2.
            case 29:
                board.buffer[0]--;
                board.enqueue(create(2));
                done = true;
                break;

            // Charges player 0 the spinPrice for the spins left out of 20; with 15 used, the
            // second argument is 5.
            case 30:
                board.addScore(0, -board.spinPrice(0, 20 - board.spinsUsed));
                board.enqueue(create(2));
                done = true;
                break;

            // Sets finished and active2 on every call. On the first call, when hasStory fills
            // codes, the two text ids become the bottom and top texts and the story is marked
            // shown.
            case 31:
                board.finished = true;
                board.active2 = true;
                if (isFirstRun()) {
                    int[] codes = new int[2];
                    if (GameScreen.hasStory(BitmapFont.getCanvas().currentLevel, codes)) {
                        board.setBottomText(GameScreen.instance.getText(codes[1], board.labels, 4));
                        board.setTopText(GameScreen.instance.getText(codes[0], board.labels, 4));
                        board.gameOver = true;
                        GameScreen.instance.markStoryShown(BitmapFont.getCanvas().currentLevel);
                    }
                }
                done = true;
                break;

            // These types never set done, so execute returns false on every call for them.
            case 32:
            case 33:
            case 36:
            case 38:
            case 39:
            case 40:
                break;

            // Results dialog. The first call only refreshes labels. Later calls act once
            // board.canMove is set, based on dialogIndex: 0 replaces the state with 15, 1 queues a
            // new game, and 2 advances to the next level and returns at once. For 0, 1 and any
            // other index, the shared advance and notice code below the inner switch then runs.
            case 34: {
                // buttonIndex holds the highest unlocked level stored by type 1 before advance(),
                // so this is the level reached before this game.
                int oldHighest = board.buttonIndex;
                if (!isFirstRun()) {
                    if (board.canMove) {
                        board.clearChanged();
                        switch (board.dialogIndex) {
                            case 0:
                                GameScreen.instance.replaceState(15);
                                break;

                            case 1:
                                board.enqueue(create(0));
                                done = true;
                                break;

                            case 2: {
                                GameScreen.instance.exitRequested = true;
                                // The result picks between the next-level path and the path where
                                // the level cannot advance.
                                boolean advanced = BitmapFont.getCanvas().advanceLevel();
                                if (advanced) {
                                    boolean playedBonusLevel = false;
                                    boolean has19 = board.isEnabled(BitmapFont.getCanvas().currentLevel / 6 + 6);
                                    // playedBonusLevel holds when the level before currentLevel is
                                    // 5, 11, 17 and so on; bonusLevel holds when currentLevel
                                    // itself is one of those. Advancing from 10 to 11 makes
                                    // bonusLevel true, and advancing from 11 to 12 makes
                                    // playedBonusLevel true.
                                    playedBonusLevel = BitmapFont.getCanvas().currentLevel - 1 > 0 && (BitmapFont.getCanvas().currentLevel - 1 - 5) % 6 == 0;
                                    boolean bonusLevel = (BitmapFont.getCanvas().currentLevel - 5) % 6 == 0;
                                    int reachedLevel;
                                    // reachedLevel stays at oldHighest for an ordinary level
                                    // already reached whose tier is locked or where has19 holds.
                                    // Otherwise it starts at the new level and is reset to
                                    // oldHighest if that is not lower or if a bonus level was just
                                    // played.
                                    if (BitmapFont.getCanvas().currentLevel <= oldHighest && !bonusLevel && (!BitmapFont.getCanvas().isTierUnlocked(BitmapFont.getCanvas().currentLevel / 6) || has19) && !playedBonusLevel) {
                                        reachedLevel = oldHighest;
                                    } else {
                                        reachedLevel = BitmapFont.getCanvas().currentLevel;
                                        // After a bonus level, the level five ahead is selected if
                                        // enabled; otherwise a level choice is set up from
                                        // oldHighest's page and slot, and the state becomes 15.
                                        if (playedBonusLevel) {
                                            if (board.isEnabled(BitmapFont.getCanvas().currentLevel + 5)) {
                                                BitmapFont.getCanvas().selectLevel(BitmapFont.getCanvas().currentLevel + 5);
                                            } else {
                                                GameScreen.instance.pendingPage = oldHighest / 6;
                                                GameScreen.instance.pendingSlot = oldHighest % 6;
                                                GameScreen.instance.levelChoicePending = true;
                                                GameScreen.instance.replaceState(15);
                                            }
                                        } else if (bonusLevel) {
                                            reachedLevel++;
                                            BitmapFont.getCanvas().advanceLevel();
                                        }
                                        if (oldHighest >= reachedLevel || playedBonusLevel) {
                                            reachedLevel = oldHighest;
                                        }
                                    }
                                    // Uses currentLevel after any second advanceLevel, less one
                                    // when bonusLevel held. From 10, landing on 11 and moving on
                                    // to 12 gives page 11, which is tier 1.
                                    int page = BitmapFont.getCanvas().currentLevel;
                                    boolean shown = false;
                                    if (bonusLevel) {
                                        page--;
                                    }
                                    // Each tier's notice appears once: markBonusNoticeShown runs
                                    // before the text is built.
                                    if (BitmapFont.getCanvas().isTierUnlocked(page / 6) && !playedBonusLevel && !BitmapFont.getCanvas().isBonusNoticeShown(page / 6)) {
                                        BitmapFont.getCanvas().markBonusNoticeShown(page / 6);
                                        char[] template = GameScreen.instance.getText(286, board.labels, 4);
                                        char[][] strings = BitmapFont.getCanvas().loadStrings(0);
                                        shown = true;
                                        char[] tierText = null;
                                        switch (page / 6) {
                                            case 0:
                                                tierText = BitmapFont.getCanvas().getText(92, strings, 0);
                                                break;

                                            case 1:
                                                tierText = BitmapFont.getCanvas().getText(98, strings, 0);
                                                break;

                                            case 2:
                                                tierText = BitmapFont.getCanvas().getText(104, strings, 0);
                                                break;

                                            case 3:
                                                tierText = BitmapFont.getCanvas().getText(110, strings, 0);
                                                break;

                                            case 4:
                                                tierText = BitmapFont.getCanvas().getText(116, strings, 0);
                                                break;

                                            case 5:
                                                tierText = BitmapFont.getCanvas().getText(157, strings, 0);
                                                break;

                                            case 6:
                                                tierText = BitmapFont.getCanvas().getText(125, strings, 0);
                                                break;

                                            case 7:
                                                tierText = BitmapFont.getCanvas().getText(131, strings, 0);
                                                break;

                                            case 8:
                                                tierText = BitmapFont.getCanvas().getText(137, strings, 0);
                                                break;

                                            case 9:
                                                tierText = BitmapFont.getCanvas().getText(143, strings, 0);
                                                break;

                                            default:
                                                break;
                                        }
                                        System.gc();
                                        // The width is the measured tier text plus the measured
                                        // template, and only the first wrapped line goes to
                                        // setMessages.
                                        int width = GameScreen.instance.font.measureText(tierText, 0, tierText.length) + GameScreen.instance.font.measureText(template, 0, template.length);
                                        char[][] lines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, template, width, new char[][] {tierText});
                                        GameScreen.instance.setMessages(lines[0], (char[]) null);
                                    }
                                    // Island notice when reachedLevel is a multiple of 6 and not
                                    // yet shown for reachedLevel / 6; all wrapped lines are passed
                                    // to setTexts.
                                    if (reachedLevel % 6 == 0 && !BitmapFont.getCanvas().isIslandNoticeShown(reachedLevel / 6)) {
                                        BitmapFont.getCanvas().markIslandNoticeShown(reachedLevel / 6);
                                        char[] template = GameScreen.instance.getText(287, board.labels, 4);
                                        char[] doorText = null;
                                        shown = true;
                                        char[][] strings = BitmapFont.getCanvas().loadStrings(0);
                                        switch (reachedLevel / 6) {
                                            case 1:
                                                doorText = BitmapFont.getCanvas().getText(145, strings, 0);
                                                break;

                                            case 2:
                                                doorText = BitmapFont.getCanvas().getText(146, strings, 0);
                                                break;

                                            case 3:
                                                doorText = BitmapFont.getCanvas().getText(147, strings, 0);
                                                break;

                                            case 4:
                                                doorText = BitmapFont.getCanvas().getText(148, strings, 0);
                                                break;

                                            case 5:
                                                doorText = BitmapFont.getCanvas().getText(149, strings, 0);
                                                break;

                                            case 6:
                                                doorText = BitmapFont.getCanvas().getText(150, strings, 0);
                                                break;

                                            case 7:
                                                doorText = BitmapFont.getCanvas().getText(151, strings, 0);
                                                break;

                                            case 8:
                                                doorText = BitmapFont.getCanvas().getText(152, strings, 0);
                                                break;

                                            case 9:
                                                doorText = BitmapFont.getCanvas().getText(153, strings, 0);
                                                break;

                                            default:
                                                break;
                                        }
                                        System.gc();
                                        int width = BitmapFont.getCanvas().font.measureText(template, 0, template.length) + BitmapFont.getCanvas().font.measureText(doorText, 0, doorText.length);
                                        char[][] lines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, template, width, new char[][] {doorText});
                                        GameScreen.instance.setTexts(lines, null);
                                        int numLines = lines.length;
                                        System.out.println(numLines);
                                        GameScreen.instance.replaceState(15);
                                    }
                                    // Without a notice, the next step is the story event 31 with
                                    // mode2 3 when the level has an unshown story and no bonus
                                    // level was just played; otherwise a new game starts through
                                    // type 0.
                                    if (!shown) {
                                        if (GameScreen.hasStory(BitmapFont.getCanvas().currentLevel, null) && !GameScreen.instance.isStoryShown(BitmapFont.getCanvas().currentLevel) && !playedBonusLevel) {
                                            board.enqueue(create(31));
                                            board.mode2 = 3;
                                        } else {
                                            board.enqueue(create(0));
                                        }
                                    }
                                    ((BaseCanvas) GameScreen.instance).selectedItem = -1;
                                    GameScreen.instance.hoverItem = -1;
                                    // A notice switches to state 15, except right after a bonus
                                    // level.
                                    if (shown && !playedBonusLevel) {
                                        GameScreen.instance.replaceState(15);
                                    }
                                } else {
                                    // advanceLevel failed: text 208 is shown wrapped to the screen
                                    // width over image 126. On a bonus level the pending choice
                                    // becomes page 9, slot 5, and the state becomes 15.
                                    board.mode2 = 2;
                                    board.dialogLines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, BitmapFont.getCanvas().getText(208, BitmapFont.getCanvas().loadStrings(1), 1),
                                            BitmapFont.getCanvas().getScreenWidth(), (char[][]) null);
                                    board.background = BitmapFont.getCanvas().getImage(126);
                                    boolean bonusLevel = (BitmapFont.getCanvas().currentLevel - 5) % 6 == 0;
                                    ((BaseCanvas) GameScreen.instance).selectedItem = -1;
                                    GameScreen.instance.hoverItem = -1;
                                    if (bonusLevel) {
                                        GameScreen.instance.pendingPage = 9;
                                        GameScreen.instance.pendingSlot = 5;
                                        GameScreen.instance.levelChoicePending = true;
                                        GameScreen.instance.replaceState(15);
                                        return true;
                                    }
                                }
                                // Returning here skips refreshLabels; index 4 is already 1, since
                                // this branch never runs on the first call.
                                return true;
                            }

                            default:
                                break;
                        }
                        GameScreen.instance.exitRequested = true;
                        // A true result from advance() lowers pageIndex by one, the same way
                        // bonusLevel lowers page above.
                        boolean bonusUnlocked = BitmapFont.currentGame.advance();
                        int pageIndex = BitmapFont.getCanvas().currentLevel;
                        if (bonusUnlocked) {
                            pageIndex--;
                        }
                        if (BitmapFont.getCanvas().isTierUnlocked(pageIndex / 6) && !BitmapFont.getCanvas().isBonusNoticeShown(pageIndex / 6)) {
                            BitmapFont.getCanvas().markBonusNoticeShown(pageIndex / 6);
                            char[] template = GameScreen.instance.getText(286, board.labels, 4);
                            char[][] strings = BitmapFont.getCanvas().loadStrings(0);
                            char[] tierText = null;
                            switch (pageIndex / 6) {
                                case 0:
                                    tierText = BitmapFont.getCanvas().getText(92, strings, 0);
                                    break;

                                case 1:
                                    tierText = BitmapFont.getCanvas().getText(98, strings, 0);
                                    break;

                                case 2:
                                    tierText = BitmapFont.getCanvas().getText(104, strings, 0);
                                    break;

                                case 3:
                                    tierText = BitmapFont.getCanvas().getText(110, strings, 0);
                                    break;

                                case 4:
                                    tierText = BitmapFont.getCanvas().getText(116, strings, 0);
                                    break;

                                case 5:
                                    tierText = BitmapFont.getCanvas().getText(157, strings, 0);
                                    break;

                                case 6:
                                    tierText = BitmapFont.getCanvas().getText(125, strings, 0);
                                    break;

                                case 7:
                                    tierText = BitmapFont.getCanvas().getText(131, strings, 0);
                                    break;

                                case 8:
                                    tierText = BitmapFont.getCanvas().getText(137, strings, 0);
                                    break;

                                case 9:
                                    tierText = BitmapFont.getCanvas().getText(143, strings, 0);
                                    break;

                                default:
                                    break;
                            }
                            System.gc();
                            int width = GameScreen.instance.font.measureText(tierText, 0, tierText.length) + GameScreen.instance.font.measureText(template, 0, template.length);
                            char[][] lines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, template, width, new char[][] {tierText});
                            GameScreen.instance.setMessages(lines[0], (char[]) null);
                        }
                        // Island notice keyed on the highest unlocked level. Level 0 is excluded,
                        // and tiers outside 1 to 9 fall back to text 144.
                        int highestLevel = BitmapFont.getCanvas().highestUnlockedLevel;
                        if (highestLevel % 6 == 0 && highestLevel != 0 && !BitmapFont.getCanvas().isIslandNoticeShown(highestLevel / 6)) {
                            BitmapFont.getCanvas().markIslandNoticeShown(highestLevel / 6);
                            char[] template = GameScreen.instance.getText(287, board.labels, 4);
                            char[][] strings = BitmapFont.getCanvas().loadStrings(0);
                            char[] doorText;
                            switch (highestLevel / 6) {
                                case 1:
                                    doorText = BitmapFont.getCanvas().getText(145, strings, 0);
                                    break;

                                case 2:
                                    doorText = BitmapFont.getCanvas().getText(146, strings, 0);
                                    break;

                                case 3:
                                    doorText = BitmapFont.getCanvas().getText(147, strings, 0);
                                    break;

                                case 4:
                                    doorText = BitmapFont.getCanvas().getText(148, strings, 0);
                                    break;

                                case 5:
                                    doorText = BitmapFont.getCanvas().getText(149, strings, 0);
                                    break;

                                case 6:
                                    doorText = BitmapFont.getCanvas().getText(150, strings, 0);
                                    break;

                                case 7:
                                    doorText = BitmapFont.getCanvas().getText(151, strings, 0);
                                    break;

                                case 8:
                                    doorText = BitmapFont.getCanvas().getText(152, strings, 0);
                                    break;

                                case 9:
                                    doorText = BitmapFont.getCanvas().getText(153, strings, 0);
                                    break;

                                default:
                                    doorText = BitmapFont.getCanvas().getText(144, strings, 0);
                                    break;
                            }
                            System.gc();
                            int width = BitmapFont.getCanvas().font.measureText(template, 0, template.length) + BitmapFont.getCanvas().font.measureText(doorText, 0, doorText.length);
                            char[][] lines = BaseCanvas.wrapText(BitmapFont.getCanvas().font, template, width, new char[][] {doorText});
                            GameScreen.instance.setTexts(lines, null);
                            GameScreen.instance.replaceState(15);
                        }
                        ((BaseCanvas) GameScreen.instance).selectedItem = -1;
                        GameScreen.instance.hoverItem = -1;
                    }
                    break;
                }
                // Reached on the first call and on every later call that does not return early.
                board.refreshLabels();
                break;
            }

            // Flag line capture: starts a line animation with mode 2, adds the score, clears the
            // level flag for the line at index 6 and emits particles at that flag. The event then
            // waits for pending work.
            case 35:
                if (isFirstRun()) {
                    board.addLineAnimation(getCellIndex(), BitmapFont.SLINGO_LINES[getSlotValue()], 2, getScore(), getScoreMultiplier());
                    board.addScore(getPlayer(), getScore());
                    board.clearLevelFlag(getSlotValue());
                    int line = ((int[]) getSlot(0))[6];
                    board.addParticles(0, board.getFlagX(line), board.getFlagY(line), -7722014);
                }
                if (!board.hasPending()) {
                    done = true;
                    break;
                }
                done = false;
                break;

            // Any current player other than 0 becomes 0, and 0 becomes 1; a new turn follows
            // through type 2.
            case 41:
                BitmapFont.getCanvas().currentPlayer = BitmapFont.getCanvas().currentPlayer == 0 ? 1 : 0;
                board.enqueue(create(2));
                done = true;
                break;

            // Acts only when reel is -1; otherwise it breaks unfinished on every call. The first
            // call marks the board, lowers attackCount, and either records the cell in bingoCount
            // or finishes when no cell remains. Later calls finish when the player is 1 or
            // bingoCount is -1.
            case 42:
                if (getReel() == -1) {
                    if (!isFirstRun()) {
                        if (getPlayer() != 1 && board.bingoCount != -1) {
                            break;
                        }
                        done = true;
                        break;
                    }
                    board.markDirty();
                    board.attackCount--;
                    if (board.hasAnyCell()) {
                        board.bingoCount = getCellIndex();
                    } else {
                        done = true;
                    }
                }
                break;

            // Unknown types finish at once, including type 37, which case 8 creates but no case
            // here handles.
            default:
                done = true;
                break;
        }
        // Cleared only after the switch, so isFirstRun stays true for the whole first call even
        // when a handler checks it more than once.
        if (isFirstRun()) {
            // the first run is over
            ((int[]) getSlot(0))[4] = 1;
        }
        return done;
    }
}
