/*
 * Runs the front end of a level-based game on a MIDP canvas. An integer state stack decides what
 * update and paintScreen do each frame, and menu pages are assembled with the inherited
 * addSection, addItem and buildScreen calls, then drawn by drawMenu. Every state change goes
 * through pushState, replaceState or popState, which call handleTransition; that method mostly
 * queues numbered load events, which update performs within a 100 ms budget per tick, and the
 * loading states move on once progressFraction returns its -4096 sentinel. Level data is unpacked
 * from the /data resource into parallel 60-entry arrays, and player progress sits in more 60-entry
 * arrays that writeState and readState save and restore in one fixed field order. Images live in a
 * hashtable keyed by integer id, filled by loadImage and read by getImage, which yields null for
 * ids never loaded, so most drawing code tests for null before use.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.DataOutputStream;
/**
 * Builds on BaseCanvas, whose page builder (addSection, addItem, buildScreen), tweens, text
 * tables, soft-key fields and screen size are driven from here. The public fields are state shared
 * across frames: paint code reads what update and the menu handlers last wrote, so changing one
 * field's meaning means checking every reader in this class.
 */
public final class GameScreen extends BaseCanvas implements Runnable {
    /**
     * Effect flags per level, one byte each: the low seven bits of the level's first packed int in
     * /data. hasEffect tests bit n for effects 0 to 6, so effect 3 checks mask 8.
     */
    private byte[] levelEffects;
    private Hashtable lookupTable;
    /**
     * Low three bits of each level's packed byte from /data (0 to 7), returned unchanged by
     * getCellType.
     */
    private byte[] cellTypes;
    /**
     * Bits 6 to 17 of each level's second packed int, a twelve-bit value of 0 to 4095.
     * getTargetScore multiplies it by 1000, so a stored 25 is a 25000-point target.
     */
    private short[] levelScoreTargets;
    /**
     * Each level's packed byte shifted right by three, so 0 to 31; getUnitLevel returns it, and
     * hasEffect treats effect ids above 13 as true when it is above zero.
     */
    private byte[] cellLevels;
    private boolean[] cellFlags;
    /**
     * Bits 1 to 5 of each level's second packed int (0 to 31), returned by getCellState.
     */
    private byte[] cellStates;
    private short[] cellValues;
    /**
     * Each level's first packed int shifted right by seven with sign extension, returned by
     * getLevelCellMask; the seven bits below it are the effect flags.
     */
    private int[] levelCellMasks;
    private byte[][] cellData;
    /**
     * Page whose level names were last loaded; the level-select tick reloads levelNames whenever
     * page differs from it, then copies page here. prepareText resets it to 0.
     */
    private int cursorIndex;
    /**
     * Ring buffer of pending load event ids. loadIndex is its head and loadRemaining its fill
     * count; enqueueEvent appends and grows it, update removes from the head, and the array is set
     * to null once it empties.
     */
    private int[] loadQueue;
    /**
     * Column and row of the cursor in the stamp grid. Arrow keys in state 13 move them with
     * wrap-around; paintScreen draws a yellow frame on that cell and zooms the stamp at row *
     * stampColumns + column.
     */
    public int stampColumn;
    public int stampRow;
    /**
     * Generator shuffleCodes draws replacement layout codes from. It is created without a seed, so
     * the shuffle differs from run to run.
     */
    public static Random layoutRandom = new Random();
    /**
     * Flat table of triples (id, first value, second value) filled in the 12-argument constructor.
     * hasStory scans it by id, and the 8-argument constructor copies its ids into storyShown.
     */
    public static int[] storyTable;
    /**
     * Set to the most recent screen by the no-argument constructor; drawing and menu code reach
     * shared fields through it.
     */
    public static GameScreen instance;
    private int cursorX;
    private int cursorY;
    private int listHeight;
    /**
     * Count of load events queued since the queue was last empty. progressFraction divides the
     * completed share by it; update sets it back to 0 on the first tick that finds nothing queued,
     * which is what makes progressFraction return -4096.
     */
    private int loadProgress;
    private long timestamp;
    private int tickCount;
    private int[] itemTable;
    /**
     * Text table 8, loaded by loadAssets; buildMenu uses it for the about page (menu 14).
     */
    private char[][] helpTexts;
    private int helpCount;
    private int[] menuIds;
    /**
     * Bit set of hints already shown. markHintsShown ORs flags in, areHintsShown needs every
     * requested bit, and resetState and readState replace it whole.
     */
    private int shownHints;
    /**
     * Heading lines of the confirm box, wrapped from setMessages' second argument; null when that
     * argument is null, in which case the box has no heading.
     */
    private char[][] listItems;
    private int[] listIds;
    private int headerCount;
    /**
     * Scrolling body lines of the confirm box, wrapped from setMessages' first argument.
     */
    private char[][] headerLines;
    private int detailCount;
    /**
     * Scrolling body lines of the second message box, set by setTexts and drawn while cancelOpen
     * is true and confirmOpen is false.
     */
    private char[][] detailLines;
    /**
     * Localised no and yes words for the key-found and card-cleared rows of the level card;
     * prepareText loads them once and releaseTexts clears them so the next prepareText reloads.
     */
    private char[] noText;
    private char[] footerChars;
    private char[] yesText;
    /**
     * Two templates for the bonus-row notice: index 0 when more than one key is still needed,
     * index 1 when exactly one is. The count is passed as the single wrapText argument.
     */
    private char[][] keysNeededLabels;
    /**
     * Bit set of stamps earned. awardStamp sets bit n, hasStamp tests it, a non-zero value adds
     * the stamps-reset item to the options menu, and confirming that reset clears it.
     */
    private int stampBits;
    private int[] doorIds;
    /**
     * Five labels for the rows of the level card. paintScreen draws values beside them by row
     * index: 0 best score, 1 key found, 2 best time, 3 flag count, 4 card cleared, so the order of
     * these text ids must follow that switch.
     */
    private char[][] buttonLabels;
    /**
     * Six level names produced by getLevelNames for the current chapterIndex; indexed by slot on
     * the level select.
     */
    private char[][] levelNames;
    private int textOffset;
    /**
     * Font for the selected row in lists and message boxes; both font loading and image loading
     * set it to the small yellow font.
     */
    private BitmapFont highlightFont;
    private Image cachedImage;
    private int imageX;
    private int imageY;
    private Image overlayImage;
    /**
     * Blink phase of the page arrows on the level select; update flips it every 500 ms while
     * detailsMode is 0 and keeps it false otherwise.
     */
    private boolean arrowsShown;
    private int[] slotTable;
    private int slotIndex;
    private int slotX;
    private int slotY;
    /**
     * Soft-key labels last applied to the name and number entry pages. On an in-place refresh
     * buildMenu compares new labels with these by reference and only updates the keys and requests
     * a background repaint when one differs.
     */
    public char[] shownLeftLabel;
    public char[] shownRightLabel;
    /**
     * Text table 0, the game-specific strings; several paths load it on demand when it is null,
     * and leaving the menus for a level sets it back to null.
     */
    public char[][] customText;
    /**
     * Text table 9, used only while the sound prompt is up; it is set to null once the prompt is
     * answered or times out.
     */
    public char[][] soundPromptTexts;
    /**
     * How-to-play text wrapped to the screen width, built once by loadAssets or createDialog and
     * cleared by releaseTexts.
     */
    public char[][] howToPlayLines;
    public Image headImage;
    /**
     * Selects drawOverlay's background: 0 draws the centred /iplay image, 1 the tiled menu page
     * with the title board and frame, 2 a gradient bar. buildMenu sets it per page, defaulting to
     * 1.
     */
    public int backgroundMode;
    /**
     * Eleven letter images loaded by loadAssets stage 2, indexed in load order. drawMenu -7 and
     * openMenu case 4 pick letters by these indexes, so reordering the load list changes the
     * title.
     */
    public Image[] logoLetters;
    /**
     * Two-int outputs filled by getTweenPosition for tweens 0 to 3, the four letter groups of the
     * title animation; element 0 is the x used when drawing.
     */
    public int[] superWordPos;
    public int[] happyWordPos;
    public int[] funWordPos;
    public int[] secondFunWordPos;
    /**
     * True on frames where drawOverlay repainted the whole background. drawMenu then draws every
     * row; when false it only redraws the previously and newly selected rows.
     */
    public boolean fullScreen;
    /**
     * Row selected on the previous list frame, or -1 to force every row to be drawn. openMenu sets
     * -1 on each new page.
     */
    public int lastDrawnIndex;
    /**
     * Row whose long text is currently scrolling; when the selection moves to another row the
     * scroll restarts from 0.
     */
    public int highlightedIndex;
    public int pageCount;
    public char[][] highScoreNames;
    /**
     * Lines the confirm box text has scrolled by; drawMessageBox clamps it and returns the value
     * stored back here.
     */
    public int messageScroll;
    /**
     * Blink phase of the prompt line on pages 3 and 4; onPageTick toggles it and rebuilds the page
     * with or without the prompt text.
     */
    public boolean pressKeyShown;
    /**
     * Set once the selected row's scrolling text has shown its end; the next timer step rewinds
     * the text to the start and clears it.
     */
    public boolean scrollAtEnd;
    /**
     * Request for drawOverlay to repaint the whole background on its next call; drawOverlay clears
     * it after honouring it.
     */
    public boolean redrawBackground;
    /**
     * Raised by openMenu and the input handlers. drawMessageBox draws a mode -14 list only while
     * it is true and clears it after every draw, so such a box is drawn once per request.
     */
    public boolean dialogOpen;
    /**
     * Depth of the level select: 0 shows the six level rows, 1 the detail card of the selected
     * level. Select raises it, back lowers it, and select at depth 1 starts the level.
     */
    public int detailsMode;
    /**
     * Height available to page content, set by openMenu from the page type (screen height minus
     * one glyph row) and reduced further for high score lists.
     */
    public int areaHeight;
    /**
     * Top y of the loading title box, computed by setTitle.
     */
    public int titleBoxY;
    public int stampZoomTime;
    /**
     * Eight tenths of the canvas width. Text for stamps is wrapped to it, it is the full size of
     * the stamp zoom panel, and paintScreen shows the stamp description only once the panel
     * reaches exactly this size.
     */
    public int listWidth;
    /**
     * When set, prepareText keeps the current page and slot instead of resetting both to 0;
     * prepareText always clears it afterwards.
     */
    public boolean exitRequested;
    /**
     * When set, initMenu restores page and selectedSlot from pendingPage and pendingSlot, then
     * clears it, so the restore happens once.
     */
    public boolean levelChoicePending;
    public int selectedEntry;
    /**
     * Top y of the title board on menu pages: 286/4096 of the canvas width in 12-bit fixed point,
     * about 7 percent, so 16 on a 240-pixel-wide canvas.
     */
    public int menuBoardY;
    /**
     * Chooses between the two butterfly images on the loading screens; updateBlink flips it at
     * random every 250 ms.
     */
    public boolean blinkState;
    /**
     * True while the confirm box from setMessages is shown over the level card. The level-select
     * tick then only waits for select or fire to close it.
     */
    public boolean confirmOpen;
    /**
     * Raised when a scrolling label reaches its end; update then counts labelPauseTime up to one
     * second before restarting the scroll.
     */
    public boolean labelScrollPaused;
    /**
     * Pairs of (id, shown flag) built from storyTable. Even slots keep the ids for life; only the
     * odd flag slots are reset, saved and restored.
     */
    public int[] storyShown;
    public char[][] slotNames;
    /**
     * Score handed to the high score table or online submission when a game ends; the high score
     * page sets it to -1 when closed from the top level.
     */
    public int slotCount;
    public Random random;
    public int cellsMarked;
    public int totalKeys;
    public int starsEarned;
    public int highestUnlockedLevel;
    /**
     * Y of the board top on the level select; the rows are laid out below it.
     */
    public int scrollY;
    /**
     * Horizontal pixel shift of the selected row's scrolling text in drawMenu, stepped by -3 and
     * reset to 0 when the text restarts.
     */
    public int scrollOffset;
    /**
     * Per-level records, 60 entries each, indexed page * 6 + slot. Times are in milliseconds: the
     * level card divides by 1000 for display and compares them with getTimeLimit * 1000.
     */
    public int[] bestScores;
    public int[] bestFlagCounts;
    public int[] bestTimes;
    public boolean[] levelKeyFound;
    public boolean[] levelCardCleared;
    public boolean[] levelUnlocked;
    public int[] scoreTable;
    /**
     * islandNoticeShown has 9 entries indexed page - 1 by its accessors; bonusNoticeShown has 10
     * indexed directly.
     */
    public boolean[] islandNoticeShown;
    public boolean[] bonusNoticeShown;
    /**
     * Level-select page, 0 to 9; a level index is page * 6 + selectedSlot, so page 3 slot 2 is
     * level 20.
     */
    public int page;
    /**
     * Level being played; advanceLevel and selectLevel change it and rebuild rawData for it.
     */
    public int currentLevel;
    public byte[] levelData;
    /**
     * Highlighted slot on the level-select page, 0 to 5, or 0 to 4 while the page's bonus tier is
     * locked.
     */
    public int selectedSlot;
    /**
     * Game object created by load event 5. State 8 updates it every tick, paintDialog draws it,
     * and freeResources and loadAssets drop it.
     */
    public BitmapFont activeDialog;
    public char[][] dialogLines;
    /**
     * Page and slot to restore in initMenu when levelChoicePending is set.
     */
    public int pendingPage;
    public int drawMode2;
    public BitmapFont stampsPage;
    public int pendingSlot;
    /**
     * loadRemaining counts queued events not yet performed; loadIndex is the ring position of the
     * next one.
     */
    public int loadRemaining;
    public int loadIndex;
    public boolean menuVisible;
    public char[][][] menuTexts;
    public char[][][] optionTexts;
    public char[][] titleLines;
    public BitmapFont font;
    /**
     * Eleven localised soft-key words filled by load event 9. The get...Label methods return these
     * exact objects, and handlers compare soft keys with == against them, so the slots must not be
     * replaced by copies.
     */
    public Object[] softKeyLabels;
    public char[] inputChars;
    public char[] labelChars;
    public char[] captionChars;
    public char[][] captionLines;
    /**
     * Text shown as up and down scroll markers on text pages and in lists whose arrow images are
     * missing; filled by load event 9.
     */
    public char[] upArrowText;
    public boolean waiting;
    /**
     * Milliseconds since the level-select arrows last toggled; reset whenever the level page is
     * rebuilt.
     */
    public long arrowBlinkTime;
    /**
     * Milliseconds spent paused at the end of a scrolling label; after 1000 both timers restart.
     */
    public int labelPauseTime;
    public int bestScore;
    public int ammo2;
    public int doorCount2;

    static {
        String[] portraitLabels = {"Switch to Portait", "Passe en mode portrait", "Passa a display verticale",
                "Ins Hochformat wechseln", "Cambiar a vertical"};
    }

    public static boolean isDebugMode() {
        return false;
    }

    public final boolean advanceLevel() {
        if (currentLevel + 1 < 59) {
            shuffleCodes(++currentLevel);
            return true;
        }
        return false;
    }

    public final boolean selectLevel(int levelIndex) {
        if (levelIndex < 60) {
            currentLevel = levelIndex;
            shuffleCodes(currentLevel);
            return true;
        }
        return false;
    }

    public final boolean hasStamp(int flag) {
        return ((1 << flag) & stampBits) != 0;
    }

    public final boolean areHintsShown(int flags) {
        return (flags & shownHints) == flags;
    }

    public final boolean isTierUnlocked(int tier) {
        return countKeysInPage(tier) >= 5;
    }

    public final int getLevelCellMask(int level) {
        if (0 == 0) {
            return levelCellMasks[level];
        }
        return 0;
    }

