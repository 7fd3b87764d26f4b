package unnamed;

import java.io.DataInputStream;

/** Runs one lobby request at a time off the paint thread; the canvas picks up the answer on menu 27. */
public class LobbyClient implements Runnable {
    private BaseCanvas canvas;
    private int operation;
    private String name;
    private String password;
    private int value;
    private int request;
    public boolean done;

    public LobbyClient(BaseCanvas canvas) {
        this.canvas = canvas;
    }

    public void login(String user, String password, BaseCanvas listener) {
        start(30, user, password, 0);
    }

    public void search(String user, int offset, BaseCanvas listener) {
        start(39, user, null, offset);
    }

    public void selectEntry(int rating, Object comment, BaseCanvas listener) {
        start(35, null, null, rating);
    }

    public void requestAccount(BaseCanvas listener) {
        start(88, null, null, 0);
    }

    public void fetchUserName(BaseCanvas listener) {
        start(28, null, null, 0);
    }

    public void submitScore(int score) {
        start(47, null, null, score);
    }

    public synchronized void cancel() {
        request++;
        done = false;
    }

    private synchronized void start(int operation, String name, String password, int value) {
        this.operation = operation;
        this.name = name;
        this.password = password;
        this.value = value;
        request++;
        done = false;
        new Thread(this).start();
    }

    public void run() {
        int ticket;
        int op;
        synchronized (this) {
            ticket = request;
            op = operation;
        }
        StringBuffer message = new StringBuffer();
        BitmapFont reply = null;
        int result;
        switch (op) {
            case 30:
                result = BitmapFont.registerUser(name, password, message);
                break;
            case 39: {
                DataInputStream in = BitmapFont.fetchHighScores(value, 10, name);
                result = -1;
                if (in != null) {
                    reply = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
                    result = reply.readHeader(in) < 0 ? -1 : 0;
                }
                break;
            }
            case 35:
                result = BitmapFont.rateGame(value + 1, null);
                break;
            case 47: {
                char[] user = canvas.getUserName(false);
                result = BitmapFont.submitHighScore(value, new String(user), null, message);
                break;
            }
            case 28:
                result = BitmapFont.lookupUserProp("username", message);
                break;
            default:
                result = -1;
                break;
        }
        synchronized (this) {
            if (ticket != request) {
                return;
            }
            canvas.errorCode = result;
            canvas.errorText = message.length() != 0 ? message.toString().toCharArray() : null;
            canvas.errorShown = reply;
            done = true;
        }
    }
}
