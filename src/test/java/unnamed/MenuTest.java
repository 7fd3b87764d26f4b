/*
 * Gets the game to the main menu and checks the menu screens. These are options with sound and
 * language, help scrolling, about, a pause on the title, text wrapping with arguments, soft-key
 * and countdown behaviour, and a settings save that fails. mainMenu is the entry point that most
 * other test classes reuse.
 */
package unnamed;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Phone.class)
public class MenuTest {
    /**
     * Takes one of two routes. With no language chosen, it walks the first-start screens 0, 25, 1,
     * 4 and 3. Otherwise it forces state 5 and opens screen 5, so it works whatever a previous
     * test on the same phone left showing.
     */
    static GameScreen mainMenu() throws Exception {
        GameScreen screen = Phone.screen();
        if (screen.languageId < 0) {
            Phone.await(5, 0);
            Phone.press(Phone.FIRE);
            Phone.await(5, 25);
            Phone.press(Phone.LEFT_SOFT);
            Phone.await(5, 1);
            // On screen 1 this uses the right soft key, which leads to screen 4. Lobby.boot uses
            // the left soft key on the same screen.
            Phone.press(Phone.RIGHT_SOFT);
            Phone.await(5, 4);
            Phone.press(Phone.FIRE);
            Phone.await(5, 3);
            Phone.press(Phone.FIRE);
        } else {
            if (screen.currentState() != 5) {
                screen.replaceState(5);
            }
            screen.openScreen(5);
        }
        Phone.await(5, 5);
        return screen;
    }

    @Test
    public void optionsToggleSoundAndChangeLanguage() throws Exception {
        GameScreen screen = mainMenu();
        // The third entry opens options on screen 6. The second option toggles sound, the cursor
        // must stay on it, and its label must change to match.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(5, 6);
        boolean sound = screen.soundEnabled;
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.await(5, 6);
        assertEquals(!sound, screen.soundEnabled);
        assertEquals(1, screen.menu.getSelectedIndex());
        assertEquals(sound ? "Sound: Off" : "Sound: On", new String(screen.menu.getGrid()[1][0]));

        // The first option opens the language list, screen 16. Its fourth entry sets languageId 3,
        // and the first option label then reads Sprache.
        Phone.press(Phone.UP, Phone.FIRE);
        Phone.await(5, 16);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(5, 6);
        assertEquals(3, screen.languageId);
        assertEquals("Sprache", new String(screen.menu.getGrid()[0][0]));
        // Sets language 0 back and replaces the state with 10, then expects state 5 on screen 6
        // again. Later tests on this phone therefore see English texts.
        screen.setLanguage(0);
        screen.replaceState(10);
        Phone.await(5, 6);
    }

    @Test
    public void helpPagesAndAboutGoBackToWhereTheyCameFrom() throws Exception {
        GameScreen screen = mainMenu();
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(5, 11);
        Phone.press(Phone.FIRE);
        Phone.await(5, 12);
        assertTrue(screen.menu.getGrid()[0].length + " lines, " + screen.visibleRows() + " shown", screen.menu.getGrid()[0].length > screen.visibleRows());
        Phone.press(Phone.DOWN);
        assertEquals(1, screen.firstVisibleLine());
        // The left soft key returns to screen 11, and the right soft key there returns to the main
        // menu.
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 11);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);

        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.await(5, 14);
        // The about text spreads over lines, so the first two are joined before the start of the
        // text is checked.
        String about = new String(screen.menu.getGrid()[0][0]) + new String(screen.menu.getGrid()[0][1]);
        assertTrue(about, about.startsWith("Slingo PiratesVersion 1.0.0"));
        Phone.press(Phone.FIRE);
        Phone.await(5, 5);
    }

    @Test
    public void anInterruptionOnTheTitleShowsTheInterruptedScreenUntilAKey() throws Exception {
        GameScreen screen = mainMenu();
        // Pausing the MIDlet on screen 3 moves the game to state 12, screen 2. After startApp, any
        // key (here 7) brings back screen 3.
        screen.openScreen(3);
        MainMidlet.getInstance().pauseApp();
        Phone.await(12, 2);
        MainMidlet.getInstance().startApp();
        Phone.press(Phone.digit(7));
        Phone.await(5, 3);
    }

    @Test
    public void textsTakeTheirArgumentsAndWrapAtSpacesToTheWidth() throws Exception {
        BitmapFont font = Phone.screen().font;
        char[][] args = {"3".toCharArray(), "Tortuga".toCharArray()};
        // $0 and $1 are replaced by the two arguments, and $2 has no argument, so it stays as
        // written. The newline starts a second line, and width 1000 keeps each line from wrapping.
        char[][] lines = BaseCanvas.wrapText(font, "$0 keys to go on $1\nnow $2".replace("\\n", "\n").toCharArray(), 1000, args);
        assertEquals(2, lines.length);
        assertEquals("3 keys to go on Tortuga", new String(lines[0]));
        assertEquals("now $2", new String(lines[1]));
        // The width equals that of the first nine characters exactly, so the text breaks at the
        // space before cccc.
        int width = font.measureText("aaaa bbbb".toCharArray(), 0, 9);
        lines = BaseCanvas.wrapText(font, "aaaa bbbb cccc".toCharArray(), width, null);
        assertEquals("aaaa bbbb", new String(lines[0]));
        assertEquals("cccc", new String(lines[1]));
    }

    @Test
    public void softKeysDoWhatTheirKindSaysAndTimersRunOut() throws Exception {
        GameScreen screen = mainMenu();
        // The right soft key does nothing on screen 25. On screen 1 with countdown 1, the timer
        // runs out to screen 4 with sound still on, then to screen 3. The right soft key there
        // leads to the main menu.
        screen.openScreen(25);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(25, screen.screenId);
        screen.setSoundEnabled(true);
        screen.countdown = 1;
        screen.openScreen(1);
        Phone.await(5, 4);
        assertTrue(screen.soundEnabled);
        Phone.await(5, 3);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(5, 5);
    }

    @Test
    public void aSettingsSaveThatFailsShowsTheNoticeThenGoesOn() throws Exception {
        GameScreen screen = mainMenu();
        // Uses reflection through the system class loader to replace the emulator's record store
        // manager with a proxy. The proxy throws RecordStoreFullException on every openRecordStore
        // and forwards every other call to the real manager.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object emulator = system.loadClass("org.microemu.MIDletBridge").getMethod("getMicroEmulator").invoke(null);
        Class<?> type = system.loadClass("org.microemu.RecordStoreManager");
        Object stores = emulator.getClass().getMethod("getRecordStoreManager").invoke(emulator);
        Object full = java.lang.reflect.Proxy.newProxyInstance(system, new Class<?>[]{type}, new java.lang.reflect.InvocationHandler() {
            public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                if (method.getName().equals("openRecordStore")) {
                    throw new javax.microedition.rms.RecordStoreFullException();
                }
                return method.invoke(stores, args);
            }
        });
        java.lang.reflect.Method set = emulator.getClass().getMethod("setRecordStoreManager", type);
        set.invoke(emulator, full);
        try {
            // The failing save returns false. The left soft key on screen 1 then leads to notice
            // screen 20, and once the real manager is back, the left soft key goes on to screen 4.
            assertFalse(screen.saveSettings(-1));
            screen.openScreen(1);
            Phone.press(Phone.LEFT_SOFT);
            Phone.await(5, 20);
        } finally {
            set.invoke(emulator, stores);
        }
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 4);
    }
}
