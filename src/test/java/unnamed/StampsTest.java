/*
 * Opens the stamps grid from the main menu and moves the cursor to column 2, row 1. A first FIRE
 * must open a description panel as wide as listWidth, and a second FIRE must shrink it back to 0.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class StampsTest {
    @Test
    public void stampsGridShowsEarnedStampsAndZoomsTheDescription() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        screen.awardStamp(4);
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(13, -1);
        Phone.press(Phone.RIGHT, Phone.DOWN);
        assertEquals(2, screen.stampColumn);
        assertEquals(1, screen.stampRow);
        Phone.press(Phone.FIRE);
        // The panel size changes over time, so the test waits 700 ms before reading
        // stampPanelSize.
        Thread.sleep(700);
        assertTrue(screen.listWidth > 0);
        assertEquals(screen.listWidth, screen.stampPanelSize);
        Phone.press(Phone.FIRE);
        Thread.sleep(700);
        assertEquals(0, screen.stampPanelSize);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
    }
}
