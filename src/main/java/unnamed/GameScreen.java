package unnamed;

import java.util.Hashtable;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen implements Runnable {
    private byte[] byteTable;
    private Hashtable lookupTable;
    private byte[] cellTypes;
    private short[] cellCosts;
    private byte[] cellLevels;
    private boolean[] cellFlags;
    private byte[] cellStates;
    private short[] cellValues;
    private int[] cellIds;
    private byte[][] cellData;
    private int cursorIndex;
    private int[] eventQueue;
    public int cellColumn;
    public int cellRow;
    public static Random random2 = new Random();
    public static int[] codeLengthTable;
    public static GameScreen instance;
    private int cursorX;
    private int cursorY;
    private int cursorColumn;
    private int listHeight;
    private int animDelay;
    private int cursorPos;
    private boolean animating;
    private long timestamp;
    private int tickCount;
    private int frameCount;
    private int[] itemTable;
    private char[][] helpTexts;
    private int helpCount;
    private int[] menuIds;
    private char[][] menuItems;
    private int enemyCount2;
    private char[][] listItems;
    private int[] listIds;
    private int headerCount;
    private char[][] headerLines;
    private int detailCount;
    private char[][] detailLines;
    private char[] backHint;
    private char[] footerChars;
    private char[] keyHint;
    private char[][] countLabels2;
    private int doorCount;
    private int[] doorIds;
    private char[][] buttonLabels;
    private char[][] boardText;
    private int textOffset;
    private BitmapFont highlightFont;
    private Image cachedImage;
    private int imageX;
    private int imageY;
    private Image overlayImage;
    private boolean dirty;
    private int[] slotTable;
    private int slotIndex;
    private int slotX;
    private int slotY;
    public char[] savedNameA;
    public char[] savedNameB;
    public char[][] customText;
    public char[][] countLabels;
    public char[][] footerTexts;
    public Image headImage;
    public int drawMode;
    public Image[] barImages;
    public int[] column0;
    public int[] column1;
    public int[] column2;
    public int[] column3;
    public boolean fullScreen;
    public int focusIndex2;
    public int highlightedIndex;
    public int pageCount;
    public char[][] entryNames;
    public int focusIndex;
    public boolean hasMore;
    public boolean scrollForward;
    public boolean dirty2;
    public boolean dialogOpen;
    public int actionMode;
    public int areaHeight;
    public int boxHeight2;
    public int padding;
    public int listWidth;
    public boolean exitRequested;
    public boolean dirty3;
    public int itemOffset;
    public int itemSpacing;
    public boolean blinkState;
    public boolean confirmOpen;
    public boolean gameOver;
    public int[] achievementTable;
    public char[][] slotNames;
    public int slotCount;
    public Random random;
    public int playerX;
    public int enemyCount;
    public int bulletCount;
    public int coinCount;
    public int scrollY;
    public int scrollOffset;
    public int[] enemyXs;
    public int[] enemyYs;
    public int[] enemySpeeds;
    public boolean[] enemyAlive;
    public boolean[] coinCollected;
    public boolean[] bulletActive;
    public int[] scoreTable;
    public boolean[] doorOpen;
    public boolean[] bonusFlags;
    public int page;
    public int dataPosition;
    public byte[] levelData;
    public int pendingIndex;
    public BitmapFont activeDialog;
    public char[][] dialogLines;
    public int focusIndex3;
    public int drawMode2;
    public BitmapFont dialogPanel;
    public int ammo;
    public int animLimit;
    public int animStep;
    public boolean menuVisible;
    public char[][][] menuTexts;
    public char[][][] optionTexts;
    public char[][] titleLines;
    public BitmapFont font;
    public Object[] menuArgs;
    public char[] inputChars;
    public char[] labelChars;
    public char[] captionChars;
    public char[][] captionLines;
    public char[] statusChars;
    public boolean waiting;
    public long lastTick;
    public int counter;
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

    public final boolean advancePage() {
        if (dataPosition + 1 < 59) {
            shuffleCodes(++dataPosition);
            return true;
        }
        return false;
    }

    public final boolean setPage(int pageIndex) {
        if (pageIndex < 60) {
            dataPosition = pageIndex;
            shuffleCodes(dataPosition);
            return true;
        }
        return false;
    }

    public final boolean isFlagSet(int flag) {
        return ((1 << flag) & doorCount) != 0;
    }

    public final boolean hasFlags(int flags) {
        return (flags & enemyCount2) == flags;
    }

    public final boolean isTierUnlocked(int tier) {
        return countUnlocked(tier) >= 5;
    }

    public final int getValueAt(int coord) {
        if (0 == 0) {
            return cellIds[coord];
        }
        return 0;
    }

    /**
     * Draws a framed box with a wrapped heading. Mode -14 lists the body entries and
     * highlights the selected one; mode -15 shows the first entry as scrolling text.
     * Returns how many lines the text was scrolled by.
     */
    public final int drawMessageBox(Graphics g, int w, char[][] str, char[][][] str2, int commandId, int selection) {
        if (commandId == -14 && !dialogOpen) {
            return 0;
        }
        int drawX = (screenWidth - w) / 2, y;
        int drawY = (screenHeight - w) / 2 +
                BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(0,
                        BitmapFont.tilesToPixels(screenWidth)));
        g.setClip(drawX - 5, drawY - 5, w + (5 * 2), w + (5 * 2));
        drawFrame(g, w, w + 0, drawX, drawY, true);
        Image arrow = getImage(29), arrowImage = getImage(30);
        int arrowW = arrow.getWidth();
        int arrowH = arrowImage.getHeight();
        BitmapFont fontToUse = font;
        String stringHeading = new String();
        y = drawY + arrowH + (1);
        int arrowCount = 0;
        if (str != null) {
            for (int i = 0; i < str.length; i++) {
                stringHeading += new String(str[i]) + (i < str.length - 1 ? " " : "");
            }
            char[][] txt = BaseScreen.wrapText(fontToUse, stringHeading.toCharArray(), ((w -
                            (arrowW << 1)) - (2 * 2)),
                    null);
            for (int txtCount = 0; txtCount <
                    txt.length; txtCount++) {
                fontToUse.drawText(g, txt[txtCount], 0,
                        txt[txtCount].length, drawX + (w >> 1), y,
                        Graphics.HCENTER | Graphics.TOP);
                y = y + fontToUse.getHeaderValue();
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
        if (commandId == -14) {
            char[][][] lines = new char[str2.length][][];
            for (
                    i = 0;
                    i < str2.length; i++) {
                String line = new String();
                for (int j = 0; j < str2[i].length;
                     j++) {
                    line = line + new String(str2[i][j]);
                }
                lines[i] = BaseScreen.wrapText(font, line.toCharArray(), ((w - (arrowW << 1)) - (2 * 2)),
                        null);
            }
            int totalHeight = 0;
            boolean fitIn = false;
            for (
                    i = 0;
                    i < lines.length; i++) {
                totalHeight += (lines[i].length *
                        font.getHeaderValue()) + (lines[i].length - 1) * (1);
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
                for (int i2 = 0; i2 < selection; i2++)
                    index += (lines[i2].length * font.getHeaderValue()) + (1) * (lines[i2].length - 1);
                if ((index + (lines[selection].length * font.getHeaderValue()) + (1) * (lines[selection].length - 1) + ((selection - 1) * (1))) >= ylimit)
                    contentOffset = ylimit - (index + (lines[selection].length * font.getHeaderValue()) + (1) * (lines[selection].length - 1) + ((selection - 1) * (1)) + (1));
                g.drawImage(upArrow, drawX + ((w - upArrow.getWidth()) / 2),
                        y, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(downArrow, drawX +
                        ((w - downArrow.getWidth()) / 2), ylimit, Graphics.TOP | Graphics.LEFT);
                g.setClip(drawX, y, screenWidth, contentHeight);
            }
            for (int k = 0; k < str2.length; k++) {

                if (selection == k)
                    fontTobeUsed = highlightFont;
                else
                    fontTobeUsed = font;

                j = 1 + ((fontTobeUsed.getHeaderValue() * lines[k].length) + (1 * (lines[k].length - 1)));
                if (fitIn == false || (ylimit >= y + contentOffset + j - 1 && ylimit - contentHeight <= y + contentOffset))
                    drawLines(g, fontTobeUsed, lines[k], ((screenWidth - 0) / 2),
                            y + contentOffset, 0, 0, lines[k].length, true);
                y += j;
            }
        } else if (commandId == -15) {
            StringBuffer b = new StringBuffer();
            for (int j = 0; j < str2[0].length; j++) {
                if (0 < j) {
                    b.append(' ');
                }
                b.append(str2[0][j]);
            }
            textToDraw = BaseScreen.wrapLines(fontTobeUsed, b.toString().toCharArray(), ((w - (arrowW << 1)) - (2 * 2)));
            int contentHeight = (textToDraw.length * fontTobeUsed.getHeaderValue()) + (1) * (textToDraw.length - 1);
            int tobeDrawnAt = drawX + (arrowW) + 2;
            int maxLinesToDraw = 0, lineHeight = 0;
            if (contentHeight > h) {
                int index = y + upArrow.getHeight();
                int actualHeight = h - (downArrow.getHeight() + upArrow.getHeight());
                lineHeight = (font.getHeaderValue()) + (1);
                lineHeight = (((actualHeight + 1) / lineHeight) * lineHeight);
                maxLinesToDraw = (contentHeight - actualHeight) / (fontTobeUsed.getHeaderValue() + (1));
                if ((contentHeight - actualHeight) % (fontTobeUsed.getHeaderValue() + (1)) != 0)
                    maxLinesToDraw++;
                if (selection > 0) {
                    index -= ((fontTobeUsed.getHeaderValue() + (1)) * Math.min(maxLinesToDraw, selection));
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
}
