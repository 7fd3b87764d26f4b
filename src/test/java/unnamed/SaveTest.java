/*
 * Checks how saved progress behaves, driving GameScreen through key presses awaited with
 * Phone.await and through direct calls on its fields and methods. The tests cover the question
 * asked before a new game when a save exists, a save-and-read round trip through the "progress"
 * record store, insertion into the ten-slot high-score table, reading a record that holds fewer
 * than ten scores, and clearing stamps from the options menu. Each test starts from
 * MenuTest.mainMenu().
 */
package unnamed;

import static org.junit.Assert.*;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class SaveTest {
    @Test
    public void newGameAsksFirstWhenAGameIsSavedAndContinueKeepsTheProgress() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        // With an empty emptyText, the first item of screen 5 is expected to read "New game". Once
        // a game has been started and a best score set, the same item is expected to read
        // "Continue".
        screen.emptyText = new char[0];
        screen.openScreen(5);
        assertEquals("New game", StartupTest.item(screen, 0));
        Phone.press(Phone.FIRE);
        Phone.await(14, -1);
        // A best score is set directly so there is progress to keep or lose in the two branches
        // below.
        screen.setBestScore(0, 4321);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
        assertEquals("Continue", StartupTest.item(screen, 0));

        // Choosing the second item must bring up the prompt awaited as (5, 18). The right soft key
        // backs out to screen 5, and choosing the first item then keeps the best score of 4321.
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(5, 18);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
        Phone.press(Phone.FIRE);
        Phone.await(14, -1);
        assertEquals(4321, screen.getBestScore(0));

        // Answering the same prompt with the left soft key starts over instead, so the best score
        // for level 0 drops back to 0.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(5, 18);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(14, -1);
        assertEquals(0, screen.getBestScore(0));
    }

    @Test
    public void progressWrittenToTheRecordStoreReadsBackTheSame() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        screen.emptyText = "ANN".toCharArray();
        // Sets a name, a best score and time for level 7, unlocked level 8, stamp 3 and two high
        // scores, so that saveProgress(-1) has each of them to write.
        screen.setBestScore(7, 1234);
        screen.setBestTime(7, 95000);
        screen.setLevelUnlocked(8, true);
        screen.awardStamp(3);
        // Fresh ten-slot tables make the two inserted scores the only entries: ACE at 100000 goes
        // above BOB at 55000, which leaves BOB at index 1.
        screen.highScoreNames = new char[10][];
        screen.highScores = new int[10];
        screen.insertHighScore("BOB".toCharArray(), 55000);
        screen.insertHighScore("ACE".toCharArray(), 100000);
        screen.saveProgress(-1);

        // The state is reset and then changed again (an empty name and a ZOE score), so the
        // assertions below pass only if readRecord replaces it with the stored values, including
        // dropping ZOE.
        screen.resetState();
        screen.emptyText = new char[0];
        screen.insertHighScore("ZOE".toCharArray(), 99999999);
        assertTrue(screen.readRecord("progress", false));
        assertEquals("ANN", new String(screen.emptyText));
        assertEquals(1234, screen.getBestScore(7));
        assertEquals(95000, screen.getBestTime(7));
        assertTrue(screen.isLevelUnlocked(8));
        assertTrue(screen.hasStamp(3));
        assertEquals(2, screen.countNames());
        assertEquals("BOB", new String(screen.highScoreNames[1]));
        assertEquals(55000, screen.highScores[1]);
    }

    @Test
    public void aHighScoreTakesItsRankAndPushesTheLastOneOut() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        screen.highScoreNames = new char[10][];
        screen.highScores = new int[10];
        // Ten scores from 100000 down to 10000 in steps of 10000 fill the table, with P0 at index
        // 0 and P9 at index 9.
        for (int rank = 0; rank < 10; rank++) {
            screen.insertHighScore(("P" + rank).toCharArray(), 100000 - rank * 10000);
        }
        // 55000 falls between P4 (60000) and P5 (50000), so NEW takes index 5 and rank 6 is
        // returned. P9 drops off, which makes P8 the last entry. A score of 1 ranks below all ten
        // and gets -1.
        assertEquals(6, screen.insertHighScore("NEW".toCharArray(), 55000));
        assertEquals(-1, screen.insertHighScore("LOW".toCharArray(), 1));
        assertEquals(10, screen.countNames());
        assertEquals("NEW", new String(screen.highScoreNames[5]));
        assertEquals("P8", new String(screen.highScoreNames[9]));
        // The high-score screen labels each row "rank. name - score", so index 5 reads "6. NEW -
        // 55000".
        screen.openScreen(10);
        assertEquals("6. NEW - 55000", StartupTest.item(screen, 5));
    }

    @Test
    public void aStoreWithFewerThanTenScoresReadsBack() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        // Builds a progress record by hand: name "P1", a count of 2 and two name/score pairs, then
        // an empty string and a block of zero bytes for the remaining fields.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("P1");
        out.writeInt(2);
        out.writeUTF("AL");
        out.writeInt(300);
        out.writeUTF("BO");
        out.writeInt(200);
        out.writeUTF("");
        out.write(new byte[4 * 9 + 4 * 180 + 180 + 4 * 13 + 19]);
        RecordStore store = RecordStore.openRecordStore("progress", true);
        // In MIDP, setRecord throws InvalidRecordIDException when record 1 does not exist, so this
        // step relies on the store already holding that record.
        store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();

        assertTrue(screen.readRecord("progress", false));
        assertEquals(2, screen.countNames());
        screen.openScreen(10);
        assertEquals(2, screen.menu.getGrid().length);
        // CY's 400 beats AL's 300, so CY goes first and rank 1 is returned. The table grows to
        // three names rather than pushing one out.
        assertEquals(1, screen.insertHighScore("CY".toCharArray(), 400));
        assertEquals(3, screen.countNames());
    }

    @Test
    public void resetInOptionsClearsTheStampsAfterConfirmation() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        // After stamp 2 is awarded, the third item of screen 6, "Reset stamps", is chosen and then
        // confirmed with the left soft key.
        screen.awardStamp(2);
        screen.openScreen(6);
        assertEquals("Reset stamps", StartupTest.item(screen, 2));
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(5, 17);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 24);
        assertFalse(screen.hasStamp(2));
        // Stamp 4 is set only in memory, so it must be gone once readRecord loads the stamps
        // stored after the reset.
        screen.resetState();
        screen.awardStamp(4);
        screen.readRecord("progress", false);
        assertFalse(screen.hasStamp(4));
    }
}
