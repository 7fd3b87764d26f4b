/*
 * Runs with a trial JAD. It checks that a named player still sees Continue and Stamps in the menu,
 * and that typing the code after starting a game leaves level 30 locked.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
@Phone.Jad("jad/trial.jad")
public class TrialTest {
    @Test
    public void theTrialKeepsItsLimits() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        assertTrue(screen.isTrial);
        screen.emptyText = "P1".toCharArray();
        screen.openScreen(5);
        assertEquals("Continue", StartupTest.item(screen, 0));
        assertEquals("Stamps", StartupTest.item(screen, 1));

        Phone.press(Phone.FIRE);
        Phone.await(14, -1);
        CheatTest.type("#0713");
        assertFalse(screen.isLevelUnlocked(30));
    }
}
