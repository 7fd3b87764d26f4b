/*
 * Performs lobby operations for the canvas on background threads. Each public request creates a
 * separate LobbyClient task holding an operation code and its arguments, numbers it with the next
 * value of this client's request counter, clears the canvas's reply fields and starts the task on
 * a new thread. The task calls the matching BitmapFont lobby routine and then, locked on its
 * owner, publishes its result only if its ticket is still the latest, so cancel or a newer request
 * causes older replies to be dropped.
 */
package unnamed;

import java.io.DataInputStream;

/** Runs one lobby request at a time off the paint thread; the canvas picks up the answer on menu 27. */
public class LobbyClient implements Runnable {
    private BaseCanvas canvas;
    /**
     * Set on task copies to the client that started them; null on the client the canvas creates.
     */
    private LobbyClient owner;
    private int operation;
    private String name;
    private String password;
    private int value;
    /**
     * ticket is fixed when a task is created; request is the owner's counter, raised by every
     * start and cancel.
     */
    private int ticket;
    private int request;
    public boolean replyReady;

    public LobbyClient(BaseCanvas canvas) {
        this.canvas = canvas;
    }

    public void login(String user, String password, BaseCanvas listener) {
        start(30, user, password, 0);
    }

    public void search(String user, int offset, BaseCanvas listener) {
        start(39, user, null, offset);
    }

    public void sendRating(int rating, Object comment, BaseCanvas listener) {
        start(35, null, (String) comment, rating);
    }

    public void requestAccount(BaseCanvas listener) {
        start(88, null, null, 0);
    }

    public void fetchUserName(BaseCanvas listener) {
        start(28, null, null, 0);
    }

    public void submitScore(int score) {
        start(47, canvas.playAsGuest ? "" : new String(canvas.getUserName(false)), null, score);
    }

    public synchronized void cancel() {
        // Raising the counter makes any running task's ticket stale, so its reply is dropped.
        request++;
        replyReady = false;
    }

    private synchronized void start(int operation, String name, String password, int value) {
        LobbyClient task = new LobbyClient(canvas);
        task.owner = this;
        task.operation = operation;
        task.name = name;
        task.password = password;
        task.value = value;
        task.ticket = ++request;
        replyReady = false;
        // Cleared before the thread starts so the canvas sees no result until the new reply is
        // published.
        canvas.lobbyResult = -1;
        canvas.lobbyReplyText = null;
        canvas.highScoreReply = null;
        new Thread(task).start();
    }

    public void run() {
        StringBuffer message = new StringBuffer();
        BitmapFont reply = null;
        int result = -1;
        // 30 registers a user, 39 fetches scores, 35 sends a rating, 47 submits a score, 28 and 88
        // look up a user property.
        switch (operation) {
            case 30:
                result = BitmapFont.registerUser(name, password, message);
                break;
            case 39: {
                // Requests 10 entries starting at offset value; a null stream leaves result -1 and
                // no reply page.
                DataInputStream in = BitmapFont.fetchHighScores(value, 10, name);
                if (in != null) {
                    reply = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
                    result = reply.readHighScores(in) < 0 ? -1 : 0;
                }
                break;
            }
            case 35:
                result = BitmapFont.rateGame(value, password);
                break;
            case 47:
                result = BitmapFont.submitHighScore(value, name, null, message);
                break;
            case 28:
            case 88:
                result = BitmapFont.lookupUserProp(operation == 28 ? "username" : "sendusername", message);
                break;
        }
        synchronized (owner) {
            if (ticket != owner.request) {
                return;
            }
            canvas.lobbyResult = result;
            // An empty message is published as null rather than as an empty array.
            canvas.lobbyReplyText = message.length() != 0 ? message.toString().toCharArray() : null;
            canvas.highScoreReply = reply;
            owner.replyReady = true;
        }
    }
}