    /**
     * Draws a framed box with a wrapped heading. Mode -14 lists the body entries and
     * highlights the selected one; mode -15 shows the first entry as scrolling text.
     * Returns how many lines the text was scrolled by.
     */
    public final int drawMessageBox(Graphics g, int w, char[][] heading, char[][][] entries, int mode, int selection) {
        if (mode == -14 && !dialogOpen) {
            return 0;
        }
        int drawX = (screenWidth - w) / 2, y;
        int drawY = (screenHeight - w) / 2 +
                BitmapFont.fromFixed(BitmapFont.multiplyFixed(0,
                        BitmapFont.toFixed(screenWidth)));
        g.setClip(drawX - 5, drawY - 5, w + (5 * 2), w + (5 * 2));
        drawFrame(g, w, w + 0, drawX, drawY, true);
        Image arrow = getImage(29), arrowImage = getImage(30);
        int arrowW = arrow.getWidth();
        int arrowH = arrowImage.getHeight();
        BitmapFont fontToUse = font;
        String stringHeading = new String();
        y = drawY + arrowH + (1);
        int arrowCount = 0;
        if (heading != null) {
            for (int i = 0; i < heading.length; i++) {
                stringHeading += new String(heading[i]) + (i < heading.length - 1 ? " " : "");
            }
            char[][] txt = BaseCanvas.wrapText(fontToUse, stringHeading.toCharArray(), ((w -
                            (arrowW << 1)) - (2 * 2)),
                    null);
            for (int txtCount = 0; txtCount <
                    txt.length; txtCount++) {
                fontToUse.drawText(g, txt[txtCount], 0,
                        txt[txtCount].length, drawX + (w >> 1), y,
                        Graphics.HCENTER | Graphics.TOP);
                y = y + fontToUse.getGlyphHeight();
            }
            y += (1);
        }
        int h = w - ((arrowH * 2) + (y -
                drawY - arrowH));
        int i = 0;
        BitmapFont fontTobeUsed = font;
        Image downArrow = getImage(27);
        Image upArrow = getImage(211);
        char[][] textToDraw;
        if (mode == -14) {
            char[][][] lines = new char[entries.length][][];
            for (
                    i = 0;
                    i < entries.length; i++) {
                String line = new String();
                for (int j = 0; j < entries[i].length;
                     j++) {
                    line = line + new String(entries[i][j]);
                }
                lines[i] = BaseCanvas.wrapText(font, line.toCharArray(), ((w - (arrowW << 1)) - (2 * 2)),
                        null);
            }
            int totalHeight = 0;
            boolean fitIn = false;
            for (
                    i = 0;
                    i < lines.length; i++) {
                totalHeight += (lines[i].length *
                        font.getGlyphHeight()) + (lines[i].length - 1) * (1);
            }
            int totHeight = totalHeight + (lines.length - 1) * (1);
            int contentHeight = 0;
            if (totHeight > h) {
                contentHeight = h - (upArrow.getHeight() + downArrow.getHeight());
                fitIn = true;
            }
            if (fitIn == true)
                y += upArrow.getHeight();
            int contentOffset = 0, ylimit = y + contentHeight, index = 0, j = 0;
            if (fitIn == true) {
                index = y;
                for (int entry = 0; entry < selection; entry++)
                    index += (lines[entry].length * font.getGlyphHeight()) + (1) * (lines[entry].length - 1);
                if ((index + (lines[selection].length * font.getGlyphHeight()) + (1) * (lines[selection].length - 1) + ((selection - 1) * (1))) >= ylimit)
                    contentOffset = ylimit - (index + (lines[selection].length * font.getGlyphHeight()) + (1) * (lines[selection].length - 1) + ((selection - 1) * (1)) + (1));
                g.drawImage(upArrow, drawX + ((w - upArrow.getWidth()) / 2),
                        y, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(downArrow, drawX +
                        ((w - downArrow.getWidth()) / 2), ylimit, Graphics.TOP | Graphics.LEFT);
                g.setClip(drawX, y, screenWidth, contentHeight);
            }
            for (int k = 0; k < entries.length; k++) {

                if (selection == k)
                    fontTobeUsed = highlightFont;
                else
                    fontTobeUsed = font;

                j = 1 + ((fontTobeUsed.getGlyphHeight() * lines[k].length) + (1 * (lines[k].length - 1)));
                if (fitIn == false || (ylimit >= y + contentOffset + j - 1 && ylimit - contentHeight <= y + contentOffset))
                    drawLines(g, fontTobeUsed, lines[k], ((screenWidth - 0) / 2),
                            y + contentOffset, 0, 0, lines[k].length, true);
                y += j;
            }
        } else if (mode == -15) {
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < entries[0].length; j++) {
                if (0 < j) {
                    b.append(' ');
                }
                b.append(entries[0][j]);
            }
            textToDraw = BaseCanvas.wrapText(fontTobeUsed, b.toString().toCharArray(), ((w - (arrowW << 1)) - (2 * 2)), null);
            int contentHeight = (textToDraw.length * fontTobeUsed.getGlyphHeight()) + (1) * (textToDraw.length - 1);
            int tobeDrawnAt = drawX + (arrowW) + 2;
            int maxLinesToDraw = 0, lineHeight = 0;
            if (contentHeight > h) {
                int index = y + upArrow.getHeight();
                int actualHeight = h - (downArrow.getHeight() + upArrow.getHeight());
                lineHeight = (font.getGlyphHeight()) + (1);
                lineHeight = (((actualHeight + 1) / lineHeight) * lineHeight);
                maxLinesToDraw = (contentHeight - actualHeight) / (fontTobeUsed.getGlyphHeight() + (1));
                if ((contentHeight - actualHeight) % (fontTobeUsed.getGlyphHeight() + (1)) != 0)
                    maxLinesToDraw++;
                if (selection > 0) {
                    index -= ((fontTobeUsed.getGlyphHeight() + (1)) * Math.min(maxLinesToDraw, selection));
                    arrowCount = Math.min(maxLinesToDraw, selection);
                }
                if (arrowCount != maxLinesToDraw)
                    g.drawImage(downArrow, drawX + ((w - downArrow.getWidth()) / 2),
                            drawY + w - downArrow.getHeight() - arrowH, Graphics.TOP | Graphics.LEFT);
                if (index < y + upArrow.getHeight())
                    g.drawImage(upArrow, drawX + ((w - downArrow.getWidth()) / 2), y,
                            Graphics.TOP | Graphics.LEFT);
                g.setClip(0, y + upArrow.getHeight(), screenWidth,
                        lineHeight);
                y = index;
            }
            drawLines(g, fontTobeUsed, textToDraw, tobeDrawnAt, y, ((w - (arrowW << 1)) - (2 * 2)), 0,
                    textToDraw.length, true);
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        dialogOpen = false;
        return arrowCount;
    }
	/**
	 * Bits 18 and up of each level's second packed int. getFlagTarget counts the set bits among
	 * its low twelve.
	 */
	private short[] cellCounts;
	private byte[][] tileData;
	/**
	 * Wrapped notice drawn under the online high score list (page type -9), built by buildMenu
	 * case 39.
	 */
	public char[][] resultLines;
	public int currentPlayer;
	/**
	 * Layout codes of the current level after shuffleCodes replaced its -1 placeholders; null when
	 * the level has no layout.
	 */
	public byte[] rawData;
	public char[] downArrowText;

	/**
	 * Renders the current menu page by page type: -14 and -15 as a framed message box, -10 and -3
	 * as centred text pages, -9, -8, -5, -4 and -2 as rows of board images under an optional
	 * header, -7 as the animated title splash and -6 as the plain splash with its blinking prompt.
	 * Every branch that draws ends with drawSoftKeys so the labels sit on top; other page types
	 * draw nothing.
	 */
	public final void drawMenu(Graphics g, BitmapFont menuPage) {
		Image topImage = getImage(23);
		Image bottomImage = getImage(11);
		g.setClip(0, 0, super.screenWidth, super.screenHeight);
		switch (menuPage.getPageType()) {
		case -15:
		case -14: {
			// States 4 and 6 paint the game under the menu first, so the background is only
			// repainted in other states.
			if (instance.currentState() != 4 && instance.currentState() != 6) {
				drawOverlay(g, true, false);
			}
			// Box side is 3276/4096 of the screen width, about 0.8: 191 pixels on a 240-pixel
			// screen.
			int listX = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3276, BitmapFont.toFixed(super.screenWidth)));
			char[][] header = menuPage.getCharLayer();
			char[][][] grid = menuPage.getGrid();
			// The page type is passed on as drawMessageBox's mode: -14 lists entries, -15 scrolls
			// one text.
			int count = menuPage.getPageType();
			int index;
			if (menuPage.getPageType() == -14) {
				index = menuPage.getSelectedIndex();
			} else {
				// For scrolling text the stored line offset goes in, and the clamped offset
				// returned by drawMessageBox replaces it.
				index = super.listScroll;
			}
			super.listScroll = drawMessageBox(g, listX, header, grid, count, index);
			drawSoftKeys(g, (char[]) super.leftSoftKey, (char[]) super.rightSoftKey);
			return;
		}
		case -10:
		case -3: {
			int top = 0;
			drawOverlay(g, false, false);
			if (menuPage.getCharLayer() != null) {
				// top is the height of the page's header block: one glyph height plus a pixel per
				// line, plus one more pixel.
				top = menuPage.getCharLayer().length * (font.getGlyphHeight() + 1) + 1;
			}
			int listHeight;
			// The text block is as tall as its lines, capped at visibleRows() lines, with one
			// pixel between lines.
			if (menuPage.getGrid()[0].length <= visibleRows()) {
				listHeight = menuPage.getGrid()[0].length * (font.getGlyphHeight() + 1) - 1;
			} else {
				listHeight = visibleRows() * (font.getGlyphHeight() + 1) - 1;
			}
			// The text block is centred vertically in areaHeight.
			int listY = (areaHeight - listHeight) / 2 + 0;
			drawLines(g, font, menuPage.getGrid()[0], 0, listY, super.screenWidth, firstVisibleLine(),
					visibleRows(), true);
			int labelWidth = font.measureText(upArrowText, 0, upArrowText.length);
			int labelX = super.screenWidth - labelWidth;
			int bottomY = areaHeight - font.getGlyphHeight() + top + 2;
			// The up and down markers appear only when more text lies above or below the shown
			// lines.
			if (!isScrolledToTop()) {
				font.drawText(g, upArrowText, 0, upArrowText.length, labelX, top, 20);
			}
			if (!isScrolledToBottom()) {
				font.drawText(g, downArrowText, 0, downArrowText.length, labelX, bottomY, 20);
			}
			drawSoftKeys(g, (char[]) super.leftSoftKey, (char[]) super.rightSoftKey);
			return;
		}
		case -9:
		case -8:
		case -5:
		case -4:
		case -2: {
			// Screen 5 slides its board in, so its background is drawn with the header and without
			// the focused frame; lists -9 and -8 also get the unfocused frame, the rest the
			// focused one.
			if (super.screenId != 5) {
				if (menuPage.getPageType() != -9 && menuPage.getPageType() != -8) {
					drawOverlay(g, true, false);
				} else {
					drawOverlay(g, false, false);
				}
			} else {
				drawOverlay(g, false, true);
			}
			int y = 0;
			if (super.screenId != 5) {
				// Header lines are centred within the title board: y starts where the text block
				// sits in the middle of image 23, and each line steps by glyph height plus 2.
				if (menuPage.getCharLayer() != null) {
					if (topImage != null) {
						int textHeight = (menuPage.getCharLayer().length - 1) * 1 + menuPage.getCharLayer().length
								* font.getGlyphHeight();
						y = menuBoardY + (topImage.getHeight() - textHeight) / 2;
					}
					for (int line = 0; line < menuPage.getCharLayer().length; line++) {
						font.drawText(g, menuPage.getCharLayer()[line], 0,
								menuPage.getCharLayer()[line].length, super.screenWidth / 2, y, 17 | 0x100);
						y += font.getGlyphHeight() + 2;
					}
				}
				// With the board images present, the rows start below the board and its top border
				// whatever the header height.
				if (topImage != null) {
					y = menuBoardY + topImage.getHeight() + bottomImage.getHeight();
				}
			}
			if (instance.backgroundMode == 1) {
				y = menuBoardY + topImage.getHeight() + bottomImage.getHeight();
			}
			// High score lists also start below the board and border, since their title is drawn
			// on the board by drawOverlay.
			if ((menuPage.getPageType() == -9 || menuPage.getPageType() == -8) && topImage != null) {
				y = menuBoardY + topImage.getHeight();
				if (bottomImage != null) {
					y += bottomImage.getHeight();
				}
			}
			int[] column = new int[2];
			int visibleHeight = areaHeight - y;
			if (menuPage.getPageType() == -9 || menuPage.getPageType() == -8) {
				// High score lists take the full area height as their budget, not just what is
				// left below the board.
				visibleHeight = areaHeight;
			}
			if (menuPage.getGrid() != null) {
				if (super.screenId == 5) {
					// On screen 5 the rows follow tween 0's y so they slide in together with the
					// board.
					getTweenPosition(column, 0);
					y += column[1];
				}
				boolean showTopArrow = false;
				int listWidth = super.screenWidth;
				Image downArrow = getImage(27);
				Image upArrow = getImage(211);
				Image rowImage = getImage(9);
				boolean showBottomArrow = false;
				int rowHeight;
				// Row height is the board image's height, or glyph height plus 3 when that image
				// is missing.
				if (rowImage == null) {
					rowHeight = font.getGlyphHeight() + 1 + 2;
				} else {
					rowHeight = rowImage.getHeight();
				}
				int rowsShown = visibleHeight / rowHeight;
				int rowTotal = menuPage.countTiles();
				int listY;
				// When the rows overflow, one arrow height is reserved above and below, rowsShown
				// is recomputed from the rest, and the visible height is rounded down to whole
				// rows.
				if (menuPage.countTiles() > rowsShown) {
					// leave room for the scroll arrows above and below the list
					int arrowHeight;
					if (downArrow != null) {
						arrowHeight = downArrow.getHeight() + 1;
					} else {
						arrowHeight = font.getGlyphHeight();
					}
					listY = y + arrowHeight;
					int arrowsHeight;
					if (downArrow == null) {
						// The shift binds after the addition, so this is (glyph height + 1)
						// doubled: a 10-pixel font reserves 22 pixels for both arrows.
						arrowsHeight = font.getGlyphHeight() + 1 << 1;
					} else {
						arrowsHeight = downArrow.getHeight() + 1 << 1;
					}
					int remaining = visibleHeight - arrowsHeight;
					int stepHeight;
					if (rowImage == null) {
						stepHeight = font.getGlyphHeight() + 1 + 2;
					} else {
						stepHeight = rowImage.getHeight();
					}
					rowsShown = remaining / stepHeight;
					int shownHeight;
					if (rowImage == null) {
						shownHeight = font.getGlyphHeight() + 1 + 2;
					} else {
						shownHeight = rowImage.getHeight();
					}
					showTopArrow = true;
					showBottomArrow = true;
					visibleHeight = rowsShown * shownHeight;
				} else {
					listY = y;
				}
				// In a scrolling list every row moves when the selection changes, so
				// lastDrawnIndex goes to -1 to draw them all.
				if (showBottomArrow && lastDrawnIndex != menuPage.getSelectedIndex()) {
					lastDrawnIndex = -1;
				}
				// clipRect narrows the clip to the list band so partial rows above and below are
				// cut off.
				g.clipRect(0, listY, listWidth, visibleHeight);
				if (menuPage.getPageType() != -8 && menuPage.getPageType() != -9) {
					if (rowTotal > rowsShown) {
						// Ordinary lists follow the selection: once the selected step lies below
						// half the band, the list shifts so the selection sits about mid-band,
						// capped at the last full page. With 10 rows, 6 shown, rows 20 high and
						// step 5, firstRow is 2, scroll 60 and the cap 80, so the list moves up
						// 60.
						int step = menuPage.getStepCount();
						if ((font.getGlyphHeight() + 1 + 2) * step > visibleHeight / 2) {
							int firstRow = step - rowsShown / 2;
							int stepHeight;
							if (rowImage == null) {
								stepHeight = font.getGlyphHeight() + 1 + 2;
							} else {
								stepHeight = rowImage.getHeight();
							}
							int maxScroll = (rowTotal - rowsShown) * stepHeight;
							int scroll = stepHeight * (firstRow + 1);
							if (scroll < maxScroll) {
								listY -= scroll;
							} else {
								listY -= maxScroll;
							}
						}
					}
				} else if (rowTotal > rowsShown) {
					// High score lists scroll by the inherited pixel offset instead, and each
					// arrow is hidden once that end is reached.
					listY -= getScrollPixels();
					if (isScrolledToTop()) {
						showTopArrow = false;
					}
					if (isScrolledToBottom()) {
						showBottomArrow = false;
					}
				}
				Image selectedImage = getImage(10);
				for (int row = 0; row < menuPage.getGrid().length; row++) {
					boolean selected;
					// Only pages of type -2 highlight the selected row.
					if (menuPage.getSelectedIndex() == row && menuPage.getPageType() == -2) {
						selected = true;
					} else {
						selected = false;
					}
					// Without a fresh background, rows other than the old and new selection keep
					// last frame's pixels and only advance listY.
					if (lastDrawnIndex != -1 && !fullScreen && row != lastDrawnIndex
							&& row != menuPage.getSelectedIndex()) {
						if (selectedImage != null && rowImage != null) {
							listY += rowImage.getHeight();
						} else {
							listY += menuPage.getGrid()[row].length * (font.getGlyphHeight() + 1 + 2);
						}
					} else {
						// High score rows are never highlighted.
						if (menuPage.getPageType() == -8 || menuPage.getPageType() == -9) {
							if (row != 0 - 1) {
								selected = false;
							} else {
								selected = true;
							}
						}
						int rowWidth = 0;
						int textWidth = 0;
						// textWidth is the widest line of the row, used for the fallback highlight
						// bar.
						for (int line = 0; line < menuPage.getGrid()[row].length; line++) {
							textWidth = Math.max(textWidth, font.measureText(menuPage.getGrid()[row][line], 0,
									menuPage.getGrid()[row][line].length));
						}
						if (selected) {
							if (selectedImage != null && rowImage != null) {
								g.drawImage(selectedImage, (super.screenWidth - selectedImage.getWidth()) / 2, listY, 20);
								rowWidth = selectedImage.getWidth();
							} else {
								// Without board images the highlight is a filled bar 30 pixels
								// wider than the text, one bar per line, stepped by the glyph
								// height.
								int barHeight = font.getGlyphHeight() + 2;
								rowWidth = textWidth + 30;
								if (!selected) {
									g.setColor(0xf4a460);
								} else {
									g.setColor(0x541702);
								}
								int line = 0;
								int barY = listY;
								while (line < menuPage.getGrid()[row].length) {
									g.fillRect(super.screenWidth / 2 - rowWidth / 2, barY, rowWidth, barHeight);
									line++;
									barY += font.getGlyphHeight();
								}
							}
						} else if (rowImage != null) {
							g.drawImage(rowImage, (super.screenWidth - rowImage.getWidth()) / 2, listY, 20);
							rowWidth = rowImage.getWidth();
						}
						int textColor;
						if (!selected) {
							textColor = 0xffffff;
						} else {
							textColor = 0;
						}
						g.setColor(textColor);
						int valueType = menuPage.getValueAt(row);
						int textY = listY - 2;
						// Ids 83, 98 and 100 are the ids buildMenu gives its typed-text rows; on a
						// board image those are centred vertically.
						if (rowImage != null && (valueType == 83 || valueType == 98 || valueType == 100)) {
							textY += (rowImage.getHeight() - font.getGlyphHeight() * menuPage.getGrid()[row].length) / 2;
						}
						BitmapFont rowFont;
						if (!selected) {
							rowFont = font;
						} else {
							rowFont = highlightFont;
						}
						int drawY = textY + 1;
						if (valueType != 83 && valueType != 98 && valueType != 100) {
							// Multi-word rows are joined with spaces and either shortened
							// (unselected) or scrolled (selected) to fit the row's text area.
							if (menuPage.getGrid()[row].length > 1) {
								int clipX = g.getClipX();
								int clipY = g.getClipY();
								int clipWidth = g.getClipWidth();
								int clipHeight = g.getClipHeight();
								StringBuffer buffer = new StringBuffer();
								for (int word = 0; word < menuPage.getGrid()[row].length; word++) {
									if (0 < word) {
										buffer.append(' ');
									}
									buffer.append(menuPage.getGrid()[row][word]);
								}
								char[] text = buffer.toString().toCharArray();
								int fullWidth = rowFont.measureText(text, 0, text.length);
								// Text starts 15 pixels inside the row's left edge.
								int textX = (super.screenWidth - rowWidth >> 1) + 15;
								if (!selected) {
									int length;
									// Characters are dropped from the end until the text fits 30
									// pixels inside the row; truncate then puts its ellipsis text
									// on the end and the result is recentred.
									for (length = text.length; rowFont.measureText(text, 0, length) > rowWidth - 30; length--) {
									}
									if (length != text.length && !selected) {
										text = truncate(text, length);
										textX = super.screenWidth - rowFont.measureText(text, 0, text.length) >> 1;
									}
								} else {
									// scroll the selected row's text when it does not fit
									if (highlightedIndex == row) {
										// Every 100 ms of timer the text moves 3 pixels left. Once
										// the end has shown, the next step rewinds to 0 and sets
										// the timer to -500, so the start holds for half a second
										// before scrolling again.
										if ((int) super.timer > 100 && super.timer > 0L) {
											super.timer = 0L;
											if (scrollAtEnd) {
												scrollOffset = 0;
												scrollAtEnd = false;
												super.timer = -500;
											} else {
												scrollOffset -= 3;
											}
										}
									} else {
										// Another row just took the selection: start unscrolled,
										// with the same half-second hold.
										scrollOffset = 0;
										super.timer = -500;
									}
									// Clip to the row's text area, 15 pixels in from each side.
									g.setClip((super.screenWidth - rowWidth >> 1) + 15, clipY, rowWidth - 30, clipHeight);
									textX += scrollOffset;
									// The end is reached when the text's right edge comes within
									// the row's right padding; the timer is set back so the end
									// also holds.
									if (!scrollAtEnd
											&& textX + fullWidth <= super.screenWidth - (super.screenWidth - rowWidth >> 1) - 15) {
										scrollAtEnd = true;
										super.timer = -500;
									}
								}
								rowFont.drawText(g, text, 0, text.length, textX, drawY, 68);
								g.setClip(clipX, clipY, clipWidth, clipHeight);
							} else {
								rowFont.drawText(g, menuPage.getGrid()[row][0], 0, menuPage.getGrid()[row][0].length,
										super.screenWidth / 2, drawY - 0, 65);
							}
						} else {
							// Typed-text rows: the last line is centred as if it ended with an
							// underscore, measuring the line without its final character plus one
							// underscore, so the text does not jump as the caret character
							// alternates.
							for (int line = 0; line < menuPage.getGrid()[row].length; line++) {
								if (line == menuPage.getGrid()[row].length - 1 && !isCaretHidden()) {
									int caretWidth = font.measureText(menuPage.getGrid()[row][line], 0,
											menuPage.getGrid()[row][line].length - 1)
											+ font.measureText(new char[] { '_' }, 0, 1);
									rowFont.drawText(g, menuPage.getGrid()[row][line], 0,
											menuPage.getGrid()[row][line].length, super.screenWidth - caretWidth >> 1, drawY, 20);
									drawY += rowFont.getGlyphHeight();
								} else {
									rowFont.drawText(g, menuPage.getGrid()[row][line], 0,
											menuPage.getGrid()[row][line].length, super.screenWidth / 2, drawY, 65);
									drawY += rowFont.getGlyphHeight();
								}
							}
						}
						// Rows advance by the board height when both board images exist, otherwise
						// by their line count times glyph height plus 3.
						if (selectedImage != null && rowImage != null) {
							listY += rowImage.getHeight();
						} else {
							listY += menuPage.getGrid()[row].length * (font.getGlyphHeight() + 1 + 2);
						}
						if (selected) {
							highlightedIndex = row;
						}
					}
				}
				// Remembering the selection lets the next frame redraw only the rows that changed.
				lastDrawnIndex = menuPage.getSelectedIndex();
				g.setClip(0, 0, super.screenWidth, super.screenHeight);
				g.setColor(0);
				if (showTopArrow) {
					// Scroll markers: the up image centred at the list top, or the up text
					// right-aligned when the image is missing.
					int arrowX = 0 + listWidth - font.measureText(upArrowText, 0, upArrowText.length);
					if (upArrow == null) {
						font.drawText(g, upArrowText, 0, upArrowText.length, arrowX, y, 20);
					} else {
						g.drawImage(upArrow, super.screenWidth >> 1, y, 17);
					}
				}
				if (showBottomArrow) {
					int arrowX = 0 + listWidth - font.measureText(downArrowText, 0, downArrowText.length);
					int arrowHeight;
					if (downArrow == null) {
						arrowHeight = font.getGlyphHeight();
					} else {
						arrowHeight = upArrow.getHeight();
					}
					// The down marker goes below the band: list top plus one arrow height plus the
					// band height plus 2.
					int arrowY = y + arrowHeight + visibleHeight + 2;
					if (downArrow == null) {
						font.drawText(g, downArrowText, 0, downArrowText.length, arrowX, arrowY, 20);
					} else {
						g.drawImage(downArrow, super.screenWidth >> 1, arrowY, 17);
					}
				}
			}
			// Online high score pages also print resultLines above the soft keys, one line per
			// glyph height plus a pixel.
			if (menuPage.getPageType() == -9) {
				int line = 0;
				System.out.println("rendering high score text");
				int lineY = super.screenHeight - font.getGlyphHeight() - 10;
				for (; line < resultLines.length; line++) {
					font.drawText(g, resultLines[line], 0, resultLines[line].length,
							super.screenWidth / 2, lineY, 289);
					lineY += font.getGlyphHeight() + 1;
				}
			}
			drawSoftKeys(g, (char[]) super.leftSoftKey, (char[]) super.rightSoftKey);
			break;
		}
		// loading screen with progress bars
		case -7: {
			// Title splash: a blue fill, the head image centred, the optional prompt at the bottom
			// and a three-frame spinner above the head.
			g.setColor(0x309c);
			g.fillRect(0, 0, super.screenWidth, super.screenHeight);
			int headY = super.screenHeight / 2 - headImage.getHeight() / 2;
			g.drawImage(headImage, super.screenWidth / 2 - headImage.getWidth() / 2, headY, 20);
			if (pressKeyShown) {
				int linesY = super.screenHeight - font.getGlyphHeight() * menuPage.getGrid()[0].length - 0;
				drawLines(g, font, menuPage.getGrid()[0], 0, linesY, super.screenWidth, firstVisibleLine(),
						menuPage.getGrid()[0].length, true);
			}
			// Letters sit at 3072/4096 of the screen height, three quarters: y 240 on a 320-pixel
			// screen.
			int barY = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3072, BitmapFont.toFixed(super.screenHeight)));
			Image spinner = getImage(123);
			if (spinner != null) {
				// The spinner strip holds three 20-pixel frames side by side; the 20-pixel clip
				// shows one, chosen by animTick / 100 % 3, so the frame changes every 100 ms.
				int spinnerX = (super.screenWidth - 20) / 2;
				g.setClip(spinnerX, headY - spinner.getHeight(), 20, spinner.getHeight());
				g.drawImage(spinner, spinnerX - (int) super.animTick / 100 % 3 * 20, headY - spinner.getHeight(), 20);
			}
			g.setClip(0, 0, super.screenWidth, super.screenHeight);
			// Tweens 0 to 3, set up by openMenu case 4, slide the first letter of each word from a
			// centred cluster to its final x.
			getTweenPosition(superWordPos, 0);
			g.drawImage(logoLetters[7], superWordPos[0], barY, 20);
			getTweenPosition(happyWordPos, 1);
			g.drawImage(logoLetters[3], happyWordPos[0], barY, 20);
			getTweenPosition(funWordPos, 2);
			g.drawImage(logoLetters[2], funWordPos[0], barY, 20);
			getTweenPosition(secondFunWordPos, 3);
			g.drawImage(logoLetters[2], secondFunWordPos[0], barY, 20);
			// After the slide the remaining letters appear one at a time every 75 ms of extra
			// tween time, each placed right after the previous letter; thirteen steps, the last at
			// 975 ms.
			if (getTweenTime(0) > getTweenDuration(0)) {
				int progress = getTweenTime(0) - getTweenDuration(0);
				int x = superWordPos[0];
				if (progress > 75) {
					x += logoLetters[7].getWidth();
					g.drawImage(logoLetters[8], x, barY, 20);
				}
				if (progress > 150) {
					x += logoLetters[8].getWidth();
					g.drawImage(logoLetters[5], x, barY, 20);
				}
				if (progress > 225) {
					x += logoLetters[5].getWidth();
					g.drawImage(logoLetters[1], x, barY, 20);
				}
				if (progress > 300) {
					x += logoLetters[1].getWidth();
					g.drawImage(logoLetters[6], x, barY, 20);
				}
				if (progress > 375) {
					x = happyWordPos[0] + logoLetters[3].getWidth();
					g.drawImage(logoLetters[0], x, barY, 20);
				}
				if (progress > 450) {
					x += logoLetters[0].getWidth();
					g.drawImage(logoLetters[5], x, barY, 20);
				}
				if (progress > 525) {
					x += logoLetters[5].getWidth();
					g.drawImage(logoLetters[5], x, barY, 20);
				}
				if (progress > 600) {
					x += logoLetters[5].getWidth();
					g.drawImage(logoLetters[9], x, barY, 20);
				}
				if (progress > 675) {
					x = funWordPos[0] + logoLetters[2].getWidth();
					g.drawImage(logoLetters[8], x, barY, 20);
				}
				if (progress > 750) {
					x += logoLetters[8].getWidth();
					g.drawImage(logoLetters[4], x, barY, 20);
				}
				if (progress > 825) {
					x = secondFunWordPos[0] + logoLetters[2].getWidth();
					g.drawImage(logoLetters[8], x, barY, 20);
				}
				if (progress > 900) {
					x += logoLetters[8].getWidth();
					g.drawImage(logoLetters[4], x, barY, 20);
				}
				if (progress > 975) {
					int lastX = x + logoLetters[4].getWidth();
					g.drawImage(logoLetters[10], lastX, barY, 20);
				}
			}
			// Soft keys are drawn last so they are never covered by the letters.
			drawSoftKeys(g, (char[]) super.leftSoftKey, (char[]) super.rightSoftKey);
			return;
		}
		case -6:
			drawOverlay(g, true, false);
			// Plain splash: the background is repainted and the prompt drawn only during its
			// visible blink phase.
			if (pressKeyShown) {
				int linesY = super.screenHeight - font.getGlyphHeight() * menuPage.getGrid()[0].length - 0;
				drawLines(g, font, menuPage.getGrid()[0], 0, linesY, super.screenWidth, firstVisibleLine(),
						menuPage.getGrid()[0].length, true);
			}
			drawSoftKeys(g, (char[]) super.leftSoftKey, (char[]) super.rightSoftKey);
			return;
		default:
			break;
		}
	}
    private byte[] byteData;
    private byte[] byteFlags;
    private short[] shortData;
    private byte[] byteStates;
    private byte[] byteValues;
    private short[] shortValues;
    private int[] intValues;
    private byte[][] byteRows;
    public int arrowOffset;
    private int labelScrollTime;
    private int[] stampFlagIds;
    private int[] stampImageIds;
    private int[] stampDimImageIds;
    private Image backgroundImage;
    public int[] keyValues;
    public int[] markValues;
    public boolean enabled;
    public int originX;
    public int originY;
    public int quantity;
    public char[][] rowTexts;
    public boolean active;
    public boolean cancelOpen;
    public int totalScore;
    public int displayIndex;
    public byte[] stateData;
    public BitmapFont titleFont;
    public int stampColumns;
    public int stampRows;
    public int stampPanelSize;
    public char[][][] stampDescriptions;
    public char[][] strings;
    public char[] messageText;
    public int boxX;
    public int boxHeight;
    public int boxWidth;

/**
 * Paints one frame for the current state. Loading states 1, 3, 9, 10, 11, 15 and 17 draw the
 * framed title box with the butterfly and cherub and then share state 2's progress bar; state 2 is
 * the splash, 4 and 6 the game with a menu over it, 5, 7 and 12 the menu (the pause menu adding a
 * row of bonus tokens), 8 the game alone, 13 the stamp album and 14 the level select.
 */
