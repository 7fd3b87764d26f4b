/*
 * Runs a full-screen game canvas with its own loop thread. Each frame it takes the keys latched by
 * keyPressed, runs any completed key-sequence command, advances timers and tweens, calls the
 * subclass update, then repaints and sleeps out the rest of the frame delay. Menu pages are
 * assembled with addSection, addItem and buildScreen, opened by id through openScreen with a
 * back-history stack, and driven by updateScreen from the per-frame key bitmask. Text banks load
 * per language from resources and stay cached until the language changes, while settings and
 * progress go through subclass serializers into single-record stores.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The subclass supplies drawing, per-frame logic, menu contents, key mapping and serialization
 * through the abstract methods; this class owns the loop, input, text, navigation, storage and
 * sound plumbing around them.
 */
public abstract class BaseCanvas extends Canvas implements Runnable {
    /**
     * Indexed by languageId; loadStrings falls back to index 0 while languageId is negative.
     */
    public static final String[] LANGUAGES = {"en", "fr", "it", "de", "es"};

    public int screenWidth;
    public int screenHeight;
    public long timer;
    public long animTick;
    public int frameRate;
    public BitmapFont defaultFont;

    public BitmapFont menu;
    public int screenId = -1;
    public int previousScreenId = -1;
    public int listScroll;
    public int selectedItem;
    public int hoverItem;
    public boolean cursorToggle;
    public int wrapWidth;
    public Object leftSoftKey;
    public Object rightSoftKey;

    public boolean soundEnabled;
    public int languageId = -1;
    public int score;
    public char[] userName;
    public boolean isTrial;
    public int platformId;

    /**
     * Replaced, never resized in place: type and removeLast build new arrays and store them back.
     */
    public char[] nameInput = new char[0];
    public char[] passwordInput = new char[0];
    public int refreshedScreenId;
    /**
     * Holds screenId only while refreshEntry is calling openMenu and is -1 at all other times.
     */
    public int refreshingScreenId = -1;
    public boolean cursorOn = true;
    public char[] lobbyReplyText;
    public int lobbyResult;
    public BitmapFont highScoreReply;
    public LobbyClient lobbyClient = new LobbyClient(this);
    public boolean playAsGuest;
    public Object pendingObject;

    private Thread thread;
    private boolean running;
    /**
     * keysLatched gathers bits from keyPressed on the event thread; run copies it into keysPressed
     * and clears it once per frame, so a press is visible to isKeyPressed for exactly one frame.
     */
    private int keysPressed;
    private int keysLatched;
    private Vector codes = new Vector();
    /**
     * Holds the most recent digit, star and pound keys, at most 16 after each unmatched key, for
     * matching against codes.
     */
    private StringBuffer typed = new StringBuffer();
    private String command;

    /**
     * Per-bank caches of loaded text tables for banks 0 to 10, with the lowest id of each bank so
     * getText can turn an id into a table index.
     */
    private char[][][] banks = new char[11][][];
    private int[] bankFirst = new int[11];

    /**
     * Stack of screen ids for goBack, capped at 16 entries by navigate.
     */
    private int[] history = new int[16];
    private int historySize;
    private int tickTime;
    private int pageTime;
    private int scrollLine;
    /**
     * Scroll state: visibleLines and scrollLine for line-scrolled pages, scrollPixels within
     * 0..listHeight for pixel-scrolled pages, all set by layoutMenu and scroll.
     */
    private int visibleLines = 1;
    private int scrollPixels;
    private int listHeight;

    /**
     * Five tween slots with a running clock each; the clocks advance every frame in run.
     */
    private BitmapFont[] tweens = new BitmapFont[5];
    private int[] tweenTime = new int[5];

    /**
     * Page under construction between addSection and buildScreen; buildScreen consumes and clears
     * the items.
     */
    private int buildId;
    private int buildType;
    private char[] buildTitle;
    private int buildLeftKind;
    private int buildRightKind;
    private Object buildLeft;
    private Object buildRight;
    private Vector buildItems = new Vector();

    private Player[] players;
    private Player playing;

    /**
     * Multi-tap letters for keys 0 to 9, indexed by digit; type cycles through a key's string on
     * repeated presses.
     */
    private static final String[] KEY_LETTERS = {" 0", ".,?!1", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9"};
    private int typingKey = -1;
    private int typingIndex;
    private long typingTime;

    public BaseCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Text width used when wrapping page items and titles, 16 pixels narrower than the screen.
        wrapWidth = screenWidth - 16;
        menu = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
    }

