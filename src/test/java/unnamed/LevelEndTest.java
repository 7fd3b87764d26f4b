/*
 * Plays level 0 to a full card with a key sequence and checks the records kept: card cleared,
 * stamp 5, best score and level 1 unlocked. It then follows the results through the local high
 * scores and back into play on level 1, and fills that card too.
 */
package unnamed;

import static org.junit.Assert.*;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class LevelEndTest {
    @Test
    public void aFullCardShowsTheResultsKeepsTheRecordsAndGoesOnToTheNextLevel() throws Exception {
        GameScreen screen = Phone.screen();
        BitmapFont game = LevelSelectTest.play(0);
        fillCard(game);
        assertTrue(screen.isLevelCardCleared(0));
        assertTrue("stamp for an early full card", screen.hasStamp(5));
        assertTrue(screen.getBestScore(0) > 0);
        assertTrue(screen.isLevelUnlocked(1));
        assertEquals(1, screen.highestUnlockedLevel);
        // The pause lets the results dialog settle. Index 2 is the Next entry that the following
        // fire press chooses.
        Thread.sleep(1500);
        assertEquals("Next", 2, game.dialogIndex);
        Phone.press(Phone.FIRE);
        Phone.await(6, 10);
        int rank = 0;
        // Finds the row named P1 and compares its score with the level's stored best score.
        while (!"P1".equals(new String(screen.highScoreNames[rank]))) {
            rank++;
        }
        assertEquals("the level's score is in the local high scores", screen.getBestScore(0), screen.highScores[rank]);
        Phone.press(Phone.FIRE);
        Phone.await(8, -1);
        Phone.press(Phone.FIRE);
        LevelSelectTest.awaitSpin();
        assertEquals(1, screen.currentLevel);
        // On level 1 the test only has to reach the high-score screen 10 again.
        fillCard(game);
        Thread.sleep(1500);
        Phone.press(Phone.FIRE);
        Phone.await(6, 10);
    }

    /** Fills the card with the cheat code and closes what comes up until the results dialog shows. */
    private static void fillCard(BitmapFont game) throws Exception {
        // This is the pound key followed by 2, 2, 7 and 3, typed on the running level.
        Phone.press(Canvas.KEY_POUND, Phone.digit(2), Phone.digit(2), Phone.digit(7), Phone.digit(3));
        // Polls up to 200 times at 50 ms intervals, about ten seconds in all. Fire is pressed
        // whenever a dialog or game over is showing, so the flow keeps moving until game.changed
        // turns true.
        for (int i = 0; i < 200 && !game.changed; i++) {
            if (game.isDialogActive() || game.gameOver) {
                Phone.press(Phone.FIRE);
            }
            Thread.sleep(50);
        }
        assertTrue("results dialog", game.changed);
    }
}