public final void paintScreen(Graphics g) {
        try {
            int state = currentState();
            switch (state) {
                case 1:
                case 3:
                case 9:
                case 10:
                case 11:
                case 15:
                case 17: {
                    char[] key;
                    // States 1 and 17 keep the title set when loading began; the others take
                    // string 324 for state 9 and 325 otherwise.
                    if (strings != null && font != null && state != 1 && state != 17) {
                        if (state != 9) {
                            key = getText(325, strings, 10);
                        } else {
                            key = getText(324, strings, 10);
                        }
                        setTitle(key);
                    }
                    BitmapFont.drawGradientBar(g, 0, 0, super.screenHeight);
                    drawFrame(g, super.screenWidth, super.screenHeight, 0, 0, false);
                    drawFrame(g, boxX, boxHeight, boxWidth, titleBoxY, true);
                    if (messageText != null && font != null) {
                        // Titles of up to 17 characters fit on one line; longer ones are split at
                        // their first space and drawn 4 pixels above and 5 below the centre line.
                        if (messageText.length <= 17) {
                            font.drawText(g, messageText, 0, messageText.length, super.screenWidth >> 1, titleBoxY + (boxHeight - font.getGlyphHeight() >> 1), 17);
                        } else {
                            String txt = new String(messageText);
                            int i = txt.indexOf(" ");
                            font.drawText(g, txt.substring(0, i).toCharArray(), 0, txt.substring(0, i).toCharArray().length, super.screenWidth >> 1, (titleBoxY + (boxHeight - font.getGlyphHeight() >> 1)) - 4, 17);
                            font.drawText(g, txt.substring(i + 1).toCharArray(), 0, txt.substring(i + 1).toCharArray().length, super.screenWidth >> 1, (titleBoxY + (boxHeight - font.getGlyphHeight() >> 1)) + 4 + 1, 17);
                        }
                    }
                    // blinkState alternates between image 7 and image 8, the two butterfly frames
                    // loaded in state 0.
                    int idx = 7;
                    if (blinkState) {
                        idx = 8;
                    }
                    Image img = getImage(idx);
                    if (img != null) {
                        // boxX holds the box width and boxWidth its left x, so the butterfly is
                        // centred 819/4096 (about a fifth) of the way across the box top.
                        g.drawImage(img, boxWidth + BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.toFixed(boxX), 819)), titleBoxY, 3);
                    }
                    Image imgAnim = getImage(36);
                    if (imgAnim != null) {
                        // The cherub stands at three quarters of the box width, raised by
                        // 3768/4096 (about 92 percent) of its own height above the box.
                        g.drawImage(imgAnim, boxWidth + BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.toFixed(boxX), 3072)), titleBoxY - BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.toFixed(imgAnim.getHeight()), 3768)), 17);
                    }
                    // these screens also show the progress bar below
                }
                case 2: {
                    // Only the splash itself clears to white and centres the splash image; the
                    // loading states fall through to draw just the bar.
                    if (state == 2) {
                        g.setColor(16777215);
                        g.fillRect(0, 0, super.screenWidth, super.screenHeight);
                        g.drawImage(backgroundImage, super.screenWidth >> 1, super.screenHeight >> 1, 3);
                    }
                    // Bar geometry in thousandths of the screen: x 15 percent, width 70, y 88
                    // (plus 1), height 4. On 240 by 320 that is x 36, width 168, y 282, height 12.
                    int progress = progressFraction();
                    if (progress != -4096) {
                        int progressY = super.screenHeight * 880 / 1000 + 1;
                        int progressX = super.screenWidth * 150 / 1000;
                        int progressWidth = super.screenWidth * 700 / 1000;
                        int progressHeight = super.screenHeight * 40 / 1000 + 0;
                        
                        g.setColor(0);
                        g.fillRect(progressX, progressY, progressWidth, progressHeight);
                        g.setColor(65280);
                        // The green fill is (width - 3) times the fraction, plus 1, from one pixel
                        // in: 0 progress leaves a 1-pixel sliver and full progress leaves exactly
                        // the black border. Half done on 168 gives 82 + 1 = 83.
                        g.fillRect(progressX + 1, progressY + 1, (BitmapFont.multiplyFixed(((progressWidth - 3) << 12), progress) >> 12) + 1, progressHeight - 2);
                        return;
                    }
                    return;
                }
                case 4:
                case 6: {
                    // The game's two flags are cleared before painting it under the menu;
                    // paintDialog draws the game's own soft keys only when active2 is set.
                    BitmapFont.currentGame.active2 = false;
                    BitmapFont.currentGame.finished = false;
                    paintDialog(g);
                    // The menu is drawn over a freshly painted game every frame, so it needs its
                    // full background every time.
                    redrawBackground = true;
                    drawCurrentMenu(g);
                    return;
                }
                case 5:
                case 7:
                case 12: {
                    drawCurrentMenu(g);
                    // Only the pause menu screens 44 and 46 in state 7 show the token row; other
                    // menu states stop after the menu.
                    if (state != 7 || (super.screenId != 44 && super.screenId != 46)) {
                        return;
                    }
                    // Tokens line up directly under the message box, whose side is 0.8 of the
                    // width as in drawMenu's -14 branch.
                    int sz = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3276, BitmapFont.toFixed(super.screenWidth)));
                    int tokensX = (super.screenWidth - sz) / 2;
                    int tokensY = (super.screenHeight - sz) / 2 + sz;
                    tokensY += BitmapFont.fromFixed(BitmapFont.multiplyFixed(0, BitmapFont.toFixed(super.screenWidth)));
                    int tokenX = tokensX;
                    Image angelToken = getImage(101);
                    if (BitmapFont.currentGame.hasCherub(0)) {
                        g.drawImage(angelToken, tokenX, tokensY, 20);
                        tokenX += angelToken.getWidth();
                    }
                    int freeSpins = BitmapFont.currentGame.getFreeSpins(0);
                    int multiplier = BitmapFont.currentGame.getMultiplier(0);
                    if (multiplier > 1) {
                        Image multiplierToken = getImage(127);
                        g.drawImage(multiplierToken, tokenX, tokensY, 20);
                        String multiplierDigits = Integer.toString(multiplier);
                        char[] multiplierText = (new StringBuffer().append(multiplierDigits).append('x').toString()).toCharArray();
                        font.drawText(g, multiplierText, 0, multiplierText.length, tokenX + (multiplierToken.getWidth() / 2), tokensY + (multiplierToken.getHeight() - font.getGlyphHeight()) / 2, 17);
                        tokenX += multiplierToken.getWidth();
                    }
                    if (freeSpins > 0) {
                        Image freeSpinToken = getImage(102);
                        // Free-spin tokens fan out, each shifted a third of a token width, with
                        // one full width added after the last.
                        for (int spin = 0; spin < freeSpins; spin++) {
                            g.drawImage(freeSpinToken, tokenX, tokensY, 20);
                            tokenX += freeSpinToken.getWidth() / 3;
                        }
                        tokenX += freeSpinToken.getWidth();
                    }
                    if (BitmapFont.currentGame.slingoVisionSpins > 0) {
                        Image visionToken = getImage(105);
                        g.drawImage(visionToken, tokenX, tokensY, 20);
                        tokenX += visionToken.getWidth();
                    }
                    // Tokens for level effects 6, 0 and 13 come from hasEffect on the level being
                    // played.
                    if (hasEffect(currentLevel, 6)) {
                        Image bounceToken = getImage(129);
                        g.drawImage(bounceToken, tokenX, tokensY, 20);
                        tokenX += bounceToken.getWidth();
                    }
                    if (hasEffect(currentLevel, 0)) {
                        Image spinsFreeToken = getImage(106);
                        g.drawImage(spinsFreeToken, tokenX, tokensY, 20);
                        tokenX += spinsFreeToken.getWidth();
                    }
                    if (hasEffect(currentLevel, 13)) {
                        Image superJokerToken = getImage(107);
                        g.drawImage(superJokerToken, tokenX, tokensY, 20);
                    }
                    
                    return;
                }
                case 8: {
                    paintDialog(g);
                    return;
                }
                case 13: {
                    Image imgLoop = getImage(24);
                    // Tiles across the width; the integer division leaves any partial last tile
                    // undrawn.
                    for (int iLoop = 0; iLoop < super.screenWidth / imgLoop.getWidth(); iLoop++) {
                        g.drawImage(imgLoop, iLoop * imgLoop.getWidth(), 0, 20);
                    }
                    if (imgLoop.getHeight() < super.screenHeight) {
                        g.setColor(16777215);
                        g.fillRect(0, imgLoop.getHeight(), super.screenWidth, super.screenHeight - imgLoop.getHeight());
                    }
                    Image imgTitle = getImage(23);
                    int boardX = (super.screenWidth - imgTitle.getWidth()) >> 1;
                    // Board top sits 40/4096 of the width down, about 1 percent.
                    int rowY = BitmapFont.fromFixed(BitmapFont.multiplyFixed(40, BitmapFont.toFixed(super.screenWidth)));
                    g.drawImage(imgTitle, boardX, rowY, 20);
                    rowY += imgTitle.getHeight();
                    Image imgLine = getImage(11);
                    g.drawImage(imgLine, boardX + (imgTitle.getWidth() >> 1), rowY, 17);
                    rowY += imgLine.getHeight();
                    char[] lead = getText(3, customText, 0);
                    font.drawText(g, lead, 0, lead.length, boardX + (imgTitle.getWidth() >> 1), BitmapFont.fromFixed(BitmapFont.multiplyFixed(40, BitmapFont.toFixed(super.screenWidth))) + (imgTitle.getHeight() - font.getGlyphHeight() >> 1), 65);
                    Image rowImage = getImage(10);
                    int iconStart = boardX + ((imgTitle.getWidth() - rowImage.getWidth()) >> 1);
                    // pairs of text id and value
                    int[] statPairs = new int[]{84, totalScore, 85, totalKeys, 86, starsEarned};
                    // Each pair draws a board row with the label left-aligned and the value
                    // right-aligned at the row's right edge (anchor 24 is TOP|RIGHT).
                    for (int pair = 0; pair < statPairs.length; pair += 2) {
                        g.drawImage(rowImage, iconStart, rowY, 20);
                        char[] lbl = getText(statPairs[pair], customText, 0);
                        font.drawText(g, lbl, 0, lbl.length, iconStart + 2, rowY + (rowImage.getHeight() - font.getGlyphHeight() >> 1), 20);
                        char[] val = Integer.toString(statPairs[pair + 1]).toCharArray();
                        font.drawText(g, val, 0, val.length, iconStart + rowImage.getWidth() + 0, rowY + (rowImage.getHeight() - font.getGlyphHeight() >> 1), 24);
                        rowY += rowImage.getHeight();
                    }
                    Image imgCell = getImage(stampImageIds[0]);
                    int cellWidth = imgCell.getWidth();
                    int cellHeight = imgCell.getHeight();
                    Image imgEmpty = getImage(9);
                    // The stamp grid is centred on a block of five empty board rows.
                    int xGrid = iconStart + ((imgEmpty.getWidth() - (cellWidth * stampColumns)) / 2);
                    int yGridOffset = rowY + ((imgEmpty.getHeight() * 5 - (cellHeight * stampRows)) / 2);
                    for (int row = 0; row < 5; row++) {
                        g.drawImage(imgEmpty, iconStart, rowY, 20);
                        rowY += imgEmpty.getHeight();
                    }
                    for (int c = 0; c < stampColumns; ++c) {
                        for (int r = 0; r < stampRows; ++r) {
                            int yyGrid = yGridOffset + (r * cellHeight);
                            // Cells are row-major. stampFlagIds maps a cell to its bit in
                            // stampBits, so cell 0 shows bit 4 and cell 1 bit 0; earned stamps use
                            // the full image, others the dimmed one.
                            int cellIndex = stampColumns * r + c;
                            int xxGrid = xGrid + (c * cellWidth);
                            int imageId;
                            if (hasStamp(stampFlagIds[cellIndex])) {
                                imageId = stampImageIds[cellIndex];
                            } else {
                                imageId = stampDimImageIds[cellIndex];
                            }
                            g.drawImage(getImage(imageId), xxGrid, yyGrid, 20);
                            // Only the cursor cell gets the 2-pixel yellow frame on all four
                            // sides.
                            if (stampRow != r || stampColumn != c) {
                                continue;
                            }
                            g.setColor(16776960);
                            g.fillRect(xxGrid, yyGrid, 2, cellHeight);
                            g.fillRect(xxGrid + cellWidth - 2, yyGrid, 2, cellHeight);
                            g.fillRect(xxGrid, yyGrid + cellHeight - 2, cellWidth, 2);
                            g.fillRect(xxGrid, yyGrid, cellWidth, 2);
                        }
                    }
                    // While the zoom panel is open at all, a white square centred on the screen
                    // covers the album; only at full size, exactly listWidth, are the description
                    // and the stamp image drawn inside it, and only Back is offered.
                    if (stampPanelSize > 0) {
                        g.setColor(255, 255, 255);
                        int xb = (super.screenWidth - stampPanelSize) / 2;
                        int yb = (super.screenHeight - stampPanelSize) / 2;
                        g.fillRect(xb, yb, stampPanelSize, stampPanelSize);
                        if (stampPanelSize == listWidth) {
                            int stampIndex = (stampRow * stampColumns) + stampColumn;
                            // The description is centred vertically in the panel and capped at
                            // listWidth / glyph height lines.
                            drawLines(g, font, stampDescriptions[(stampRow * stampColumns) + stampColumn], xb, yb + ((listWidth - (stampDescriptions[(stampRow * stampColumns) + stampColumn].length * font.getGlyphHeight())) / 2), listWidth, 0, listWidth / font.getGlyphHeight(), true);
                            g.drawImage(getImage(stampImageIds[stampIndex]), xb + (stampPanelSize - cellWidth) / 2, yb + 1, 20);
                        }
                        super.rightSoftKey = getBackLabel();
                        super.leftSoftKey = null;
                        drawSoftKeys(g, null, (char[])getBackLabel());
                        return;
                    }
                    // With the panel closed both Select and Back are offered, mirrored into the
                    // inherited soft-key fields that update checks.
                    super.rightSoftKey = getBackLabel();
                    super.leftSoftKey = getSelectLabel();
                    drawSoftKeys(g, (char[])getSelectLabel(), (char[])getBackLabel());
                    return;
                }
                case 14: {
                    Image imgBack = getImage(24);
                    // This loop advances by tile width until it passes the edge, so a partial last
                    // tile is drawn too.
                    for (int tileX = 0; tileX < super.screenWidth; tileX += imgBack.getWidth()) {
                        g.drawImage(imgBack, tileX, 0, 20);
                    }
                    if (imgBack.getHeight() < super.screenHeight) {
                        g.setColor(16777215);
                        g.fillRect(0, imgBack.getHeight(), super.screenWidth, super.screenHeight - imgBack.getHeight());
                    }
                    Image pageHeader = getImage(2);
                    int headerX = (super.screenWidth - pageHeader.getWidth()) >> 1;
                    Image boardTop = getImage(23);
                    Image borderTop = getImage(11);
                    g.drawImage(boardTop, super.screenWidth >> 1, scrollY, 17);
                    g.drawImage(borderTop, super.screenWidth >> 1, scrollY + boardTop.getHeight(), 17);
                    // Island names over 15 characters take a double-height header, the image drawn
                    // twice half a height apart, with the name split at its first space onto two
                    // lines.
                    if (islandNames[page].length > 15) {
                        g.drawImage(pageHeader, headerX, 0, 20);
                        g.drawImage(pageHeader, headerX, pageHeader.getHeight() >> 1, 20);
                        if (arrowsShown) {
                            // The page arrows sit arrowOffset outside the header, vertically
                            // centred (anchors 10 and 6 are VCENTER|RIGHT and VCENTER|LEFT), and
                            // appear only in the on phase of their blink.
                            g.drawImage(getImage(0), headerX - arrowOffset - 0, 10, 10);
                            g.drawImage(getImage(1), headerX + arrowOffset + 0 + pageHeader.getWidth(), 10, 6);
                        }
                    } else {
                        g.drawImage(pageHeader, headerX, 0, 20);
                        if (arrowsShown) {
                            g.drawImage(getImage(0), headerX - arrowOffset - 0, (pageHeader.getHeight() >> 1) + 0, 10);
                            g.drawImage(getImage(1), headerX + arrowOffset + 0 + pageHeader.getWidth(), (pageHeader.getHeight() >> 1) + 0, 6);
                        }
                    }
                    if (islandNames[page].length > 15) {
                        String islandName = new String(islandNames[page]);
                        int breakAt = islandName.indexOf(" ");
                        font.drawText(g, islandName.substring(0, breakAt).toCharArray(), 0, islandName.substring(0, breakAt).toCharArray().length, headerX + (pageHeader.getWidth() >> 1), ((pageHeader.getHeight() - font.getGlyphHeight()) / 2) - (font.getGlyphHeight() / 4) + 0, 17);
                        font.drawText(g, islandName.substring(breakAt + 1).toCharArray(), 0, islandName.substring(breakAt + 1).toCharArray().length, headerX + (pageHeader.getWidth() >> 1), ((pageHeader.getHeight() - font.getGlyphHeight()) / 2) + (font.getGlyphHeight() / 2) + 2, 17);
                    } else {
                        font.drawText(g, islandNames[page], 0, islandNames[page].length, headerX + (pageHeader.getWidth() >> 1), ((pageHeader.getHeight() - font.getGlyphHeight()) / 2) + 0, 17);
                    }
                    // Rows start under the board top; the top border is counted only when listing
                    // levels, since the detail card draws its own.
                    int yoffset = scrollY + boardTop.getHeight() + (detailsMode == 0 ? borderTop.getHeight() : 0);
                    Image selectedRow = getImage(10);
                    int yLocal = yoffset;
                    if (detailsMode == 0) {
                        for (int slot = 0; slot < 6; slot++) {
                            // Slot 5 is the page's bonus level. Until isTierUnlocked is true its
                            // row becomes the bonus header with the keys still needed: 3 of 6
                            // found gives 2 with the plural template, 4 found gives 1 with the
                            // singular.
                            if ((slot >= 5) && (!isTierUnlocked(page))) {
                                int bonusX = (super.screenWidth - boardTop.getWidth()) >> 1;
                                g.drawImage(boardTop, bonusX, yLocal, 20);
                                Image bonusHeader = getImage(3);
                                g.drawImage(bonusHeader, bonusX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(boardTop.getWidth()))), yLocal, 20);
                                int keysNeeded = 5 - countKeysInPage(page);
                                char[][] args = new char[1][];
                                args[0] = Integer.toString(keysNeeded).toCharArray();
                                char[] label = BaseCanvas.wrapText(font, keysNeededLabels[keysNeeded > 1 ? 0 : 1], super.screenWidth, args)[0];
                                font.drawText(g, label, 0, label.length, bonusX + boardTop.getWidth() - BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.toFixed(boardTop.getWidth()), 409)), yLocal + ((boardTop.getHeight() - font.getGlyphHeight()) >> 1), 24);
                                yLocal += boardTop.getHeight();
                                continue;
                            }
                            Image rowImage;
                            if (selectedSlot == slot) {
                                rowImage = selectedRow;
                            } else {
                                rowImage = getImage(9);
                            }
                            // Level index for this row: page 2 slot 3 is level 15.
                            int level = page * 6 + slot;
                            int rowX = (super.screenWidth - rowImage.getWidth()) >> 1;
                            g.drawImage(rowImage, rowX, yLocal, 20);
                            boolean isUnlocked = isLevelUnlocked((page * 6) + slot);
                            boolean isBonus = (((slot + 1) % 6) == 0);
                            // Names and stars are drawn for unlocked levels, the bonus slot and
                            // level 0; any other row stays a blank board.
                            if ((isUnlocked) || (isBonus) || (page * 6) + slot == 0) {
                                // room for the label left of the five tier icons
                                int space = rowImage.getWidth() - BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth()))) - (getImage(4).getWidth() * 5);
                                // space is the room for the name: the row width minus a 204/4096
                                // (about 5 percent) left inset minus five star widths.
                                int nameWidth = font.measureText(levelNames[slot], 0, levelNames[slot].length);
                                int overflow = nameWidth - space + 0;
                                if (selectedSlot == slot) {
                                    if (nameWidth > space) {
                                        g.setClip(rowX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth()))), yLocal, space, rowImage.getHeight());
                                        // A long selected name scrolls left one pixel per 100 ms;
                                        // at its end labelScrollPaused starts the one-second hold
                                        // that update counts.
                                        int scrollX = labelScrollTime / 100;
                                        if (scrollX > overflow) {
                                            labelScrollPaused = true;
                                            scrollX = overflow;
                                        }
                                        font.drawText(g, levelNames[slot], 0, levelNames[slot].length, (rowX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth())))) + (scrollX * -1), yLocal + ((rowImage.getHeight() - font.getGlyphHeight()) >> 1), 20);
                                        g.setClip(0, yLocal, super.screenWidth, super.screenHeight);
                                    } else {
                                        font.drawText(g, levelNames[slot], 0, levelNames[slot].length, rowX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth()))), yLocal + ((rowImage.getHeight() - font.getGlyphHeight()) >> 1), 20);
                                    }
                                } else {
                                    if (nameWidth > space) {
                                        // An unselected long name keeps as many characters as fit,
                                        // measured one by one; fitChars - 1 drops the one that
                                        // overflowed before truncate adds its ellipsis.
                                        int fitChars = 0;
                                        int fitWidth = 0;
                                        int charIndex = 0;
                                        char[] shortName;
                                        for (charIndex = 0; charIndex < levelNames[slot].length; charIndex++) {
                                            fitWidth += font.measureText(levelNames[slot], charIndex, 1);
                                            fitChars++;
                                            if (fitWidth > space) {
                                                break;
                                            }
                                        }
                                        shortName = instance.truncate(levelNames[slot], fitChars - 1);
                                        font.drawText(g, shortName, 0, shortName.length, rowX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth()))), yLocal + ((rowImage.getHeight() - font.getGlyphHeight()) >> 1), 20);
                                    } else {
                                        font.drawText(g, levelNames[slot], 0, levelNames[slot].length, rowX + BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(rowImage.getWidth()))), yLocal + ((rowImage.getHeight() - font.getGlyphHeight()) >> 1), 20);
                                    }
                                }
                                // Stars are laid right to left from the row's right edge,
                                // overlapping by one pixel.
                                int starX = (rowX + rowImage.getWidth()) - 1;
                                // The five star tests in drawing order, right to left: card
                                // cleared, best flag count at or above getFlagTarget, a non-zero
                                // best time within the level's limit (seconds turned into ms), key
                                // found, best score at or above getTargetScore.
                                boolean[] stars = {isLevelCardCleared(level), getBestFlagCount(level) >= getFlagTarget(level), getBestTime(level) <= (getTimeLimit(level) * 1000) && getBestTime(level) > 0, hasLevelKey(level), getBestScore(level) >= getTargetScore(level)};
                                for (int i = 0; i < 5; i++) {
                                    Image starImage = null;
                                    // Unearned stars use the base image, or its highlighted
                                    // version on the selected row; earned stars use image 6.
                                    if (!stars[i]) {
                                        if (selectedSlot != slot) {
                                            starImage = getImage(4);
                                        } else {
                                            starImage = getImage(5);
                                        }
                                    } else {
                                        starImage = getImage(6);
                                    }
                                    starX -= starImage.getWidth() - 1;
                                    g.drawImage(starImage, starX, yLocal + (rowImage.getHeight() >> 1), 6);
                                }
                            }
                            yLocal += rowImage.getHeight();
                        }
                    }
                    // Back is always offered and Select only for playable levels; while a message
                    // box is open the keys become OK alone.
                    char[] rightLabel = (char[])getBackLabel();
                    char[] leftLabel = null;
                    boolean chosenIsBonus = ((((page * 6) + selectedSlot) + 1) % 6 == 0);
                    if (confirmOpen || cancelOpen) {
                        rightLabel = null;
                        leftLabel = (char[])getOkLabel();
                    } else if (isLevelUnlocked((page * 6) + selectedSlot) || ((page * 6) + selectedSlot == 0) || (chosenIsBonus)) {
                        leftLabel = (char[])getSelectLabel();
                    }
                    drawSoftKeys(g, leftLabel, rightLabel);
                    // The clip leaves the bottom 20 pixels free for the soft keys.
                    g.setClip(0, 0, super.screenWidth, super.screenHeight - 20);
                    // The detail card is drawn under the rows for depth 1 and behind any open
                    // message box.
                    if (confirmOpen || cancelOpen || detailsMode != 0) {
                        g.drawImage(borderTop, super.screenWidth >> 1, yLocal, 17);
                        yLocal += borderTop.getHeight();
                        Image detailRow = selectedRow;
                        int detailX = (super.screenWidth - detailRow.getWidth()) >> 1;
                        // Labels start 204/4096 of the row width in from its left; values end the
                        // same distance from its right.
                        int labelInset = BitmapFont.fromFixed(BitmapFont.multiplyFixed(204, BitmapFont.toFixed(detailRow.getWidth())));
                        int textY = (detailRow.getHeight() - font.getGlyphHeight()) >> 1;
                        for (int j = 0; j < buttonLabels.length; j++) {
                            char[] rowLabel = buttonLabels[j];
                            g.drawImage(detailRow, detailX, yLocal, 20);
                            int rowLabelWidth = font.measureText(rowLabel, 0, rowLabel.length);
                            // labelOverflow is how far the label exceeds its 45-pixel field, the
                            // distance a scrolling label travels.
                            int labelOverflow = rowLabelWidth - (41 + 4 - 0);
                            int aux1 = 0;
                            int txty2 = 0;
                            boolean isBonus = ((((page * 6) + selectedSlot) + 1) % 6 == 0);
                            boolean isUnlocked = isLevelUnlocked((page * 6) + selectedSlot);
                            // the row that scrolls depends on the layout mode
                            if (super.languageId == 4 ? (j == 1) : (super.languageId == 3 ? (j == 1) || (j == 3) : (j == 0))) {
                                // Per the language id, 4 scrolls row 1, 3 scrolls rows 1 and 3,
                                // and every other language row 0; a label only scrolls when wider
                                // than 45 pixels, otherwise it is drawn still.
                                if (rowLabelWidth > 45) {
                                    g.setClip(detailX + labelInset, yLocal, 45, super.screenHeight);
                                    int labelScrollX = labelScrollTime / 100;
                                    if (labelScrollX > labelOverflow) {
                                        labelScrollPaused = true;
                                        labelScrollX = labelOverflow;
                                    }
                                    font.drawText(g, rowLabel, 0, rowLabel.length, (detailX + labelInset) - labelScrollX, yLocal + (textY - txty2), 20);
                                    g.setClip(0, yLocal, super.screenWidth, super.screenHeight);
                                } else {
                                    font.drawText(g, rowLabel, 0, rowLabel.length, detailX + labelInset, yLocal + (textY - txty2), 20);
                                }
                            } else {
                                font.drawText(g, rowLabel, 0, rowLabel.length, detailX + labelInset, yLocal + (textY - txty2), 20);
                            }
                            // Values are shown only for playable levels; locked levels show just
                            // the labels.
                            if (isUnlocked || (page * 6) + selectedSlot == 0 || (isBonus)) {
                                switch (j) {
                                    case 0: {
                                        int levelScore = getBestScore((page * 6) + selectedSlot);
                                        char[] scoreText = (new StringBuffer().append("").append(levelScore).toString()).toCharArray();
                                        font.drawText(g, scoreText, 0, scoreText.length, detailX + detailRow.getWidth() - labelInset, yLocal + (textY - aux1), 24);
                                        break;
                                    }
                                    case 1: {
                                        char[] keyFoundText = hasLevelKey((page * 6) + selectedSlot) ? yesText : noText;
                                        font.drawText(g, keyFoundText, 0, keyFoundText.length, detailX + detailRow.getWidth() - labelInset, yLocal + (textY - aux1), 24);
                                        break;
                                    }
                                    case 2: {
                                        // time shown as m:ss
                                        int bestTime = getBestTime((page * 6) + selectedSlot);
                                        // Worked example: 125400 ms becomes 125 s, which is 2
                                        // minutes and 5 seconds; the seconds are padded to 05 and
                                        // the minutes and colon put in front, giving 2:05.
                                        int totalSeconds = bestTime / 1000;
                                        int minutes = totalSeconds / 60;
                                        int seconds = totalSeconds % 60;
                                        StringBuffer timeBuffer = new StringBuffer();
                                        timeBuffer.append(seconds);
                                        while (timeBuffer.length() < 2) {
                                            timeBuffer.insert(0, '0');
                                        }
                                        timeBuffer.insert(0, ':');
                                        timeBuffer.insert(0, minutes);
                                        char[] timeText = timeBuffer.toString().toCharArray();
                                        font.drawText(g, timeText, 0, timeText.length, detailX + detailRow.getWidth() - labelInset, yLocal + (textY - aux1), 24);
                                        break;
                                    }
                                    case 3: {
                                        int flags = getBestFlagCount((page * 6) + selectedSlot);
                                        char[] flagsText = (new StringBuffer().append("").append(flags).toString()).toCharArray();
                                        font.drawText(g, flagsText, 0, flagsText.length, detailX + detailRow.getWidth() - labelInset, yLocal + (textY - aux1), 24);
                                        break;
                                    }
                                    case 4: {
                                        char[] cardFullText = !isLevelCardCleared((page * 6) + selectedSlot) ? noText : yesText;
                                        font.drawText(g, cardFullText, 0, cardFullText.length, detailX + detailRow.getWidth() - labelInset, yLocal + (textY - aux1), 24);
                                        break;
                                    }
                                }
                            }
                            yLocal += detailRow.getHeight();
                        }
                        // The bottom border closes the card below its last row.
                        g.drawImage(getImage(12), super.screenWidth >> 1, yLocal, 17);
                        if (confirmOpen) {
                            // The confirm box shows listItems as its heading and headerLines as
                            // scrolling text; the returned value is the clamped scroll.
                            messageScroll = instance.drawMessageBox(g, listHeight, listItems, new char[][][]{headerLines}, -15, messageScroll);
                        }
                        if (cancelOpen && (!confirmOpen)) {
                            // The second box only shows when no confirm box is open, scrolling
                            // detailLines by detailScroll.
                            detailScroll = instance.drawMessageBox(g, listHeight, null, new char[][][]{detailLines}, -15, detailScroll);
                        }
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            // a failed frame is skipped
        }
    }
    private byte[] flagData;
    private byte[] valueData;
    private boolean[] enabledFlags;
    public int stateValue;
    private int elapsedTime;
    private char[][] textLines;
    private Image background;
    public int selectedIndex;
    public BitmapFont primaryMenu;
    public int menuCount;
    public BitmapFont secondaryMenu;
    public BitmapFont nextMenu;

    /**
     * Draws the screen background and, when requested, the menu frame images.
     */
    public final void drawOverlay(Graphics graphics, boolean focused, boolean showHeader) {
        // Without a request the background is left as is, and fullScreen goes false so drawMenu
        // redraws only the changed rows.
        if (!redrawBackground) {
            fullScreen = false;
            return;
        }
        fullScreen = true;
        redrawBackground = false;

        int yOffset = 0;
        // On screen 5 the board and borders follow tween 0's y, which openMenu sets to slide them
        // down.
        if (screenId == 5) {
            int[] dims = new int[2];
            getTweenPosition(dims, 0);
            yOffset = dims[1];
        }

        switch (backgroundMode) {
            case 0:
                graphics.drawImage(background, screenWidth / 2, screenHeight / 2, 3);
                break;

            case 1:
                Image menuBg = getImage(24);
                // Only whole tiles are drawn across; any space below the tile height is filled
                // with white.
                int repeat = (screenWidth / menuBg.getWidth()) + 0;

                // Tile the background across the screen
                for (int i = 0; i < repeat; i++) {
                    graphics.drawImage(menuBg, i * menuBg.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
                }

                if (menuBg.getHeight() < screenHeight) {
                    graphics.setColor(0x00FFFFFF);
                    graphics.fillRect(0, menuBg.getHeight(), screenWidth, screenHeight - menuBg.getHeight());
                }

                // The pause state only gets the tiled page, not the board and frame.
                if (instance.currentState() == 7) break;

                // These screens show only the plain background
                switch (screenId) {
                    // These screens show only the tiled page.
                    case 8:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 17:
                    case 24:
                    case 45:
                        return;
                }

                Image lowerCorner = getImage(26);
                graphics.drawImage(lowerCorner, 0, menuBg.getHeight() - lowerCorner.getHeight(), Graphics.TOP | Graphics.LEFT);

                Image upperCorner = getImage(25);
                graphics.drawImage(upperCorner, 0, 0, Graphics.TOP | Graphics.LEFT);

                Image titleBoard = getImage(23);
                int boardX = ((screenWidth - titleBoard.getWidth()) / 2) + 0;
                int boardY = menuBoardY + yOffset;
                graphics.drawImage(titleBoard, boardX, boardY, Graphics.TOP | Graphics.LEFT);

                if (showHeader) {
                    Image menuHeader = getImage(13);
                    int headerX = (screenWidth - menuHeader.getWidth()) / 2;
                    int headerY = BitmapFont.fromFixed(BitmapFont.multiplyFixed(0, BitmapFont.toFixed(screenWidth)));
                    graphics.drawImage(menuHeader, headerX, headerY, Graphics.TOP | Graphics.LEFT);
                }

                Image borderTop = getImage(11);
                Image borderBottom = getImage(12);

                graphics.drawImage(borderTop, boardX + (titleBoard.getWidth() - borderTop.getWidth()) / 2,
                        menuBoardY + titleBoard.getHeight() + yOffset, Graphics.TOP | Graphics.LEFT);

                // A focused page adds the bottom border below its rows (one board row per grid
                // entry) and the butterfly at the board's right corner and at the bottom centre,
                // its frame chosen by cursorToggle.
                if (focused) {
                    int footerX = boardX + (titleBoard.getWidth() - borderBottom.getWidth()) / 2;
                    int footerY = menuBoardY + borderTop.getHeight() + titleBoard.getHeight() +
                            getImage(9).getHeight() * menu.getGrid().length + yOffset;

                    graphics.drawImage(borderBottom, footerX, footerY, Graphics.TOP | Graphics.LEFT);

                    Image cursor = getImage(7 + (cursorToggle ? 1 : 0));

                    graphics.drawImage(cursor, boardX + titleBoard.getWidth() - cursor.getWidth(), boardY, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(cursor, boardX + (titleBoard.getWidth() >> 1), footerY, Graphics.TOP | Graphics.HCENTER);
                }
                break;

            case 2:
                // Mode 2 passes three values derived from the screen height: on 320 pixels, 29, 29
                // and 262.
                int barY = screenHeight / 11;
                int barH = screenHeight / 11;
                int barW = screenHeight - (screenHeight / 11 * 2);
                BitmapFont.drawGradientBar(graphics, barY, barH, barW);
                break;
        }
    }

    /**
     * Builds the menu for the given menu id and lays it out.
     */
    public final BitmapFont openMenu(int menuId, final int previousMenuId) {
        int state = currentState();
        // The previous page type is read before building, so the scroll reset further down can
        // tell whether the last page was a list.
        int previousType = menu.getPageType();
        BitmapFont newMenu = null;

        // In front-end states the page comes from buildMenu; menus 4 and 5 also set up their slide
        // animations.
        if (state == 1 || state == 3 ||
                state == 5 || state == 14 || state == 15 || state == 17) {

            newMenu = buildMenu(menuId);

            switch (menuId) {
                case 4:
                    // initialsX centres the four starting letters as one group; logoWidth is the
                    // full title width, so logoX centres it.
                    int initialsX = (screenWidth - (logoLetters[7].getWidth() + logoLetters[3].getWidth() + logoLetters[2].getWidth() * 2)) / 2;
                    int logoWidth = logoLetters[8].getWidth() * 3 +
                                logoLetters[5].getWidth() * 3 +
                                logoLetters[2].getWidth() * 2 +
                                logoLetters[4].getWidth() * 2 +
                                logoLetters[7].getWidth() +
                                logoLetters[1].getWidth() +
                                logoLetters[6].getWidth() +
                                logoLetters[3].getWidth() +
                                logoLetters[0].getWidth() +
                                logoLetters[9].getWidth() +
                                logoLetters[10].getWidth();

                    int logoX = (screenWidth - logoWidth) / 2;

                    // Each group's target x is logoX plus the widths of the letters before it, in
                    // the same order drawMenu -7 adds them, so the slid letter lands where its
                    // word begins.
                    int happyOffset = 0;
                    happyOffset += logoLetters[7].getWidth();
                    happyOffset += logoLetters[8].getWidth();
                    happyOffset += logoLetters[5].getWidth();
                    happyOffset += logoLetters[1].getWidth();
                    happyOffset += logoLetters[6].getWidth();

                    int funOffset = happyOffset;
                    funOffset += logoLetters[3].getWidth();
                    funOffset += logoLetters[0].getWidth();
                    funOffset += logoLetters[5].getWidth() * 2;
                    funOffset += logoLetters[9].getWidth();

                    int secondFunX = logoX + (funOffset + logoLetters[2].getWidth() + logoLetters[8].getWidth() + logoLetters[4].getWidth());

                    // Tweens 0 to 3 move each starting letter from the cluster to its word
                    // position over 750 ms.
                    addTween(initialsX, 0, logoX, 0, 750, 0);
                    addTween(initialsX + logoLetters[7].getWidth(), 0, logoX + happyOffset, 0, 750, 1);
                    addTween(initialsX + logoLetters[7].getWidth() + logoLetters[3].getWidth(), 0, logoX + funOffset, 0, 750, 2);
                    addTween(initialsX + logoLetters[7].getWidth() + logoLetters[3].getWidth() + logoLetters[2].getWidth(), 0, secondFunX, 0, 750, 3);
                    break;

                case 5:
                    // Three segments on tween 0 animate the board: from above the screen by its
                    // full height (inset plus rows, borders and board) down to y 5 in 550 ms, a 50
                    // ms hold, then up to 0 in 100 ms.
                    addTween(0, (BitmapFont.fromFixed(BitmapFont.multiplyFixed(286, BitmapFont.toFixed(screenWidth))) +
                                    (getImage(9).getHeight() * menu.getGrid().length +
                                            getImage(11).getHeight() + getImage(12).getHeight() + getImage(23).getHeight())) * -1, 0, 5, 550, 0);
                    addTween(0, 5, 0, 5, 50, 0);
                    addTween(0, 5, 0, 0, 100, 0);
                    break;
            }

            // The queued tweens only start when the previous menu was 4 or 5.
            switch (previousMenuId) {
                case 4:
                case 5:
                    startTweens();
                    break;
            }
        }

        else if (state == 7 || state == 9) {
            try {
                redrawBackground = true;
                newMenu = menu;

                // The shared overlay is redrawn only when moving to another screen
                instance.redrawBackground = previousScreenId != screenId && menuId != screenId;

                switch (menuId) {

                    case 12:
                    case 13:
                        newMenu = createDialog(menuId, 46);
                        break;

                    case 44:
                        char[][] buffer = null;

                        addSection(44, -14, getText(329, strings, 10), -2, -1, getSelectLabel(), getBackLabel());
                        addItem(44, 116, getText(326, strings, 10), buffer, -1);
                        // The sound row names the action: text 346 while sound is off, 345 while
                        // on.
                        addItem(44, 119, !soundEnabled ? getText(346, strings, 10) : getText(345, strings, 10), buffer, -1);
                        addItem(44, 120, getText(343, strings, 10), buffer, 46);
                        addItem(44, 121, getText(328, strings, 10), buffer, 45);

                        newMenu = buildScreen();
                        break;

                    case 45:
                        addSection(45, -3, null, -1, 44, getYesLabel(), getNoLabel());
                        char[][] _buffer = null;
                        addItem(45, 0, getText(327, strings, 10), _buffer, -4);

                        newMenu = buildScreen();
                        break;

                    case 46:
                        newMenu = createDialog(menuId, 44);
                        break;

                    default:
                        instance.redrawBackground = false;
                        break;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                newMenu = null;
            }
        }

        else if (state == 12) {
            // State 12 shows a single prompt with no soft-key labels.
            addSection(2, -3, getText(329, strings, 10), -3, -3, null, null);
            addItem(2, 0, getText(356, strings, 10), (char[][]) null, -1);
            newMenu = buildScreen();
        }

        else if (state == 4 || state == 6) {
            newMenu = buildMenu(menuId);
        }

        else {
            newMenu = null;
        }

        // Every call resets the drawing state: a message box draws again, scrolling text starts
        // from its beginning and all rows repaint.
        dialogOpen = true;
        highlightedIndex = -1;
        scrollOffset = 0;

        if (screenId != previousScreenId) redrawBackground = true;

        lastDrawnIndex = -1;

        if (newMenu != null) {

            Image topBar = getImage(27);
            Image bottomBar = getImage(9);

            // Content area is the screen minus one glyph row kept for the soft keys.
            switch (newMenu.getPageType()) {
                case -10:
                    areaHeight = screenHeight - 1 * font.getGlyphHeight();
                    break;

                case -9:
                case -8:
                case -5:
                case -4:
                case -3:
                case -2:
                    areaHeight = screenHeight - font.getGlyphHeight();
                    break;
            }

            // The scroll position is reset unless the previous page was one of the list types,
            // whose position is carried over.
            if (previousType != -1 && previousType != -2 && previousType != -4 && previousType != -5) {
                resetScrollPosition();
            }

            // Lay out the menu in the space left between the header and footer bars
            if (newMenu.getPageType() != -1 &&
                    newMenu.getPageType() != -2 &&
                    newMenu.getPageType() != -4 &&
                    newMenu.getPageType() != -5) {

                // Room for the two scroll arrows, each its height plus a pixel, from the image or
                // the font.
                int topBarH = topBar != null ? 2 * (topBar.getHeight() + 1) : 2 * (font.getGlyphHeight() + 1);
                int bottomBarH = bottomBar != null ? bottomBar.getHeight() : font.getGlyphHeight() + 1 + 2;

                // Ordinary pages lay out within the area minus the arrow room.
                if (newMenu.getPageType() != -9 &&
                        newMenu.getPageType() != -8) {
                    layoutMenu(areaHeight - topBarH, newMenu.countTiles(), bottomBarH, 0, false);
                    return newMenu;
                }

                // High score lists also give up the board inset, the board or one text line, and
                // the top border before layout.
                int availableHeight = areaHeight - font.getGlyphHeight();

                // Leave room for the icon bars
                Image titleBoard = getImage(23);
                Image borderTop = getImage(11);
                if (titleBoard != null || borderTop != null) {
                    availableHeight -= menuBoardY;
                }
                if (titleBoard == null)
                    availableHeight -= font.getGlyphHeight() + 2;
                else availableHeight -= titleBoard.getHeight();
                if (borderTop != null)
                    availableHeight -= borderTop.getHeight();
                layoutMenu(availableHeight - topBarH, newMenu.countTiles(), bottomBarH, 0, false);
                areaHeight = availableHeight;
            }

        }

        return newMenu;
    }
    private byte[] rawBuffer;
    private short[] shortTable;
    public int countdown;
    public boolean refreshNeeded;
    public int detailScroll;
    public char[][] menuLines;
    public int frameCount;
    public char[][][] textPages;
    public char[] emptyText;

    /**
     * Builds the menu page for the given menu id; ids that build nothing return the current page.
     */
    public final BitmapFont buildMenu(int id) {
        // Ids with no case here, and online ids while online features are off, return this
        // unchanged current page.
        BitmapFont menuPage = super.menu;
        this.backgroundMode = 1;

        switch (id) {
            case 0: {
                char[][] noArgs = (char[][])null;
                this.backgroundMode = 2;
                // Language list: item ids 76 to 80 become languages 0 to 4 by subtracting 76 in
                // the select handlers.
                super.addSection(0, -14, (char[])null, -2, -3, this.getSelectLabel(), this.getBackLabel());
                super.addItem(0, 76, super.getText(358, this.strings, 10), noArgs, -1);
                super.addItem(0, 77, super.getText(359, this.strings, 10), noArgs, -1);
                super.addItem(0, 78, super.getText(360, this.strings, 10), noArgs, -1);
                super.addItem(0, 79, super.getText(361, this.strings, 10), noArgs, -1);
                super.addItem(0, 80, super.getText(362, this.strings, 10), noArgs, -1);
                return super.buildScreen();
            }
            case 1: {
                this.backgroundMode = 2;
                super.addSection(1, -15, (char[])null, -2, -1, this.getYesLabel(), this.getNoLabel());
                // The text depends on sound state and on whether one second is left: sound on and
                // 3 seconds gives text 323, off and 1 second 320. onPageTick counts down and
                // rebuilds this page.
                char[][] countArgs = new char[1][];
                countArgs[0] = Integer.toString(this.countdown).toCharArray();
                int textId;
                if (!super.soundEnabled) {
                    if (this.countdown == 1) {
                        textId = 320;
                    } else {
                        textId = 322;
                    }
                } else if (this.countdown == 1) {
                    textId = 321;
                } else {
                    textId = 323;
                }

                super.addItem(1, 0, super.getText(textId, this.soundPromptTexts, 9), countArgs, -1);
                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(1000);
                return screen;
            }
            case 3: {
                this.backgroundMode = 0;
                super.addSection(3, -6, (char[])null, -3, -3, this.getOkLabel(), this.getBackLabel());
                // The splash asks for a full background repaint so its image shows behind the
                // prompt.
                instance.redrawBackground = true;
                // The prompt line blinks by being rebuilt with or without its text as
                // pressKeyShown toggles.
                if (this.pressKeyShown) {
                    super.addItem(3, 0, super.getText(356, this.strings, 10), (char[][])null, -1);
                } else {
                    super.addItem(3, 0, "".toCharArray(), (char[][])null, -1);
                }

                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(600);
                screen.setExtra(10000);
                return screen;
            }
            case 4: {
                super.addSection(4, -7, (char[])null, -3, -3, this.getOkLabel(), this.getBackLabel());
                if (this.pressKeyShown) {
                    super.addItem(4, 0, super.getText(356, this.strings, 10), (char[][])null, 3);
                } else {
                    super.addItem(4, 0, "".toCharArray(), (char[][])null, 3);
                }

                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(600);
                screen.setExtra(2000);
                return screen;
            }
            case 5: {
                this.backgroundMode = 1;
                super.addSection(5, -2, super.getText(11, this.customText, 0), -2, 15, this.getSelectLabel(), this.softKeyLabels[5]);
                // emptyText holds the player's name, so a name adds the continue row; with a name
                // outside trial mode the new game row leads to confirmation page 18 instead of
                // starting directly.
                if (this.emptyText.length != 0) {
                    super.addItem(5, 50, super.getText(1, this.customText, 0), (char[][])null, -1);
                }

                if (this.emptyText.length != 0 && !super.isTrial) {
                    super.addItem(5, 52, super.getText(2, this.customText, 0), (char[][])null, 18);
                } else if (!super.isTrial || this.emptyText.length == 0) {
                    super.addItem(5, 52, super.getText(2, this.customText, 0), (char[][])null, -1);
                }

                char[][] noArgs = (char[][])null;
                super.addItem(5, 51, super.getText(3, this.customText, 0), noArgs, -1);
                // The online row appears outside trial mode when online features are on; the
                // carrier code picks its label text.
                if (super.isOnlineEnabled() && !super.isTrial) {
                    if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                        if (!super.getCarrierCode().equals("CNG")) {
                            super.addItem(5, 40, super.getText(56, this.customText, 0), noArgs, 40);
                        } else {
                            super.addItem(5, 40, super.getText(25, this.customText, 0), noArgs, 40);
                        }
                    } else {
                        super.addItem(5, 40, super.getText(26, this.customText, 0), noArgs, 40);
                    }
                }

                if (super.isOnlineEnabled()) {
                }

                super.addItem(5, 53, super.getText(4, this.customText, 0), noArgs, 6);
                // The catalogue row appears only when its URL app property is set.
                boolean hasCatalog = MainMidlet.getInstance().getAppProperty("UNITYGAMECATALOGURL") != null;
                if (hasCatalog) {
                    super.addItem(5, 54, super.getText(6, this.customText, 0), noArgs, 8);
                }

                super.addItem(5, 56, super.getText(343, this.strings, 10), noArgs, 11);
                super.addItem(5, 58, super.getText(0, this.customText, 0), noArgs, 14);
                super.addItem(5, 59, super.getText(338, this.strings, 10), noArgs, 15);
                return super.buildScreen();
            }
            case 6: {
                char[][] noArgs = (char[][])null;
                // Options page; the promo row depends on isPromoEnabled and the stamps-reset row
                // on any stamp being earned.
                super.addSection(6, -2, super.getText(4, this.customText, 0), -2, 5, this.getSelectLabel(), this.getBackLabel());
                super.addItem(6, 71, super.getText(10, this.customText, 0), noArgs, -1);
                if (BaseCanvas.isPromoEnabled()) {
                    super.addItem(6, 74, super.getText(-1, this.customText, 0), noArgs, 7);
                }

                char[] soundLabel;
                // The sound row names the action available: text 346 when off, 345 when on.
                if (!super.soundEnabled) {
                    soundLabel = super.getText(346, this.strings, 10);
                } else {
                    soundLabel = super.getText(345, this.strings, 10);
                }

                super.addItem(6, 72, soundLabel, noArgs, -1);
                boolean hasStamps = this.stampBits != 0;
                if (hasStamps) {
                    super.addItem(6, 75, super.getText(167, this.customText, 0), noArgs, -1);
                }

                super.addItem(6, 73, super.getText(337, this.strings, 10), noArgs, 5);
                return super.buildScreen();
            }
            case 7:
                break;
            case 8:
                super.addSection(8, -3, (char[])null, -1, 5, this.getYesLabel(), this.getNoLabel());
                super.addItem(8, 0, super.getText(5, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 9:
                return buildHighScorePage(9, this.getOkLabel(), -2, null, -3);
            case 10:
                return buildHighScorePage(10, this.getOkLabel(), -2, null, -3);
            case 11:
                return createDialog(id, 5);
            case 12:
            case 13:
                return createDialog(id, 11);
            case 14: {
                char[][] infoArgs = new char[3][];
                // Name, version and vendor come from the MIDlet attributes, with placeholders when
                // a value is absent.
                String name = MainMidlet.getInstance().getAppProperty("MIDlet-Name");
                if (name == null) {
                    name = "??";
                }

                infoArgs[0] = name.toCharArray();
                String version = MainMidlet.getInstance().getAppProperty("MIDlet-Version");
                if (version == null) {
                    version = "?.?.?";
                }

                infoArgs[1] = version.toCharArray();
                String vendor = MainMidlet.getInstance().getAppProperty("MIDlet-Vendor");
                if (vendor == null) {
                    vendor = "??";
                }

                infoArgs[2] = vendor.toCharArray();
                return this.buildMenuPage(14, -10, this.helpTexts, 8, 319, infoArgs, 5, true);
            }
            case 15:
                super.addSection(15, -3, (char[])null, -1, 5, this.getYesLabel(), this.getNoLabel());
                super.addItem(15, 0, super.getText(13, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 16: {
                super.addSection(16, -2, super.getText(10, this.customText, 0), -2, 6, this.getSelectLabel(), this.getBackLabel());
                char[][] noArgs = (char[][])null;
                super.addItem(16, 76, super.getText(358, this.strings, 10), noArgs, -1);
                super.addItem(16, 77, super.getText(359, this.strings, 10), noArgs, -1);
                super.addItem(16, 78, super.getText(360, this.strings, 10), noArgs, -1);
                super.addItem(16, 79, super.getText(361, this.strings, 10), noArgs, -1);
                super.addItem(16, 80, super.getText(362, this.strings, 10), noArgs, -1);
                super.addItem(16, 81, super.getText(337, this.strings, 10), noArgs, 6);
                return super.buildScreen();
            }
            case 17:
                super.addSection(17, -3, (char[])null, -1, 6, this.getYesLabel(), this.getNoLabel());
                super.addItem(17, 0, super.getText(170, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 18:
                if (!super.isOnlineEnabled()) {}

                super.addSection(18, -3, (char[])null, -1, 5, this.getYesLabel(), this.getNoLabel());
                super.addItem(18, 0, super.getText(8, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 19: {
                char[] text = super.nameInput;
                // Unless a letter is still being chosen, a copy of the typed name gets a caret
                // character (underscore or space by cursorOn), so nameInput itself never holds the
                // caret.
                if (!super.isLetterPending()) {
                    char[] withCursor = new char[text.length + 1];
                    int last = withCursor.length - 1;
                    System.arraycopy(text, 0, withCursor, 0, text.length);
                    char mark = super.cursorOn ? '_' : ' ';
                    withCursor[last] = mark;
                    text = withCursor;
                }

                // With no text yet, OK is hidden and the right key is Back; once text exists it is
                // Delete.
                int rightKind = super.nameInput.length != 0 ? -1 : -3;
                Object leftLabel = super.nameInput.length == 0 ? null : this.getOkLabel();
                Object rightLabel = super.nameInput.length != 0 ? this.getDeleteLabel() : this.getBackLabel();
                super.addSection(19, -4, (char[])null, rightKind, -1, leftLabel, rightLabel);
                super.addItem(19, 82, super.getText(7, this.customText, 0), (char[][])null, -1);
                super.addItem(19, 83, text, (char[][])null, -1);
                return super.buildScreen();
            }
            case 20:
                super.addSection(20, -3, (char[])null, -2, -3, this.getOkLabel(), this.getBackLabel());
                super.addItem(20, 0, super.getText(357, this.strings, 10), (char[][])null, -1);
                return super.buildScreen();
            case 24:
                return this.buildMenuPage(24, -10, this.customText, 0, 172, (char[][])null, 6, true);
            case 25:
                this.backgroundMode = 2;
                super.addSection(25, -15, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                super.addItem(25, 0, super.getText(364, this.strings, 10), (char[][])null, -1);
                return super.buildScreen();
            default:
                if (super.isOnlineEnabled()) {
                    switch (id) {
                        case 27: {
                            // The waiting page offers Cancel only while an online operation is
                            // pending.
                            int rightKind = this.pendingOperation == -1 ? -3 : -1;
                            Object rightLabel = this.pendingOperation != -1 ? this.getCancelLabel() : null;
                            super.addSection(27, -15, (char[])null, -3, rightKind, (Object)null, rightLabel);
                            super.addItem(27, 90, super.getText(16, this.customText, 0), (char[][])null, -1);
                            BitmapFont screen = super.buildScreen();
                            screen.setExtra(60000);
                            return screen;
                        }
                        case 28:
                            super.addSection(28, -2, super.getText(42, this.customText, 0), -1, -3, this.getSelectLabel(), this.getBackLabel());
                            super.addItem(28, 94, (new String(super.getText(17, this.customText, 0)) + " " + new String(super.getUserName(true))).toCharArray(), (char[][])null, -1);
                            super.addItem(28, 95, super.getText(43, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 29: {
                            super.addSection(29, -2, super.getText(41, this.customText, 0), -1, -3, this.getSelectLabel(), this.getBackLabel());
                            if (super.getCarrierCode().equals("SPR") || super.getCarrierCode().equals("NXT")) {
                                super.addItem(29, 92, super.getText(19, this.customText, 0), (char[][])null, -1);
                            } else if (super.getCarrierCode().equals("CNG")) {
                                super.addItem(29, 92, super.getText(18, this.customText, 0), (char[][])null, -1);
                            } else if (super.platformId != 2 && super.platformId != 4) {
                                super.addItem(29, 92, super.getText(57, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(29, 92, "I-PLAY LOUNGE".toCharArray(), (char[][])null, -1);
                            }

                            super.addItem(29, 93, super.getText(43, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        }
                        case 30: {
                            // Other carrier codes get a one-field form; CNG, SPR and NXT fall
                            // through to the two-field form below.
                            if (!super.getCarrierCode().equals("CNG") && !super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                char[] text = super.nameInput;
                                if (!super.isLetterPending()) {
                                    char[] withCursor = new char[text.length + 1];
                                    System.arraycopy(text, 0, withCursor, 0, text.length);
                                    int last = withCursor.length - 1;
                                    char mark = super.cursorOn ? '_' : ' ';
                                    withCursor[last] = mark;
                                    text = withCursor;
                                }

                                // A refresh of the same screen updates the text row and soft keys
                                // in place. Labels are compared by reference with the last shown
                                // ones, and only a change swaps the keys and requests a repaint.
                                if (super.refreshedScreenId == super.refreshingScreenId) {
                                    Object leftLabel = super.nameInput.length == 0 ? null : this.getOkLabel();
                                    Object rightLabel = super.nameInput.length == 0 ? this.getBackLabel() : this.getDeleteLabel();
                                    if (leftLabel != this.shownLeftLabel || rightLabel != this.shownRightLabel) {
                                        instance.redrawBackground = true;
                                        super.menu.setFirstItem(leftLabel, -1);
                                        super.menu.setSecondItem(rightLabel, -1);
                                    }

                                    super.menu.getGrid()[1][0] = text;
                                    this.shownLeftLabel = (char[])leftLabel;
                                    this.shownRightLabel = (char[])rightLabel;
                                } else {
                                    char[] title = super.getText(20, this.customText, 0);
                                    Object leftLabel = super.nameInput.length != 0 ? this.getOkLabel() : null;
                                    Object rightLabel = super.nameInput.length == 0 ? this.getBackLabel() : this.getDeleteLabel();
                                    super.addSection(30, -4, title, -1, -1, leftLabel, rightLabel);
                                    super.addItem(30, 97, super.getText(21, this.customText, 0), (char[][])null, -1);
                                    super.addItem(30, 98, text, (char[][])null, -1);
                                    menuPage = super.buildScreen();
                                    this.shownLeftLabel = super.menu.getCharsFour();
                                    this.shownRightLabel = super.menu.getCharsFive();
                                }

                                menuPage.select(0);
                                return menuPage;
                            }

                            char[] text = super.nameInput;
                            if (!super.isLetterPending()) {
                                char[] withCursor = new char[text.length + 1];
                                int last = withCursor.length - 1;
                                System.arraycopy(text, 0, withCursor, 0, text.length);
                                char mark = super.cursorOn ? '_' : ' ';
                                withCursor[last] = mark;
                                text = withCursor;
                            }

                            char[] secondText = super.passwordInput;
                            // First build of the two-field form: empty fields become empty rows so
                            // the layout stays fixed.
                            if (super.refreshedScreenId != super.refreshingScreenId) {
                                char[] title = super.getText(20, this.customText, 0);
                                Object leftLabel = super.nameInput.length == 0 ? null : this.getOkLabel();
                                Object rightLabel = super.nameInput.length == 0 ? this.getBackLabel() : this.getDeleteLabel();
                                char[][] noArgs = (char[][])null;
                                super.addSection(30, -4, title, -1, -1, leftLabel, rightLabel);
                                super.addItem(30, 97, super.getText(21, this.customText, 0), noArgs, -1);
                                if (text.length == 0) {
                                    super.addItem(30, 98, new char[0], noArgs, -1);
                                } else {
                                    super.addItem(30, 98, text, noArgs, -1);
                                }

                                super.addItem(30, 99, super.getText(22, this.customText, 0), noArgs, -1);
                                if (secondText.length == 0) {
                                    super.addItem(30, 100, new char[0], noArgs, -1);
                                } else {
                                    super.addItem(30, 100, secondText, noArgs, -1);
                                }

                                return super.buildScreen();
                            }

                            Object leftLabel = super.nameInput.length != 0 ? this.getOkLabel() : null;
                            Object rightLabel = super.nameInput.length == 0 ? this.getBackLabel() : this.getDeleteLabel();
                            if (leftLabel != this.shownLeftLabel || rightLabel != this.shownRightLabel) {
                                instance.redrawBackground = true;
                                super.menu.setFirstItem(leftLabel, -1);
                                super.menu.setSecondItem(rightLabel, -1);
                            }

                            super.menu.getGrid()[1][0] = text;
                            this.shownLeftLabel = (char[])leftLabel;
                            this.shownRightLabel = (char[])rightLabel;
                            return menuPage;
                        }
                        case 31: {
                            System.out.println("MenuConstants.MENU_CONNECTED_ENTER_NUMBER");
                            if (!super.getCarrierCode().equals("CNG") && !super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                break;
                            }

                            // The number field always shows an underscore caret after the typed
                            // digits.
                            char[] secondInput = super.passwordInput;
                            char[] numberText = new char[secondInput.length + 1];
                            char[] source = secondInput;
                            System.arraycopy(source, 0, numberText, 0, source.length);
                            numberText[numberText.length - 1] = '_';
                            char[] text = super.nameInput;
                            if (super.refreshedScreenId == super.refreshingScreenId) {
                                // OK needs both the number and the name to contain text.
                                Object leftLabel = super.passwordInput.length != 0 && text.length > 0 ? this.getOkLabel() : null;
                                Object rightLabel = super.passwordInput.length != 0 ? this.getDeleteLabel() : this.getBackLabel();
                                if (leftLabel != this.shownLeftLabel || rightLabel != this.shownRightLabel) {
                                    instance.redrawBackground = true;
                                    super.menu.setFirstItem(leftLabel, -1);
                                    super.menu.setSecondItem(rightLabel, -1);
                                }

                                super.menu.getGrid()[1][0] = text;
                                super.menu.getGrid()[3][0] = numberText;
                                this.shownLeftLabel = (char[])leftLabel;
                                this.shownRightLabel = (char[])rightLabel;
                                return menuPage;
                            }

                            char[] title = super.getText(20, this.customText, 0);
                            Object leftLabel = super.passwordInput.length != 0 && text.length > 0 ? this.getOkLabel() : null;
                            Object rightLabel = super.passwordInput.length == 0 ? this.getBackLabel() : this.getDeleteLabel();
                            super.addSection(31, -5, title, -1, -1, leftLabel, rightLabel);
                            char[][] noArgs = (char[][])null;
                            super.addItem(31, 97, super.getText(21, this.customText, 0), noArgs, -1);
                            if (text.length == 0) {
                                super.addItem(31, 98, new char[0], noArgs, -1);
                            } else {
                                super.addItem(31, 98, text, noArgs, -1);
                            }

                            super.addItem(31, 99, super.getText(22, this.customText, 0), noArgs, -1);
                            if (numberText.length == 0) {
                                super.addItem(31, 100, new char[0], noArgs, -1);
                            } else {
                                super.addItem(31, 100, numberText, noArgs, -1);
                            }

                            BitmapFont screen = super.buildScreen();
                            // The cursor starts on row 3, the number field.
                            screen.select(3);
                            this.shownLeftLabel = (char[])leftLabel;
                            this.shownRightLabel = (char[])rightLabel;
                            return screen;
                        }
                        case 32: {
                            int itemTarget = 30;
                            char[] message = super.lobbyReplyText;
                            // A result from -39 to 0 replaces the reply with a carrier-specific
                            // failure text, and the item leads nowhere instead of back to page 30.
                            if (super.lobbyResult <= 0 && super.lobbyResult > -40) {
                                itemTarget = -1;
                                if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                    if (!super.getCarrierCode().equals("CNG")) {
                                        message = super.getText(58, this.customText, 0);
                                    } else {
                                        message = super.getText(23, this.customText, 0);
                                    }
                                } else {
                                    message = super.getText(24, this.customText, 0);
                                }
                            }

                            super.addSection(32, -3, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                            super.addItem(32, 96, message, (char[][])null, itemTarget);
                            return super.buildScreen();
                        }
                        case 33:
                            super.addSection(33, -3, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                if (!super.getCarrierCode().equals("CNG")) {
                                    if (super.getCarrierCode().equals("IPC")) {
                                        super.addItem(33, 96, super.getText(60, this.customText, 0), (char[][])null, -1);
                                    }
                                } else {
                                    super.addItem(33, 96, super.getText(44, this.customText, 0), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(33, 96, super.getText(45, this.customText, 0), (char[][])null, -1);
                            }

                            return super.buildScreen();
                        case 34:
                            super.addSection(34, -3, (char[])null, -2, -3, this.getOkLabel(), this.getBackLabel());
                            super.addItem(34, 0, super.lobbyReplyText, (char[][])null, -1);
                            return super.buildScreen();
                        case 35: {
                            if (!super.getCarrierCode().equals("IPC")) {
                                if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                    // Rating rows use ids 111 down to 102; the handlers subtract
                                    // 101, so id 111 is entry 10 and 102 entry 1. The IPC list has
                                    // only ids 106 to 102.
                                    super.addSection(35, -2, super.getText(30, this.customText, 0), -2, 40, this.getSelectLabel(), this.getBackLabel());
                                    char[][] noArgs = (char[][])null;
                                    super.addItem(35, 111, super.getText(46, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 110, super.getText(47, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 109, super.getText(48, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 108, super.getText(49, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 107, super.getText(50, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 106, super.getText(51, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 105, super.getText(52, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 104, super.getText(53, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 103, super.getText(54, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 102, super.getText(55, this.customText, 0), noArgs, -1);
                                } else {
                                    char[][] noArgs = (char[][])null;
                                    super.addSection(35, -2, super.getText(30, this.customText, 0), -2, 40, this.getSelectLabel(), this.getBackLabel());
                                    super.addItem(35, 111, super.getText(66, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 110, super.getText(67, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 109, super.getText(68, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 108, super.getText(69, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 107, super.getText(70, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 106, super.getText(71, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 105, super.getText(72, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 104, super.getText(73, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 103, super.getText(74, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 102, super.getText(75, this.customText, 0), noArgs, -1);
                                }
                            } else {
                                char[][] noArgs = (char[][])null;
                                super.addSection(35, -2, super.getText(30, this.customText, 0), -2, 40, this.getSelectLabel(), this.getBackLabel());
                                super.addItem(35, 106, super.getText(61, this.customText, 0), noArgs, -1);
                                super.addItem(35, 105, super.getText(62, this.customText, 0), noArgs, -1);
                                super.addItem(35, 104, super.getText(63, this.customText, 0), noArgs, -1);
                                super.addItem(35, 103, super.getText(64, this.customText, 0), noArgs, -1);
                                super.addItem(35, 102, super.getText(65, this.customText, 0), noArgs, -1);
                            }

                            menuPage = super.buildScreen();
                            // With carrier code CNG the sixth row starts selected.
                            if (super.getCarrierCode().equals("CNG")) {
                                menuPage.select(5);
                            }

                            break;
                        }
                        case 36: {
                            // The entry chosen on the rating page maps back to its row id, whose
                            // text becomes the argument of the confirmation.
                            int keyItem = this.selectedEntry + 101;
                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                if (super.getCarrierCode().equals("IPC")) {
                                    char[][] keyArgs = new char[1][];
                                    switch (keyItem) {
                                        case 102:
                                            keyArgs[0] = super.getText(65, this.customText, 0);
                                            break;
                                        case 103:
                                            keyArgs[0] = super.getText(64, this.customText, 0);
                                            break;
                                        case 104:
                                            keyArgs[0] = super.getText(63, this.customText, 0);
                                            break;
                                        case 105:
                                            keyArgs[0] = super.getText(62, this.customText, 0);
                                            break;
                                        case 106:
                                            keyArgs[0] = super.getText(61, this.customText, 0);
                                            break;
                                        default:
                                            break;
                                    }

                                    super.addSection(36, -3, (char[])null, -2, 35, this.getDoneLabel(), this.getBackLabel());
                                    super.addItem(36, 0, super.getText(59, this.customText, 0), keyArgs, -1);
                                    return super.buildScreen();
                                }

                                super.addSection(36, -3, (char[])null, -2, -3, this.getDoneLabel(), (Object)null);
                                super.addItem(36, 0, super.getText(37, this.customText, 0), (char[][])null, -1);
                                return super.buildScreen();
                            }

                            char[][] keyArgs = new char[1][];
                            switch (keyItem) {
                                case 102:
                                    keyArgs[0] = super.getText(75, this.customText, 0);
                                    break;
                                case 103:
                                    keyArgs[0] = super.getText(74, this.customText, 0);
                                    break;
                                case 104:
                                    keyArgs[0] = super.getText(73, this.customText, 0);
                                    break;
                                case 105:
                                    keyArgs[0] = super.getText(72, this.customText, 0);
                                    break;
                                case 106:
                                    keyArgs[0] = super.getText(71, this.customText, 0);
                                    break;
                                case 107:
                                    keyArgs[0] = super.getText(70, this.customText, 0);
                                    break;
                                case 108:
                                    keyArgs[0] = super.getText(69, this.customText, 0);
                                    break;
                                case 109:
                                    keyArgs[0] = super.getText(68, this.customText, 0);
                                    break;
                                case 110:
                                    keyArgs[0] = super.getText(67, this.customText, 0);
                                    break;
                                case 111:
                                    keyArgs[0] = super.getText(66, this.customText, 0);
                                    break;
                                default:
                                    break;
                            }

                            super.addSection(36, -3, (char[])null, -2, 35, this.getDoneLabel(), this.getBackLabel());
                            super.addItem(36, 0, super.getText(38, this.customText, 0), keyArgs, -1);
                            return super.buildScreen();
                        }
                        case 37:
                            super.addSection(37, -3, (char[])null, -2, -3, this.getDoneLabel(), this.getBackLabel());
                            super.addItem(37, 0, super.getText(39, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 38:
                            super.addSection(38, -3, (char[])null, -2, -3, this.getOkLabel(), this.getBackLabel());
                            super.addItem(38, 0, super.getText(33, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 39: {
                            if (super.getCarrierCode().equals("IPC")) {
                                super.addSection(39, -9, super.getText(76, this.customText, 0), -2, 40, (Object)null, this.getBackLabel());
                            } else {
                                super.addSection(39, -9, super.getText(32, this.customText, 0), -2, 40, (Object)null, this.getBackLabel());
                            }

                            // Each online entry is formatted like a local one by getHighScore with
                            // a 1-based rank; with no entries a single notice row is added.
                            if (super.highScoreReply.attackCount != 0) {
                                int count = super.highScoreReply.attackCount;
                                for (int index = 0; index < count; index++) {
                                    super.addItem(39, index + 1, this.getHighScore(index + 1, super.highScoreReply.playerNames[index].toCharArray(), super.highScoreReply.buffer[index]), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(39, 0, super.getText(40, this.customText, 0), (char[][])null, -1);
                            }

                            // The notice drawn under the list includes the reply's cell count when
                            // it is non-zero.
                            if (super.highScoreReply.cellCount != 0) {
                                char[][] cellArgs = {(new StringBuffer()).append("").append(super.highScoreReply.cellCount).toString().toCharArray()};
                                this.resultLines = BaseCanvas.wrapText(this.font, super.getText(77, this.customText, 0), super.wrapWidth, cellArgs);
                            } else {
                                this.resultLines = BaseCanvas.wrapText(this.font, super.getText(78, this.customText, 0), super.wrapWidth, (char[][])null);
                            }

                            return super.buildScreen();
                        }
                        case 40: {
                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                if (super.getCarrierCode().equals("CNG")) {
                                    super.addSection(40, -2, super.getText(25, this.customText, 0), -2, 5, this.getSelectLabel(), this.getBackLabel());
                                } else {
                                    super.addSection(40, -2, super.getText(56, this.customText, 0), -2, 5, this.getSelectLabel(), this.getBackLabel());
                                }
                            } else {
                                super.addSection(40, -2, super.getText(26, this.customText, 0), -2, 5, this.getSelectLabel(), this.getBackLabel());
                            }

                            if (!super.getCarrierCode().equals("IPC") && (super.getCarrierCode().equals("SPR") || super.getCarrierCode().equals("NXT"))) {
                                super.addItem(40, 85, super.getText(27, this.customText, 0), (char[][])null, -1);
                                super.addItem(40, 86, super.getText(30, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(40, 85, super.getText(27, this.customText, 0), (char[][])null, -1);
                                super.addItem(40, 86, super.getText(30, this.customText, 0), (char[][])null, -1);
                            }

                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT")) {
                                if (super.getCarrierCode().equals("CNG")) {
                                    super.addItem(40, 88, super.getText(28, this.customText, 0), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(40, 88, super.getText(29, this.customText, 0), (char[][])null, -1);
                                if (super.getCarrierCode().equals("SPR")) {
                                    super.addItem(40, 87, super.getText(31, this.customText, 0), (char[][])null, -1);
                                }
                            }

                            super.addItem(40, 89, super.getText(337, this.strings, 10), (char[][])null, 5);
                            return super.buildScreen();
                        }
                        case 41:
                            super.addSection(26, -1, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                            super.addTail(0, (char[][])null, -1);
                            return super.buildScreen();
                        case 42:
                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT") && !super.getCarrierCode().equals("CNG")) {
                                break;
                            }

                            super.addSection(42, -3, (char[])null, -2, -3, this.getOkLabel(), this.getBackLabel());
                            super.addItem(42, 0, super.getText(34, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 43:
                            if (!super.getCarrierCode().equals("SPR") && !super.getCarrierCode().equals("NXT") && !super.getCarrierCode().equals("CNG")) {
                                break;
                            }

                            super.addSection(43, -3, (char[])null, -3, 40, this.getOkLabel(), this.getBackLabel());
                            super.addItem(43, 0, super.getText(35, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 47:
                            // The confirmation can be reached before table 0 is loaded, so it is
                            // loaded on demand.
                            if (this.customText == null) {
                                this.customText = super.loadStrings(0);
                            }

                            super.addSection(47, -15, (char[])null, -1, -1, this.getYesLabel(), this.getNoLabel());
                            if (!super.getCarrierCode().equals("CNG")) {
                                super.addItem(47, 0, super.getText(83, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(47, 0, super.getText(81, this.customText, 0), (char[][])null, -1);
                            }

                            return super.buildScreen();
                        case 48:
                            super.addSection(48, -15, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                            super.addItem(48, 0, super.getText(80, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 49:
                            super.addSection(49, -15, (char[])null, -2, -3, this.getOkLabel(), (Object)null);
                            if (super.lobbyReplyText == null) {
                                super.addItem(49, 0, super.getText(82, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(49, 0, super.lobbyReplyText, (char[][])null, -1);
                            }

                            return super.buildScreen();
                        default:
                            break;
                    }
                }
                break;
        }

        return menuPage;
    }
    private int spacing;
    private char[][] cachedTexts;
    private int returnMenuId;
    public char[][] levelTexts;
    public int[] layoutValues;
    public int index;
    public int firstDiff;
    public int slingoCount;
    public char[][] stampTexts;
    public int selectedItem;
    public int itemCount;
    public boolean stampPanelClosing;
    public char[][][] stampTitles;

    /**
     * Handles the select action on a row. In state 5 it dispatches by menu id and the row id; ids
     * compared with character literals are the same numbers buildMenu assigns ('2' is 50, '3' 51,
     * '4' 52, 'G' 71, 'H' 72, 'K' 75, 'U' 85, 'V' 86, 'W' 87, 'X' 88, 't' 116, 'w' 119). State 7
     * handles the pause menu, and states 12 and 6 simply pop back.
     */
    public final void onItemSelected(BitmapFont menuPage, int menuId) {
        int state = this.currentState();
        this.dialogOpen = true;

        if (state == 5) {
            int itemId = menuPage.getSelectedId();
            switch (menuId) {
                case 0: {
                    // Row ids 76 to 80 map to languages 0 to 4: id 78 gives language 2.
                    this.setLanguage(itemId - 76);
                    this.saveSettings(-1);
                    this.replaceState(11);
                    return;
                }
                case 1: {
                    this.onSoftKey(menuPage, menuId, this.getYesLabel());
                    return;
                }
                case 3: {
                    this.openScreen(5);
                    return;
                }
                case 5: {
                    // Row 50 continues with the saved progress straight to the level select.
                    if (itemId == '2') {
                        this.prepareText();
                        this.clearHistory();
                        this.initMenu();
                        this.replaceState(14);
                        return;
                    } else if (itemId == '4') {
                        if (this.isOnlineEnabled() && !this.playAsGuest) {
                            this.emptyText = this.getUserName(false);
                        } else {
                            char[] playerName = "P1".toCharArray();
                            this.emptyText = playerName;
                        }
                        this.resetState();
                        this.prepareText();
                        this.clearHistory();
                        this.replaceState(14);
                        return;
                    } else if (itemId == '3') {
                        this.stampColumn = 1;
                        this.stampRow = 0;
                        this.stampTexts = this.loadStrings(6);
                        if (this.stampImageIds == null) {
                            this.stampImageIds = new int[]{14, 15, 16, 17, 18, 19, 20, 21, 22};
                        }
                        if (this.stampDimImageIds == null) {
                            this.stampDimImageIds = new int[]{114, 115, 116, 117, 118, 119, 120, 121, 122};
                        }
                        // nine items, each text wrapped to the column width
                        if (this.stampTitles == null) {
                            this.stampTitles = new char[][][]{
                                    BaseCanvas.wrapText(this.font, this.getText(306, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(298, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(308, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(312, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(300, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(304, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(314, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(302, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(310, this.stampTexts, 6), this.listWidth, (char[][]) null)};
                        }
                        if (this.stampDescriptions == null) {
                            this.stampDescriptions = new char[][][]{
                                    BaseCanvas.wrapText(this.font, this.getText(307, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(299, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(309, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(313, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(301, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(305, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(315, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(303, this.stampTexts, 6), this.listWidth, (char[][]) null),
                                    BaseCanvas.wrapText(this.font, this.getText(311, this.stampTexts, 6), this.listWidth, (char[][]) null)};
                        }
                        if (this.stampFlagIds == null) {
                            // Maps each grid cell to its bit in stampBits.
                            this.stampFlagIds = new int[]{4, 0, 5, 7, 1, 3, 8, 2, 6};
                        }
                        this.stampColumns = 3;
                        this.stampRows = 3;
                        this.clearHistory();
                        // The album page is built with Select and Back; stampPanelClosing starts
                        // true so the zoom panel stays shut until the player opens it.
                        this.addSection(21, -11, null, -1, 5, this.getSelectLabel(),
                                this.getBackLabel());

                        char[] emptyTitle = "".toCharArray();
                        this.addItem(21, 0, emptyTitle, (char[][]) null, -4);

                        this.stampsPage = this.buildScreen();
                        this.stampsPage.setSecondItem(this.getBackLabel(), -4);
                        this.rightSoftKey = this.getBackLabel();
                        this.stampsPage.setFirstItem(this.getSelectLabel(), -2);
                        this.leftSoftKey = this.getSelectLabel();
                        this.stampPanelClosing = true;
                        this.replaceState(13);
                        return;
                    }
                    return;
                }
                case 6: {
                    if (itemId == 'G') {
                        this.openScreen(16);
                        return;
                    }
                    if (itemId == 'H') {
                        // Toggling sound plays a cue when turned on, then rebuilds the options
                        // page so the row shows the new label, restoring the focus it had.
                        boolean soundOn = !this.soundEnabled ? true : false;
                        this.setSoundEnabled(soundOn);
                        this.saveSettings(-1);
                        if (this.soundEnabled) {
                            this.playSound(0, 0);
                        }
                        int focusedItem = this.menu.getSelectedIndex();
                        this.openScreen(6);
                        this.menu.select(focusedItem);
                        return;
                    } else if (itemId == 'K') {
                        this.openScreen(17);
                        return;
                    }
                    return;
                }
                case 9:
                case 12:
                case 13:
                case 14: {
                    if (this.isTopLevel()) {
                        return;
                    }
                    this.goBack();
                    return;
                }
                case 10: {
                    // Closing the scores from the top level also resets slotCount to -1 and
                    // returns to the main menu.
                    if (this.isTopLevel()) {
                        this.slotCount = -1;
                        this.openScreen(5);
                        return;
                    }
                    this.goBack();
                    return;
                }
                case 16: {
                    this.setLanguage(itemId - 76);
                    this.replaceState(10);
                    this.saveSettings(-1);
                    return;
                }
                case 20: {
                    this.replaceState(17);
                    return;
                }
                case 25: {
                    this.onSoftKey(menuPage, menuId, this.getOkLabel());
                    return;
                }
                default: {
                    if (!this.isOnlineEnabled()) {
                        return;
                    }
                    switch (menuId) {
                        case 36:
                        case 37:
                        case 38:
                        case 42: {
                            this.openScreen(40);
                            return;
                        }
                        case 32:
                        case 33:
                        case 34: {
                            this.replaceState(16);
                            return;
                        }
                        case 30: {
                            // Login needs a name; CNG, SPR and NXT go on to the number page,
                            // others log in with the name alone.
                            if (this.nameInput.length <= 0) {
                                return;
                            }
                            if (this.getCarrierCode().equals("CNG") || this.getCarrierCode().equals(
                                    "SPR") || this.getCarrierCode().equals("NXT")) {
                                this.openScreen(31);
                                return;
                            }
                            this.lobbyClient.login(new String(this.nameInput), null, this);
                            this.startOnlineOperation(30, 30);
                            return;
                        }
                        case 31: {
                            if (this.passwordInput.length <= 0 ||
                                    this.nameInput.length <= 0) {
                                return;
                            }
                            this.lobbyClient.login(new String(this.nameInput), new String(this.passwordInput), this);
                            this.startOnlineOperation(31, 31);
                            return;
                        }
                        case 29: {
                            if (itemId == 92) {
                                this.openScreen(30);
                                return;
                            }
                            this.replaceState(16);
                            this.playAsGuest = true;
                            return;
                        }
                        case 28: {
                            if (itemId == 95) {
                                this.playAsGuest = true;
                                this.replaceState(16);
                                return;
                            } else if (itemId == 94) {
                                this.playAsGuest = false;
                                this.replaceState(16);
                                return;
                            }
                            return;
                        }
                        case 35: {
                            // Rating rows are ids 102 to 111, so the sent entry is 1 to 10; it is
                            // kept for the confirmation page.
                            this.selectedEntry = itemId - 101;
                            this.lobbyClient.sendRating(
                                        itemId - 101,
                                        null, this);
                            this.startOnlineOperation(35, 35);
                            return;
                        }
                        case 48:
                        case 49: {
                            if (this.isTopLevel()) {
                                this.replaceState(5);
                                return;
                            }
                            this.goBack();
                            return;
                        }
                        case 40: {
                            // Online menu: 'V' (86) opens ratings, 'U' (85) fetches online scores,
                            // 'X' (88) requests an account and 'W' (87) opens a lobby URL built
                            // from two app properties.
                            if (itemId == 'V') {
                                this.openScreen(35);
                                return;
                            }
                            if (itemId == 'U') {
                                this.lobbyClient.search("", 0, this);
                                this.startOnlineOperation(39, 40);
                                return;
                            } else if ((this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("CNG") ||
                                    this.getCarrierCode().equals("NXT")) &&
                                    itemId == 'X') {
                                this.lobbyClient.requestAccount(this);
                                this.startOnlineOperation(88, 40);
                                return;
                            } else if ((this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("NXT")) &&
                                    itemId == 'W') {
                                final StringBuffer buf = new StringBuffer();
                                buf.append(MainMidlet.getInstance().getAppProperty("PCS-Game-Lobby-URI"));
                                buf.append(MainMidlet.getInstance().getAppProperty("PCS-Game-Main"));
                                this.openUrl(buf.toString());
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                    return;
                }
            }
        } else if (state == 7) {
            int itemId = menuPage.getSelectedId();
            switch (menuId) {
                case 44: {
                    // Pause menu: 't' (116) resumes by popping the pause state; 'w' (119) toggles
                    // sound and rebuilds the page on the same row.
                    if (itemId == 't') {
                        this.popState();
                        return;
                    } else if (itemId == 'w') {
                        boolean soundOn = !this.soundEnabled ? true : false;
                        this.setSoundEnabled(soundOn);
                        this.saveSettings(-1);
                        if (this.soundEnabled) {
                            this.playSound(5, 0);
                        }
                        int k = this.menu.getSelectedIndex();
                        this.openScreen(44);
                        this.menu.select(k);
                    }
                    break;
                }
                case 9:
                case 12:
                case 13:
                case 14: {
                    if (this.isTopLevel()) {
                        return;
                    }
                    this.goBack();
                    return;
                }
            }
        } else {
            if (state == 12 || state == 6) {
                this.popState();
                return;
            }
        }
    }

    /**
     * Soft-key handler for front-end pages, reached from onSoftKey in states 5 and 6. softKey is
     * compared by reference with the objects from softKeyLabels, so only the exact label objects
     * match.
     */
    public final void handlePageEvent(BitmapFont menuPage, int menuId, Object softKey) {
        switch (menuId) {
            case 0: {
                this.setLanguage(menuPage.getSelectedId() - 76);
                this.saveSettings(-1);
                this.replaceState(11);
                return;
            }
            case 1: {
                // The prompt strings are released once answered. When settings cannot be saved,
                // page 20 is shown instead of going on to state 17.
                this.soundPromptTexts = null;
                if (softKey == this.getYesLabel()) {
                    this.setSoundEnabled(true);
                } else if (softKey == this.getNoLabel()) {
                    this.setSoundEnabled(false);
                }
                if (this.saveSettings(-1)) {
                    this.replaceState(17);
                } else {
                    this.openScreen(20);
                }
                return;
            }
            case 7: {
                this.openScreen(6);
                return;
            }
            case 8: {
                // Both records are saved before the catalogue URL is opened, then the main menu
                // returns.
                if (softKey == this.getYesLabel()) {
                    this.saveSettings(-1);
                    this.saveProgress(-1);
                    this.openUrl(MainMidlet.getInstance().getAppProperty("UNITYGAMECATALOGURL"));
                    this.openScreen(5);
                    return;
                }
                break;
            }
            case 9:
            case 12:
            case 13:
            case 14: {
                if (this.isTopLevel()) {
                    return;
                }
                this.goBack();
                return;
            }
            case 15: {
                if (softKey == this.getYesLabel()) {
                    // Settings and progress are saved before the application is destroyed.
                    this.saveSettings(-1);
                    this.saveProgress(-1);
                    MainMidlet.getInstance().destroyApp(true);
                }
                break;
            }
            case 17: {
                // Confirming the reset shows page 24, clears every stamp bit and saves the cleared
                // progress.
                if (softKey == this.getYesLabel()) {
                    this.openScreen(24);
                    this.stampBits = 0;
                    this.saveProgress(-1);
                }
                break;
            }
            case 18: {
                if (softKey == this.getYesLabel()) {
                    this.resetState();
                    if (this.isOnlineEnabled() && !this.playAsGuest) {
                        this.emptyText = this.getUserName(false);
                    } else {
                        char[] playerName = "P1".toCharArray();
                        this.emptyText = playerName;
                    }
                    this.clearHistory();
                    this.prepareText();
                    this.replaceState(14);
                    return;
                } else if (softKey == this.getNoLabel()) {
                    this.openScreen(5);
                    return;
                }
                break;
            }
            case 19: {
                if (softKey == this.getOkLabel()) {
                    // OK with an empty name does nothing; the page stays.
                    if (this.nameInput.length > 0) {
                        this.emptyText = this.nameInput;
                        this.prepareText();
                        this.clearHistory();
                        this.initMenu();
                        this.replaceState(14);
                    }
                    return;
                } else if (softKey == this.getDeleteLabel()) {
                    this.deleteNameChar();
                    return;
                } else if (softKey == this.getBackLabel()) {
                    this.openScreen(5);
                    return;
                }
                break;
            }
            case 25: {
                if (softKey == this.getOkLabel()) {
                    this.soundPromptTexts = this.loadStrings(9);
                    this.countdown = 10;
                    this.openScreen(1);
                }
                break;
            }
            default: {
                if (!this.isOnlineEnabled()) {
                    return;
                }
                switch (menuId) {
                    case 28: {
                        int itemId = menuPage.getSelectedId();
                        if (itemId == 95) {
                            this.playAsGuest = true;
                            this.replaceState(16);
                            return;
                        } else if (itemId == 94) {
                            this.playAsGuest = false;
                            this.replaceState(16);
                            return;
                        }
                        break;
                    }
                    case 29: {
                        if (softKey == this.getSelectLabel()) {
                            if (menuPage.getSelectedId() == 92) {
                                this.openScreen(30);
                            } else {
                                this.playAsGuest = true;
                                this.replaceState(16);
                            }
                            return;
                        }
                        break;
                    }
                    case 30: {
                        if (softKey == this.getOkLabel()) {
                            if (this.getCarrierCode().equals("CNG") ||
                                    this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("NXT")) {
                                this.openScreen(31);
                            } else {
                                this.lobbyClient.login(new String(this.nameInput), null, this);
                                this.startOnlineOperation(30, 30);
                            }
                        } else if (softKey == this.getDeleteLabel()) {
                            this.deleteNameChar();
                        } else if (softKey == this.getBackLabel()) {
                            this.openScreen(29);
                        }
                        return;
                    }
                    case 31: {
                        if (softKey == this.getOkLabel()) {
                            this.lobbyClient.login(new String(this.nameInput), new String(this.passwordInput), this);
                            this.startOnlineOperation(31, 31);
                        } else if (softKey == this.getDeleteLabel()) {
                            this.deletePasswordChar();
                        } else if (softKey == this.getBackLabel()) {
                            this.openScreen(30);
                        }
                        return;
                    }
                    case 47: {
                        // The waiting page goes up before the score is submitted.
                        if (softKey == this.getYesLabel()) {
                            this.startOnlineOperation(47, 48);
                            this.submitScore(this.slotCount);
                            return;
                        }
                        this.popState();
                        return;
                    }
                    case 35: {
                        if (softKey == this.getSelectLabel()) {
                            int entry = menuPage.getSelectedId() - 101;
                            this.lobbyClient.sendRating(entry, null, this);
                            this.startOnlineOperation(35, 35);
                        } else {
                            this.openScreen(40);
                        }
                        return;
                    }
                    case 27: {
                        // Cancel drops the connection and returns to the page recorded by
                        // startOnlineOperation.
                        if (softKey == this.getCancelLabel()) {
                            this.resetConnection();
                            this.openScreen(this.returnMenuId);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs the side effects of entering toState from fromState. pushState, replaceState and
     * popState call it after updating the stack, so currentState() already returns toState here.
     * Loading states only queue event ids; update performs them later and moves on once the queue
     * has emptied.
     */
    private void handleTransition(int fromState, int toState) {
        switch (toState) {
            case 1: {
                // Boot order matters: event 10 creates the fonts that event 1 takes
                // BitmapFont.primary from, and event 9 reads the strings event 0 loads. Event 6,
                // audio setup, is queued only when online features are on.
                if (this.isOnlineEnabled()) {
                    this.enqueueEvent(6);
                }
                this.enqueueEvent(10);
                this.enqueueEvent(1);
                this.enqueueEvent(0);
                this.enqueueEvent(9);
                return;
            }
            case 2: {
                this.leftSoftKey = null;
                this.rightSoftKey = null;
                return;
            }
            case 3: {
                // Leaving a level or the pause menu releases the game before the menu assets are
                // reloaded by event 4.
                if (fromState == 7 || fromState == 8 || fromState == 9) {
                    this.freeResources();
                }
                this.leftSoftKey = null;
                this.rightSoftKey = null;
                this.enqueueEvent(4);
                return;
            }
            case 4: {
                // Page 41 is built by buildMenu only when online features are on.
                this.openScreen(41);
                return;
            }
            case 5: {
                switch (fromState) {
                    // From state 17: offline goes through state 16, which replaces itself with 5
                    // and opens the title. Online, a stored user name leads to the account choice
                    // page 28; without one the name is fetched first.
                    case 17: {
                        if (!this.isOnlineEnabled()) {
                            this.replaceState(16);
                            return;
                        }
                        char[] ae = this.getUserName(false);
                        if (ae != null && ae.length != 0) {
                            this.openScreen(28);
                        } else {
                            this.startOnlineOperation(28, 33);
                            this.lobbyClient.fetchUserName(this);
                        }
                        return;
                    }
                    case 16: {
                        this.playSound(0, 0);
                        this.openScreen(4);
                        return;
                    }
                    // After the splash its image is released. With a language already chosen the
                    // sound prompt starts with a 10-second countdown; otherwise the language list
                    // comes first.
                    case 2: {
                        this.backgroundImage = null;
                        if (this.languageId != -1) {
                            this.soundPromptTexts = this.loadStrings(9);
                            this.countdown = 10;
                            this.openScreen(1);
                        } else {
                            this.openScreen(0);
                        }
                        return;
                    }
                    case 3: {
                        this.openScreen(5);
                        return;
                    }
                    case 12: {
                        // Returning from the interruption state reopens the page that was showing
                        // when it began.
                        this.openScreen(interruptedMenuId);
                        return;
                    }
                    case 11: {
                        this.openScreen(25);
                        return;
                    }
                    case 10: {
                        this.openScreen(6);
                        return;
                    }
                    case 6: {
                        this.openScreen(5);
                        return;
                    }
                }
                return;
            }
            case 6: {
                // Game over: offline the score is recorded locally and the scores shown; online it
                // is submitted, with carrier code IPC asking first on page 47.
                if (!this.isOnlineEnabled()) {
                    this.insertHighScore(this.emptyText, this.slotCount);
                    this.openScreen(10);
                    return;
                }
                if (this.getCarrierCode().equals("IPC")) {
                    this.openScreen(47);
                    return;
                }
                if (this.customText == null) {
                    this.customText = this.loadStrings(0);
                }
                this.startOnlineOperation(47, 48);
                this.submitScore(this.slotCount);
                return;
            }
            case 7: {
                if (fromState == 8 || fromState == 9) {
                    // Pausing from a running level suspends it first; the pause menu is 44.
                    if (fromState == 8) {
                        this.suspendGame();
                    }
                    this.openScreen(44);
                }
                return;
            }
            case 8: {
                // A game that reports a change shows Menu on the right; otherwise only Select on
                // the left.
                if (BitmapFont.currentGame != null && BitmapFont.currentGame.changed) {
                    this.rightSoftKey = this.getMenuLabel();
                    this.leftSoftKey = null;
                } else {
                    this.rightSoftKey = null;
                    this.leftSoftKey = this.getSelectLabel();
                }
                if (fromState == 9) {
                    this.resetMenu();
                } else {
                    if (fromState == 7) {
                        this.setRunState(0);
                        this.resetMenu();
                    } else {
                        if (BitmapFont.currentGame != null) {
                            BitmapFont.currentGame.markLocked();
                        }
                    }
                }
                return;
            }
            case 9: {
                // Entering a level from anywhere but the pause menu frees the game; from the menus
                // all front-end text and images are dropped before event 5 creates a new game.
                if (fromState != 7) {
                    this.freeResources();
                    this.resetView();
                    if (fromState == 5 || fromState == 14) {
                        this.customText = null;
                        this.cachedTexts = null;
                        this.headImage = null;
                        for (int j = 0; j < this.logoLetters.length; j++) {
                            this.logoLetters[j] = null;
                        }
                        this.releaseLevelData();
                        this.releaseTexts();
                        this.clearHistory();
                        this.freeResources();
                        System.gc();
                    }
                    this.enqueueEvent(5);
                }
                this.setRunState(0);
                this.leftSoftKey = null;
                this.rightSoftKey = null;
                return;
            }
            case 10:
            case 11: {
                // A language change reloads strings, menu assets and soft-key labels in that
                // order.
                this.levelTexts = null;
                this.releaseTexts();
                this.releaseLevelData();
                this.enqueueEvent(0);
                this.enqueueEvent(4);
                this.enqueueEvent(9);
                return;
            }
            case 12: {
                this.openScreen(2);
                return;
            }
            case 15: {
                this.leftSoftKey = null;
                this.rightSoftKey = null;
                this.enqueueEvent(11);
                return;
            }
            case 16: {
                // State 16 passes straight on to state 5, whose transition from 16 plays a sound
                // and opens the title page.
                this.replaceState(5);
                return;
            }
            case 17: {
                // Preparing to play: menu images and level data (12), media (3), game preparation
                // (7) and menu assets (2), in that order.
                this.leftSoftKey = null;
                this.rightSoftKey = null;
                this.enqueueEvent(12);
                this.enqueueEvent(3);
                this.enqueueEvent(7);
                this.enqueueEvent(2);
                return;
            }
        }
    }
    private boolean[] levelEnabled;
    private byte[][] levelLayouts;
    public int gameArea;
    public static int[] aiTotalPlayerScore;
    private int menuX;
    private int menuY;
    private int menuTimer;
    private int[] bonusEntries;
    private char[][] extraText;
    private int splashTimer;
    private boolean initialised;
    public int[] levelOrder;
    public boolean paused;
    public int offsetX;
    public int offsetY;
    public int[] highScores;
    public int[] starCounts;
    public boolean[] unlockedFlags;
    public int selection;
    public int scoreValue;
    public byte[] optionFlags;
    public int runState;
    public char[] inputBuffer;
    public char[][] loadingTexts;
    public char[] loadingTitle;

    /**
     * Per-tick logic: queued load events are performed first, then the current state's logic runs.
     * The tick that performs the last event still has loadProgress set, so the full bar is drawn
     * once; the next tick resets it, progressFraction returns -4096 and the loading state moves
     * on.
     */
    public final void update(int elapsedMs) {
        try {
        if (this.loadRemaining > 0) {
            // work through queued load events for at most 100 ms per tick
            long startTime = System.currentTimeMillis();
            // The loop is do-while, so at least one event runs per tick even if it takes longer
            // than the budget.
            do {
                int eventId = this.loadQueue[this.loadIndex];
                boolean loaded = true;
                switch (eventId) {
                    case 0: {
                        this.strings = loadStrings(10);
                        break;
                    }
                    case 1: {
                        // Splash images, two app properties, settings, the command strings for
                        // onCommand and the high score arrays; the table is seeded with ten
                        // default entries only when no names exist.
                        this.backgroundImage = BitmapFont.loadImage("/splash.png");
                        this.background = BitmapFont.loadImage("/iplay.png");
                        ((BaseCanvas)this).readAppProperty("UNITYDEMOMODE");
                        ((BaseCanvas)this).readAppProperty("OPERATORCOMMUNITY");
                        loadSettings();
                        this.inputBuffer = new char[0];
                        // Registers command strings that onCommand reacts to.
                        addCheatCode("#3000");
                        addCheatCode("#0713");
                        addCheatCode("#1138");
                        addCheatCode("#1224");
                        addCheatCode("#0971");
                        addCheatCode("#0179");
                        addCheatCode("#4260");
                        addCheatCode("#1999");
                        addCheatCode("#6660");
                        addCheatCode("#1313");
                        addCheatCode("#1317");
                        addCheatCode("#1318");
                        addCheatCode("#1319");
                        addCheatCode("#1428");
                        addCheatCode("#2273");
                        addCheatCode("#1309");
                        addCheatCode("#0666");
                        addCheatCode("#1976");
                        addCheatCode("#8675309");
                        addCheatCode("#376478667");
                        addCheatCode("#2274");
                        super.selectedItem = -1;
                        super.hoverItem = -1;
                        resetScrollPosition();
                        super.frameRate = 8;
                        this.font = BitmapFont.primary;
                        this.highScoreNames = new char[10][];
                        this.highScores = new int[10];
                        if (this.countNames() == 0) {
                            this.insertHighScore("ACE".toCharArray(), 100000);
                            this.insertHighScore("ZED".toCharArray(), 90000);
                            this.insertHighScore("KIT".toCharArray(), 80000);
                            this.insertHighScore("ROX".toCharArray(), 70000);
                            this.insertHighScore("DEE".toCharArray(), 60000);
                            this.insertHighScore("LOU".toCharArray(), 40000);
                            this.insertHighScore("MOX".toCharArray(), 20000);
                            this.insertHighScore("NED".toCharArray(), 10000);
                            this.insertHighScore("VIX".toCharArray(), 5000);
                            this.insertHighScore("SAL".toCharArray(), 1000);
                        }
                        break;
                    }
                    case 2:
                    case 4: {
                        loaded = this.loadAssets(eventId);
                        break;
                    }
                    case 3: {
                        int index = 0;
                        // One media slot per pair of entries.
                        initMediaSlots(BitmapFont.mediaEntries.length / 2);
                        // entries come in pairs; each pair fills one media slot
                        for (; index < BitmapFont.mediaEntries.length; index += 2) {
                            int slot = index >> 1;
                            String name = BitmapFont.mediaEntries[index];
                            // Slots whose media is already loaded are skipped, so repeating this
                            // event does not reload them.
                            if (name != "" && !isMediaLoaded(slot)) {
                                loadMedia(name, BitmapFont.mediaEntries[index + 1], slot);
                            }
                        }
                        setMediaState(0, -1);
                        break;
                    }
                    case 5: {
                        this.activeDialog = new BitmapFont(this);
                        this.activeDialog.restart();
                        loaded = true;
                        break;
                    }
                    case 7: {
                        prepareGame();
                        this.initialised = true;
                        break;
                    }
                    case 9: {
                        // The slot order here defines the label getters: 0 OK, 1 Back, 2 Menu, 3
                        // Yes, 4 No, 5 the main menu's right key, 6 Delete, 7 Select, 8 Cancel, 9
                        // Done, 10 Next.
                        this.softKeyLabels[0] = getText(336, this.strings, 10);
                        this.softKeyLabels[1] = getText(337, this.strings, 10);
                        this.softKeyLabels[2] = getText(340, this.strings, 10);
                        this.softKeyLabels[3] = getText(334, this.strings, 10);
                        this.softKeyLabels[4] = getText(335, this.strings, 10);
                        this.softKeyLabels[5] = getText(338, this.strings, 10);
                        this.softKeyLabels[6] = getText(341, this.strings, 10);
                        this.softKeyLabels[7] = getText(339, this.strings, 10);
                        this.softKeyLabels[8] = getText(342, this.strings, 10);
                        this.softKeyLabels[9] = getText(344, this.strings, 10);
                        this.softKeyLabels[10] = getText(363, this.strings, 10);
                        this.upArrowText = getText(353, this.strings, 10);
                        this.downArrowText = getText(354, this.strings, 10);
                        break;
                    }
                    case 10: {
                        // Font 4 was already loaded in state 0; the primary font below is built
                        // from it.
                        BitmapFont.loadFont(new int[]{0}, "/numbersblack_enfritdees");
                        BitmapFont.loadFont(new int[]{1}, "/numberssmall_enfritdees");
                        BitmapFont.loadFont(new int[]{2}, "/numberssmallgray_enfritdees");
                        BitmapFont.loadFont(new int[]{5}, "/numbersgold_enfritdees");
                        BitmapFont.loadFont(new int[]{6}, "/numbersyellow_enfritdees");
                        BitmapFont.loadFont(new int[]{7}, "/smallfontstripyellow_enfritdees");
                        BitmapFont.numbersBlack = new BitmapFont(0, false);
                        BitmapFont.numbersSmall = new BitmapFont(1, false);
                        BitmapFont.numbersSmallGray = new BitmapFont(2, false);
                        BitmapFont.primary = new BitmapFont(4, false);
                        BitmapFont.numbersGold = new BitmapFont(5, false);
                        BitmapFont.numbersYellow = new BitmapFont(6, false);
                        BitmapFont.smallYellow = new BitmapFont(7, false);
                        super.defaultFont = BitmapFont.primary;
                        this.highlightFont = BitmapFont.smallYellow;
                        break;
                    }
                    case 11: {
                        loaded = this.loadAssets(eventId);
                        this.prepareText();
                        break;
                    }
                    case 12: {
                        // Images are stored under fixed ids used across the drawing code; some ids
                        // share a file, and a file that fails to load leaves its id empty.
                        this.loadImage(150, "/piratebody.png");
                        this.loadImage(149, "/piratehead.png");
                        this.loadImage(0, "/menuarrowl.png");
                        this.loadImage(1, "/menuarrowr.png");
                        this.loadImage(2, "/bgmenuheader.png");
                        this.loadImage(3, "/bgbonusheader.png");
                        this.loadImage(5, "/menustarhl.png");
                        this.loadImage(4, "/menustarbase.png");
                        this.loadImage(6, "/menustarrainbow.png");
                        this.loadImage(128, "/menustarrainbowdim.png");
                        this.loadImage(126, "/bgwinscreen.png");
                        this.loadImage(9, "/menuboard03.png");
                        this.loadImage(10, "/menuboard02.png");
                        this.loadImage(11, "/menubordertop.png");
                        this.loadImage(12, "/menuborderbottom.png");
                        this.loadImage(13, "/menuheader.png");
                        this.loadImage(14, "/stamp03.png");
                        this.loadImage(15, "/stamp01.png");
                        this.loadImage(16, "/stamp04.png");
                        this.loadImage(17, "/stamp08.png");
                        this.loadImage(18, "/stamp02.png");
                        this.loadImage(19, "/stamp05.png");
                        this.loadImage(20, "/stamp09.png");
                        this.loadImage(21, "/stamp06.png");
                        this.loadImage(22, "/stamp10.png");
                        this.loadImage(114, "/stamp03dimmed.png");
                        this.loadImage(115, "/stamp01dimmed.png");
                        this.loadImage(116, "/stamp04dimmed.png");
                        this.loadImage(117, "/stamp08dimmed.png");
                        this.loadImage(118, "/stamp02dimmed.png");
                        this.loadImage(119, "/stamp05dimmed.png");
                        this.loadImage(120, "/stamp09dimmed.png");
                        this.loadImage(121, "/stamp06dimmed.png");
                        this.loadImage(122, "/stamp10dimmed.png");
                        this.loadImage(23, "/menuboard01.png");
                        this.loadImage(24, "/menubg.png");
                        this.loadImage(25, "/pagecorner01.png");
                        this.loadImage(26, "/pagecorner02.png");
                        this.loadImage(130, "/menustarhldark.png");
                        this.loadImage(131, "/menustarbasedark.png");
                        this.loadImage(37, "/bgsky.png");
                        this.loadImage(38, "/bgisland01.png");
                        this.loadImage(39, "/wave.png");
                        this.loadImage(123, "/bubbles.png");
                        this.loadImage(41, "/bgboardtile.png");
                        this.loadImage(43, "/star01.png");
                        this.loadImage(42, "/boardtilered.png");
                        this.loadImage(44, "/star02.png");
                        this.loadImage(45, "/boardtilegoldcoin.png");
                        this.loadImage(46, "/boardtilesupjoker.png");
                        this.loadImage(47, "/boardtiledevil.png");
                        this.loadImage(48, "/boardtilecherub.png");
                        this.loadImage(49, "/boardtile2x.png");
                        this.loadImage(50, "/boardtile2xred.png");
                        this.loadImage(51, "/boardtile3x.png");
                        this.loadImage(52, "/boardtile3xred.png");
                        this.loadImage(53, "/boardtile5x.png");
                        this.loadImage(54, "/boardtile5xred.png");
                        this.loadImage(55, "/boardtileslingovision.png");
                        this.loadImage(56, "/boardtilefreespin.png");
                        this.loadImage(61, "/boardtilekey.png");
                        this.loadImage(64, "/star05.png");
                        this.loadImage(62, "/star03.png");
                        this.loadImage(63, "/star04.png");
                        this.loadImage(99, "/bgscoreboard01.png");
                        this.loadImage(98, "/bgscoreboard02.png");
                        this.loadImage(68, "/reelgreyedout.png");
                        this.loadImage(70, "/reeljokergray.png");
                        this.loadImage(72, "/reelsupjokergray.png");
                        this.loadImage(74, "/reelgoldcoingray.png");
                        this.loadImage(76, "/reel2xgray.png");
                        this.loadImage(78, "/reel3xgray.png");
                        this.loadImage(80, "/reel5xgray.png");
                        this.loadImage(82, "/reelslingovisiongray.png");
                        this.loadImage(84, "/reelfreespingray.png");
                        this.loadImage(86, "/reeldevilgray.png");
                        this.loadImage(88, "/reelcherubgray.png");
                        this.loadImage(90, "/reelcherubgray.png");
                        this.loadImage(67, "/reel.png");
                        this.loadImage(69, "/reeljoker.png");
                        this.loadImage(71, "/reelsupjoker.png");
                        this.loadImage(73, "/reelgoldcoin.png");
                        this.loadImage(75, "/reel2x.png");
                        this.loadImage(77, "/reel3x.png");
                        this.loadImage(79, "/reel5x.png");
                        this.loadImage(81, "/reelslingovision.png");
                        this.loadImage(83, "/reelfreespin.png");
                        this.loadImage(85, "/reeldevil.png");
                        this.loadImage(87, "/reelcherub.png");
                        this.loadImage(89, "/reelcherub.png");
                        this.loadImage(91, "/helpboxarrow.png");
                        this.loadImage(93, "/helpboxarrowleft.png");
                        this.loadImage(92, "/helpboxarrowright.png");
                        this.loadImage(94, "/helpboxarrowup.png");
                        this.loadImage(95, "/speechboxarrowdown.png");
                        this.loadImage(96, "/frog.png");
                        this.loadImage(124, "/speedbonusicon.png");
                        this.loadImage(125, "/levelbg.png");
                        this.loadImage(101, "/tokenangel.png");
                        this.loadImage(102, "/tokenfreespin.png");
                        this.loadImage(103, "/tokengoldcoin.png");
                        this.loadImage(104, "/tokenjoker.png");
                        this.loadImage(105, "/tokenslingovision.png");
                        this.loadImage(106, "/tokenspinsfree.png");
                        this.loadImage(107, "/tokensupjoker.png");
                        this.loadImage(127, "/tokenmultiplier.png");
                        this.loadImage(129, "/tokenbounce.png");
                        this.loadImage(108, "/reelblur01.png");
                        this.loadImage(109, "/reelblur02.png");
                        this.loadImage(210, "/bucketbase.png");
                        this.loadImage(212, "/pullroperope.png");
                        this.loadImage(213, "/pullrope.png");
                        this.loadImage(215, "/pullropehlflash.png");
                        try {
                            InputStream resourceAsStream = this.getClass().getResourceAsStream("/data");
                            DataInputStream stream = new DataInputStream(resourceAsStream);
                            try {
                                // each of the 60 level records is two packed ints and one packed byte
                                for (int level = 0; level < 60; level++) {
                                    int packed = stream.readInt();
                                    // First int: bits 0 to 6 effect flags, the rest
                                    // (sign-extended) the cell mask. Packed 0x1234 gives effects
                                    // 0x34 and mask 0x24.
                                    this.levelEffects[level] = (byte)(packed & 0x7f);
                                    this.levelCellMasks[level] = packed >> 7;
                                    // Second int: bit 0 enabled, bits 1 to 5 cell state, 6 to 17
                                    // the score target in thousands, 18 up the cell count. (3 <<
                                    // 18) | (25 << 6) | (4 << 1) | 1 gives enabled, state 4, a
                                    // 25000 target and count 3.
                                    int packedFlags = stream.readInt();
                                    this.levelEnabled[level] = (packedFlags & 1) == 1;
                                    this.cellStates[level] = (byte)(packedFlags >> 1 & 0x1f);
                                    this.levelScoreTargets[level] = (short)(packedFlags >> 6 & 0xfff);
                                    this.cellCounts[level] = (short)(packedFlags >> 18);
                                    // Packed byte: low three bits type, upper five bits level; 43
                                    // gives type 3 and level 5.
                                    int packedByte = stream.readUnsignedByte();
                                    this.cellTypes[level] = (byte)(packedByte & 7);
                                    this.cellLevels[level] = (byte)(packedByte >> 3);
                                }
                                // per level layout bytes, length-prefixed; zero length leaves null
                                for (int level = 0; level < 60; level++) {
                                    int length = stream.readUnsignedByte();
                                    byte[] layout = null;
                                    if (0 < length) {
                                        layout = new byte[length];
                                        for (int pos = 0; pos < length; pos++) {
                                            layout[pos] = (byte)stream.readUnsignedByte();
                                        }
                                    }
                                    this.levelLayouts[level] = layout;
                                }
                                int entry = 0;
                                // The count is of values, three per packed int: 6 bits first, 5
                                // bits second, the remaining bits third, whose 4-bit groups
                                // getNibble reads. A count of 6 reads two ints.
                                int entryCount = stream.readUnsignedByte();
                                this.bonusEntries = new int[entryCount];
                                for (; entry < entryCount; entry += 3) {
                                    int packed = stream.readInt();
                                    this.bonusEntries[entry] = packed & 0x3f;
                                    this.bonusEntries[entry + 1] = packed >> 6 & 0x1f;
                                    this.bonusEntries[entry + 2] = packed >> 11;
                                }
                            } finally {
                                stream.close();
                            }
                        } catch (Throwable throwable) {
                            // a missing or truncated data file leaves the level tables as they are
                        }
                        this.highlightFont = BitmapFont.smallYellow;
                        break;
                    }
                    case 13:
                    case 14: {
                        break;
                    }
                    default: {
                        if (eventId == 6) {
                            initAudio();
                        }
                        break;
                    }
                }
                if (!loaded) {
                    // The exception skips the rest of this tick and is printed by update's
                    // handler; the event stays at the head and is retried next tick.
                    throw new IllegalArgumentException("Unable to load event id = " + this.loadQueue[this.loadIndex]);
                }
                // Advancing the head wraps at the array length.
                this.loadIndex = (this.loadIndex + 1) % this.loadQueue.length;
                // With nothing left the array is dropped; enqueueEvent allocates a fresh one for
                // the next batch.
                if (--this.loadRemaining <= 0) {
                    this.loadRemaining = 0;
                    this.loadQueue = null;
                    break;
                }
            } while (System.currentTimeMillis() - startTime < 100);
        } else {
            this.loadProgress = 0;
        }
        switch (this.currentState()) {
            case 0: {
                // Bootstrap: seeds the random source, loads the few images the loading screen
                // needs (butterfly frames, box pieces, scroll arrows) and font 4, sets the loading
                // title, then moves to state 1.
                this.random = new Random(System.currentTimeMillis());
                setScreenIndex(-1);
                resetScreen();
                if (this.loadingTexts == null) {
                    this.loadingTexts = loadStrings(2);
                }
                this.loadImage(7, "/butterfly.png");
                this.loadImage(8, "/butterflyflap.png");
                this.loadImage(28, "/menuboxbg.png");
                this.loadImage(29, "/menuboxverical.png");
                this.loadImage(30, "/menuboxhorizontal.png");
                this.loadImage(31, "/menuboxlashing01.png");
                this.loadImage(32, "/menuboxendcap01.png");
                this.loadImage(33, "/menuboxendcap03.png");
                this.loadImage(34, "/menuboxendcap02.png");
                this.loadImage(35, "/menuboxendcap04.png");
                this.loadImage(36, "/cherubmale.png");
                this.loadImage(27, "/menuarrowd.png");
                this.loadImage(211, "/menuarrowu.png");
                BitmapFont.loadFont(new int[]{4}, "/smallfontstrip_enfritdees");
                this.font = new BitmapFont(4, false);
                if (this.font != null && this.loadingTexts != null) {
                    this.loadingTitle = getText(211, this.loadingTexts, 2);
                    this.setTitle(this.loadingTitle);
                }
                this.replaceState(1);
                return;
            }
            case 1: {
                this.updateBlink(elapsedMs);
                if (this.progressFraction() == -4096) {
                    this.replaceState(2);
                    return;
                }
                break;
            }
            case 2: {
                this.splashTimer += elapsedMs;
                // The splash stays at least 2 seconds and until loading is done.
                if (this.progressFraction() == -4096 && this.splashTimer > 2000) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 3:
            case 10: {
                this.updateBlink(elapsedMs);
                if (this.progressFraction() == -4096) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 4: {
                if (this.progressFraction() == -4096) {
                    this.replaceState(6);
                    return;
                }
                break;
            }
            case 5:
            case 6:
            case 7:
            case 12: {
                updateScreen(elapsedMs);
                return;
            }
            case 8: {
                switch (this.runState) {
                    case 1: {
                        this.activeDialog.update();
                        // A running level opens the pause menu on key 22 only when the game
                        // reports finished and unchanged.
                        if (!this.activeDialog.changed && this.activeDialog.finished && isKeyPressed(22)) {
                            this.openPauseMenu();
                            return;
                        }
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case 9: {
                if (this.progressFraction() == -4096) {
                    this.replaceState(8);
                    return;
                }
                break;
            }
            case 11: {
                if (this.progressFraction() == -4096) {
                    this.replaceState(5);
                    return;
                }
                break;
            }
            case 13: {
                // Key 22 counts only while a right soft key is set: it starts closing an open
                // panel, otherwise returns to the main menu.
                if (isKeyPressed(22) && super.rightSoftKey != null) {
                    if (this.stampPanelSize == this.listWidth) {
                        this.stampPanelClosing = true;
                        this.stampZoomTime = 0;
                        return;
                    }
                    clearHistory();
                    this.replaceState(5);
                    openScreen(5);
                }
                this.stampZoomTime += elapsedMs;
                // slide the panel over 500 ms, in fixed point
                if (this.stampPanelClosing && this.stampPanelSize != 0) {
                    // Closing: size = (1 - t / 500) of listWidth, clamped at 0. With listWidth 192
                    // and 125 ms gone the panel is 144.
                    this.stampPanelSize = BitmapFont.fromFixed(BitmapFont.multiplyFixed(0x1000 - BitmapFont.divideFixed(BitmapFont.toFixed(this.stampZoomTime), BitmapFont.toFixed(500)), BitmapFont.toFixed(this.listWidth)));
                    if (this.stampPanelSize < 0) {
                        this.stampPanelSize = 0;
                    }
                } else if (!this.stampPanelClosing && this.stampPanelSize != this.listWidth) {
                    // Opening: size = t / 500 of listWidth, clamped at full width; 250 ms gives 96
                    // of 192.
                    this.stampPanelSize = BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.divideFixed(BitmapFont.toFixed(this.stampZoomTime), BitmapFont.toFixed(500)), BitmapFont.toFixed(this.listWidth)));
                    if (this.stampPanelSize > this.listWidth) {
                        this.stampPanelSize = this.listWidth;
                    }
                }
                // Arrow keys move the cursor with wrap-around, but not while the panel is fully
                // open; cells whose image failed to load are skipped.
                if (isKeyPressed(17)) {
                    if (this.stampPanelSize == this.listWidth) {
                        return;
                    }
                    --this.stampColumn;
                    if (this.stampColumn < 0) {
                        this.stampColumn = this.stampColumns - 1;
                    }
                    while (this.getImage(this.stampImageIds[this.stampRow * this.stampColumns + this.stampColumn]) == null) {
                        --this.stampColumn;
                        if (this.stampColumn >= 0) continue;
                        this.stampColumn = this.stampColumns - 1;
                    }
                }
                if (isKeyPressed(18)) {
                    if (this.stampPanelSize == this.listWidth) {
                        return;
                    }
                    ++this.stampColumn;
                    if (this.stampColumn >= this.stampColumns) {
                        this.stampColumn = 0;
                    }
                    while (this.getImage(this.stampImageIds[this.stampRow * this.stampColumns + this.stampColumn]) == null) {
                        ++this.stampColumn;
                        if (this.stampColumn < this.stampColumns) continue;
                        this.stampColumn = 0;
                    }
                }
                if (isKeyPressed(15)) {
                    if (this.stampPanelSize == this.listWidth) {
                        return;
                    }
                    --this.stampRow;
                    if (this.stampRow < 0) {
                        this.stampRow = this.stampRows - 1;
                    }
                    while (this.getImage(this.stampImageIds[this.stampRow * this.stampColumns + this.stampColumn]) == null) {
                        --this.stampRow;
                        if (this.stampRow >= 0) continue;
                        this.stampRow = this.stampRows - 1;
                    }
                }
                if (isKeyPressed(16)) {
                    if (this.stampPanelSize == this.listWidth) {
                        return;
                    }
                    ++this.stampRow;
                    if (this.stampRow >= this.stampRows) {
                        this.stampRow = 0;
                    }
                    while (this.getImage(this.stampImageIds[this.stampRow * this.stampColumns + this.stampColumn]) == null) {
                        ++this.stampRow;
                        if (this.stampRow < this.stampRows) continue;
                        this.stampRow = 0;
                    }
                }
                // Keys 5 and 14 always toggle the panel; key 21 only while it is fully closed,
                // since && binds tighter than ||.
                if (isKeyPressed(5) || isKeyPressed(14) || isKeyPressed(21) && this.stampPanelSize <= 0) {
                    this.stampZoomTime = 0;
                    // Toggling restarts the zoom time and reverses the direction.
                    if (this.stampPanelClosing) {
                        this.stampPanelClosing = false;
                        return;
                    }
                    this.stampPanelClosing = true;
                }
                return;
            }
            case 14: {
                // level is the highlighted entry, page * 6 + selectedSlot.
                int level = this.page * 6 + this.selectedSlot;
                this.arrowBlinkTime += elapsedMs;
                // A paused label waits one second, then both scroll timers restart from 0.
                if (this.labelScrollPaused) {
                    this.labelPauseTime += elapsedMs;
                    if (this.labelPauseTime >= 1000) {
                        this.labelPauseTime = 0;
                        this.labelScrollTime = 0;
                        this.labelScrollPaused = false;
                    }
                } else {
                    this.labelScrollTime += elapsedMs;
                }
                if (this.detailsMode == 0) {
                    if (this.arrowBlinkTime > 500L) {
                        this.arrowBlinkTime = 0L;
                        this.arrowsShown = !this.arrowsShown;
                    }
                } else {
                    this.arrowsShown = false;
                }
                // True only for slot 5, e.g. level 11 is page 1 slot 5.
                boolean isBonusSlot = ((level + 1) % 6 == 0);
                // Locked levels get no Select key; level 0 and bonus slots always do.
                if (!this.isLevelUnlocked(level) && level != 0 && !isBonusSlot) {
                    super.rightSoftKey = this.getBackLabel();
                    super.leftSoftKey = null;
                } else {
                    super.rightSoftKey = this.getBackLabel();
                    super.leftSoftKey = this.getSelectLabel();
                }
                if (!this.confirmOpen) {
                    if (!this.cancelOpen) {
                        // Back (key 22) leaves for the main menu at depth 0 and otherwise steps
                        // out of the detail card.
                        if (isKeyPressed(22)) {
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            if (super.rightSoftKey != null) {
                                if (this.detailsMode == 0) {
                                    clearHistory();
                                    this.replaceState(5);
                                    openScreen(5);
                                } else {
                                    --this.detailsMode;
                                }
                            }
                        }
                        // Select (key 21 or 14) opens the detail card at depth 0; at depth 1 it
                        // starts the level through state 9, which a bonus slot also needs unlocked
                        // unless it is level 0.
                        if ((isKeyPressed(21) || isKeyPressed(14)) && (this.isLevelUnlocked(level) || level == 0 || isBonusSlot)) {
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            if (super.leftSoftKey != null) {
                                if (this.detailsMode == 1) {
                                    if (this.isLevelUnlocked(level) || level == 0) {
                                        clearHistory();
                                        this.replaceState(9);
                                    }
                                } else {
                                    ++this.detailsMode;
                                }
                            }
                        }
                        // Left and right change page with wrap-around over the ten pages,
                        // resetting the slot and label scroll.
                        if (isKeyPressed(18) && this.detailsMode == 0) {
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            this.selectedSlot = 0;
                            ++this.page;
                            if (this.page == 10) {
                                this.page = 0;
                            }
                        } else if (isKeyPressed(17) && this.detailsMode == 0) {
                            this.selectedSlot = 0;
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            --this.page;
                            if (this.page < 0) {
                                this.page = 9;
                            }
                        } else if (isKeyPressed(16) && this.detailsMode == 0) {
                            if (this.detailsMode >= 1) {
                                return;
                            }
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            ++this.selectedSlot;
                            // Six slots, or five while the bonus tier is locked, so moving down
                            // from slot 4 wraps to 0 on a locked page.
                            int hiddenSlots = this.isTierUnlocked(this.page) ? 0 : 1;
                            if (this.selectedSlot == 6 - hiddenSlots) {
                                this.selectedSlot = 0;
                            }
                        } else if (isKeyPressed(15) && this.detailsMode == 0) {
                            if (this.detailsMode >= 1) {
                                return;
                            }
                            this.labelPauseTime = 0;
                            this.labelScrollTime = 0;
                            this.labelScrollPaused = false;
                            int hiddenSlots = this.isTierUnlocked(this.page) ? 0 : 1;
                            int visibleSlots = 6 - hiddenSlots;
                            --this.selectedSlot;
                            if (this.selectedSlot < 0) {
                                this.selectedSlot = visibleSlots - 1;
                            }
                        }
                        // A page change reloads the level names, freeing the old ones first.
                        if (this.page != this.cursorIndex) {
                            this.levelNames = null;
                            System.gc();
                            char[][] texts = this.customText == null ? loadStrings(0) : this.customText;
                            this.levelNames = this.getLevelNames(texts);
                        }
                        this.cursorIndex = this.page;
                        return;
                    }
                    // While a box is open, select or fire closes it and rebuilds the level page
                    // with its normal soft keys.
                    if (!isKeyPressed(14) && !isKeyPressed(21)) return;
                    this.cancelOpen = false;
                    addSection(22, -12, "".toCharArray(), -2, -4, this.getSelectLabel(), this.getBackLabel());
                    addItem(22, 0, "".toCharArray(), (char[][])null, -4);
                    BitmapFont menuPage = buildScreen();
                    menuPage.setSecondItem(this.getBackLabel(), -4);
                    super.rightSoftKey = this.getBackLabel();
                    menuPage.setFirstItem(this.getSelectLabel(), -2);
                    super.leftSoftKey = this.getSelectLabel();
                    return;
                }
                if (!isKeyPressed(14) && !isKeyPressed(21)) return;
                this.confirmOpen = false;
                addSection(22, -12, "".toCharArray(), -2, -4, this.getSelectLabel(), this.getBackLabel());
                addItem(22, 0, "".toCharArray(), (char[][])null, -4);
                BitmapFont menuPage = buildScreen();
                menuPage.setSecondItem(this.getBackLabel(), -4);
                super.rightSoftKey = this.getBackLabel();
                menuPage.setFirstItem(this.getSelectLabel(), -2);
                super.leftSoftKey = this.getSelectLabel();
                return;
            }
            case 15: {
                this.updateBlink(elapsedMs);
                if (this.progressFraction() == -4096) {
                    clearHistory();
                    this.initMenu();
                    this.replaceState(14);
                    return;
                }
                break;
            }
            case 17: {
                this.updateBlink(elapsedMs);
                // After loading, state 17 returns to the menus when isGameActive() is true,
                // otherwise goes through state 16 to the title.
                if (this.progressFraction() == -4096) {
                    if (isGameActive()) {
                        this.replaceState(5);
                        return;
                    }
                    this.replaceState(16);
                    return;
                }
                break;
            }
            default: {
                break;
            }
        }
        return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
    }
    private int lastKey;
    public int pendingOperation;
    public boolean pendingFlag;
    public int itemIndex;
    public int rowOffset;
    public int colOffset;

    /**
     * Rebuilds the level-select page (section 22, type -12): restores a pending page and slot
     * once, sizes the message boxes, and sets Select and Back, or only OK while a message box is
     * open, copying the labels into the inherited soft-key fields that paint and update read.
     */
    @Override
    public final void initMenu() {
        if (levelChoicePending) {
            page = pendingPage;
            selectedSlot = pendingSlot;
            levelChoicePending = false;
        }
        // Message boxes are 3686/4096 of the width, about 0.9: 215 pixels on 240.
        listHeight = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3686, BitmapFont.toFixed(super.screenWidth)));
        if (!confirmOpen && !cancelOpen) {
            addSection(22, -12, "".toCharArray(), -2, -4, getSelectLabel(), getBackLabel());
            addItem(22, 0, "".toCharArray(), (char[][]) null, -4);
            BitmapFont menu = buildScreen();
            menu.setSecondItem(getBackLabel(), -4);
            super.rightSoftKey = getBackLabel();
            menu.setFirstItem(getSelectLabel(), -2);
            super.leftSoftKey = getSelectLabel();
        } else {
            addSection(22, -12, "".toCharArray(), -2, -4, getOkLabel(), null);
            addItem(22, 0, "".toCharArray(), (char[][]) null, -4);
            BitmapFont menu = buildScreen();
            menu.setSecondItem(null, -4);
            super.rightSoftKey = null;
            menu.setFirstItem(getOkLabel(), -2);
            super.leftSoftKey = getOkLabel();
        }
        arrowBlinkTime = 0L;
    }

    /**
     * Prepares the confirm box shown over the level card: top becomes the scrolling body and
     * bottom, when given, the heading, both wrapped to the box width minus two side-edge widths
     * (or one pixel without the edge image). confirmOpen is then raised so paint shows the box and
     * the level-select tick waits for select to close it.
     */
    @Override
    public final void setMessages(char[] top, char[] bottom) {
        if (listHeight <= 0) {
            listHeight = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3686, BitmapFont.toFixed(super.screenWidth)));
        }
        Image image = getImage(0x001D);
        BitmapFont topFont = this.font;
        int topWidth = listHeight;
        int topInset;
        if (image != null) {
            topInset = image.getWidth() << 1;
        } else {
            topInset = 1;
        }
        headerLines = BaseCanvas.wrapText(topFont, top, topWidth - topInset, (char[][]) null);
        if (bottom != null) {
            BitmapFont bottomFont = this.font;
            int bottomWidth = listHeight;
            int bottomInset;
            if (image != null) {
                bottomInset = image.getWidth() << 1;
            } else {
                bottomInset = 1;
            }
            listItems = BaseCanvas.wrapText(bottomFont, bottom, bottomWidth - bottomInset, (char[][]) null);
        } else {
            listItems = null;
        }
        confirmOpen = true;
    }

    /**
     * Sizes the loading title box from the title. The width goes into boxX and the left x into
     * boxWidth; titles over 17 characters are truncated to 15, ellipsis included, and the box gets
     * one extra row.
     */
    public final void setTitle(char[] title) {
        if (title != null) {
            int extraRows = 0;
            loadingTitle = title;
            Image startImage = getImage(0x001D);
            Image endImage = getImage(0x001E);
            // long titles are shortened and take one extra row
            if (loadingTitle.length > 17) {
                extraRows = 1;
                title = instance.truncate(title, 15);
            }
            if (endImage != null && startImage != null) {
                // Width: text plus two glyph heights plus two side edges. Height: three (or four)
                // glyph heights plus two edge heights. The box top sits at 1433/4096 of the
                // height, about 35 percent: 111 on 320.
                boxX = font.measureText(title, 0, title.length) + (font.getGlyphHeight() << 1) + (startImage.getWidth() << 1);
                boxHeight = font.getGlyphHeight() * (3 + extraRows) + (endImage.getHeight() << 1);
                titleBoxY = BitmapFont.fromFixed(BitmapFont.multiplyFixed(1433, BitmapFont.toFixed(super.screenHeight)));
                boxWidth = super.screenWidth - boxX >> 1;
                return;
            }
            // Without frame images the box is centred vertically instead.
            boxX = font.measureText(title, 0, title.length) + (font.getGlyphHeight() << 1);
            boxHeight = font.getGlyphHeight() * (3 + extraRows);
            titleBoxY = super.screenHeight - boxHeight >> 1;
            boxWidth = super.screenWidth - boxX >> 1;
        }
    }

    /**
     * Draws a w-by-h frame at (x, y) from cached pieces: an optional tiled fill, horizontal edges
     * at top and bottom, vertical edges outside left and right, corners over the joins and four
     * kinds of end cap. Missing pieces are skipped, and a tile that would overrun is pulled back
     * so the last one ends exactly at the edge.
     */
    public final void drawFrame(Graphics graphics, int w, int h, int x, int y, boolean fill) {
        if (fill) {
            Image fillImage = getImage(0x001C);
            if (fillImage != null) {
                int tileW = fillImage.getWidth();
                int tileH = fillImage.getHeight();
                int ty = 0;
                while (ty < h) {
                    int dy = y + ty;
                    // Overrun example: h 50 with 16-pixel tiles draws at 0, 16 and 32, then the
                    // fourth at 34 instead of 48, overlapping its neighbour.
                    if (ty + tileH > h) {
                        dy -= ty + tileH - h;
                    }
                    int tx = 0;
                    while (tx < w) {
                        int dx = x + tx;
                        if (tx + tileW > w) {
                            dx -= tx + tileW - w;
                        }
                        graphics.drawImage(fillImage, dx, dy, 20);
                        tx += tileW;
                    }
                    ty += tileH;
                }
            }
        }
        Image edgeH = getImage(0x001E);
        if (edgeH != null) {
            int px = 0;
            int edgeW = edgeH.getWidth();
            while (px < w) {
                int dx = x + px;
                if (px + edgeW > w) {
                    dx -= px + edgeW - w;
                }
                px += edgeW;
                graphics.drawImage(edgeH, dx, y, 20);
                // Anchor 36 is BOTTOM|LEFT, so the bottom edge sits just above y + h, while anchor
                // 20 puts the top one at y.
                graphics.drawImage(edgeH, dx, y + h, 36);
            }
        }
        Image edgeV = getImage(0x001D);
        if (edgeV != null) {
            int tileH2 = edgeV.getHeight();
            int ty2 = 0;
            while (ty2 < h) {
                int dy2 = y + ty2;
                if (ty2 + tileH2 > h) {
                    dy2 -= ty2 + tileH2 - h;
                }
                graphics.drawImage(edgeV, x, dy2, 20);
                // Anchor 24 is TOP|RIGHT, so the right edge ends at x + w, mirroring the left one.
                graphics.drawImage(edgeV, x + w, dy2, 24);
                ty2 += tileH2;
            }
        }
        Image cornerImage = getImage(0x001F);
        if (cornerImage != null) {
            int offY;
            if (edgeH != null) {
                // Corners are shifted by half the difference between their size and the edge
                // thickness so they centre over the edges.
                offY = cornerImage.getHeight() - edgeH.getHeight() >> 1;
            } else {
                offY = 0;
            }
            int offX;
            if (edgeV != null) {
                offX = cornerImage.getWidth() - edgeV.getWidth() >> 1;
            } else {
                offX = 0;
            }
            graphics.drawImage(cornerImage, x - offX, y - offY, 20);
            graphics.drawImage(cornerImage, x + w + offX, y - offY, 24);
            graphics.drawImage(cornerImage, x + w + offX, y + h + offY, 40);
            graphics.drawImage(cornerImage, x - offX, y + h + offY, 36);
        }
        Image leftEnd = getImage(0x0020);
        if (leftEnd != null) {
            graphics.drawImage(leftEnd, x, y, 24);
            graphics.drawImage(leftEnd, x, y + h, 40);
        }
        Image rightEnd = getImage(0x0021);
        if (rightEnd != null) {
            graphics.drawImage(rightEnd, x + w, y, 20);
            graphics.drawImage(rightEnd, x + w, y + h, 36);
        }
        Image topEnd = getImage(0x0022);
        if (topEnd != null) {
            graphics.drawImage(topEnd, x, y, 36);
            graphics.drawImage(topEnd, x + w, y, 40);
        }
        Image bottomEnd = getImage(0x0023);
        if (bottomEnd != null) {
            graphics.drawImage(bottomEnd, x, y + h, 20);
            graphics.drawImage(bottomEnd, x + w, y + h, 24);
        }
    }

    /**
     * Prepares the level select: resets the cursor unless exitRequested, clears timers and depth,
     * loads the level-card and island texts once each from table 0, measures the widest short
     * island name and builds the level names.
     */
    public final void prepareText() {
        arrowsShown = true;
        if (!exitRequested) {
            page = 0;
            selectedSlot = 0;
        }
        arrowBlinkTime = 0L;
        exitRequested = false;
        detailsMode = 0;
        cursorIndex = 0;
        char[][] texts;
        if (customText == null) {
            texts = loadStrings(0);
        } else {
            texts = customText;
        }
        if (keysNeededLabels == null) {
            keysNeededLabels = new char[2][];
            keysNeededLabels[0] = getText(0x009E, texts, 0);
            keysNeededLabels[1] = getText(0x009F, texts, 0);
            // Language 2 replaces both templates with fixed strings.
            if (super.languageId == 2) {
                keysNeededLabels[0] = "MENO $0 CHIAVI".toCharArray();
                keysNeededLabels[1] = "MENO $0 CHIAVE".toCharArray();
            }
        }
        if (yesText == null) {
            yesText = getText(0x00A5, texts, 0);
        }
        if (noText == null) {
            noText = getText(0x00A6, texts, 0);
        }
        if (buttonLabels == null) {
            buttonLabels = new char[][]{ getText(0x00A0, texts, 0), getText(0x00A1, texts, 0), getText(0x00A2, texts, 0), getText(0x00A3, texts, 0), getText(0x00A4, texts, 0) };
        }
        if (islandNames == null) {
            islandNames = new char[][]{ getText(0x0090, texts, 0), getText(0x0091, texts, 0), getText(0x0092, texts, 0), getText(0x0093, texts, 0), getText(0x0094, texts, 0), getText(0x0095, texts, 0), getText(0x0096, texts, 0), getText(0x0097, texts, 0), getText(0x0098, texts, 0), getText(0x0099, texts, 0) };
        }
        if (footerChars == null) {
            footerChars = getText(0x00A9, texts, 0);
        }
        if (islandNames != null) {
            // widest menu item of at most 15 characters
            lastKey = 0;
            int idx = 0;
            while (idx < islandNames.length) {
                int width = font.measureText(islandNames[idx], 0, islandNames[idx].length);
                if (width > lastKey && islandNames[idx].length <= 15) {
                    lastKey = width;
                }
                idx += 1;
            }
        }
        levelNames = getLevelNames(texts);
        System.gc();
    }

    @Override
    public final void onCommand(String command) {
        if (command.equals("#3000")) {
            super.userName = null;
            saveProgress(-1);
            return;
        }
        if (!command.equals("#0713")) {
            if (!command.equals("#1138") && !command.equals("#1224") && !command.equals("#0971")) {
                if (!command.equals("#0179")) {
                    if (!command.equals("#4260") && !command.equals("#1999")) {
                        if (!command.equals("#6660") && !command.equals("#1313") && !command.equals("#1428") && !command.equals("#1309")) {
                            if (!command.equals("#0666") && !command.equals("#1976") && !command.equals("#376478667") && !command.equals("#1317") && !command.equals("#1318") && !command.equals("#1319")) {
                                if (!command.equals("#2273")) {
                                    if (!command.equals("#2274")) {
                                        if (command.equals("#8675309")) {
                                            emptyText = "".toCharArray();
                                            super.userName = "".toCharArray();
                                            highScoreNames = null;
                                            highScores = null;
                                            super.score = 0;
                                            setLanguage(-1);
                                            setSoundEnabled(false);
                                            saveSettings(-1);
                                            resetState();
                                            saveProgress(-1);
                                            MainMidlet.getInstance().destroyApp(true);
                                        }
                                    } else {
                                        BitmapFont board = BitmapFont.currentGame;
                                        if (board != null) {
                                            board.handleCommand(command);
                                        }
                                    }
                                } else {
                                    BitmapFont board = BitmapFont.currentGame;
                                    if (board != null) {
                                        board.handleCommand(command);
                                    }
                                }
                            } else {
                                BitmapFont board = BitmapFont.currentGame;
                                if (board != null) {
                                    board.handleCommand(command);
                                }
                            }
                        } else {
                            BitmapFont board = BitmapFont.currentGame;
                            if (board != null) {
                                board.handleCommand(command);
                            }
                        }
                    } else {
                        BitmapFont board = BitmapFont.currentGame;
                        if (board != null) {
                            board.handleCommand(command);
                        }
                    }
                } else {
                    BitmapFont board = BitmapFont.currentGame;
                    if (board != null) {
                        board.handleCommand(command);
                    }
                }
            } else {
                BitmapFont board = BitmapFont.currentGame;
                if (board != null) {
                    board.handleCommand(command);
                    return;
                }
            }
        } else if (currentState() == 0x000E && !isTrial) {
            int level = 0;
            while (level < 60) {
                setLevelUnlocked(level, true);
                setLevelKey(level, true);
                level = level + 1;
            }
            // The last level index, so the whole range counts as reached.
            highestUnlockedLevel = 59;
        }
    }

    /**
     * Drops any running game, then loads menu assets for a stage and always returns true. Stage 2
     * first loads the title images and letter positions, then falls through into the shared text
     * loading.
     */
    public final boolean loadAssets(int stage) {
        if (BitmapFont.currentGame != null) {
            activeDialog = null;
            BitmapFont.currentGame = null;
            System.gc();
        }
        switch (stage) {
            case 2:
                headImage = BitmapFont.loadImage("/head.png");
                superWordPos = new int[2];
                happyWordPos = new int[2];
                funWordPos = new int[2];
                secondFunWordPos = new int[2];
                logoLetters = new Image[]{ BitmapFont.loadImage("/a.png"), BitmapFont.loadImage("/e.png"), BitmapFont.loadImage("/f.png"), BitmapFont.loadImage("/h.png"), BitmapFont.loadImage("/n.png"), BitmapFont.loadImage("/p.png"), BitmapFont.loadImage("/r.png"), BitmapFont.loadImage("/s.png"), BitmapFont.loadImage("/u.png"), BitmapFont.loadImage("/y.png"), BitmapFont.loadImage("/tm.png") };
            default:
                customText = loadStrings(0);
                helpTexts = loadStrings(8);
                if (howToPlayLines == null) {
                    // How-to-play text is wrapped once and kept until releaseTexts.
                    howToPlayLines = BaseCanvas.wrapText(font, getText(0x013E, loadStrings(0x0007), 0x0007), super.screenWidth - 0, (char[][]) null);
                }
                return true;
        }
    }

    /**
     * Builds help pages: 11 and 46 are the help list (46 inside a message box for use over the
     * game), 12 the how-to-play text, 13 a text page with the Menu label as an argument; other ids
     * return null.
     */
    public final BitmapFont createDialog(int id, int backMenuId) {
        switch (id) {
            case 11:
            case 46:
                int type = -2;
                if (id == 46) {
                    type = -14;
                }
                char[][] noArgs = null;
                addSection(id, type, getText(0x0157, strings, 0x000A), -2, backMenuId, getSelectLabel(), getBackLabel());
                addItem(id, 60, getText(0x014B, strings, 0x000A), noArgs, 12);
                addItem(id, 61, getText(0x014A, strings, 0x000A), noArgs, 13);
                addItem(id, 70, getText(0x0151, strings, 0x000A), noArgs, backMenuId);
                return buildScreen();
            case 12:
                if (howToPlayLines == null) {
                    howToPlayLines = BaseCanvas.wrapText(font, getText(0x013E, loadStrings(0x0007), 0x0007), super.screenWidth, (char[][]) null);
                }
                addSection(id, -10, null, -2, backMenuId, getNextLabel(), getBackLabel());
                setFooter(-10, howToPlayLines, -1);
                return buildScreen();
            case 13:
                char[][] args = new char[2][];
                args[0] = (char[]) getMenuLabel();
                return buildMenuPage(id, -10, strings, 0x000A, 0x0163, args, backMenuId, true);
        }
        return null;
    }

    /**
     * Called when a timed page expires in states 5 or 6. Splash 3 moves to the main menu and title
     * 4 to splash 3; online, the waiting page 27 gives up, restarts the page timers, drops the
     * connection and runs the result handler that matches pendingOperation, as if a reply had
     * arrived.
     */
    public final void onPageTimeout(int menuId) {
        int state = currentState();
        if (state == 0x0005 || state == 0x0006) {
            switch (menuId) {
                case 0x0003:
                    openScreen(0x0005);
                    break;
                case 0x0004:
                    openScreen(0x0003);
                    break;
                default:
                    if (isOnlineEnabled()) {
                        switch (menuId) {
                            case 0x001B:
                                restartPageTimers();
                                resetConnection();
                                // Operation ids match startOnlineOperation calls: 28 name fetch,
                                // 30 and 31 login, 35 rating, 39 and 85 score search, 47 score
                                // submit, 88 account request.
                                switch (pendingOperation) {
                                    case 0x001C:
                                        showDialog(-1);
                                        break;
                                    case 0x001E:
                                    case 0x001F:
                                        setCaption(null, -1);
                                        break;
                                    case 0x0023:
                                        openSettings();
                                        break;
                                    case 0x0027:
                                    case 0x0055:
                                        startGame();
                                        break;
                                    case 0x002F:
                                        showRules();
                                        break;
                                    case 0x0058:
                                        showCredits();
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Periodic tick for timed pages in states 5 and 6: pages 3 and 4 toggle their prompt and
     * rebuild; page 1 counts the sound prompt down one per tick, and at zero saves settings and
     * continues with the sound as it was.
     */
    public final void onPageTick(int menuId) {
        int state = currentState();
        if (state == 0x0005 || state == 0x0006) {
            if (menuId == 0x0004) {
                boolean shown;
                if (pressKeyShown) {
                    shown = false;
                } else {
                    shown = true;
                }
                pressKeyShown = shown;
                buildMenu(menuId);
                return;
            }
            if (menuId != 0x0003) {
                if (menuId == 1) {
                    countdown--;
                    if (countdown <= 0) {
                        soundPromptTexts = null;
                        if (saveSettings(-1)) {
                            replaceState(0x0011);
                        } else {
                            openScreen(0x0014);
                        }
                    } else {
                        buildMenu(menuId);
                    }
                }
            } else {
                boolean shown;
                if (pressKeyShown) {
                    shown = false;
                } else {
                    shown = true;
                }
                pressKeyShown = shown;
                buildMenu(menuId);
            }
        }
    }

    /**
     * Appends a load event id to the ring buffer update drains. An empty queue gets a fresh
     * 10-slot array and the progress count restarts; loadProgress then counts every id added,
     * which progressFraction compares with loadRemaining.
     */
    private void enqueueEvent(int value) {
        if (loadRemaining == 0) {
            loadQueue = new int[10];
            loadIndex = 0;
            loadProgress = 0;
        }
        int length = loadQueue.length;
        // ring buffer is full: grow it and unroll the entries from the head
        if (loadRemaining == length) {
            int[] grown = new int[length + 10];
            // With length 10 and head 7, entries 7 to 9 move to 0 to 2 and entries 0 to 6 to 3 to
            // 9, so their order is kept and the head becomes 0.
            int tail = length - loadIndex;
            System.arraycopy(loadQueue, loadIndex, grown, 0, tail);
            System.arraycopy(loadQueue, 0, grown, tail, loadIndex);
            loadQueue = grown;
            loadIndex = 0;
            length += 10;
        }
        // The new id goes just after the last queued one, wrapping at the end.
        int slot = (loadIndex + loadRemaining) % length;
        loadQueue[slot] = value;
        loadRemaining++;
        loadProgress++;
    }

    /**
     * Effect ids 0 to 6 are bits of the level's effect byte. Ids 7 to 13 are found by scanning the
     * layout codes at odd positions 1, 3, 5 for given values (8 matches 105 to 107, 9 matches 103
     * or 111); a level without layout codes reports false. Any other id reports whether
     * getUnitLevel is above zero.
     */
    public final boolean hasEffect(int level, int effect) {
        if (0 <= effect && effect <= 6) {
            if ((levelEffects[level] & 1 << effect) != 0) {
                return true;
            }
        } else if (7 <= effect && effect <= 13) {
            byte[] codes = levelLayouts[level];
            if (codes != null) {
                int idx = 1;
                while (idx < codes.length) {
                    byte code = codes[idx];
                    if ((effect == 7 && code == 100) || (effect == 9 && (code == 103 || code == 111)) || (effect == 11 && code == 108) || ((effect == 10 && code == 109) || ((effect == 8 && (code == 105 || code == 106 || code == 107)) || ((effect == 12 && code == 104) || (effect == 13 && code == 102))))) {
                        return true;
                    }
                    idx += 2;
                }
                return false;
            }
        } else if (0 < getUnitLevel(level)) {
            return true;
        }
        return false;
    }

    /**
     * Copies the level's layout into rawData, replacing each -1 at an even position with a random
     * value from 0 to 24 that no even position already holds; odd positions are copied unchanged.
     * A level without layout gives rawData null.
     */
    private void shuffleCodes(int level) {
        byte[] codes = levelLayouts[level];
        if (codes != null) {
            int idx = 0;
            byte[] shuffled = new byte[codes.length];
            System.arraycopy(codes, 0, shuffled, 0, codes.length);
            // replace each -1 placeholder with a random code not yet used in the row
            while (idx < shuffled.length) {
                // Candidates are drawn until an unused one comes up; with 0 to 23 already present
                // only 24 is accepted.
                while (shuffled[idx] == -1) {
                    int candidate = Math.abs(layoutRandom.nextInt()) % 25;
                    boolean found = false;
                    int j = 0;
                    while (j < shuffled.length) {
                        if (shuffled[j] == candidate) {
                            found = true;
                            break;
                        }
                        j += 2;
                    }
                    if (!found) {
                        shuffled[idx] = (byte) candidate;
                    }
                }
                idx += 2;
            }
            rawData = shuffled;
        } else {
            rawData = null;
        }
    }

    /**
     * Clears all progress for a new game: counters, stamps, hints and every per-level array.
     * storyShown keeps its ids in the even slots and clears only the flags.
     */
    public final void resetState() {
        shownHints = 0;
        stampBits = 0;
        cellsMarked = 0;
        slingoCount = 0;
        totalScore = 0;
        totalKeys = 0;
        starsEarned = 0;
        highestUnlockedLevel = 0;
        int idx = 0;
        while (idx < bestScores.length) {
            bestScores[idx] = 0;
            idx += 1;
        }
        int idx2 = 0;
        while (idx2 < bestFlagCounts.length) {
            bestFlagCounts[idx2] = 0;
            idx2 += 1;
        }
        int idx3 = 0;
        while (idx3 < bestTimes.length) {
            bestTimes[idx3] = 0;
            idx3 += 1;
        }
        int idx4 = 0;
        while (idx4 < levelKeyFound.length) {
            levelKeyFound[idx4] = false;
            idx4 += 1;
        }
        int idx5 = 0;
        while (idx5 < levelKeyFound.length) {
            levelKeyFound[idx5] = false;
            idx5 += 1;
        }
        int idx6 = 0;
        while (idx6 < levelCardCleared.length) {
            levelCardCleared[idx6] = false;
            idx6 += 1;
        }
        int idx7 = 0;
        while (idx7 < levelUnlocked.length) {
            levelUnlocked[idx7] = false;
            idx7 += 1;
        }
        int idx8 = 0;
        while (idx8 < storyShown.length) {
            storyShown[idx8 + 1] = 0;
            idx8 += 2;
        }
        int idx9 = 0;
        while (idx9 < islandNoticeShown.length) {
            islandNoticeShown[idx9] = false;
            idx9 += 1;
        }
        int idx10 = 0;
        while (idx10 < bonusNoticeShown.length) {
            bonusNoticeShown[idx10] = false;
            idx10 += 1;
        }
    }

    /**
     * Restores progress in exactly the order writeState writes it: player name, score table (a
     * count, then name and score pairs), user name, score, counters, the per-level arrays and the
     * notice flags. A stream error is rethrown unchecked.
     */
    public final void readState(DataInputStream stream) {
        try {
            emptyText = stream.readUTF().toCharArray();
            int count = stream.readInt();
            // The table is sized at least 10, so 3 saved entries leave 7 empty slots; countNames
            // stops at the first null.
            highScoreNames = new char[Math.max(count, 10)][];
            highScores = new int[Math.max(count, 10)];
            int idx = 0;
            while (idx < count) {
                highScoreNames[idx] = stream.readUTF().toCharArray();
                highScores[idx] = stream.readInt();
                idx += 1;
            }
            super.userName = stream.readUTF().toCharArray();
            super.score = stream.readInt();
            shownHints = stream.readInt();
            stampBits = stream.readInt();
            cellsMarked = stream.readInt();
            slingoCount = stream.readInt();
            totalScore = stream.readInt();
            totalKeys = stream.readInt();
            starsEarned = stream.readInt();
            highestUnlockedLevel = stream.readInt();
            int idx2 = 0;
            while (idx2 < bestScores.length) {
                bestScores[idx2] = stream.readInt();
                idx2 += 1;
            }
            int idx3 = 0;
            while (idx3 < bestFlagCounts.length) {
                bestFlagCounts[idx3] = stream.readInt();
                idx3 += 1;
            }
            int idx4 = 0;
            while (idx4 < bestTimes.length) {
                bestTimes[idx4] = stream.readInt();
                idx4 += 1;
            }
            int idx5 = 0;
            while (idx5 < levelKeyFound.length) {
                levelKeyFound[idx5] = stream.readBoolean();
                idx5 += 1;
            }
            int idx6 = 0;
            while (idx6 < levelCardCleared.length) {
                levelCardCleared[idx6] = stream.readBoolean();
                idx6 += 1;
            }
            int idx7 = 0;
            while (idx7 < levelUnlocked.length) {
                levelUnlocked[idx7] = stream.readBoolean();
                idx7 += 1;
            }
            int idx8 = 0;
            while (idx8 < storyShown.length) {
                storyShown[idx8 + 1] = stream.readInt();
                idx8 += 2;
            }
            int idx9 = 0;
            while (idx9 < islandNoticeShown.length) {
                islandNoticeShown[idx9] = stream.readBoolean();
                idx9 += 1;
            }
            int idx10 = 0;
            while (idx10 < bonusNoticeShown.length) {
                bonusNoticeShown[idx10] = stream.readBoolean();
                idx10 += 1;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Writes progress in the order readState expects. ensureLoaded runs first, so the stored
     * record is read into these fields before anything is written over it.
     */
    public final void writeState(DataOutputStream stream) {
        try {
            if (!progressLoaded) {
                ensureLoaded();
            }
            stream.writeUTF(new String(emptyText));
            int length;
            // Only names up to the first null are written, preceded by their count.
            if (highScores != null) {
                length = countNames();
            } else {
                length = 0;
            }
            stream.writeInt(length);
            int idx = 0;
            while (true) {
                int length1;
                if (highScores != null) {
                    length1 = countNames();
                } else {
                    length1 = 0;
                }
                if (idx >= length1) {
                    break;
                }
                stream.writeUTF(new String(highScoreNames[idx]));
                stream.writeInt(highScores[idx]);
                idx += 1;
            }
            stream.writeUTF(new String(getUserName(false)));
            stream.writeInt(super.score);
            stream.writeInt(shownHints);
            stream.writeInt(stampBits);
            stream.writeInt(cellsMarked);
            stream.writeInt(slingoCount);
            stream.writeInt(totalScore);
            stream.writeInt(totalKeys);
            stream.writeInt(starsEarned);
            stream.writeInt(highestUnlockedLevel);
            int idx1 = 0;
            while (idx1 < bestScores.length) {
                stream.writeInt(bestScores[idx1]);
                idx1 += 1;
            }
            int idx2 = 0;
            while (idx2 < bestFlagCounts.length) {
                stream.writeInt(bestFlagCounts[idx2]);
                idx2 += 1;
            }
            int idx3 = 0;
            while (idx3 < bestTimes.length) {
                stream.writeInt(bestTimes[idx3]);
                idx3 += 1;
            }
            int idx4 = 0;
            while (idx4 < levelKeyFound.length) {
                stream.writeBoolean(levelKeyFound[idx4]);
                idx4 += 1;
            }
            int idx5 = 0;
            while (idx5 < levelCardCleared.length) {
                stream.writeBoolean(levelCardCleared[idx5]);
                idx5 += 1;
            }
            int idx6 = 0;
            while (idx6 < levelUnlocked.length) {
                stream.writeBoolean(levelUnlocked[idx6]);
                idx6 += 1;
            }
            int idx7 = 0;
            while (idx7 < storyShown.length) {
                stream.writeInt(storyShown[idx7 + 1]);
                idx7 += 2;
            }
            int idx8 = 0;
            while (idx8 < islandNoticeShown.length) {
                stream.writeBoolean(islandNoticeShown[idx8]);
                idx8 += 1;
            }
            int idx9 = 0;
            while (idx9 < bonusNoticeShown.length) {
                stream.writeBoolean(bonusNoticeShown[idx9]);
                idx9 += 1;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }
    private Hashtable imageCache;
    private int[] stateStack;
    public int columnWidth;
    private int hudOffset;
    private int hudTop;
    private int moveStep;
    private int contentHeight;
    private boolean busy;
    private int tickCounter;
    private int[] layoutOffsets;
    private int resultDetail;
    private int[] itemWidths;
    private int[] lineOffsets;
    private char[][] infoLines;
    private char[][] hintLines;
    private char[] titleText;
    private char[][] extraLines;
    private int stackTop;
    private int interruptedMenuId;
    private boolean started;
    public int[] columnStarts;
    public int[] rowStarts;
    public int resultCode;
    public int statusValue;
    public int statusExtra;
    public char[][] messageLines;
    public int chapterIndex;
    public boolean finished;
    public boolean moveRequested;
    public int targetX;
    public int targetY;
    public boolean pendingRedraw;
    public boolean inputLocked;
    public int currentPage;
    public int startPage;
    public int resetMode;
    public char[][] islandNames;
    public int topIndex;
    public int animLimit;
    public int animDelay;
    public boolean progressLoaded;
    public char[][][] pageTexts;
    public char[][][] pageTitles;
    public long blinkTimer;

    /**
     * Allocates the 60-level progress arrays and builds storyShown. This body runs after the
     * 12-argument one in the chain, which is what makes storyTable available here; 13 triples give
     * 26 ints, ids in even slots and zero flags in odd ones.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8) {
        this(false, false, false, false, false, false, false, false, false, false);
        bestScores = new int[60];
        bestFlagCounts = new int[60];
        bestTimes = new int[60];
        levelKeyFound = new boolean[60];
        levelCardCleared = new boolean[60];
        levelUnlocked = new boolean[60];
        islandNoticeShown = new boolean[9];
        bonusNoticeShown = new boolean[10];
        storyShown = new int[(storyTable.length / 3) * 2];
        // pairs of (code id, unlocked flag), taken from the code triples
        for (int j = 0, i = 0; j < storyShown.length; j += 2, i += 3) {
            storyShown[j] = storyTable[i];
        }
    }

    /**
     * Handles an interruption. In-game states open the pause menu; the splash, state 16 and title
     * pages 1, 3 and 4 of state 5 push interruption state 12 and remember the page, which the
     * later transition from 12 back to 5 reopens.
     */
    public final void onInterrupt() {
        int state = currentState();
        instance.redrawBackground = true;
        instance.dialogOpen = true;
        if (state == 9 || state == 8) {
            openPauseMenu();
        } else if (state == 2 || state == 16
                || (state == 5 && (screenId == 4 || screenId == 3 || screenId == 1))) {
            interruptedMenuId = screenId;
            pushState(12);
            refreshMenu();
        }
    }

    /**
     * Soft-key dispatcher. Front-end states go to handlePageEvent; in pause state 7, Yes on quit
     * page 45 clears the menu history, pops the pause state and reloads the front end through
     * state 3, and Back on 44 resumes the game.
     */
    public final void onSoftKey(BitmapFont menuPage, int menuId, Object softKey) {
        int state = currentState();
        dialogOpen = true;
        if (state == 5 || state == 6) {
            handlePageEvent(menuPage, menuId, softKey);
            return;
        }

        if (state == 7) {
            switch (menuId) {
                case 45:
                    if (softKey == getYesLabel()) {
                        clearHistory();
                        resetScreen();

                        popState();
                        replaceState(3);
                        return;
                    } else {
                        openScreen(44);
                        return;
                    }
                case 44:
                    if (softKey == getBackLabel()) {
                        popState();
                    }
                    return;
                case 12:
                case 13:
                case 14:
                    if (!isTopLevel()) {
                    	goBack();
                	}
                    return;
            }
        }
    }

    /**
     * Builds a one-item page: a section with Next or OK on the left and Back on the right, and one
     * text item filled with args.
     */
    public final BitmapFont buildMenuPage(int menuId, int type, char[][] texts, int file, int textId, char[][] args,
            int rightKind, boolean leftIsNext) {

        Object leftLabel;
        if (!leftIsNext) {
            leftLabel = getOkLabel();
        } else {
            leftLabel = getNextLabel();
        }

        addSection(menuId, type, null, -1, rightKind, leftLabel, getBackLabel());
        addItem(menuId, 0, getText(textId, texts, file), args, -1);
        return buildScreen();
    }

    /**
     * Local high score page, type -8: one row per stored name formatted by getHighScore, with
     * 1-based ranks as row ids.
     */
    public final BitmapFont buildHighScorePage(int menuId, Object leftLabel, int leftKind, Object rightLabel,
            int rightKind) {

        System.out.println("createHighScorePage");

        addSection(menuId, -8, getText(9, customText, 0), leftKind, rightKind, leftLabel, rightLabel);

        int namesCount = countNames();
        for (int i = 0; i < namesCount; i++) {
            addItem(menuId, i + 1, getHighScore(i + 1, highScoreNames[i], highScores[i]), null, -1);
        } 

        return buildScreen();
    }

    /**
     * Draws up to maxItems lines from startIndex, one glyph height plus a pixel apart, centring
     * each within width when asked. Returns the y below the last line drawn, or y unchanged when
     * none are drawn.
     */
    public final int drawLines(Graphics g, BitmapFont lineFont, char[][] lines, int x, int y, int width, int startIndex, int maxItems, boolean centered) {
        int count = 0;
        for (int j = lines.length; startIndex < j && count < maxItems; startIndex++) {
            int xStart = x;
            if (centered) {
                xStart += (width - lineFont.measureText(lines[startIndex], 0, lines[startIndex].length)) >> 1;
            }
            count++;
            lineFont.drawText(g, lines[startIndex], 0, lines[startIndex].length, xStart, y, 20);
            y += lineFont.getGlyphHeight() + 1;
        }
        return y;
    }

    /**
     * Labels sit on the bottom glyph row: the left one at x 1, the right one right-aligned one
     * pixel from the edge; a null label is skipped.
     */
    public final void drawSoftKeys(Graphics g, char[] leftLabel, char[] rightLabel) {
        int fontHeight = font.getGlyphHeight();
        int y = screenHeight - fontHeight;

        if (leftLabel != null)
            font.drawText(g, leftLabel, 0, leftLabel.length, 1, y, 20);

        if (rightLabel != null)
            font.drawText(g, rightLabel, 0, rightLabel.length, screenWidth - font.measureText(rightLabel, 0, rightLabel.length) - 1, y, 20);
    }

    /**
     * Picks six name ids for chapterIndex 0 to 9, mostly in blocks of six from 87 (chapter 1 uses
     * 93 to 98) with chapter 5 using a mixed set; any other index gives null.
     */
    private char[][] getLevelNames(char[][] texts) {
        char[][] names = null;
        switch (chapterIndex) {
            case 0:
                names = (new char[][]{getText(87, texts, 0), getText(88, texts, 0), getText(89, texts, 0), getText(90, texts, 0), getText(91, texts, 0), getText(92, texts, 0)});
                break;
            case 1:
                names = (new char[][]{getText(93, texts, 0), getText(94, texts, 0), getText(95, texts, 0), getText(96, texts, 0), getText(97, texts, 0), getText(98, texts, 0)});
                break;
            case 2:
                names = (new char[][]{getText(99, texts, 0), getText(100, texts, 0), getText(101, texts, 0), getText(102, texts, 0), getText(103, texts, 0), getText(104, texts, 0)});
                break;
            case 3:
                names = (new char[][]{getText(105, texts, 0), getText(106, texts, 0), getText(107, texts, 0), getText(108, texts, 0), getText(109, texts, 0), getText(110, texts, 0)});
                break;
            case 4:
                names = (new char[][]{getText(111, texts, 0), getText(112, texts, 0), getText(113, texts, 0), getText(114, texts, 0),
                        getText(115, texts, 0), getText(116, texts, 0)});
                break;
            case 5:
                names = (new char[][]{getText(117, texts, 0), getText(154, texts, 0), getText(155, texts, 0), getText(156, texts, 0), getText(118, texts, 0), getText(157, texts, 0)});
                break;
            case 6:
                names = (new char[][]{getText(120, texts, 0), getText(121, texts, 0), getText(122, texts, 0), getText(123, texts, 0), getText(124, texts, 0), getText(125, texts, 0)});
                break;
            case 7:
                names = (new char[][]{getText(126, texts, 0), getText(127, texts, 0), getText(128, texts, 0), getText(129, texts, 0), getText(130, texts, 0), getText(131, texts, 0)});
                break;
            case 8:
                names = (new char[][]{getText(132, texts, 0), getText(133, texts, 0), getText(134, texts, 0), getText(135, texts, 0), getText(136, texts, 0), getText(137, texts, 0)});
                break;
            case 9:
                names = (new char[][]{getText(138, texts, 0), getText(139, texts, 0), getText(140, texts, 0), getText(141, texts, 0), getText(142, texts, 0), getText(143, texts, 0)});
                break;
        }
        return names;
    }

    /**
     * Opens the second message box with lines as its scrolling body, setting the box size first if
     * it is not yet known.
     */
    public final void setTexts(char[][] lines, char[] hint) {
        if (listHeight <= 0) {
        	listHeight = BitmapFont.fromFixed(BitmapFont.multiplyFixed(3686, BitmapFont.toFixed(screenWidth)));
        }

        cancelOpen = true;
        getImage(29);
        detailLines = lines;
    }

    /**
     * columnWidth is 737/4096 of the width, about 18 percent, and arrowOffset 122/4096, about 3
     * percent: 43 and 7 on a 240-pixel screen.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9) {
        this(false, false, false, false, false, false, false, false, false, false, false, false, false);
        columnWidth = BitmapFont.fromFixed(BitmapFont.multiplyFixed(737, BitmapFont.toFixed(screenWidth)));
        arrowOffset = BitmapFont.fromFixed(BitmapFont.multiplyFixed(122, BitmapFont.toFixed(screenWidth)));
    }

    /**
     * listWidth is 0.8 of the canvas width: 192 on 240.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11) {
        this(false, false, false, false, false, false, false, false, false);
        listWidth = BitmapFont.fromFixed(BitmapFont.multiplyFixed(BitmapFont.parseFixed("0.8"), BitmapFont.toFixed(getWidth())));
    }

    /**
     * Places the title board and starts with every redraw flag set, so the first frame paints all
     * of the background and every row.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        this(false, false, false, false);
        menuBoardY = BitmapFont.fromFixed(BitmapFont.multiplyFixed(286, BitmapFont.toFixed(getWidth())));
        redrawBackground = true;
        fullScreen = true;
        dialogOpen = true;
        lastDrawnIndex = -1;
        highlightedIndex = -1;
    }

    /**
     * Allocates the per-level tables filled from /data and sets the story table. The shuffle runs
     * before any layout is loaded, so rawData starts as null.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11, boolean flag12) {
        this(false, false, false, false, false, false);
        levelEffects = new byte[60];
        cellTypes = new byte[60];
        levelScoreTargets = new short[60];
        cellLevels = new byte[60];
        levelEnabled = new boolean[60];
        cellStates = new byte[60];
        cellCounts = new short[60];
        levelCellMasks = new int[60];
        levelLayouts = new byte[60][];
        currentPage = 0;
        // triples of (code id, first value, second value)
        storyTable = new int[]{0, 257, 258, 5, 285, 259, 6, 260, 261, 11, 285, 264, 12, 265, 266, 18, 267, 268, 23, 285, 269,
                24, 270, 271, 29, 285, 272, 30, 273, 274, 36, 275, 276, 42, 277, 278, 48, 279, 280};
        startPage = 0;
        shuffleCodes(startPage);
    }

    /**
     * Records a move target and sets moveStep back to -1.
     */
    public final void startMove(int targetX, int targetY) {
        moveRequested = true;
        this.targetX = targetX;
        this.targetY = targetY;
        moveStep = -1;
    }

    /**
     * Stores the result and shows the waiting page 27.
     */
    public final void showResult(int code, int detail) {
        resultCode = code;
        resultDetail = detail;
        openScreen(27);
    }

    /**
     * Carrier codes CNG, SPR and NXT toggle between name page 30 and number page 31.
     */
    public final void switchToAltPage() {
        if (screenId == 30
                && (getCarrierCode().equals("CNG") || getCarrierCode().equals("SPR") || getCarrierCode().equals("NXT"))) {
            openScreen(31);
        }
    }

    public final void switchToMainPage() {
        if (screenId == 31
                && (getCarrierCode().equals("CNG") || getCarrierCode().equals("SPR") || getCarrierCode().equals("NXT"))) {
            openScreen(30);
        }
    }

    public final void clearPending() {
        resetMode = 1;
        switch (resetMode) {
            case 1:
                pendingObject = null;
                break;
            default:
                break;
        }
    }

    /**
     * Maps key codes 14 to 18 to the keypad digits 5, 2, 8, 4 and 6. It returns -1 for other keys
     * and for every key on the text-entry screens 19, 30 and 31 in state 5, so typing there is not
     * treated as movement.
     */
    public final int mapGameKey(int key) {
        int state = currentState();
        if (state == 5 && screenId != 19 && screenId != 31 && screenId != 30 || state != 5) {
            switch (key) {
                case 14:
                    return 5;
                case 15:
                    return 2;
                case 16:
                    return 8;
                case 17:
                    return 4;
                case 18:
                    return 6;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Counts keys found among the page's six levels, indexes page * 6 to page * 6 + 5.
     */
    public final int countKeysInPage(int pageIndex) {
        int count = 0;
        for (int i = 0; i < 6; i++) {
            if (levelKeyFound[pageIndex * 6 + i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the set bits in the low twelve bits of the level's cell count: 0b101101 gives 4.
     */
    public final int getFlagTarget(int index) {
        int count = 0;
        int value = getCellCount(index);
        for (int i = 0; i < 12; i++) {
            count += value >> i & 1;
        }
        return count;
    }

    /**
     * Inserts above the first entry the score strictly beats, shifting the rest down and dropping
     * the last; returns the 1-based rank, or -1 when it beats none. Ties go below: 50000 into
     * 60000, 50000, 40000 takes rank 3.
     */
    public final int insertHighScore(char[] name, int score) {
        int i = 0;
        while (i < highScores.length) {
            if (score <= highScores[i]) {
                i++;
                continue;
            }
            System.arraycopy(highScoreNames, i, highScoreNames, i + 1, highScoreNames.length - i - 1);
            System.arraycopy(highScores, i, highScores, i + 1, highScores.length - i - 1);
            highScoreNames[i] = name;
            highScores[i] = score;
            return i + 1;
        }
        return -1;
    }

    /**
     * Finds the id among the even slots and reports whether its flag is non-zero; an unknown id
     * counts as not shown.
     */
    public final boolean isStoryShown(int id) {
        int i = 0;
        while (i < storyShown.length) {
            if (storyShown[i] != id) {
                i += 2;
                continue;
            }
            if (storyShown[i + 1] != 0) {
                return true;
            }
            break;
        }
        return false;
    }

    public final void markStoryShown(int id) {
        for (int i = 0; i < storyShown.length; i += 2) {
            if (storyShown[i] == id) {
                storyShown[i + 1] = 1;
                break;
            }
        }
    }

    /**
     * Scans the triples by id and copies its two values into values when an array is given; id 5
     * gives 285 and 259.
     */
    public static boolean hasStory(int id, int[] values) {
        int i = 0;
        while (i < storyTable.length) {
            if (storyTable[i] != id) {
                i += 3;
                continue;
            }
            if (values != null) {
                values[0] = storyTable[i + 1];
                values[1] = storyTable[i + 2];
            }
            return true;
        }
        return false;
    }

    /**
     * Counts names up to the first null, at most 10.
     */
    public final int countNames() {
        if (highScoreNames != null) {
            int i;
            for (i = 0; i < 10 && highScoreNames[i] != null; i++) {}
            return i;
        }
        return 0;
    }

    // fixed-point (12 bit) share of the total that is done, -1.0 when there is no total
    private int progressFraction() {
        if (loadProgress != 0) {
            // Done share in 12-bit fixed point: 8 events queued with 2 left gives 6/8, which is
            // 3072.
            int fraction = BitmapFont.divideFixed(loadProgress - loadRemaining << 12, loadProgress << 12);
            if (0 != 0) {
                if (0 == 0) {
                    return 0 + BitmapFont.multiplyFixed(4096 - 0, fraction);
                }
                return 0;
            }
            return fraction;
        }
        return -4096;
    }

    /**
     * Pages are 1-based here: page 1 reads slot 0; pages beyond the array report true.
     */
    public final boolean isIslandNoticeShown(int pageIndex) {
        if (pageIndex <= islandNoticeShown.length) {
            return islandNoticeShown[pageIndex - 1];
        }
        return true;
    }

    /**
     * Paints the game, then its soft keys while the game reports active2.
     */
    public final void paintDialog(Graphics graphics) {
        activeDialog.paint(graphics);
        if (activeDialog.active2) {
            drawSoftKeys(graphics, activeDialog.primaryName, activeDialog.secondaryName);
        }
    }

    /**
     * Files that fail to load are not stored, so getImage later returns null for that id.
     */
    private void loadImage(int id, String path) {
        Image image = BitmapFont.loadImage(path);
        if (image != null) {
            imageCache.put(new Integer(id), image);
        }
    }

    /**
     * Returns null for ids that were never loaded or failed to load.
     */
    public final Image getImage(int id) {
        return (Image) imageCache.get(new Integer(id));
    }

    public final void awardStamp(int bit) {
        stampBits |= 1 << bit;
    }

    public final void markHintsShown(int flags) {
        shownHints |= flags;
    }

    public final void countCellMarked() {
        cellsMarked++;
    }

    public final void countSlingo() {
        slingoCount++;
    }

    public final void reopenScreen() {
        openScreen(screenId);
    }

    public final void refreshScreen() {
        openScreen(screenId);
    }

    public final void releaseLayout() {
        itemWidths = null;
        lineOffsets = null;
        islandNames = null;
        layoutOffsets = null;
        pageTexts = null;
        pageTitles = null;
        System.gc();
    }

    public final void releaseTexts() {
        hintLines = null;
        howToPlayLines = null;
        titleLines = null;
        infoLines = null;
        titleText = null;
        yesText = null;
        noText = null;
        arrowBlinkTime = 0L;
        System.gc();
    }

    public final void openPauseMenu() {
        pushState(7);
    }

    public final void setRunState(int state) {
        runState = state;
    }

    public final void resetMenu() {
        runState = 1;
    }

    public final void suspendGame() {
        runState = 0;
        setMediaState(0, -1);
    }

    public final void freeResources() {
        activeDialog = null;
        BitmapFont.currentGame = null;
        System.gc();
    }

    public final void resetView() {
        redrawBackground = true;
    }

    public final void releaseLevelData() {
        islandNames = null;
        System.gc();
    }

    public final int getUnitLevel(int level) {
        return cellLevels[level];
    }

    public final void ensureLoaded() {
        if (!progressLoaded) {
            progressLoaded = true;
            emptyText = new char[0];
            readRecord("progress", false);
        }
    }

    /**
     * Remembers the operation for onPageTimeout and the page Cancel returns to, then shows the
     * waiting page 27.
     */
    public final void startOnlineOperation(int operation, int returnMenu) {
        pendingOperation = operation;
        returnMenuId = returnMenu;
        openScreen(27);
    }

    /**
     * A positive result with a non-empty reply stores it as the user name and offers the account
     * choice; otherwise the login page.
     */
    public final void showDialog(int result) {
        if (lobbyResult > 0 && lobbyReplyText != null && lobbyReplyText.length != 0) {
            super.userName = lobbyReplyText;
            saveProgress(-1);
            openScreen(28);
        } else {
            openScreen(29);
        }
    }

    /**
     * A positive result keeps the typed name as the user name, leaves guest mode and goes on;
     * otherwise the failure page 32.
     */
    public final void setCaption(char[] text, int result) {
        if (lobbyResult > 0) {
            super.userName = nameInput;
            saveProgress(-1);
            playAsGuest = false;
            replaceState(16);
        } else {
            openScreen(32);
        }
    }

    /**
     * These result handlers pick the success or failure page from lobbyResult; the score pages
     * also need a reply object.
     */
    public final void openSettings() {
        openScreen(lobbyResult > 0 ? 36 : 37);
    }

    public final void startGame() {
        openScreen(lobbyResult >= 0 && highScoreReply != null ? 39 : 38);
    }

    public final void showRules() {
        openScreen(lobbyResult >= 0 ? 48 : 49);
    }

    public final void showCredits() {
        openScreen(lobbyResult > 0 ? 42 : 43);
    }

    /**
     * Each getter returns the shared object from softKeyLabels, which is what lets the handlers
     * compare soft keys with ==.
     */
    public final Object getMenuLabel() {
        return softKeyLabels[2];
    }

    public final Object getOkLabel() {
        return softKeyLabels[0];
    }

    public final Object getNoLabel() {
        return softKeyLabels[4];
    }

    public final Object getYesLabel() {
        return softKeyLabels[3];
    }

    public final Object getBackLabel() {
        return softKeyLabels[1];
    }

    public final Object getDoneLabel() {
        return softKeyLabels[9];
    }

    public final Object getCancelLabel() {
        return softKeyLabels[8];
    }

    public final Object getDeleteLabel() {
        return softKeyLabels[6];
    }

    public final Object getNextLabel() {
        return softKeyLabels[10];
    }

    public final Object getSelectLabel() {
        return softKeyLabels[7];
    }

    public final void setBestScore(int index, int value) {
        bestScores[index] = value;
    }

    public final void setBestTime(int index, int value) {
        bestTimes[index] = value;
    }

    public final void setBestFlagCount(int index, int value) {
        bestFlagCounts[index] = value;
    }

    public final void setLevelKey(int index, boolean value) {
        levelKeyFound[index] = value;
    }

    public final void setLevelCardCleared(int index, boolean value) {
        levelCardCleared[index] = value;
    }

    public final void setLevelUnlocked(int index, boolean value) {
        // Indexes of 60 or more are ignored.
        if (index < 60) {
            levelUnlocked[index] = value;
        }
    }

    // 4-bit value at the given position for the last (first, second) match in the triple table
    public final int getNibble(int first, int second, int position) {
        // With several matching triples the last one wins: a third value of 0x4A7 at position 1
        // gives 0xA.
        int result = -1;
        for (int i = 0; i < bonusEntries.length; i += 3) {
            if (bonusEntries[i] == first && bonusEntries[i + 1] == second) {
                result = bonusEntries[i + 2] >> position * 4 & 0xf;
            }
        }
        return result;
    }

    /**
     * Every 250 ms blinkState flips with a one-in-two chance, so the butterfly flutters
     * irregularly.
     */
    public final void updateBlink(int elapsed) {
        blinkTimer += elapsed;
        if (250 < blinkTimer) {
            blinkTimer = 0L;
            boolean toggled;
            if ((random.nextInt() & 1) == 0) {
                toggled = !blinkState;
            } else {
                toggled = blinkState;
            }
            blinkState = toggled;
        }
    }

    public final void markBonusNoticeShown(int index) {
        bonusNoticeShown[index] = true;
    }

    public final void markIslandNoticeShown(int pageIndex) {
        islandNoticeShown[pageIndex - 1] = true;
    }

    /**
     * Pushes a state above the current one and runs the transition from the old top; popState
     * later returns to it.
     */
    public final void pushState(int state) {
        int previous = stateStack[stackTop];
        stackTop++;
        stateStack[stackTop] = state;
        handleTransition(previous, state);
    }

    /**
     * Swaps the top state without changing the depth.
     */
    public final void replaceState(int state) {
        int previous = stateStack[stackTop];
        stateStack[stackTop] = state;
        handleTransition(previous, state);
    }

    /**
     * Runs the transition from the popped state to the one below it, then returns the new top.
     */
    public final int popState() {
        handleTransition(stateStack[stackTop], stateStack[--stackTop]);
        return stateStack[stackTop];
    }

    public final int currentState() {
        return stateStack[stackTop];
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getFrameDelay() {
        return 50;
    }

    /**
     * Seconds allowed per level: levels 0 to 9 get 240, level / 10 equal to 9 gets 210, all others
     * 180; level 45 gets 180.
     */
    public static int getTimeLimit(int level) {
        if (level / 10 != 0) {
            if (level / 10 == 9) {
                return 210;
            }
            return 180;
        }
        return 240;
    }

    /**
     * Longer text keeps maxLength minus the length of the ellipsis text (string 333) and ends with
     * it, so the result is exactly maxLength; shorter text is copied and empty text stays empty.
     */
    public final char[] truncate(char[] text, int maxLength) {
        StringBuffer buffer = new StringBuffer();
        if (text.length > maxLength) {
            buffer.append(text, 0, maxLength - getText(333, strings, 10).length);
            buffer.append(getText(333, strings, 10));
        } else if (text.length > 0) {
            buffer.append(text, 0, text.length);
        }
        return buffer.toString().toCharArray();
    }

    /**
     * Formats a score row as the rank with its suffix text, the name cut to 6 characters, a
     * separator text and the score.
     */
    private char[] getHighScore(int rank, char[] name, int score) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(rank);
        buffer.append(getText(15, customText, 0));
        buffer.append(" ");
        buffer.append(truncate(name, 6));
        buffer.append(" ");
        buffer.append(getText(14, customText, 0));
        buffer.append(" ");
        buffer.append(score);
        return buffer.toString().toCharArray();
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3) {
        this(false, false, false, false, false);
    }

    public GameScreen(boolean flag1) {
        this(false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2) {
        this(false);
    }

    public final void markFinished() {
        finished = true;
    }

    /**
     * Public entry point of a chain of constructors that differ only in arity. Bodies run
     * innermost first: the empty 7-argument one, then the 12-argument body (level tables,
     * storyTable), the 8-argument one (progress arrays, which need storyTable), the 13-argument
     * one (image cache), the layout sizes, and last this body, which starts the state stack at
     * depth 0 with state 0.
     */
    public GameScreen() {
        this(false, false);
        stateStack = new int[10];
        stackTop = 0;
        softKeyLabels = new Object[11];
        started = false;
        instance = this;
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10, boolean flag11, boolean flag12, boolean flag13) {
        this(false, false, false, false, false, false, false, false);
        imageCache = new Hashtable<>();
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this(false, false, false, false, false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        this(false, false, false, false, false, false, false, false, false, false, false);
    }

    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                      boolean flag9, boolean flag10) {
        this(false, false, false, false, false, false, false, false, false, false, false, false);
    }

    /**
     * Reads the sound flag then the language id, the order writeSettings uses.
     */
    public final void readSettings(DataInputStream stream) {
        try {
            setSoundEnabled(stream.readBoolean());
            setLanguage(stream.readInt());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void writeSettings(DataOutputStream stream) {
        try {
            stream.writeBoolean(soundEnabled);
            stream.writeInt(languageId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean hasLevelKey(int index) {
        return levelKeyFound[index];
    }

    public final boolean isLevelUnlocked(int index) {
        return levelUnlocked[index];
    }

    public final boolean isLevelCardCleared(int index) {
        return levelCardCleared[index];
    }

    public final boolean isBonusNoticeShown(int index) {
        return bonusNoticeShown[index];
    }

    public final int getCellType(int index) {
        return cellTypes[index];
    }

    public final int getCellState(int index) {
        return cellStates[index];
    }

    public final int getCellCount(int index) {
        return cellCounts[index];
    }

    public final int getBestTime(int index) {
        return bestTimes[index];
    }

    public final int getBestScore(int index) {
        return bestScores[index];
    }

    public final int getBestFlagCount(int index) {
        return bestFlagCounts[index];
    }

    /**
     * Targets are stored in thousands, so a stored 25 returns 25000.
     */
    public final int getTargetScore(int index) {
        return levelScoreTargets[index] * 1000;
    }

    public final char[][] wrapToWidth(char[] text, char[][] lines) {
        return BaseCanvas.wrapText(font, text, screenWidth, lines);
    }

    /**
     * Innermost link of the chain; it implicitly calls the superclass constructor, so every other
     * body runs after BaseCanvas has been set up.
     */
    public GameScreen(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7) {}

    // lets checked stream exceptions pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
