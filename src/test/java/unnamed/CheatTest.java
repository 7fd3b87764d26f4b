/*
 * Types pound and digit sequences on the level select and on the main menu. It checks that one
 * sequence unlocks every level only when it is typed whole, and that another stores an empty user
 * name in the progress record.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class CheatTest {
    /**
     * Maps '#' to the pound key and each digit character to its keypad code. The sleep after the
     * last key lets the game finish with the whole sequence before the caller asserts.
     */
    static void type(String code) throws Exception {
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            Phone.press(c == '#' ? javax.microedition.lcdui.Canvas.KEY_POUND : Phone.digit(c - '0'));
        }
        Thread.sleep(200);
    }

    /**
     * Takes a different route to the level select from LevelSelectTest.levelSelect. It resets the
     * state and sets emptyText to an empty array, then opens screen 5 and confirms it with fire
     * before waiting for state 14.
     */
    static GameScreen levelSelect() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        screen.resetState();
        screen.emptyText = new char[0];
        screen.openScreen(5);
        Phone.press(Phone.FIRE);
        Phone.await(14, -1);
        return screen;
    }

    @Test
    public void unlockAllLevelsOnlyWhenTypedWholeInTheLevelSelect() throws Exception {
        GameScreen screen = levelSelect();
        // Typing only a prefix, and then a different tail, must each leave level 30 locked. Only
        // the unbroken sequence #0713 unlocks the levels.
        type("#071");
        assertFalse(screen.isLevelUnlocked(30));
        type("23");
        assertFalse(screen.isLevelUnlocked(30));
        type("#0713");
        for (int level = 0; level < 60; level++) {
            assertTrue(screen.isLevelUnlocked(level));
        }
        // With all 60 levels unlocked, the highest unlocked index is 59.
        assertEquals(59, screen.highestUnlockedLevel);
    }

    @Test
    public void clearUserNameIsSaved() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        ((BaseCanvas) screen).userName = "PIRATE".toCharArray();
        screen.saveProgress(-1);
        // The name is changed in memory after the code runs, and the progress record is then read
        // back. An empty result therefore shows that the code saved an empty name, not that it
        // only cleared the field.
        type("#3000");
        ((BaseCanvas) screen).userName = "OTHER".toCharArray();
        screen.readRecord("progress", false);
        assertEquals("", new String(((BaseCanvas) screen).userName));
    }
}
