/*
 * Types the wipe code after setting a name and a best score, then reads both record stores
 * directly. The progress record must begin with an empty name and a zero score count, and the
 * settings record must begin with sound off and language -1. An animTick that stays the same over
 * 300 ms shows the game loop has stopped.
 */
package unnamed;

import static org.junit.Assert.*;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class WipeTest {
    @Test
    public void theWipeCodeClearsEverythingAndQuits() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        screen.emptyText = "P1".toCharArray();
        screen.setBestScore(3, 900);
        CheatTest.type("#8675309");
        RecordStore store = RecordStore.openRecordStore("progress", false);
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        assertEquals("", saved.readUTF());
        assertEquals(0, saved.readInt());
        store = RecordStore.openRecordStore("settings", false);
        saved = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        assertFalse(saved.readBoolean());
        assertEquals(-1, saved.readInt());
        long tick = screen.animTick;
        Thread.sleep(300);
        assertEquals("the game loop has ended", tick, screen.animTick);
    }
}
