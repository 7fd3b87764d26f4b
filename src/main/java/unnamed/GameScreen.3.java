package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseCanvas implements Runnable {
    private byte[] byteData;
    private byte[] byteFlags;
    private short[] shortData;
    private byte[] byteStates;
    private byte[] byteValues;
    private short[] shortValues;
    private int[] intValues;
    private byte[][] byteRows;
    public int arrowOffset;
    public int scrollY;
    public static GameScreen instance;
    private int focusIndex;
    private int listHeight;
    private int cursorPos;
    private int actionMode;
    private boolean dirty;
    private int holdTicks;
    private int[] cellLocked;
    private int[] boardCells;
    private char[][] boardText;
    private char[][] buttonLabels;
    private int[] cellIconAlts;
    private int cellColumn;
    private char[][] countLabels2;
    private int cellRow;
    private char[][] menuItems;
    private char[] keyHint;
    private char[] backHint;
    private char[][] listItems;
    private char[][] headerLines;
    private char[][] detailLines;
    private Image backgroundImage;
    public char[][] customText;
    public int[] keyValues;
    public int[] markValues;
    public boolean enabled;
    public int originX;
    public int originY;
    public int quantity;
    public char[][] rowTexts;
    public int page;
    public int pendingIndex;
    public boolean active;
    public boolean confirmOpen;
    public boolean cancelOpen;
    public boolean gameOver;
    public int doorsOpen;
    public int enemyCount;
    public int bulletCount;
    public int displayIndex;
    public int dataPosition;
    public byte[] stateData;
    public BitmapFont titleFont;
    public int columnCount;
    public int hudY;
    public int cancelButtonText;
    public int listWidth;
    public char[][][] cellTexts;
    public char[][] strings;
    public BitmapFont font;
    public char[] messageText;
    public boolean blinkState;
    public int boxX;
    public int boxHeight;
    public int boxHeight2;
    public int boxWidth;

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
                    if (strings != null && font != null && state != 1 && state != 17) {
                        if (state != 9) {
                            key = lookupText(325, strings, (int)10);
                        } else {
                            key = lookupText(324, strings, (int)10);
                        }
                        setTitle(key);
                    }
                    BitmapFont.drawGradientBar(g, 0, 0, super.screenHeight);
                    drawFrame(g, super.screenWidth, super.screenHeight, 0, 0, false);
                    drawFrame(g, boxX, boxHeight, boxWidth, boxHeight2, true);
                    if (messageText != null && font != null) {
                        if (messageText.length <= 17) {
                            font.drawText(g, messageText, 0, messageText.length, super.screenWidth >> 1, boxHeight2 + (boxHeight - font.getHeaderValue() >> 1), 17);
                        } else {
                            String txt = new String(messageText);
                            int i = txt.indexOf(" ");
                            font.drawText(g, txt.substring(0, i).toCharArray(), 0, txt.substring(0, i).toCharArray().length, super.screenWidth >> 1, (boxHeight2 + (boxHeight - font.getHeaderValue() >> 1)) - 4, 17);
                            font.drawText(g, txt.substring(i + 1).toCharArray(), 0, txt.substring(i + 1).toCharArray().length, super.screenWidth >> 1, (boxHeight2 + (boxHeight - font.getHeaderValue() >> 1)) + 4 + 1, 17);
                        }
                    }
                    int idx = 7;
                    if (blinkState) {
                        idx = 8;
                    }
                    Image img = getImage(idx);
                    if (img != null) {
                        g.drawImage(img, boxWidth + pixelsToTiles(multiplyFixed(tilesToPixels(boxX), 819)), boxHeight2, 3);
                    }
                    Image imgAnim = getImage(36);
                    if (imgAnim != null) {
                        g.drawImage(imgAnim, boxWidth + pixelsToTiles(multiplyFixed(tilesToPixels(boxX), 3072)), boxHeight2 - pixelsToTiles(multiplyFixed(tilesToPixels(imgAnim.getHeight()), 3768)), 17);
                    }
                    // these screens also show the progress bar below
                }
                case 2: {
                    if (state == 2) {
                        g.setColor(16777215);
                        g.fillRect(0, 0, super.screenWidth, super.screenHeight);
                        g.drawImage(backgroundImage, super.screenWidth >> 1, super.screenHeight >> 1, 3);
                    }
                    int progress = computeTrackOffset();
                    if (progress != -4096) {
                        int x2 = super.screenHeight * 880 / 1000 + 1;
                        int y2 = super.screenWidth * 150 / 1000;
                        int x22 = super.screenWidth * 700 / 1000;
                        int y22 = super.screenHeight * 40 / 1000 + 0;
                        
                        g.setColor(0);
                        g.fillRect(y2, x2, x22, y22);
                        g.setColor(65280);
                        g.fillRect(y2 + 1, x2 + 1, (multiplyFixed(((x22 - 3) << 12), progress) >> 12) + 1, y22 - 2);
                        return;
                    }
                    return;
                }
                case 4:
                case 6: {
                    BitmapFont.aboutScreen.active2 = false;
                    BitmapFont.aboutScreen.finished = false;
                    drawPanel(g);
                    drawBase(g);
                    return;
                }
                case 5:
                case 7:
                case 12: {
                    drawBase(g);
                    if (state != 7 || (super.currentKey != 44 && super.currentKey != 46)) {
                        return;
                    }
                    int sz = pixelsToTiles(multiplyFixed(3276, tilesToPixels(super.screenWidth)));
                    int x3 = (super.screenWidth - sz) / 2;
                    int y3 = (super.screenHeight - sz) / 2 + sz;
                    y3 += pixelsToTiles(multiplyFixed((int)0, tilesToPixels(super.screenWidth)));
                    int x4 = x3;
                    Image img2 = getImage(101);
                    if (BitmapFont.aboutScreen.isVisible(0)) {
                        g.drawImage(img2, x4, y3, 20);
                        x4 += img2.getWidth();
                    }
                    int imgLife = BitmapFont.aboutScreen.getOffset(0);
                    int qLife = BitmapFont.aboutScreen.getCount(0);
                    if (qLife > 1) {
                        Image imgQ = getImage(127);
                        g.drawImage(imgQ, x4, y3, 20);
                        String sq = Integer.toString(qLife);
                        char[] charLife = (new StringBuffer().append(sq).append('x').toString()).toCharArray();
                        font.drawText(g, charLife, 0, charLife.length, x4 + (imgQ.getWidth() / 2), y3 + (imgQ.getHeight() - font.getHeaderValue()) / 2, 17);
                        x4 += imgQ.getWidth();
                    }
                    if (imgLife > 0) {
                        Image imgLifeBar = getImage(102);
                        for (int i2 = 0; i2 < imgLife; i2++) {
                            g.drawImage(imgLifeBar, x4, y3, 20);
                            x4 += imgLifeBar.getWidth() / 3;
                        }
                        x4 += imgLifeBar.getWidth();
                    }
                    if (BitmapFont.aboutScreen.pendingRow > 0) {
                        Image imgS = getImage(105);
                        g.drawImage(imgS, x4, y3, 20);
                        x4 += imgS.getWidth();
                    }
                    if (hasEffect(dataPosition, 6)) {
                        Image imgEffect = getImage(129);
                        g.drawImage(imgEffect, x4, y3, 20);
                        x4 += imgEffect.getWidth();
                    }
                    if (hasEffect(dataPosition, 0)) {
                        Image imgB = getImage(106);
                        g.drawImage(imgB, x4, y3, 20);
                        x4 += imgB.getWidth();
                    }
                    if (hasEffect(dataPosition, 13)) {
                        Image imgI = getImage(107);
                        g.drawImage(imgI, x4, y3, 20);
                    }
                    
                    return;
                }
                case 8: {
                    drawPanel(g);
                    return;
                }
                case 13: {
                    Image imgLoop = getImage(24);
                    for (int iLoop = 0; iLoop < super.screenWidth / imgLoop.getWidth(); iLoop++) {
                        g.drawImage(imgLoop, iLoop * imgLoop.getWidth(), 0, 20);
                    }
                    if (imgLoop.getHeight() < super.screenHeight) {
                        g.setColor(16777215);
                        g.fillRect(0, imgLoop.getHeight(), super.screenWidth, super.screenHeight - imgLoop.getHeight());
                    }
                    Image imgTitle = getImage(23);
                    int x5 = (super.screenWidth - imgTitle.getWidth()) >> 1;
                    int y4 = pixelsToTiles(multiplyFixed(40, tilesToPixels(super.screenWidth)));
                    g.drawImage(imgTitle, x5, y4, 20);
                    y4 += imgTitle.getHeight();
                    Image imgLine = getImage(11);
                    g.drawImage(imgLine, x5 + (imgTitle.getWidth() >> 1), y4, 17);
                    y4 += imgLine.getHeight();
                    char[] lead = lookupText(3, customText, (int)0);
                    font.drawText(g, lead, 0, lead.length, x5 + (imgTitle.getWidth() >> 1), pixelsToTiles(multiplyFixed(40, tilesToPixels(super.screenWidth))) + (imgTitle.getHeight() - font.getHeaderValue() >> 1), 65);
                    Image imgBullet = getImage(10);
                    int iconStart = x5 + ((imgTitle.getWidth() - imgBullet.getWidth()) >> 1);
                    // pairs of text id and value
                    int[] introPairs = new int[]{84, doorsOpen, 85, enemyCount, 86, bulletCount};
                    for (int bi = 0; bi < introPairs.length; bi += 2) {
                        g.drawImage(imgBullet, iconStart, y4, 20);
                        char[] lbl = lookupText(introPairs[bi], customText, (int)0);
                        font.drawText(g, lbl, 0, lbl.length, iconStart + 2, y4 + (imgBullet.getHeight() - font.getHeaderValue() >> 1), 20);
                        char[] val = Integer.toString(introPairs[bi + 1]).toCharArray();
                        font.drawText(g, val, 0, val.length, iconStart + imgBullet.getWidth() + (int)0, y4 + (imgBullet.getHeight() - font.getHeaderValue() >> 1), 24);
                        y4 += imgBullet.getHeight();
                    }
                    Image imgCell = getImage(boardCells[0]);
                    int cellWidth = imgCell.getWidth();
                    int cellHeight = imgCell.getHeight();
                    Image imgEmpty = getImage(9);
                    int xGrid = iconStart + ((imgEmpty.getWidth() - (cellWidth * columnCount)) / 2);
                    int yGridOffset = y4 + ((imgEmpty.getHeight() * 5 - (cellHeight * hudY)) / 2);
                    for (int i3 = 0; i3 < 5; i3++) {
                        g.drawImage(imgEmpty, iconStart, y4, 20);
                        y4 += imgEmpty.getHeight();
                    }
                    for (int c = 0; c < columnCount; ++c) {
                        for (int r = 0; r < hudY; ++r) {
                            int yyGrid = yGridOffset + (r * cellHeight);
                            int idCell = columnCount * r + c;
                            int xxGrid = xGrid + (c * cellWidth);
                            int idImg;
                            if (isFlagSet(cellLocked[idCell])) {
                                idImg = boardCells[idCell];
                            } else {
                                idImg = cellIconAlts[idCell];
                            }
                            g.drawImage(getImage(idImg), xxGrid, yyGrid, 20);
                            if (cellRow != r || cellColumn != c) {
                                continue;
                            }
                            g.setColor(16776960);
                            g.fillRect(xxGrid, yyGrid, 2, cellHeight);
                            g.fillRect(xxGrid + cellWidth - 2, yyGrid, 2, cellHeight);
                            g.fillRect(xxGrid, yyGrid + cellHeight - 2, cellWidth, 2);
                            g.fillRect(xxGrid, yyGrid, cellWidth, 2);
                        }
                    }
                    if (cancelButtonText > 0) {
                        g.setColor(255, 255, 255);
                        int xb = (super.screenWidth - cancelButtonText) / 2;
                        int yb = (super.screenHeight - cancelButtonText) / 2;
                        g.fillRect(xb, yb, cancelButtonText, cancelButtonText);
                        if (cancelButtonText == listWidth) {
                            int indxG = (cellRow * columnCount) + cellColumn;
                            drawLines(g, font, cellTexts[(cellRow * columnCount) + cellColumn], xb, yb + ((listWidth - (cellTexts[(cellRow * columnCount) + cellColumn].length * font.getHeaderValue())) / 2), listWidth, 0, listWidth / font.getHeaderValue(), true);
                            g.drawImage(getImage(boardCells[indxG]), xb + (cancelButtonText - cellWidth) / 2, yb + 1, 20);
                        }
                        super.rightSoftkey = getOptionsScreen();
                        super.leftSoftkey = null;
                        drawHeaderFooter(g, null, (char[])getOptionsScreen());
                        return;
                    }
                    super.rightSoftkey = getOptionsScreen();
                    super.leftSoftkey = getSettingsScreen();
                    drawHeaderFooter(g, (char[])getSettingsScreen(), (char[])getOptionsScreen());
                    return;
                }
                case 14: {
                    Image imgBack = getImage(24);
                    for (int i4 = 0; i4 < super.screenWidth; i4 += imgBack.getWidth()) {
                        g.drawImage(imgBack, i4, 0, 20);
                    }
                    if (imgBack.getHeight() < super.screenHeight) {
                        g.setColor(16777215);
                        g.fillRect(0, imgBack.getHeight(), super.screenWidth, super.screenHeight - imgBack.getHeight());
                    }
                    Image imgFloor = getImage(2);
                    int xfloor = (super.screenWidth - imgFloor.getWidth()) >> 1;
                    Image imgTrophy = getImage(23);
                    Image imgLine2 = getImage(11);
                    g.drawImage(imgTrophy, super.screenWidth >> 1, scrollY, 17);
                    g.drawImage(imgLine2, super.screenWidth >> 1, scrollY + imgTrophy.getHeight(), 17);
                    if (menuItems[page].length > 15) {
                        g.drawImage(imgFloor, xfloor, 0, 20);
                        g.drawImage(imgFloor, xfloor, imgFloor.getHeight() >> 1, 20);
                        if (dirty) {
                            g.drawImage(getImage(0), xfloor - arrowOffset - 0, 10, 10);
                            g.drawImage(getImage(1), xfloor + arrowOffset + (int)0 + imgFloor.getWidth(), 10, 6);
                        }
                    } else {
                        g.drawImage(imgFloor, xfloor, (int)0, 20);
                        if (dirty) {
                            g.drawImage(getImage(0), xfloor - arrowOffset - 0, (imgFloor.getHeight() >> 1) + (int)0, 10);
                            g.drawImage(getImage(1), xfloor + arrowOffset + (int)0 + imgFloor.getWidth(), (imgFloor.getHeight() >> 1) + (int)0, 6);
                        }
                    }
                    if (menuItems[page].length > 15) {
                        String txt2 = new String(menuItems[page]);
                        int i5 = txt2.indexOf(" ");
                        font.drawText(g, txt2.substring(0, i5).toCharArray(), 0, txt2.substring(0, i5).toCharArray().length, xfloor + (imgFloor.getWidth() >> 1), ((imgFloor.getHeight() - font.getHeaderValue()) / 2) - (font.getHeaderValue() / 4) + (int)0, 17);
                        font.drawText(g, txt2.substring(i5 + 1).toCharArray(), 0, txt2.substring(i5 + 1).toCharArray().length, xfloor + (imgFloor.getWidth() >> 1), ((imgFloor.getHeight() - font.getHeaderValue()) / 2) + (font.getHeaderValue() / 2) + 2, 17);
                    } else {
                        font.drawText(g, menuItems[page], 0, menuItems[page].length, xfloor + (imgFloor.getWidth() >> 1), ((imgFloor.getHeight() - font.getHeaderValue()) / 2) + (int)0, 17);
                    }
                    int yoffset = scrollY + imgTrophy.getHeight() + (actionMode == 0 ? imgLine2.getHeight() : 0);
                    Image imgSelected = getImage(10);
                    int yLocal = yoffset;
                    if (actionMode == 0) {
                        for (int istar = 0; istar < 6; istar++) {
                            if ((istar >= 5) && (!isTierUnlocked(page))) {
                                int posx = (super.screenWidth - imgTrophy.getWidth()) >> 1;
                                g.drawImage(imgTrophy, posx, yLocal, 20);
                                Image imgLock2 = getImage(3);
                                g.drawImage(imgLock2, posx + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgTrophy.getWidth()))), yLocal, 20);
                                int quest = 5 - countUnlocked(page);
                                char[][] toWrite = new char[1][];
                                toWrite[(int)0] = Integer.toString(quest).toCharArray();
                                char[] write = formatLines(font, countLabels2[quest > 1 ? 0 : 1], super.screenWidth, toWrite)[(int)0];
                                font.drawText(g, write, 0, write.length, posx + imgTrophy.getWidth() - pixelsToTiles(multiplyFixed(tilesToPixels(imgTrophy.getWidth()), 409)), yLocal + ((imgTrophy.getHeight() - font.getHeaderValue()) >> 1), 24);
                                yLocal += imgTrophy.getHeight();
                                continue;
                            }
                            Image imgItem;
                            if (pendingIndex == istar) {
                                imgItem = imgSelected;
                            } else {
                                imgItem = getImage(9);
                            }
                            int realPos = page * 6 + istar;
                            int xfloor2 = (super.screenWidth - imgItem.getWidth()) >> 1;
                            g.drawImage(imgItem, xfloor2, yLocal, 20);
                            boolean leido = isSlotVisible((page * 6) + istar);
                            boolean nextLocked = (((istar + 1) % 6) == 0);
                            if ((leido) || (nextLocked) || (page * 6) + istar == 0) {
                                // room for the label left of the five tier icons
                                int space = imgItem.getWidth() - pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth()))) - (getImage(4).getWidth() * 5);
                                int textWidthX = font.drawChars(boardText[istar], 0, boardText[istar].length);
                                int diferenceX = textWidthX - space + (int)0;
                                if (pendingIndex == istar) {
                                    if (textWidthX > space) {
                                        g.setClip(xfloor2 + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth()))), yLocal, space, imgItem.getHeight());
                                        int offsetx2 = holdTicks / 100;
                                        if (offsetx2 > diferenceX) {
                                            gameOver = true;
                                            offsetx2 = diferenceX;
                                        }
                                        font.drawText(g, boardText[istar], 0, boardText[istar].length, (xfloor2 + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth())))) + (offsetx2 * -1), yLocal + ((imgItem.getHeight() - font.getHeaderValue()) >> 1), 20);
                                        g.setClip(0, yLocal, super.screenWidth, super.screenHeight);
                                    } else {
                                        font.drawText(g, boardText[istar], 0, boardText[istar].length, xfloor2 + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth()))), yLocal + ((imgItem.getHeight() - font.getHeaderValue()) >> 1), 20);
                                    }
                                } else {
                                    if (textWidthX > space) {
                                        int lenSubString = 0;
                                        int widthCharacters = 0;
                                        int charSize = 0;
                                        char[] subStringLine;
                                        for (charSize = 0; charSize < boardText[istar].length; charSize++) {
                                            widthCharacters += font.drawChars(boardText[istar], charSize, 1);
                                            lenSubString++;
                                            if (widthCharacters > space) {
                                                break;
                                            }
                                        }
                                        subStringLine = instance.truncateText(boardText[istar], lenSubString - 1);
                                        font.drawText(g, subStringLine, 0, subStringLine.length, xfloor2 + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth()))), yLocal + ((imgItem.getHeight() - font.getHeaderValue()) >> 1), 20);
                                    } else {
                                        font.drawText(g, boardText[istar], 0, boardText[istar].length, xfloor2 + pixelsToTiles(multiplyFixed(204, tilesToPixels(imgItem.getWidth()))), yLocal + ((imgItem.getHeight() - font.getHeaderValue()) >> 1), 20);
                                    }
                                }
                                int xImg = (xfloor2 + imgItem.getWidth()) - 1;
                                boolean[] myTiers = {isSlotSelected(realPos), getSlotWidth(realPos) >= countSetBits(realPos), getSlotDepth(realPos) <= (getTierSpeed(realPos) * 1000) && getSlotDepth(realPos) > 0, isSlotUnlocked(realPos), getSlotScore(realPos) >= getUnitScore(realPos)};
                                for (int i = 0; i < 5; i++) {
                                    Image imgItem2 = null;
                                    if (!myTiers[i]) {
                                        if (pendingIndex != istar) {
                                            imgItem2 = getImage(4);
                                        } else {
                                            imgItem2 = getImage(5);
                                        }
                                    } else {
                                        imgItem2 = getImage(6);
                                    }
                                    xImg -= imgItem2.getWidth() - 1;
                                    g.drawImage(imgItem2, xImg, yLocal + (imgItem.getHeight() >> 1), 6);
                                }
                            }
                            yLocal += imgItem.getHeight();
                        }
                    }
                    char[] upText = (char[])getOptionsScreen();
                    char[] downText = null;
                    boolean limite = ((((page * 6) + pendingIndex) + 1) % 6 == 0);
                    if (confirmOpen || cancelOpen) {
                        upText = null;
                        downText = (char[])getPlayScreen();
                    } else if (isSlotVisible((page * 6) + pendingIndex) || ((page * 6) + pendingIndex == 0) || (limite)) {
                        downText = (char[])getSettingsScreen();
                    }
                    drawHeaderFooter(g, downText, upText);
                    g.setClip(0, 0, super.screenWidth, super.screenHeight - 20);
                    if (confirmOpen || cancelOpen || actionMode != 0) {
                        g.drawImage(imgLine2, super.screenWidth >> 1, yLocal, 17);
                        yLocal += imgLine2.getHeight();
                        Image sel = imgSelected;
                        int selx = (super.screenWidth - sel.getWidth()) >> 1;
                        int seloffset = pixelsToTiles(multiplyFixed(204, tilesToPixels(sel.getWidth())));
                        int txty = (sel.getHeight() - font.getHeaderValue()) >> 1;
                        for (int j = 0; j < buttonLabels.length; j++) {
                            char[] sCommand = buttonLabels[j];
                            g.drawImage(sel, selx, yLocal, 20);
                            int lenCommand = font.drawChars(sCommand, 0, sCommand.length);
                            int difer = lenCommand - (41 + (int)4 - 0);
                            int aux1 = 0;
                            int txty2 = 0;
                            boolean limite2 = ((((page * 6) + pendingIndex) + 1) % 6 == 0);
                            boolean leido2 = isSlotVisible((page * 6) + pendingIndex);
                            // the row that scrolls depends on the layout mode
                            if (super.layoutMode == 4 ? (j == 1) : (super.layoutMode == 3 ? (j == 1) || (j == 3) : (j == 0))) {
                                if (lenCommand > 45) {
                                    g.setClip(selx + seloffset, yLocal, (selx + seloffset) + 45, super.screenHeight);
                                    int offsetx3 = holdTicks / 100;
                                    if (offsetx3 > difer) {
                                        gameOver = true;
                                        offsetx3 = difer;
                                    }
                                    font.drawText(g, sCommand, 0, sCommand.length, (selx + seloffset) - offsetx3, yLocal + (txty - txty2), 20);
                                    g.setClip(0, yLocal, super.screenWidth, super.screenHeight);
                                } else {
                                    font.drawText(g, sCommand, 0, sCommand.length, selx + seloffset, yLocal + (txty - txty2), 20);
                                }
                            } else {
                                font.drawText(g, sCommand, 0, sCommand.length, selx + seloffset, yLocal + (txty - txty2), 20);
                            }
                            if (leido2 || (page * 6) + pendingIndex == 0 || (limite2)) {
                                switch (j) {
                                    case 0: {
                                        int valScore = getSlotScore((page * 6) + pendingIndex);
                                        char[] cValScore = (new StringBuffer().append("").append(valScore).toString()).toCharArray();
                                        font.drawText(g, cValScore, 0, cValScore.length, selx + sel.getWidth() - seloffset, yLocal + (txty - aux1), 24);
                                        break;
                                    }
                                    case 1: {
                                        char[] unlockStr = isSlotUnlocked((page * 6) + pendingIndex) ? keyHint : backHint;
                                        font.drawText(g, unlockStr, 0, unlockStr.length, selx + sel.getWidth() - seloffset, yLocal + (txty - aux1), 24);
                                        break;
                                    }
                                    case 2: {
                                        // time shown as m:ss
                                        int valNum2 = getSlotDepth((page * 6) + pendingIndex);
                                        int vmins = valNum2 / 1000;
                                        int vmin = vmins / 60;
                                        int vsec = vmins % 60;
                                        StringBuffer bmin = new StringBuffer();
                                        bmin.append(vsec);
                                        while (bmin.length() < 2) {
                                            bmin.insert(0, '0');
                                        }
                                        bmin.insert(0, ':');
                                        bmin.insert(0, vmin);
                                        char[] cValNum2 = bmin.toString().toCharArray();
                                        font.drawText(g, cValNum2, 0, cValNum2.length, selx + sel.getWidth() - seloffset, yLocal + (txty - aux1), 24);
                                        break;
                                    }
                                    case 3: {
                                        int valNum = getSlotWidth((page * 6) + pendingIndex);
                                        char[] cValNum = (new StringBuffer().append("").append(valNum).toString()).toCharArray();
                                        font.drawText(g, cValNum, 0, cValNum.length, selx + sel.getWidth() - seloffset, yLocal + (txty - aux1), 24);
                                        break;
                                    }
                                    case 4: {
                                        char[] keyStr = !isSlotSelected((page * 6) + pendingIndex) ? backHint : keyHint;
                                        font.drawText(g, keyStr, 0, keyStr.length, selx + sel.getWidth() - seloffset, yLocal + (txty - aux1), 24);
                                        break;
                                    }
                                }
                            }
                            yLocal += sel.getHeight();
                        }
                        g.drawImage(getImage(12), super.screenWidth >> 1, yLocal, 17);
                        if (confirmOpen) {
                            focusIndex = instance.drawMessageBox(g, listHeight, listItems, new char[][][]{headerLines}, -15, focusIndex);
                        }
                        if (cancelOpen && (!confirmOpen)) {
                            cursorPos = instance.drawMessageBox(g, listHeight, null, new char[][][]{detailLines}, -15, cursorPos);
                        }
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            // a failed frame is skipped
        }
    }

}
