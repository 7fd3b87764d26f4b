package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

/** The stand-in lobby server (stubs/LobbyServer.java on the JAD's port 8910) in its own process, for the online tests. */
public class Lobby {
    static Process server;
    static ServerSocket silent;
    static final StringBuffer log = new StringBuffer();
    static final StringBuffer urls = new StringBuffer();

    static void start() throws Exception {
        // Output and errors share one stream, which a background thread reads line by line into
        // log.
        server = new ProcessBuilder("java", "stubs/LobbyServer.java", "8910", "--stdin").redirectErrorStream(true).start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
        new Thread() {
            public void run() {
                try {
                    // Ends when the process is destroyed and the stream closes.
                    for (String line; (line = in.readLine()) != null; ) {
                        log.append(line).append('\n');
                    }
                } catch (Exception e) {
                }
            }
        }.start();
        // Returns only once the server has logged that it listens, so no request is sent earlier.
        awaitLog("listening");
    }

    /** Stops the server; with silent, something takes the port that accepts and never answers. */
    static void stop(boolean silently) throws Exception {
        server.destroy();
        server.waitFor();
        if (silently) {
            // Binds the port on loopback with a backlog of 50 but never accepts. Connections are
            // queued by the system and get no reply. The caller must close silent.
            silent = new ServerSocket(8910, 50, InetAddress.getByName("127.0.0.1"));
        }
    }

    /** Waits until the server has logged the text (it logs each request as it read it); returns the line after the time. */
    static String awaitLog(String text) throws Exception {
        // 600 rounds of 50 ms, thirty seconds.
        for (int i = 0; i < 600; i++) {
            int at = log.indexOf(text);
            if (at >= 0) {
                int start = log.lastIndexOf("\n", at) + 1;
                // The first 9 characters of the line, the time, are skipped.
                String line = log.substring(start + 9, log.indexOf("\n", at));
                // Deletes everything up to the end of the matched line, so earlier lines never
                // match a later wait and a repeated text needs a new line.
                log.delete(0, log.indexOf("\n", at) + 1);
                return line;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the lobby never logged '" + text + "'; log:\n" + log);
    }

    /** Sends a command as another phone would (user id, device id), with one UTF field (and a score first if >= 0). */
    static void send(String user, int device, String command, int score, String field) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8910/").openConnection();
        c.setDoOutput(true);
        DataOutputStream out = new DataOutputStream(c.getOutputStream());
        // Fields are written in the order the server reads them. The 7 shows up as "game 7" in the
        // log lines.
        out.writeInt(90001);
        out.writeUTF(user);
        out.writeInt(device);
        out.writeInt(7);
        out.writeUTF("");
        out.writeInt(0);
        out.writeInt(1);
        out.writeUTF(command);
        // A score is sent only when it is non-negative. It comes before the field and is followed
        // by an empty extra string, logged as extra ''.
        if (score >= 0) {
            out.writeInt(score);
        }
        out.writeUTF(field);
        if (score >= 0) {
            out.writeUTF("");
        }
        out.close();
        // Reading the response makes the call wait until the server has handled the request.
        c.getInputStream().close();
    }

    /** Collects the URLs that the MIDlet hands to platformRequest (the emulator shows them as messages). */
    static void listenForUrls() throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Class<?> listener = system.loadClass("org.microemu.app.ui.MessageListener");
        Object proxy = Proxy.newProxyInstance(system, new Class<?>[]{listener}, new InvocationHandler() {
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getName().equals("showMessage")) {
                    // The third argument is the message text, which carries the URL.
                    urls.append(args[2]).append('\n');
                }
                return null;
            }
        });
        system.loadClass("org.microemu.app.ui.Message").getMethod("addListener", listener).invoke(null, proxy);
    }

    /** The first item's text on the current page, its lines joined. */
    static String text() throws Exception {
        StringBuffer text = new StringBuffer();
        char[][] lines = Phone.screen().menu.getGrid()[0];
        for (int i = 0; i < lines.length; i++) {
            // Lines are joined with single spaces.
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    /** Moves the cursor down to the item and selects it. */
    static void choose(int item) throws Exception {
        GameScreen screen = Phone.screen();
        // At most 12 downs. If the item is never reached, FIRE selects whatever is current.
        for (int i = 0; i < 12 && screen.menu.getSelectedId() != item; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    /** From the first start: English, the notice, sound on; then the game looks the user name up. */
    static void boot() throws Exception {
        Phone.await(5, 0);
        Phone.press(Phone.FIRE);
        Phone.await(5, 25);
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(5, 1);
        Phone.press(Phone.LEFT_SOFT);
    }

    /** Past the logo and title to the main menu. */
    static void mainMenu() throws Exception {
        // Presses FIRE until menu 5 shows, at most 20 times and 300 ms apart.
        for (int i = 0; i < 20 && Phone.screen().screenId != 5; i++) {
            Phone.press(Phone.FIRE);
            Thread.sleep(300);
        }
        Phone.await(5, 5);
    }
}
