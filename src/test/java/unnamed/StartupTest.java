/*
 * Follows a first run from a fresh start: the language choice, then a sound prompt with a
 * countdown, then the main menu in French. Along the way it checks that both choices are written
 * to the "settings" record store. Other tests read menu rows as text through item().
 */
package unnamed;

import static org.junit.Assert.*;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class StartupTest {
    /**
     * Joins the text lines of one menu row with a single space between them and none after the
     * last line. A row of {"6.", "NEW"}, for example, reads "6. NEW".
     */
    static String item(GameScreen screen, int index) {
        StringBuffer text = new StringBuffer();
        char[][] lines = screen.menu.getGrid()[index];
        for (int line = 0; line < lines.length; line++) {
            text.append(lines[line]).append(line + 1 < lines.length ? " " : "");
        }
        return text.toString();
    }

    @Test
    public void firstRunAsksLanguageAndSoundThenShowsLogoTitleAndMainMenu() throws Exception {
        GameScreen screen = Phone.screen();
        Phone.await(5, 0);
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(5, 25);
        assertEquals(1, screen.languageId);
        assertTrue(item(screen, 0), item(screen, 0).startsWith("Bienvenue"));

        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 1);
        // Within 1.3 s the countdown must drop, and its current number must appear in the first
        // item's text somewhere after its first character.
        int countdown = screen.countdown;
        Thread.sleep(1300);
        assertTrue(screen.countdown < countdown);
        assertTrue(item(screen, 0), item(screen, 0).indexOf(Integer.toString(screen.countdown)) > 0);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 4);
        assertTrue(screen.soundEnabled);

        // The settings record holds the sound flag as a boolean first, then the language id as an
        // int.
        RecordStore store = RecordStore.openRecordStore("settings", false);
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        assertTrue(saved.readBoolean());
        assertEquals(1, saved.readInt());

        Phone.await(5, 3);
        Phone.press(Phone.FIRE);
        Phone.await(5, 5);
        assertEquals("Nouvelle partie", item(screen, 0));
    }
}
