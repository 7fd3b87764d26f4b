package unnamed;

import java.lang.reflect.InvocationTargetException;
import javax.microedition.lcdui.Canvas;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs each test method inside MicroEmulator (headless, 240x320, memory RMS), in the class loader that
 * loaded the MIDlet, so that the test sees the same GameScreen the phone runs. One phone per test class.
 */
public class Phone extends BlockJUnit4ClassRunner {
    public static final String JAD = "jad/slingo.jad";
    /**
     * Negative codes for the navigation and soft keys, passed straight to keyPressed.
     */
    public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static ClassLoader loader;

    public Phone(Class<?> type) throws InitializationError {
        super(type);
    }

    static synchronized ClassLoader start(String jad) throws Exception {
        // The emulator starts once. Every later call returns the same loader, whatever JAD it
        // names.
        if (loader == null) {
            Headless.main(new String[]{"--device", "org/microemu/device/large/device.xml",
                    "--appclasspath", "target/classes" + java.io.File.pathSeparator + "target/test-classes",
                    "--quiet", "--propertiesjad", jad, "unnamed.GameMidlet"});
            // Waits up to ten seconds for the MIDlet; if none comes, the next line throws
            // NullPointerException.
            for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == null; i++) {
                Thread.sleep(50);
            }
            loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
        }
        return loader;
    }

    @Override
    protected Statement methodInvoker(final FrameworkMethod method, Object test) {
        return new Statement() {
            public void evaluate() throws Throwable {
                Jad jad = method.getDeclaringClass().getAnnotation(Jad.class);
                // Loads the test class again through the MIDlet's loader, so that GameScreen in
                // the test is the class the phone runs, not a second copy.
                Class<?> inPhone = Class.forName(method.getDeclaringClass().getName(), true, start(jad != null ? jad.value() : JAD));
                try {
                    // Only public no-argument methods run, on a new instance; the one JUnit made
                    // is not used.
                    inPhone.getMethod(method.getName()).invoke(inPhone.getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    // Rethrows the test's own failure, so JUnit reports the assertion and not the
                    // reflection wrapper.
                    throw e.getCause();
                }
            }
        };
    }

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    public @interface Jad {
        String value();
    }

    // ---- used from inside the phone

    public static GameScreen screen() throws InterruptedException {
        // Waits up to ten seconds and may return null.
        for (int i = 0; i < 200 && GameScreen.instance == null; i++) {
            Thread.sleep(50);
        }
        return GameScreen.instance;
    }

    /** Presses each key on the game's canvas, as the phone's keypad does, a few frames apart. */
    public static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            GameScreen.instance.keyPressed(key);
            // 240 ms between keys lets the game handle each key before the next.
            Thread.sleep(240);
        }
    }

    public static int digit(int n) {
        // digit(0) to digit(9) give KEY_NUM0 to KEY_NUM9.
        return Canvas.KEY_NUM0 + n;
    }

    /** Waits until the game is in the state and (if menu >= 0) shows the menu; fails after ten seconds. */
    public static void await(int state, int menu) throws InterruptedException {
        GameScreen screen = screen();
        // 400 rounds of 25 ms. On a match it still sleeps 100 ms so the new screen settles before
        // the next key.
        for (int i = 0; i < 400; i++) {
            if (screen.currentState() == state && (menu < 0 || screen.screenId == menu)) {
                Thread.sleep(100);
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("expected state " + state + " menu " + menu + " but was state " + screen.currentState()
                + " menu " + screen.screenId);
    }
}
