/*
 * Ties one canvas to the MIDlet lifecycle: the constructor stores and shows it, then the pause,
 * start and destroy callbacks are forwarded to it.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class MainMidlet extends MIDlet {
    private static MainMidlet instance;
    private static BaseCanvas screen;

    public void pauseApp() {
        screen.onPause();
    }

    public void startApp() {
        screen.onStart();
    }

    public void destroyApp(boolean unconditional) {
        screen.onDestroy();
    }

    public MainMidlet(BaseCanvas screen) {
        // Kept in a static field so getInstance can reach the running MIDlet from any class.
        instance = this;
        this.screen = screen;
        Display.getDisplay(this).setCurrent(screen);
    }

    public static MainMidlet getInstance() {
        return instance;
    }
}
