/*
 * Checks the game rules on level 0 with the loop stopped. level() sets up a known card and clears
 * the reels, coins, bonus, spins and queue. Each test then runs events or rule methods by hand and
 * reads the results from game and screen, which level() assigns.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules, on a level whose game loop is stopped so that each event runs by hand. */
@RunWith(Phone.class)
public class RulesTest {
    GameScreen screen;
    BitmapFont game;

    /**
     * Starts level 0 only when no game is running, so later tests reuse the same game.
     * setRunState(0) stops the loop, so nothing moves between the steps run by hand.
     */
    void level() throws Exception {
        screen = Phone.screen();
        if (BitmapFont.currentGame == null) {
            LevelSelectTest.play(0);
        }
        screen.setRunState(0);
        game = BitmapFont.currentGame;
        game.actionQueue.removeAllElements();
        // Fills each column with its own band of 15: cell c holds 1 + 15*(c%5) + c/5. Column 0
        // holds 1 to 5 and column 1 holds 16 to 20, and cell 7 (row 1, column 2) holds 32.
        for (int cell = 0; cell < 25; cell++) {
            game.cardCells[cell] = 1 + 15 * (cell % 5) + cell / 5;
        }
        for (int slot = 0; slot < 5; slot++) {
            game.setReelItem(slot, -1);
        }
        game.clearReels();
        game.resetStates();
        game.coins[0] = 0;
        game.bonus = 0;
        game.bonuses[0] = 0;
        game.spinsUsed = 0;
        game.clearScoredSlingos();
    }

    /**
     * Builds an event for player 0. Callers pass -1 for the reel or the cell when the event has
     * none.
     */
    static Event event(int type, int column, int cell, int points) {
        Event event = Event.create(type);
        event.setReel(column);
        event.setCell(cell);
        event.setPoints(points, 1);
        event.setPlayer(0);
        return event;
    }

    @Test
    public void aDaubOnlyOnTheNumberOfItsColumnJokersForTheColumnSuperJokersAnywhere() throws Exception {
        level();
        // Reel 0 shows 3, which column 0 holds at row 2, so getCell(2, 0) gives reel 0. Reel 1
        // also shows 3, but column 1 holds only 16 to 20.
        game.setReelItem(0, 3);
        game.setReelItem(1, 3);
        // Item 101 on reel 2 marks a cell only in its own column 2. Item 102 on reel 3 marks a
        // cell in column 4, outside its own column.
        game.setReelItem(2, 101);
        game.updateCells();
        assertEquals(0, game.getCell(2, 0));
        assertEquals("3 is not in column 2", -1, game.getCell(0, 1));
        assertEquals(-1, game.getCell(0, 0));
        assertEquals("joker", 2, game.getCell(4, 2));
        assertEquals(-1, game.getCell(4, 3));
        game.setReelItem(3, 102);
        game.updateCells();
        assertEquals("super joker", 3, game.getCell(4, 4));
    }

    @Test
    public void eachItemHasItsEffect() throws Exception {
        level();
        // The events run in order on one game, so the devil's 300 comes out of the 1000 that the
        // coin event paid, leaving 700.
        event(9, 0, -1, 1000).execute(game, 0);
        assertEquals("coin", 1000, game.getCoins(0));
        Event multiplier = event(17, 1, -1, 0);
        // setPoints is called again to carry item 106, which the assertion below reads as a 3x
        // multiplier.
        multiplier.setPoints(106, 1);
        multiplier.execute(game, 0);
        assertEquals("3x on a reel", 3, game.getMultiplier(0));
        Event devil = event(24, -1, 3, 0);
        devil.setStolenCoins(300);
        devil.execute(game, 0);
        assertEquals("devil", 700, game.getCoins(0));
        event(25, -1, 3, 0).execute(game, 0);
        assertEquals("cherub", 111, game.cardCells[3]);
        event(22, 2, -1, 0).execute(game, 0);
        assertEquals("free spin", 1, game.getFreeSpins(0));
        Event vision = event(18, 3, -1, 0);
        // Vision state 1 gives 5 slingoVisionSpins.
        vision.setVisionState(1);
        vision.execute(game, 0);
        assertEquals("slingo-vision", 5, game.slingoVisionSpins);
        event(15, -1, 4, 0).execute(game, 0);
        assertTrue("key", game.cardComplete);
    }

