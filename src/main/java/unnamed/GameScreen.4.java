package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseCanvas implements Runnable {

    private byte[] rawData;
    private byte[] flagData;
    private byte[] valueData;
    private boolean[] enabledFlags;
    private short[] shortValues;
    private int[] intValues;
    private byte[][] byteRows;
    private int itemSpacing;
    public int stateValue;
    public static GameScreen instance;
    private int tickCount;
    private int elapsedTime;
    private char[][] textLines;
    private Image background;
    public int drawMode;
    public Image[] barImages;
    public int areaHeight;
    public boolean dirty2;
    public boolean fullScreen;
    public boolean overlayActive;
    public int focusIndex2;
    public int highlightedIndex;
    public int scrollOffset;
    public int selectedIndex;
    public BitmapFont primaryMenu;
    public char[][] titleLines;
    public int menuCount;
    public BitmapFont secondaryMenu;
    public char[][] strings;
    public BitmapFont nextMenu;

    /**
     * Draws the screen background and, when requested, the menu frame images.
     */
    public final void drawOverlay(Graphics graphics, boolean focused, boolean showFocus) {
        if (!dirty2) {
            fullScreen = false;
            return;
        }
        fullScreen = true;
        dirty2 = false;

        int yOffset = 0;
        if (screenId == 5) {
            int[] dims = new int[2];
            getViewOffset(dims, 0);
            yOffset = dims[1];
        }

        switch (drawMode) {
            case 0:
                graphics.drawImage(background, width / 2, height / 2, 3);
                break;

            case 1:
                Image headerImg = getImage(24);
                int repeat = (width / headerImg.getWidth()) + 0;

                // Tile the header across the screen
                for (int i = 0; i < repeat; i++) {
                    graphics.drawImage(headerImg, i * headerImg.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
                }

                if (headerImg.getHeight() < height) {
                    graphics.setColor(0x00FFFFFF);
                    graphics.fillRect(0, headerImg.getHeight(), width, height - headerImg.getHeight());
                }

                if (instance.currentState() == 7) break;

                // These screens show only the plain background
                switch (screenId) {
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

                Image footerObj = getImage(26);
                graphics.drawImage(footerObj, 0, headerImg.getHeight() - footerObj.getHeight(), Graphics.TOP | Graphics.LEFT);

                Image shieldIcon = getImage(25);
                graphics.drawImage(shieldIcon, 0, 0, Graphics.TOP | Graphics.LEFT);

                Image timerBg = getImage(23);
                int timerX = ((width - timerBg.getWidth()) / 2) + 0;
                int timerY = itemSpacing + yOffset;
                graphics.drawImage(timerBg, timerX, timerY, Graphics.TOP | Graphics.LEFT);

                if (showFocus) {
                    Image livesIcon = getImage(13);
                    int livesX = (width - livesIcon.getWidth()) / 2;
                    int livesY = BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(0, BitmapFont.tilesToPixels(width)));
                    graphics.drawImage(livesIcon, livesX, livesY, Graphics.TOP | Graphics.LEFT);
                }

                Image iconA = getImage(11);
                Image iconB = getImage(12);

                graphics.drawImage(iconA, timerX + (timerBg.getWidth() - iconA.getWidth()) / 2,
                        itemSpacing + timerBg.getHeight() + yOffset, Graphics.TOP | Graphics.LEFT);

                if (focused) {
                    int footerX = timerX + (timerBg.getWidth() - iconB.getWidth()) / 2;
                    int footerY = itemSpacing + iconA.getHeight() + timerBg.getHeight() +
                            getImage(9).getHeight() * activeMenu.getItems().length + yOffset;

                    graphics.drawImage(iconB, footerX, footerY, Graphics.TOP | Graphics.LEFT);

                    Image cursor = getImage(7 + (cursorToggle ? 1 : 0));

                    graphics.drawImage(cursor, timerX + timerBg.getWidth() - cursor.getWidth(), timerY, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(cursor, timerX + (timerBg.getWidth() >> 1), footerY, Graphics.TOP | Graphics.HCENTER);
                }
                break;

            case 2:
                int barY = height / 11;
                int barH = height / 11;
                int barW = height - (height / 11 * 2);
                BitmapFont.drawGradientBar(graphics, barY, barH, barW);
                break;
        }
    }

    /**
     * Builds the menu for the given dialog and lays it out.
     */
    public final BitmapFont openMenu(int dialogId, final int oldState) {
        int fullState = currentState();
        int oldLen = activeMenu.getCount();
        BitmapFont newDialog = null;

        if (fullState == 1 || fullState == 3 ||
                fullState == 5 || fullState == 14 || fullState == 15 || fullState == 17) {

            newDialog = buildMenu(dialogId);

            switch (dialogId) {
                case 4:
                    int fontW2 = (width - (barImages[7].getWidth() + barImages[3].getWidth() + barImages[2].getWidth() * 2)) / 2;
                    int fontW = barImages[8].getWidth() * 3 +
                                barImages[5].getWidth() * 3 +
                                barImages[2].getWidth() * 2 +
                                barImages[4].getWidth() * 2 +
                                barImages[7].getWidth() +
                                barImages[1].getWidth() +
                                barImages[6].getWidth() +
                                barImages[3].getWidth() +
                                barImages[0].getWidth() +
                                barImages[9].getWidth() +
                                barImages[10].getWidth();

                    int fontW2_ = (width - fontW) / 2;

                    int startX = 0;
                    startX += barImages[7].getWidth();
                    startX += barImages[8].getWidth();
                    startX += barImages[5].getWidth();
                    startX += barImages[1].getWidth();
                    startX += barImages[6].getWidth();

                    int startX2 = startX;
                    startX2 += barImages[3].getWidth();
                    startX2 += barImages[0].getWidth();
                    startX2 += barImages[5].getWidth() * 2;
                    startX2 += barImages[9].getWidth();

                    int endX = fontW2_ + (startX2 + barImages[2].getWidth() + barImages[8].getWidth() + barImages[4].getWidth());

                    addTween(fontW2, 0, fontW2_, 0, 750, 0);
                    addTween(fontW2 + barImages[7].getWidth(), 0, fontW2_ + startX, 0, 750, 1);
                    addTween(fontW2 + barImages[7].getWidth() + barImages[3].getWidth(), 0, fontW2_ + startX2, 0, 750, 2);
                    addTween(fontW2 + barImages[7].getWidth() + barImages[3].getWidth() + barImages[2].getWidth(), 0, endX, 0, 750, 3);
                    break;

                case 5:
                    addTween(0, (BitmapFont.pixelsToTiles(BitmapFont.multiplyFixed(286, BitmapFont.tilesToPixels(width))) +
                                    (getImage(9).getHeight() * activeMenu.getItems().length +
                                            getImage(11).getHeight() + getImage(12).getHeight() + getImage(23).getHeight())) * -1, 0, 5, 550, 0);
                    addTween(0, 5, 0, 5, 50, 0);
                    addTween(0, 5, 0, 0, 100, 0);
                    break;
            }

            switch (oldState) {
                case 4:
                case 5:
                    startTweens();
                    break;
            }
        }

        else if (fullState == 7 || fullState == 9) {
            try {
                dirty2 = true;
                newDialog = activeMenu;

                // The shared overlay is redrawn only when moving to another screen
                instance.dirty2 = previousScreenId != screenId && dialogId != screenId;

                switch (dialogId) {

                    case 12:
                    case 13:
                        newDialog = createDialog(dialogId, 46);
                        break;

                    case 44:
                        char[][] buffer = null;

                        addMenuHeader(44, -14, getText(329, strings, 10), -2, -1, getSettingsScreen(), getOptionsScreen());
                        addMenuItem(44, 116, getText(326, strings, 10), buffer, -1);
                        addMenuItem(44, 119, !optionFlag ? getText(346, strings, 10) : getText(345, strings, 10), buffer, -1);
                        addMenuItem(44, 120, getText(343, strings, 10), buffer, 46);
                        addMenuItem(44, 121, getText(328, strings, 10), buffer, 45);

                        newDialog = createMenu();
                        break;

                    case 45:
                        addMenuHeader(45, -3, null, -1, 44, getScoreScreen(), getPauseScreen());
                        char[][] _buffer = null;
                        addMenuItem(45, 0, getText(327, strings, 10), _buffer, -4);

                        newDialog = createMenu();
                        break;

                    case 46:
                        newDialog = createDialog(dialogId, 44);
                        break;

                    default:
                        instance.dirty2 = false;
                        break;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                newDialog = null;
            }
        }

        else if (fullState == 12) {
            addMenuHeader(2, -3, getText(329, strings, 10), -3, -3, null, null);
            addMenuItem(2, 0, getText(356, strings, 10), (char[][]) null, -1);
            newDialog = createMenu();
        }

        else if (fullState == 4 || fullState == 6) {
            newDialog = buildMenu(dialogId);
        }

        else {
            newDialog = null;
        }

        overlayActive = true;
        highlightedIndex = -1;
        scrollOffset = 0;

        if (screenId != previousScreenId) dirty2 = true;

        focusIndex2 = -1;

        if (newDialog != null) {

            Image topBar = getImage(27);
            Image bottomBar = getImage(9);

            switch (newDialog.getCount()) {
                case -10:
                    areaHeight = height - 1 * getHeaderValue();
                    break;

                case -9:
                case -8:
                case -5:
                case -4:
                case -3:
                case -2:
                    areaHeight = height - getHeaderValue();
                    break;
            }

            if (oldLen != -1 && oldLen != -2 && oldLen != -4 && oldLen != -5) {
                resetLayout();
            }

            // Lay out the menu in the space left between the header and footer bars
            if (newDialog.getCount() != -1 &&
                    newDialog.getCount() != -2 &&
                    newDialog.getCount() != -4 &&
                    newDialog.getCount() != -5) {

                int topBarH = topBar != null ? 2 * (topBar.getHeight() + 1) : 2 * (getHeaderValue() + 1);
                int bottomBarH = bottomBar != null ? bottomBar.getHeight() : getHeaderValue() + 1 + 2;

                if (newDialog.getCount() != -9 &&
                        newDialog.getCount() != -8) {
                    layoutMenu(areaHeight - topBarH, newDialog.countTiles(), bottomBarH, 0, false);
                    return newDialog;
                }

                int eff = areaHeight - getHeaderValue();

                // Leave room for the icon bars
                Image spaceImg = getImage(23);
                Image spaceImg2 = getImage(11);
                if (spaceImg != null || spaceImg2 != null) {
                    eff -= itemSpacing;
                }
                if (spaceImg == null)
                    eff -= getHeaderValue() + 2;
                else eff -= spaceImg.getHeight();
                if (spaceImg2 != null)
                    eff -= spaceImg2.getHeight();
                layoutMenu(eff - topBarH, newDialog.countTiles(), bottomBarH, 0, false);
                areaHeight = eff;
            }

        }

        return newDialog;
    }
}
