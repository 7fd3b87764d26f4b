/*
 * Pauses a running level and walks the pause menu on state 7, screen 44. The right soft key
 * resumes, the second entry toggles sound, and the third shows help on screen 46. An entry reached
 * with up asks on screen 45, and the left soft key there quits to the main menu with currentGame
 * cleared.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class PauseTest {
    @Test
    public void pauseMenuResumesTogglesSoundShowsHelpAndQuits() throws Exception {
        GameScreen screen = Phone.screen();
        LevelSelectTest.play(0);
        MainMidlet.getInstance().pauseApp();
        Phone.await(7, 44);
        MainMidlet.getInstance().startApp();
        // In the level, the right soft key opens the pause menu, and in the pause menu it resumes.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(8, -1);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(7, 44);
        boolean sound = screen.soundEnabled;
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(!sound, screen.soundEnabled);
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(7, 46);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(7, 44);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(8, -1);
        // runState 1 shows that the level runs again after leaving the pause menu.
        assertEquals(1, screen.runState);

        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(7, 44);
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.await(7, 45);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 5);
        assertNull(BitmapFont.currentGame);
    }
}
