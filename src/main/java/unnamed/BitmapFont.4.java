package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BitmapFont {
    private int[] data;
    private int[] bingoLines;
    public int cellSize;
    public int marginX;
    public int aaPosition;
    private static Vector pool;
    public static MIDlet midlet;
    public static boolean canAdvance = true;
    private char[][] menuLines;
    private char[][] buttonLabels;
    private int[] currentOptions;
    private int[] buttonPos;
    private int boardSize;
    private int cursor;
    private int attempts;
    private int lineCount;
    private int count2;
    private int bubbleY;
    private int scrollOffset;
    private BitmapFont board;
    private BitmapFont font;
    private int animationFrame;
    private Image cardImage;
    private Image ballImage;
    private Image backgroundImage;
    private Image iconBack;
    private Image buttonImage;
    private Image highlightImage;
    private Image backButton;
    private long lastPaintTime;
    private int originX;
    private Image[] bubbleIcons;
    private int[] bubbleAnchor;
    private int boxX;
    private int boxWidth;
    private int boxHeight;
    private char[][] allLines;
    private int currentRound;
    private int reelIndex;
    public int bonusCount;
    public int count;
    public int status;
    public int cellHeight;
    public boolean cardComplete;
    public int cellMargin;
    public int[] counts;
    public boolean animating;
    public char[][] creditTexts;
    public char[][] rulesTexts;
    public char[][] helpTexts;
    public char[][] labels;
    public boolean hintShown2;
    public boolean hasExtra;
    public int dialogIndex;
    public boolean dialogDismissed;
    public int keyCode;
    public int keyRepeat;
    public int lastKey;
    public boolean flagB;
    public int cellWidth;
    public int[] buttonX;
    public Image[] reelFrames;
    public Image[] downIcons;
    public char[][] itemTexts;
    public char[][] itemDescs;
    public boolean canMove;
    public boolean changed;
    public int tag;
    public BitmapFont dialogFont;

    public void refreshLabels() {
        ((BaseCanvas) GameScreen.instance).nextScreen = null;
        ((BaseCanvas) GameScreen.instance).settings = GameScreen.instance.getSettingsScreen();
        final boolean showExtra = this.isAvailable() && !((BaseCanvas) GameScreen.instance).isOverlayOpen() && (!GameScreen.isDebugMode() || 1 != 0);
        this.changed = showExtra;
        this.canMove = false;
        this.hintShown2 = true;
        this.hasExtra = false;
        this.lineCount = 0;
        this.reelIndex = 0;
        this.dialogIndex = 0;
        if (this.changed) {
            this.dialogIndex = 2;
        }
        this.board.reset(true);
        final int n = GameScreen.getTierSpeed(GameScreen.instance.unitIndex) * 1000;
        final int unitScore = GameScreen.instance.getUnitScore(GameScreen.instance.unitIndex);
        final int countSetBits = GameScreen.instance.countSetBits(GameScreen.instance.unitIndex);
        final char[][] array = new char[1][];
        array[0] = Integer.toString(unitScore).toCharArray();
        this.itemTexts[0] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(194, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.keyCode >= unitScore) {
            this.downIcons[0] = backgroundImage;
        }
        else {
            this.downIcons[0] = cardImage;
        }
        if (this.dialogDismissed) {
            this.downIcons[1] = backgroundImage;
        }
        else {
            this.downIcons[1] = cardImage;
        }
        if (this.keyRepeat <= n && this.keyRepeat != 0) {
            this.downIcons[2] = backgroundImage;
        }
        else {
            this.downIcons[2] = cardImage;
        }
        if (this.lastKey >= countSetBits) {
            this.downIcons[3] = backgroundImage;
        }
        else {
            this.downIcons[3] = cardImage;
        }
        if (!this.flagB) {
            this.downIcons[4] = cardImage;
        }
        else {
            this.downIcons[4] = backgroundImage;
        }
        final int n2 = n / 1000;
        final int n3 = n2 / 60;
        final int n4 = n2 % 60;
        final StringBuffer sb = new StringBuffer();
        sb.append(n4);
        while (sb.length() < 2) {
            sb.insert(0, '0');
        }
        sb.insert(0, ':');
        sb.insert(0, n3);
        array[0] = sb.toString().toCharArray();
        this.itemTexts[2] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(199, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        array[0] = Integer.toString(countSetBits).toCharArray();
        int i = 210;
        if (countSetBits <= 1) {
            i = 201;
        }
        this.itemTexts[3] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(i, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        final int span = this.getSpan(0);
        final int countUnitsWithScoreAtLeast = this.bonusCount;
        array[0] = Integer.toString(span).toCharArray();
        this.itemDescs[0] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(195, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.getSpan(0) < unitScore) {
            this.reelFrames[0] = this.downIcons[0];
        }
        else {
            this.reelFrames[0] = this.ballImage;
        }
        if (!this.cardComplete) {
            this.itemDescs[1] = ((BaseCanvas) GameScreen.instance).getText(198, this.creditTexts, 1);
            this.reelFrames[1] = this.downIcons[1];
        }
        else {
            this.itemDescs[1] = ((BaseCanvas) GameScreen.instance).getText(197, this.creditTexts, 1);
            this.reelFrames[1] = this.ballImage;
        }
        array[0] = Integer.toString(span).toCharArray();
        final int n5 = this.count / 1000;
        final int n6 = n5 / 60;
        final int n7 = n5 % 60;
        sb.setLength(0);
        sb.append(n7);
        while (sb.length() < 2) {
            sb.insert(0, '0');
        }
        sb.insert(0, ':');
        sb.insert(0, n6);
        array[0] = sb.toString().toCharArray();
        this.itemDescs[2] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(200, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.count > n) {
            this.reelFrames[2] = this.downIcons[2];
        }
        else {
            this.reelFrames[2] = this.ballImage;
        }
        array[0] = Integer.toString(countUnitsWithScoreAtLeast).toCharArray();
        this.itemDescs[3] = BaseCanvas.layoutText(this.font, ((BaseCanvas)GameScreen.instance).getText(202, this.creditTexts, 1), GameScreen.instance.getScreenWidth(), array)[0];
        if (this.bonusCount < countSetBits) {
            this.reelFrames[3] = this.downIcons[3];
        }
        else {
            this.reelFrames[3] = this.ballImage;
        }
        if (!this.allFilled()) {
            this.itemDescs[4] = ((BaseCanvas) GameScreen.instance).getText(203, this.creditTexts, 1);
            this.reelFrames[4] = this.downIcons[4];
        }
        else {
            this.itemDescs[4] = ((BaseCanvas) GameScreen.instance).getText(204, this.creditTexts, 1);
            this.reelFrames[4] = this.ballImage;
        }
        final int n8 = -1 * this.currentRound - this.cellSize - this.buttonImage.getHeight() * 2;
        this.board.addCell(0, n8, 0, 5, 550);
        this.board.addCell(0, 5, 0, 5, 50);
        this.board.addCell(0, 5, 0, 0, 100);
        this.lastPaintTime = 0L;
        final char[] text = ((BaseCanvas) GameScreen.instance).getText(206, this.creditTexts, 1);
        final int n9 = this.font.drawChars(text, 0, text.length);
        final char[] text2 = ((BaseCanvas) GameScreen.instance).getText(207, this.creditTexts, 1);
        int n10 = n9 + this.font.drawChars(text2, 0, text2.length);
        if (this.changed) {
            final char[] text3 = ((BaseCanvas) GameScreen.instance).getText(363, GameScreen.instance.strings, 10);
            n10 += this.font.drawChars(text3, 0, text3.length);
        }
        // equal gaps around the two or three buttons
        int spacing = (this.cellSize - n10) / ((this.changed ? 3 : 2) + 1);
        if (this.changed) {
            this.buttonX = new int[this.changed ? 3 : 2];
            final char[] text4 = ((BaseCanvas) GameScreen.instance).getText(363, GameScreen.instance.strings, 10);
            this.buttonX[2] = this.cellSize - this.font.drawChars(text4, 0, text4.length) - spacing;
        }
        else {
            this.buttonX = new int[this.changed ? 3 : 2];
        }
        this.buttonX[0] = spacing;
        final char[] text5 = ((BaseCanvas) GameScreen.instance).getText(206, this.creditTexts, 1);
        this.buttonX[1] = this.buttonX[0] + this.font.drawChars(text5, 0, text5.length) + spacing;
        this.bingoLines[1] = this.board.getParent().getIndexTable()[1];
        this.bingoLines[0] = this.board.getParent().getIndexTable()[0];
    }

    public void showBubble(int type, int textId, int cellIndex, int[] options, char[] argument) {
        final Image arrowAbove = GameScreen.instance.getImage(91);
        final Image arrowRight = GameScreen.instance.getImage(93);
        final Image arrowLeft = GameScreen.instance.getImage(92);
        final Image arrowBelow = GameScreen.instance.getImage(94);
        final Image arrowCenter = GameScreen.instance.getImage(95);
        final Image cornerIcon = GameScreen.instance.getImage(96);
        this.attempts = type;
        this.bubbleY = 0;
        this.boxX = 0;
        int width = 0;
        char[] text;
        switch (this.attempts) {
            case 1:
            case 6:
                if (this.attempts == 1) {
                    text = ((BaseCanvas) GameScreen.instance).getText(textId, this.rulesTexts, 3);
                }
                else {
                    text = ((BaseCanvas) GameScreen.instance).getText(textId, null, 5);
                }
                width = GameScreen.instance.getScreenWidth();
                this.bubbleIcons = new Image[] { arrowCenter };
                this.bubbleAnchor = new int[] { options[0], options[1] - arrowCenter.getHeight() };
                break;
            case 2:
                width = (GameScreen.instance.getScreenWidth() >> 2) * 3;
                text = ((BaseCanvas) GameScreen.instance).getText(textId, this.helpTexts, 5);
                this.bubbleIcons = new Image[] { arrowCenter };
                this.bubbleAnchor = new int[] { GameScreen.instance.getScreenWidth() >> 1, (GameScreen.instance.getScreenHeight() >> 2) * 3 };
                break;
            case 3: {
                text = ((BaseCanvas) GameScreen.instance).getText(textId, this.helpTexts, 5);
                // free room left, above, right and below the cell
                final int[] space = new int[4];
                space[0] = this.cellToX(cellIndex % 5) - arrowRight.getWidth();
                space[1] = this.cellToY(cellIndex / 5) - arrowAbove.getHeight();
                space[2] = GameScreen.instance.getScreenWidth() - (this.cellToX(cellIndex % 5) + this.cellWidth - this.cellMargin) - arrowRight.getWidth();
                space[3] = GameScreen.instance.getScreenHeight() - (this.cellToY(cellIndex / 5) + this.cellHeight - this.cellMargin) - arrowBelow.getHeight();
                final Image[] arrows = { arrowLeft, arrowAbove, arrowRight, arrowBelow };
                this.bubbleIcons = new Image[] { null, cornerIcon };
                this.bubbleAnchor = new int[] { 0, 0, 0, 0 };
                int best = 0;
                for (int side = 0; side < space.length; ++side) {
                    final int extent = ((side & 1) == 1) ? GameScreen.instance.getScreenWidth() : GameScreen.instance.getScreenHeight();
                    final int area = space[side] * extent;
                    if (canAdvance ? area > best && (side & 1) == 1 : area > best) {
                        this.bubbleIcons[0] = arrows[side];
                        if (this.bubbleIcons[0] != arrowAbove && this.bubbleIcons[0] != arrowBelow) {
                            width = space[side];
                            this.bubbleAnchor[0] = (this.bubbleIcons[0] == arrowRight) ? (this.cellToX(cellIndex % 5) + this.cellWidth - this.cellMargin) : space[side];
                            this.bubbleAnchor[1] = this.cellToY(cellIndex / 5) + (this.cellHeight - arrowRight.getHeight() >> 1);
                            best = area;
                        }
                        else {
                            width = GameScreen.instance.getScreenWidth();
                            this.bubbleAnchor[0] = this.cellToX(cellIndex % 5) + (this.cellWidth - arrowBelow.getHeight() >> 1);
                            this.bubbleAnchor[1] = (this.bubbleIcons[0] == arrowBelow) ? (this.cellToY(cellIndex / 5) + this.cellHeight - this.cellMargin) : space[side];
                            best = area;
                        }
                    }
                }
                break;
            }
            case 4:
                text = ((BaseCanvas) GameScreen.instance).getText(textId, this.helpTexts, 5);
                width = GameScreen.instance.getScreenWidth();
                this.bubbleIcons = new Image[] { arrowAbove, cornerIcon };
                this.bubbleAnchor = new int[] { this.cellToX(cellIndex) + (this.cellWidth - arrowAbove.getWidth() >> 1), this.cellToY(5) + this.cellMargin - arrowAbove.getHeight(), 0, 0 };
                break;
            default:
                if (type == 5) {
                    text = ((BaseCanvas) GameScreen.instance).getText(textId, this.creditTexts, 1);
                }
                else {
                    text = ((BaseCanvas) GameScreen.instance).getText(textId, this.labels, 4);
                }
                width = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(3891, GameScreen.instance.getScreenWidth() << 12));
                break;
        }
        this.boxWidth = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(width << 12, 3686));
        final char[][] args = new char[1][];
        if (argument == null) {
            argument = Integer.toString(cellIndex).toCharArray();
        }
        args[0] = argument;
        this.menuLines = BaseCanvas.layoutText(this.dialogFont, text, this.boxWidth - 4, args);
        this.boxHeight = this.dialogFont.getHeaderValue() * this.menuLines.length + 4;
        int widest = 0;
        for (int j = 0; j < this.menuLines.length; ++j) {
            final int lineWidth = this.dialogFont.drawChars(this.menuLines[j], 0, this.menuLines[j].length);
            if (widest < lineWidth) {
                widest = lineWidth;
            }
        }
        // too tall: show only the lines that fit and scroll through the rest
        if (this.boxHeight > 95) {
            this.boxHeight = 95;
            this.allLines = this.menuLines;
            this.count2 = this.boxHeight / this.dialogFont.getHeaderValue();
            this.menuLines = new char[this.count2][];
            for (int k = 0; k < this.menuLines.length; ++k) {
                this.menuLines[k] = this.allLines[k];
            }
            this.animating = true;
            this.scrollOffset = 0;
        }
        if (widest + 4 < this.boxWidth) {
            this.boxWidth = widest + 4;
        }
        if (this.attempts != 7 && this.attempts != 5) {
            if (this.bubbleIcons[0] != arrowAbove && this.bubbleIcons[0] != arrowCenter) {
                if (this.bubbleIcons[0] != arrowBelow) {
                    if (this.bubbleIcons[0] == arrowRight) {
                        this.boxX = this.bubbleAnchor[0] + this.bubbleIcons[0].getWidth();
                        this.bubbleY = this.bubbleAnchor[1] - (this.boxHeight >> 1);
                    }
                    else if (this.bubbleIcons[0] == arrowLeft) {
                        this.boxX = this.bubbleAnchor[0] - this.boxWidth;
                        this.bubbleY = this.bubbleAnchor[1] - (this.boxHeight >> 1);
                    }
                }
                else {
                    this.boxX = this.bubbleAnchor[0] - (this.boxWidth >> 1);
                    this.bubbleY = this.bubbleAnchor[1] + this.bubbleIcons[0].getHeight();
                }
            }
            else {
                this.boxX = this.bubbleAnchor[0] - (this.boxWidth >> 1);
                this.bubbleY = this.bubbleAnchor[1] - this.boxHeight;
            }
        }
        else {
            if (options != null) {
                this.boxHeight += this.dialogFont.getHeaderValue();
                this.cursor = 0;
                if (options.length == 4 && options[1] == 1 && options[3] == 30) {
                    this.cursor = 1;
                }
                this.currentOptions = options;
                this.buttonLabels = new char[options.length >> 1][];
                this.buttonPos = new int[this.buttonLabels.length << 1];
                int labelsWidth = 2 * (this.buttonLabels.length - 1);
                for (int l = 0; l < this.buttonLabels.length; ++l) {
                    if (this.currentOptions[l << 1] == 177) {
                        this.buttonLabels[l] = new StringBuffer().append(new String(((BaseCanvas) GameScreen.instance).getText(this.currentOptions[l << 1], this.creditTexts, 1))).append("(").append(Integer.toString(this.counts[0])).append(")").toString().toCharArray();
                    }
                    else {
                        this.buttonLabels[l] = ((BaseCanvas) GameScreen.instance).getText(this.currentOptions[l << 1], this.creditTexts, 1);
                    }
                    labelsWidth += this.dialogFont.drawChars(this.buttonLabels[l], 0, this.buttonLabels[l].length);
                }
                // 1 when all buttons fit side by side, 0 when they are stacked
                final int sideBySide = (this.boxWidth > labelsWidth + 4 * this.buttonLabels.length + 4 * this.buttonLabels.length) ? 1 : 0;
                this.boxHeight += ((sideBySide == 0) ? ((this.dialogFont.getHeaderValue() + 8) * this.buttonLabels.length) : (this.dialogFont.getHeaderValue() * 2));
                this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth >> 1;
                this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight >> 1;
                this.boardSize = this.bubbleY + 2;
                final int gap = (this.boxWidth - labelsWidth) / (this.buttonLabels.length + 1);
                int x = this.boxX + gap;
                int y = this.boardSize + this.dialogFont.getHeaderValue() * (this.menuLines.length + 1);
                for (int n9 = 0; n9 < this.buttonLabels.length; ++n9) {
                    this.buttonPos[(n9 << 1) + 0] = ((sideBySide == 0) ? (this.boxX + (this.boxWidth - this.dialogFont.drawChars(this.buttonLabels[n9], 0, this.buttonLabels[n9].length) >> 1)) : x);
                    this.buttonPos[(n9 << 1) + 1] = y;
                    if (sideBySide != 0) {
                        x += this.dialogFont.drawChars(this.buttonLabels[n9], 0, this.buttonLabels[n9].length) + gap;
                    }
                    else {
                        y += this.dialogFont.getHeaderValue() + 6 + 4;
                    }
                }
            }
            else {
                this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth >> 1;
                this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight >> 1;
            }
            final Image headerIcon = GameScreen.instance.getImage(36);
            this.bubbleIcons = new Image[] { headerIcon };
            this.bubbleAnchor = new int[] { this.boxX + (this.boxWidth - headerIcon.getWidth() >> 1), this.bubbleY - BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(headerIcon.getHeight() << 12, 3768)) };
        }
        // keep the box on screen, leaving room for the corner icon
        final boolean withCorner = this.attempts == 4 || this.attempts == 3;
        if (this.boxX - (withCorner ? (cornerIcon.getWidth() >> 1) : 0) < 0) {
            this.boxX = (withCorner ? (cornerIcon.getWidth() >> 1) : 0);
        }
        else if (this.boxX + this.boxWidth > GameScreen.instance.getScreenWidth()) {
            this.boxX = GameScreen.instance.getScreenWidth() - this.boxWidth - 1;
        }
        if (this.bubbleY - (withCorner ? (cornerIcon.getHeight() >> 1) : 0) < 0) {
            this.bubbleY = (withCorner ? (cornerIcon.getHeight() >> 1) : 0);
        }
        else if (this.bubbleY + this.boxHeight > GameScreen.instance.getScreenHeight()) {
            this.bubbleY = GameScreen.instance.getScreenHeight() - this.boxHeight - 1;
        }
        if (this.attempts == 4 || this.attempts == 3) {
            this.bubbleAnchor[2] = this.boxX - (this.bubbleIcons[1].getWidth() >> 1);
            this.bubbleAnchor[3] = this.bubbleY - (this.bubbleIcons[1].getHeight() >> 1);
        }
        this.boardSize = this.bubbleY + 2;
    }

    public BitmapFont(final boolean flag0, final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final boolean flag5, final boolean flag6, final boolean flag7, final boolean flag8, final boolean flag9, final boolean flag10, final boolean flag11, final boolean flag12, final boolean flag13, final boolean flag14, final boolean flag15, final boolean flag16, final boolean flag17, final boolean flag18, final boolean flag19) {
        this(false);
        this.cellSize = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(4096, GameScreen.instance.getScreenWidth() << 12));
        this.marginX = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(BitmapFont.parseFixed("0.03"), GameScreen.instance.getScreenWidth() << 12));
        BitmapFont.parseFixed("0.02");
        this.aaPosition = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(BitmapFont.parseFixed("0.02"), GameScreen.instance.getScreenWidth() << 12));
        BitmapFont.parseFixed("0.75");
        BitmapFont.parseFixed("0.03");
        BitmapFont.parseFixed("0.05");
        this.bingoLines = new int[2];
        this.font = GameScreen.instance.font;
        this.cardImage = GameScreen.instance.getImage(131);
        this.ballImage = GameScreen.instance.getImage(6);
        this.backgroundImage = GameScreen.instance.getImage(128);
        this.animationFrame = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(163, GameScreen.instance.getScreenWidth() << 12));
        this.iconBack = GameScreen.instance.getImage(29);
        this.buttonImage = GameScreen.instance.getImage(30);
        this.highlightImage = GameScreen.instance.getImage(27);
        this.backButton = GameScreen.instance.getImage(211);
        this.itemTexts = new char[][] { null, ((BaseCanvas) GameScreen.instance).getText(196, this.creditTexts, 1), null, null, ((BaseCanvas) GameScreen.instance).getText(209, this.creditTexts, 1) };
        this.itemDescs = new char[5][];
        this.originX = (GameScreen.instance.getScreenWidth() - this.cellSize) / 2;
        this.currentRound = (GameScreen.instance.getScreenHeight() - this.cellSize) / 2;
        this.reelFrames = new Image[5];
        this.downIcons = new Image[5];
        this.board = new BitmapFont();
    }
}