    @Test
    public void aLineAndAFullCardAreScored() throws Exception {
        level();
        // With every cell cleared, scoreSlingos(4) queues a line event of type 5 worth 1000.
        for (int cell = 0; cell < 25; cell++) {
            game.cardCells[cell] = -1;
        }
        game.scoreSlingos(4);
        Event line = (Event) game.actionQueue.firstElement();
        assertEquals(5, line.getType());
        assertEquals(1000, line.getScore());
        // With 6 spins used and only cell 24 left, holding 75, the daub on reel 4 completes the
        // card. The queued type 21 event scores 10000 plus 2500 for each of the 14 spins (20 minus
        // 6), which is 45000.
        game.spinsUsed = 6;
        game.cardCells[24] = 75;
        game.actionQueue.removeAllElements();
        event(4, 4, 24, 200).execute(game, 0);
        Event full = null;
        for (int i = 0; i < game.actionQueue.size(); i++) {
            Event queued = (Event) game.actionQueue.elementAt(i);
            if (queued.getType() == 21) {
                full = queued;
            }
        }
        assertEquals(10000 + 2500 * 14, full.getScore());
    }

    @Test
    public void anExtraSpinCostsATenthOfTheCoinsPerMissingSpin() throws Exception {
        level();
        // With 19 spins used and 1000 coins, canContinue allows more, and event 30 takes 400,
        // leaving 600. With 16 spins used, spinPrice for the 4 remaining spins is 60.
        game.coins[0] = 1000;
        game.spinsUsed = 19;
        assertTrue(game.canContinue());
        Event.create(30).execute(game, 0);
        assertEquals(600, game.getCoins(0));
        game.spinsUsed = 16;
        assertEquals(60, game.spinPrice(0, 20 - game.spinsUsed));
    }

    @Test
    public void aLevelGivesItsStarsAndUnlocksTheNextLevelAndTheBonusLevel() throws Exception {
        level();
        int level = 0;
        // Picks the first level that has a flag target and is not in slot 4 or 5 of its page, so
        // level + 1 is never the bonus slot.
        while (screen.getFlagTarget(level) == 0 || level % 6 >= 4) {
            level++;
        }
        screen.currentLevel = level;
        screen.highestUnlockedLevel = level;
        screen.starsEarned = 0;
        for (int cell = 0; cell < 25; cell++) {
            game.cardCells[cell] = -1;
        }
        // Meeting the target score and flag target with a full card and time 60000 gives five
        // stars, the level key, the cleared card and a best time of 60000.
        game.coins[0] = screen.getTargetScore(level);
        game.count = 60000;
        game.capturedFlags = screen.getFlagTarget(level);
        game.cardComplete = true;
        Event.create(1).execute(game, 0);
        assertEquals("five stars", 5, screen.starsEarned);
        assertTrue(screen.hasLevelKey(level));
        assertTrue(screen.isLevelCardCleared(level));
        assertEquals(60000, screen.getBestTime(level));
        assertEquals(level + 1, screen.highestUnlockedLevel);
        assertTrue(screen.isLevelUnlocked(level + 1));

        // From level 4, advance unlocks both bonus level 5 and level 6, and 6 becomes the highest
        // unlocked level.
        screen.currentLevel = 4;
        screen.highestUnlockedLevel = 4;
        assertTrue(game.advance());
        assertTrue("bonus level", screen.isLevelUnlocked(5));
        assertTrue(screen.isLevelUnlocked(6));
        assertEquals(6, screen.highestUnlockedLevel);
    }
}
