/*
 * Starts level 0 and spins once. It then moves the cursor to the first cell with a match and daubs
 * it, checking that the cell is cleared and that coins were paid.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class PlayTest {
    @Test
    public void spinTheReelsAndDaubAMatchingNumberWithTheCursor() throws Exception {
        BitmapFont game = LevelSelectTest.play(0);
        assertEquals(0, game.spinsUsed);
        Phone.press(Phone.FIRE);
        for (int i = 0; i < 100 && game.mode2 != 1; i++) {
            Thread.sleep(50);
        }
        assertEquals("the first spin of level 1 always has a match", 1, game.mode2);
        while (game.isDialogActive()) {
            Phone.press(Phone.FIRE);
        }
        int cell = 0;
        // getCell returns -1 for cells with no match. Cells are numbered by row, so cell 7 is row
        // 1, column 2.
        while (game.getCell(cell / 5, cell % 5) == -1) {
            cell++;
        }
        // Moves the cursor down, then right, until it sits on the chosen cell.
        while (game.cursorRow != cell / 5) {
            Phone.press(Phone.DOWN);
        }
        while (game.cursorColumn != cell % 5) {
            Phone.press(Phone.RIGHT);
        }
        Phone.press(Phone.FIRE);
        Thread.sleep(300);
        assertTrue(game.isCellCleared(cell));
        assertTrue(game.getCoins(0) > 0);
    }
}
