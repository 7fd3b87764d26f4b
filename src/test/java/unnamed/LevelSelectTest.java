/*
 * Provides the route from the main menu into the level select and into a running level that the
 * other test classes reuse. It also checks that pages wrap around, that the cursor skips a locked
 * bonus slot, that five keys open the bonus level, and that the details of a locked level stay
 * closed.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class LevelSelectTest {
    /** Main menu, then New game (confirmed if a game is saved), to the level select. */
    static GameScreen levelSelect() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        // If the first menu entry is not New game, the test takes New game to be the entry
        // directly below it.
        if (!"New game".equals(new String(screen.menu.getGrid()[0][0]))) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        // If the state is still 5 after fire, a confirmation has come up, and the left soft key
        // accepts it.
        if (screen.currentState() == 5) {
            Phone.press(Phone.LEFT_SOFT);
        }
        Phone.await(14, -1);
        return screen;
    }

    /** Starts the level from the level select and waits until the first spin can be made. */
    static BitmapFont play(int level) throws Exception {
        GameScreen screen = levelSelect();
        screen.setLevelUnlocked(level, true);
        // Each page holds six slots, so level 13 is page 2, slot 1.
        screen.page = level / 6;
        screen.selectedSlot = level % 6;
        // The first fire press opens the level's details and the second starts the level, which
        // the test below shows through detailsMode.
        Phone.press(Phone.FIRE, Phone.FIRE);
        Phone.await(8, -1);
        return awaitSpin();
    }

    /** Closes bubbles and messages until the game waits for the spin key. */
    static BitmapFont awaitSpin() throws Exception {
        // Checks up to 100 times at 100 ms intervals. The game is ready when mode2 is 0, no dialog
        // or game over is showing and actionQueue is empty. Fire clears any dialog or game over
        // that stands in the way.
        for (int i = 0; i < 100; i++) {
            BitmapFont game = BitmapFont.currentGame;
            if (game != null && game.mode2 == 0 && !game.isDialogActive() && !game.gameOver && game.actionQueue.isEmpty()) {
                return game;
            }
            if (game != null && (game.isDialogActive() || game.gameOver)) {
                Phone.press(Phone.FIRE);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the game does not wait for a spin");
    }

    @Test
    public void pagesSlotsDetailsLockedLevelsAndTheBonusLevel() throws Exception {
        GameScreen screen = levelSelect();
        assertEquals(0, screen.page);
        Phone.press(Phone.RIGHT);
        assertEquals(1, screen.page);
        // Two presses of left from page 1 go through page 0 and wrap to page 9, so there are ten
        // pages.
        Phone.press(Phone.LEFT, Phone.LEFT);
        assertEquals(9, screen.page);
        Phone.press(Phone.RIGHT, Phone.DOWN, Phone.FIRE);
        assertEquals(1, screen.selectedSlot);
        assertEquals("level 2 is locked", 0, screen.detailsMode);
        // Up from slot 1 reaches 0, and the next up wraps past the locked bonus slot 5 to slot 4.
        Phone.press(Phone.UP, Phone.UP);
        assertEquals("the bonus slot is skipped", 4, screen.selectedSlot);
        // Giving keys for levels 0 to 4 makes slot 5 reachable with down from slot 4.
        for (int level = 0; level < 5; level++) {
            screen.setLevelKey(level, true);
        }
        Phone.press(Phone.DOWN);
        assertEquals("five keys open the bonus level", 5, screen.selectedSlot);
        Phone.press(Phone.DOWN, Phone.FIRE);
        assertEquals(1, screen.detailsMode);
        Phone.press(Phone.FIRE);
        Phone.await(8, -1);
        assertEquals(0, screen.currentLevel);
    }
}
