/*
 * Uses reflection on the private players and playing fields of BaseCanvas to check two things.
 * With sound off, playSound leaves nothing playing. With sound on, the Player for sound 1 becomes
 * the playing one and a different Player takes its slot in the array.
 */
package unnamed;

import static org.junit.Assert.*;
import java.lang.reflect.Field;
import javax.microedition.media.Player;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class SoundTest {
    @Test
    public void soundsPlayWhenOnAndNotWhenOff() throws Exception {
        GameScreen screen = MenuTest.mainMenu();
        Field players = BaseCanvas.class.getDeclaredField("players");
        Field playing = BaseCanvas.class.getDeclaredField("playing");
        players.setAccessible(true);
        playing.setAccessible(true);
        Player coin = ((Player[]) players.get(screen))[1];
        assertNotNull(coin);
        screen.setSoundEnabled(false);
        screen.playSound(1, 0);
        assertNull(playing.get(screen));
        screen.setSoundEnabled(true);
        screen.playSound(1, 0);
        assertSame(coin, playing.get(screen));
        assertNotSame(coin, ((Player[]) players.get(screen))[1]);
    }
}
