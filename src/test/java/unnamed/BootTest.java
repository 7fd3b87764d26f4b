/*
 * Boots the phone and checks that loading and splash end on state 5, screen 0, with the primary
 * font loaded, image 28 present and a five-entry language list that starts with English.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class BootTest {
    @Test
    public void bootsThroughLoadingAndSplashToTheLanguageMenu() throws Exception {
        GameScreen screen = Phone.screen();
        Phone.await(5, 0);
        assertNotNull(BitmapFont.primary);
        assertNotNull(screen.getImage(28));
        assertEquals(5, screen.menu.getGrid().length);
        assertEquals("English", new String(screen.menu.getGrid()[0][0]));
    }
}