    public abstract void update(int elapsed);

    public abstract void paintScreen(Graphics g);

    public abstract int getFrameDelay();

    public abstract BitmapFont openMenu(int id, int previousId);

    public abstract void drawMenu(Graphics g, BitmapFont page);

    public abstract void onItemSelected(BitmapFont page, int id);

    public abstract void onSoftKey(BitmapFont page, int id, Object label);

    public abstract void onPageTick(int id);

    public abstract void onPageTimeout(int id);

    public abstract void onInterrupt();

    public abstract int mapGameKey(int key);

    public abstract void initMenu();

    public abstract void setMessages(char[] top, char[] bottom);

    public abstract void onCommand(String command);

    public abstract void readSettings(DataInputStream stream);

    public abstract void writeSettings(DataOutputStream stream);

    public abstract void readState(DataInputStream stream);

    public abstract void writeState(DataOutputStream stream);

    public abstract void ensureLoaded();

    // ---- life cycle and loop

    public void onStart() {
        // A second call while the loop thread exists does nothing, so only one loop runs.
        if (thread == null) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void onPause() {
        // The subclass is told first, then any playing sound is closed.
        onInterrupt();
        setMediaState(0, -1);
    }

    public void onDestroy() {
        // Clearing running ends the loop after its current frame; settings and progress are
        // written before the midlet is told it is destroyed.
        running = false;
        saveSettings(-1);
        saveProgress(-1);
        setMediaState(0, -1);
        MainMidlet.getInstance().notifyDestroyed();
    }

    protected void hideNotify() {
        // Before onStart has created the thread there is nothing to pause.
        if (thread != null) {
            onPause();
        }
    }

    public void run() {
        long last = System.currentTimeMillis();
        while (running) {
            long now = System.currentTimeMillis();
            int elapsed = (int) (now - last);
            last = now;
            String code;
            // keyPressed is synchronized on the same object, so no key bit or command can slip in
            // between reading and clearing.
            synchronized (this) {
                keysPressed = keysLatched;
                keysLatched = 0;
                code = command;
                command = null;
            }
            timer += elapsed;
            animTick += elapsed;
            // While a slot's clock is still within its tween's duration the background is flagged
            // for redraw; the clock keeps counting after the tween ends.
            for (int slot = 0; slot < tweenTime.length; slot++) {
                if (tweens[slot] != null && tweenTime[slot] <= tweens[slot].bingoCount) {
                    GameScreen.instance.redrawBackground = true;
                }
                tweenTime[slot] += elapsed;
            }
            // Failures in the command handler or update are printed and swallowed so the loop
            // keeps running.
            try {
                if (code != null) {
                    onCommand(code);
                }
                update(elapsed);
            } catch (Throwable error) {
                error.printStackTrace();
            }
            repaint();
            serviceRepaints();
            // Frame pacing: with a 50 ms delay and a 30 ms frame it sleeps 20 ms; when a frame
            // overruns it still sleeps 1 ms.
            long rest = getFrameDelay() - (System.currentTimeMillis() - now);
            try {
                Thread.sleep(rest > 1 ? rest : 1);
            } catch (InterruptedException error) {
            }
        }
    }

    public void paint(Graphics g) {
        paintScreen(g);
    }

    public void drawCurrentMenu(Graphics g) {
        if (menu != null && menu.getGrid() != null) {
            drawMenu(g, menu);
        }
    }

    // ---- keys

    protected synchronized void keyPressed(int keyCode) {
        // Virtual keys: 0-9 digits, 10 star, 11 pound, 14 fire, 15-18 up, down, left, right, and
        // 21/22 the two soft keys; mapGameKey can set one extra bit for the same press.
        int key = toVirtualKey(keyCode);
        if (key < 0) {
            return;
        }
        keysLatched |= 1 << key;
        int mapped = mapGameKey(key);
        if (mapped >= 0) {
            keysLatched |= 1 << mapped;
        }
        // Only digits, star and pound feed the code buffer. Matching uses endsWith, so with code
        // "123" a buffer of "9123" matches on the last press, the buffer is cleared and run
        // receives "123" next frame.
        if (key <= 11) {
            typed.append(key == 10 ? '*' : key == 11 ? '#' : (char) ('0' + key));
            String text = typed.toString();
            for (int index = 0; index < codes.size(); index++) {
                String code = (String) codes.elementAt(index);
                if (text.endsWith(code)) {
                    typed.setLength(0);
                    command = code;
                    return;
                }
            }
            if (typed.length() > 16) {
                typed.deleteCharAt(0);
            }
        }
    }

    private int toVirtualKey(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR) {
            return 10;
        }
        if (keyCode == KEY_POUND) {
            return 11;
        }
        // Codes -6/-21 become virtual key 21 and -7/-22 become 22, which updateScreen treats as
        // the left and right soft keys.
        if (keyCode == -6 || keyCode == -21) {
            return 21;
        }
        if (keyCode == -7 || keyCode == -22) {
            return 22;
        }
        int action;
        // getGameAction throws IllegalArgumentException for codes that are not valid keys; those
        // are ignored.
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException error) {
            return -1;
        }
        switch (action) {
            case FIRE:
                return 14;
            case UP:
                return 15;
            case DOWN:
                return 16;
            case LEFT:
                return 17;
            case RIGHT:
                return 18;
        }
        return -1;
    }

    public boolean isKeyPressed(int key) {
        // Tests the snapshot taken at the start of the frame, not the live latch.
        return (keysPressed & 1 << key) != 0;
    }

    public void addCheatCode(String code) {
        codes.addElement(code);
    }

    // ---- texts

    public char[][] loadStrings(int bank) {
        // Reads /text_<language>_<bank>.txt as UTF-8 lines of "id=value"; lines without '=' or
        // starting with '=' are skipped. The table spans the lowest to the highest id, so ids 5, 6
        // and 8 give a table of 4 with index 2 left empty.
        Vector lines = new Vector();
        int first = Integer.MAX_VALUE;
        int last = -1;
        try {
            InputStream in = BitmapFont.openResource("/text_" + LANGUAGES[languageId < 0 ? 0 : languageId] + "_" + bank + ".txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // InputStream.read returns -1 at the end of the stream, which ends the copy.
            for (int read; (read = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            String text = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                if (end < 0) {
                    end = text.length();
                }
                String line = text.substring(start, end);
                start = end + 1;
                int equals = line.indexOf('=');
                if (equals > 0) {
                    // A non-numeric id throws NumberFormatException, caught below; entries parsed
                    // before it still form the table.
                    int id = Integer.parseInt(line.substring(0, equals).trim());
                    first = Math.min(first, id);
                    last = Math.max(last, id);
                    lines.addElement(new Object[]{new Integer(id), line.substring(equals + 1)});
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        // With no entries, for example a missing resource, an empty table is returned and nothing
        // is cached, so the next getText tries to load again.
        if (last < 0) {
            return new char[0][];
        }
        char[][] table = new char[last - first + 1][];
        for (int index = 0; index < lines.size(); index++) {
            Object[] entry = (Object[]) lines.elementAt(index);
            String value = (String) entry[1];
            StringBuffer out = new StringBuffer();
            for (int pos = 0; pos < value.length(); pos++) {
                char c = value.charAt(pos);
                // A literal backslash followed by n becomes a newline, and carriage returns are
                // dropped so CRLF files read like LF files.
                if (c == '\\' && pos + 1 < value.length() && value.charAt(pos + 1) == 'n') {
                    out.append('\n');
                    pos++;
                } else if (c != '\r') {
                    out.append(c);
                }
            }
            // When an id appears twice the later line wins.
            table[((Integer) entry[0]).intValue() - first] = out.toString().toCharArray();
        }
        for (int index = 0; index < table.length; index++) {
            if (table[index] == null) {
                table[index] = new char[0];
            }
        }
        banks[bank] = table;
        bankFirst[bank] = first;
        return table;
    }

    /**
     * Loads the bank on first use when no table is given; ids outside the bank's range give an
     * empty array rather than an exception.
     */
    public char[] getText(int id, char[][] table, int bank) {
        if (table == null) {
            table = banks[bank] != null ? banks[bank] : loadStrings(bank);
        }
        int index = id - bankFirst[bank];
        if (index < 0 || index >= table.length) {
            return new char[0];
        }
        return table[index];
    }

    /**
     * First replaces $0 to $9 with the matching args entry, so "$0 wins" with args[0] "Red"
     * becomes "Red wins"; a null entry removes the marker, and a digit beyond args, or null args,
     * leaves it as written. The text is then split at newlines and wherever it outgrows width.
     */
    public static char[][] wrapText(BitmapFont font, char[] text, int width, char[][] args) {
        StringBuffer filled = new StringBuffer();
        if (text != null) {
            for (int pos = 0; pos < text.length; pos++) {
                char c = text[pos];
                if (c == '$' && pos + 1 < text.length && text[pos + 1] >= '0' && text[pos + 1] <= '9' && args != null
                        && text[pos + 1] - '0' < args.length) {
                    char[] arg = args[text[pos + 1] - '0'];
                    if (arg != null) {
                        filled.append(arg);
                    }
                    pos++;
                } else {
                    filled.append(c);
                }
            }
        }
        char[] chars = filled.toString().toCharArray();
        Vector lines = new Vector();
        int start = 0;
        // Using <= yields a trailing empty line after a final newline, and one empty line for
        // empty text.
        while (start <= chars.length) {
            int end = start;
            int lastSpace = -1;
            while (end < chars.length && chars[end] != '\n') {
                if (chars[end] == ' ') {
                    lastSpace = end;
                }
                // The end > start guard keeps at least one character per line, so a glyph wider
                // than width cannot stall the loop; a null font disables width breaks.
                if (font != null && font.measureText(chars, start, end + 1 - start) > width && end > start) {
                    break;
                }
                end++;
            }
            // On overflow the line breaks at the last space after start and that space is skipped;
            // with no such space the word is cut and the overflowing character begins the next
            // line.
            if (end < chars.length && chars[end] != '\n') {
                if (lastSpace > start) {
                    end = lastSpace;
                }
                lines.addElement(copy(chars, start, end));
                start = chars[end] == ' ' ? end + 1 : end;
            } else {
                lines.addElement(copy(chars, start, end));
                start = end + 1;
            }
        }
        char[][] result = new char[lines.size()][];
        lines.copyInto(result);
        return result;
    }

    private static char[] copy(char[] chars, int start, int end) {
        char[] line = new char[end - start];
        System.arraycopy(chars, start, line, 0, line.length);
        return line;
    }

    public static boolean isPromoEnabled() {
        return false;
    }

    // ---- menus

    public void addSection(int id, int type, char[] title, int leftKind, int rightKind, Object left, Object right) {
        buildId = id;
        buildType = type;
        buildTitle = title;
        buildLeftKind = leftKind;
        buildRightKind = rightKind;
        buildLeft = left;
        buildRight = right;
        buildItems.removeAllElements();
    }

    public void addItem(int id, int itemId, char[] text, char[][] args, int target) {
        // Each queued item holds its item id and target, its text and its $-arguments; buildScreen
        // wraps the text and stores the target as the item's group value.
        buildItems.addElement(new Object[]{new int[]{itemId, target}, text, args});
    }

    public void addTail(int itemId, char[][] args, int target) {
        // Queues an item with empty text under the current section.
        addItem(buildId, itemId, new char[0], args, target);
    }

    /**
     * Items queued by setFooter carry ready-made lines as a fourth element and are used unwrapped.
     * The section id goes into the first state entry, which updateScreen later reads as the page
     * id, and the built page becomes the current menu.
     */
    public BitmapFont buildScreen() {
        BitmapFont page = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        BitmapFont font = defaultFont != null ? defaultFont : BitmapFont.primary;
        page.initGroups(buildItems.size());
        for (int index = 0; index < buildItems.size(); index++) {
            Object[] item = (Object[]) buildItems.elementAt(index);
            int[] ids = (int[]) item[0];
            page.setLayer(index, item.length > 3 ? (char[][]) item[3] : wrapText(font, (char[]) item[1], wrapWidth, (char[][]) item[2]), ids[0]);
            page.setGroupValue(index, ids[1]);
        }
        ((int[]) page.getSlot(0))[0] = buildId;
        page.setMode(buildType);
        page.setFirstItem(buildLeft, buildLeftKind);
        page.setSecondItem(buildRight, buildRightKind);
        if (buildTitle != null) {
            page.setCharLayer(wrapText(font, buildTitle, wrapWidth, null));
        }
        buildItems.removeAllElements();
        menu = page;
        return page;
    }

    public void openScreen(int id) {
        // Opening a screen that is already in the history cuts the history back to it: with
        // history 3, 7, 9, opening 7 leaves just 3.
        for (int index = historySize - 1; index >= 0; index--) {
            if (history[index] == id) {
                historySize = index;
                break;
            }
        }
        previousScreenId = screenId;
        screenId = id;
        // Every opened screen starts with cleared tweens, timers and scroll positions.
        for (int slot = 0; slot < tweens.length; slot++) {
            tweens[slot] = null;
            tweenTime[slot] = 0;
        }
        tickTime = 0;
        pageTime = 0;
        scrollLine = 0;
        scrollPixels = 0;
        timer = 0;
        BitmapFont page = openMenu(id, previousScreenId);
        show(page);
    }

    private void show(BitmapFont page) {
        if (page != null) {
            int[] state = (int[]) page.getSlot(0);
            menu = page;
            // A soft key kind of -3 hides that key; otherwise its label comes from slot 4 for the
            // left key and slot 5 for the right.
            leftSoftKey = state[3] != -3 ? page.getSlot(4) : null;
            rightSoftKey = state[4] != -3 ? page.getSlot(5) : null;
        }
    }

    /**
     * The current screen is pushed only if the target is not already in the history, a screen is
     * open, and fewer than 16 entries are stored.
     */
    private void navigate(int id) {
        boolean found = false;
        for (int index = 0; index < historySize; index++) {
            found |= history[index] == id;
        }
        if (!found && screenId >= 0 && historySize < history.length) {
            history[historySize++] = screenId;
        }
        openScreen(id);
    }

    public boolean isTopLevel() {
        return historySize == 0;
    }

    public void goBack() {
        if (historySize > 0) {
            // The popped id sits at historySize, which openScreen's search no longer covers, so
            // the rest of the history stays intact.
            openScreen(history[--historySize]);
        }
    }

    public void clearHistory() {
        historySize = 0;
    }

    public void restartPageTimers() {
        tickTime = 0;
        pageTime = 0;
    }

    public void refreshMenu() {
        repaint();
    }

    public void setScreenIndex(int id) {
        screenId = id;
        previousScreenId = id;
    }

    public void resetScreen() {
        historySize = 0;
        leftSoftKey = null;
        rightSoftKey = null;
    }

    public void resetScrollPosition() {
        scrollLine = 0;
        scrollPixels = 0;
    }

    /**
     * Example: 10-pixel glyphs and height 110 give 10 visible lines; 12 rows of 12 pixels against
     * height 110 leave 34 pixels of scroll range, and rows that fit leave 0.
     */
    public void layoutMenu(int height, int rows, int rowHeight, int x, boolean wrap) {
        BitmapFont font = defaultFont != null ? defaultFont : BitmapFont.primary;
        int lineHeight = font != null ? font.getGlyphHeight() + 1 : rowHeight;
        visibleLines = Math.max(1, height / lineHeight);
        listHeight = Math.max(0, rows * rowHeight - height);
    }

    public int visibleRows() {
        return visibleLines;
    }

    public int firstVisibleLine() {
        return scrollLine;
    }

    public boolean isScrolledToTop() {
        // Page types -8 and -9 scroll by pixels; other types scroll by lines of the first grid
        // entry.
        int type = menu.getPageType();
        if (type == -8 || type == -9) {
            return scrollPixels <= 0;
        }
        return scrollLine <= 0;
    }

    public boolean isScrolledToBottom() {
        int type = menu.getPageType();
        if (type == -8 || type == -9) {
            return scrollPixels >= listHeight;
        }
        return scrollLine + visibleLines >= menu.getGrid()[0].length;
    }

    public int getScrollPixels() {
        return scrollPixels;
    }

    public boolean isCaretHidden() {
        return !cursorToggle;
    }

    /**
     * Queues a prebuilt block of lines with item id 0 and switches the page type for the next
     * buildScreen.
     */
    public void setFooter(int type, char[][] lines, int target) {
        buildType = type;
        buildItems.addElement(new Object[]{new int[]{0, target}, null, null, lines});
    }

    /**
     * Slots run 0 to 4; each call appends a segment to the slot's tween, created on first use.
     */
    public void addTween(int startX, int startY, int endX, int endY, int duration, int slot) {
        if (tweens[slot] == null) {
            tweens[slot] = new BitmapFont();
        }
        tweens[slot].addCell(startX, startY, endX, endY, duration);
    }

    /**
     * Rewinds every clock without removing the segments.
     */
    public void startTweens() {
        for (int slot = 0; slot < tweens.length; slot++) {
            tweenTime[slot] = 0;
        }
    }

    public void getTweenPosition(int[] position, int slot) {
        BitmapFont tween = tweens[slot];
        if (tween != null) {
            tween.scrollTo(tweenTime[slot], position);
        }
    }

    public int getTweenTime(int slot) {
        return tweenTime[slot];
    }

    public int getTweenDuration(int slot) {
        // The duration is the tween's bingoCount, which run also compares against the clock.
        return tweens[slot] != null ? tweens[slot].bingoCount : 0;
    }

    /**
     * The page's first state entry holds the id at 0, soft key kinds at 3 and 4, a timeout in ms
     * at 5 and a tick period in ms at 6. The cursor flag alternates every 500 ms: on for animTick
     * 0-499, off for 500-999.
     */
    public void updateScreen(int elapsed) {
        BitmapFont page = menu;
        if (page == null || page.getGrid() == null) {
            return;
        }
        int[] state = (int[]) page.getSlot(0);
        int id = state[0];
        cursorToggle = (animTick / 500 & 1) == 0;
        // The period is subtracted rather than reset so the remainder carries over; at most one
        // tick fires per call.
        if (state[6] > 0) {
            tickTime += elapsed;
            if (tickTime >= state[6]) {
                tickTime -= state[6];
                onPageTick(id);
            }
        }
        // The timeout fires once, on the frame that crosses it: with a 3000 ms timeout, pageTime
        // 2980 and 40 ms elapsed it fires, and later frames start at 3020 and do not;
        // restartPageTimers arms it again.
        if (state[5] > 0 && pageTime < state[5] && pageTime + elapsed >= state[5]) {
            pageTime += elapsed;
            onPageTimeout(id);
        } else {
            pageTime += elapsed;
        }
        // On screen 27 onPageTimeout runs on every frame while a lobby reply is marked ready.
        if (id == 27 && lobbyClient.replyReady) {
            onPageTimeout(id);
        }
        // Stops if a callback above switched the menu or no key was pressed this frame.
        if (menu != page || keysPressed == 0) {
            return;
        }
        int type = page.getPageType();
        // Checked only on frames with a key down, so a pending multi-tap letter is committed by
        // the first press after a one-second pause.
        if (typingKey >= 0 && animTick - typingTime > 1000) {
            typingKey = -1;
            refreshEntry();
        }
        // Entry pages: type -4 adds letters to the name, type -5 adds digits to the password; a
        // digit press ends the frame's handling.
        if (type == -4 || type == -5) {
            for (int key = 0; key <= 9; key++) {
                if (isKeyPressed(key)) {
                    type(key, type == -5);
                    return;
                }
            }
        }
        // Priority: left soft key, right soft key, up or 2, down or 8, fire or 5. Otherwise, on
        // types -3, -6 and -7 with neither soft key usable, any key selects.
        if (isKeyPressed(21)) {
            pressSoftKey(page, state[3], page.getSlot(4));
        } else if (isKeyPressed(22)) {
            pressSoftKey(page, state[4], page.getSlot(5));
        } else if (isKeyPressed(15) || isKeyPressed(2)) {
            scroll(page, -1);
        } else if (isKeyPressed(16) || isKeyPressed(8)) {
            scroll(page, 1);
        } else if (isKeyPressed(14) || isKeyPressed(5)) {
            selectItem(page);
        } else if ((state[3] < -2 || page.getSlot(4) == null) && (state[4] < -2 || page.getSlot(5) == null)
                && (type == -3 || type == -6 || type == -7)) {
            selectItem(page);
        }
    }

    /**
     * Types -2 and -14 move the selection, -8 and -9 move by one row of pixels (glyph height plus
     * 3, or 12 without a font) within 0..listHeight, -15 moves listScroll with only a lower bound,
     * and the rest move by lines within 0..lines minus visibleLines.
     */
    private void scroll(BitmapFont page, int step) {
        int type = page.getPageType();
        GameScreen.instance.dialogOpen = true;
        GameScreen.instance.redrawBackground = true;
        if (type == -2 || type == -14) {
            if (step < 0) {
                page.selectPrevious();
            } else {
                page.selectNext();
            }
        } else if (type == -8 || type == -9) {
            int rowHeight = defaultFont != null ? defaultFont.getGlyphHeight() + 3 : 12;
            scrollPixels = Math.max(0, Math.min(listHeight, scrollPixels + step * rowHeight));
        } else if (type == -15) {
            listScroll = Math.max(0, listScroll + step);
        } else {
            int lines = page.getGrid()[0].length;
            scrollLine = Math.max(0, Math.min(lines - visibleLines, scrollLine + step));
            if (scrollLine < 0) {
                scrollLine = 0;
            }
        }
    }

    /**
     * The target comes from the page's slot 3 at the selected index: 0 or more opens that screen,
     * -1 hands the page id to onItemSelected, other negatives do nothing.
     */
    private void selectItem(BitmapFont page) {
        int index = page.getSelectedIndex();
        int target = ((int[]) page.getSlot(3))[index];
        if (target >= 0) {
            navigate(target);
        } else if (target == -1) {
            onItemSelected(page, ((int[]) page.getSlot(0))[0]);
        }
    }

    /**
     * Kind -1 passes the page id and label to onSoftKey, -2 acts as select even without a label, 0
     * or more opens that screen; a missing label disables the other kinds.
     */
    private void pressSoftKey(BitmapFont page, int kind, Object label) {
        if (label == null && kind != -2) {
            return;
        }
        if (kind == -1) {
            onSoftKey(page, ((int[]) page.getSlot(0))[0], label);
        } else if (kind == -2) {
            selectItem(page);
        } else if (kind >= 0) {
            navigate(kind);
        }
    }

    // ---- settings and saves

    public boolean saveSettings(int slot) {
        return writeRecord("settings", true);
    }

    public void loadSettings() {
        readRecord("settings", true);
    }

    public void saveProgress(int slot) {
        writeRecord("progress", false);
    }

    /**
     * The subclass serializes into memory first, so the store is opened only with complete data;
     * the first save adds record 1 and later saves overwrite it. Any failure returns false, and
     * the store is closed in every case.
     */
    private boolean writeRecord(String name, boolean settings) {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            if (settings) {
                writeSettings(out);
            } else {
                writeState(out);
            }
            out.flush();
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            return true;
        } catch (Throwable error) {
            return false;
        } finally {
            close(store);
        }
    }

    boolean readRecord(String name, boolean settings) {
        RecordStore store = null;
        try {
            // With create set to false a store that was never saved throws, so the method returns
            // false and the subclass reader is not called.
            store = RecordStore.openRecordStore(name, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            if (settings) {
                readSettings(in);
            } else {
                readState(in);
            }
            return true;
        } catch (Throwable error) {
            return false;
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Throwable error) {
        }
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        if (!enabled) {
            setMediaState(0, -1);
        }
    }

    public void setLanguage(int language) {
        // A new language drops every cached bank so texts reload from that language's files;
        // setting the same language keeps the cache.
        if (language != languageId) {
            for (int bank = 0; bank < banks.length; bank++) {
                banks[bank] = null;
            }
        }
        languageId = language;
    }

    public String readAppProperty(String name) {
        String value = MainMidlet.getInstance().getAppProperty(name);
        if (value != null) {
            value = value.trim();
        }
        // Reading these two names also sets isTrial, true only for a value of "true" in any case,
        // and the carrier code, which is empty when the property is absent.
        if (name.equals("UNITYDEMOMODE")) {
            isTrial = "true".equalsIgnoreCase(value);
        } else if (name.equals("OPERATORCOMMUNITY")) {
            carrierCode = value != null ? value : "";
        }
        return value;
    }

    private String carrierCode = "";

    public String getCarrierCode() {
        return carrierCode;
    }

    // ---- sound

    public void initMediaSlots(int count) {
        // The array is allocated once; later calls keep the first size.
        if (players == null) {
            players = new Player[count];
        }
    }

    public void loadMedia(String name, String type, int slot) {
        try {
            // Realizing and prefetching up front keeps that work out of playSound; a failure
            // leaves the slot null so isMediaLoaded reports false.
            Player player = Manager.createPlayer(BitmapFont.openResource(name), type);
            player.realize();
            player.prefetch();
            players[slot] = player;
        } catch (Throwable error) {
            players[slot] = null;
        }
    }

    public boolean isMediaLoaded(int slot) {
        return players != null && players[slot] != null;
    }

    public void setMediaState(int state, int slot) {
        // Only state 0 acts: it closes the current player and forgets it.
        if (playing != null && state == 0) {
            try {
                playing.close();
            } catch (Throwable error) {
            }
            playing = null;
        }
    }

    public void initAudio() {
    }

    public void playSound(int id, int loops) {
        if (!soundEnabled || !isMediaLoaded(id)) {
            return;
        }
        // The previous sound is closed first. The slot's player is taken to play, and the slot is
        // refilled with a freshly loaded player from mediaEntries (name at 2*id, type at 2*id+1),
        // so the next play of this id does not use the player that stopping will close.
        setMediaState(0, -1);
        playing = players[id];
        loadMedia(BitmapFont.mediaEntries[id * 2], BitmapFont.mediaEntries[id * 2 + 1], id);
        try {
            // A loop count of 0 or less keeps the player's default.
            if (loops > 0) {
                playing.setLoopCount(loops);
            }
            playing.start();
        } catch (Throwable error) {
        }
    }

    // ---- saved game and trial

    public void prepareGame() {
        ensureLoaded();
    }

    // ---- online

    public boolean isOnlineEnabled() {
        // Online features depend only on the lobby URL property being present in the application
        // descriptor.
        return MainMidlet.getInstance().getAppProperty("UNITYLOBBYURL") != null;
    }

    public boolean isGameActive() {
        return isOnlineEnabled();
    }

    public char[] getUserName(boolean display) {
        return userName != null ? userName : new char[0];
    }

    public boolean isLetterPending() {
        return typingKey >= 0;
    }

    public void deleteNameChar() {
        nameInput = removeLast(nameInput);
        refreshEntry();
    }

    public void deletePasswordChar() {
        passwordInput = removeLast(passwordInput);
        refreshEntry();
    }

    /**
     * Resets multi-tap so the next key starts a new letter; an empty array stays empty.
     */
    private char[] removeLast(char[] text) {
        typingKey = -1;
        char[] shorter = new char[Math.max(0, text.length - 1)];
        System.arraycopy(text, 0, shorter, 0, shorter.length);
        return shorter;
    }

    /**
     * Rebuilds the current screen in place with itself as the previous id, leaving history, timers
     * and scrolling untouched, unlike openScreen.
     */
    private void refreshEntry() {
        refreshedScreenId = screenId;
        refreshingScreenId = screenId;
        BitmapFont page = openMenu(screenId, screenId);
        refreshingScreenId = -1;
        show(page);
    }

    /**
     * Password mode appends the digit itself. In name mode repeated presses of the same key cycle
     * its string: key 2 gives A, B, C, then 2, then A again; a new key appends its first letter
     * only while the name is under 12 characters.
     */
    private void type(int key, boolean number) {
        char[] text = number ? passwordInput : nameInput;
        if (number) {
            text = append(text, (char) ('0' + key));
        } else if (key == typingKey && text.length > 0) {
            typingIndex = (typingIndex + 1) % KEY_LETTERS[key].length();
            text[text.length - 1] = KEY_LETTERS[key].charAt(typingIndex);
        } else if (text.length < 12) {
            typingKey = key;
            typingIndex = 0;
            text = append(text, KEY_LETTERS[key].charAt(0));
        }
        typingTime = animTick;
        if (number) {
            passwordInput = text;
        } else {
            nameInput = text;
        }
        refreshEntry();
    }

    private static char[] append(char[] text, char c) {
        char[] longer = new char[text.length + 1];
        System.arraycopy(text, 0, longer, 0, text.length);
        longer[text.length] = c;
        return longer;
    }

    public void submitScore(int value) {
        lobbyClient.submitScore(value);
    }

    public void resetConnection() {
        lobbyClient.cancel();
    }

    public void openUrl(String url) {
        try {
            MainMidlet.getInstance().platformRequest(url);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
