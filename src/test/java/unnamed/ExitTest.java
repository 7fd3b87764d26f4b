/*
 * Follows the exit path from the main menu. The right soft key opens screen 15, and a second press
 * backs out to screen 5. Opening it again and accepting with the left soft key saves one record
 * each in progress and settings and stops the game loop.
 */
package unnamed;

import static org.junit.Assert.*;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class ExitTest {
    @Test
    public void exitAsksThenSavesAndEndsTheApplication() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 15);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
        Phone.press(Phone.RIGHT_SOFT, Phone.LEFT_SOFT);
        Thread.sleep(500);
        assertEquals(1, RecordStore.openRecordStore("progress", false).getNumRecords());
        assertEquals(1, RecordStore.openRecordStore("settings", false).getNumRecords());
        // If animTick stays the same across 300 ms, nothing is advancing the animation any more.
        long tick = screen.animTick;
        Thread.sleep(300);
        assertEquals("the game loop has ended", tick, screen.animTick);
    }
}
