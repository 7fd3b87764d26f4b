package unnamed;
import javax.microedition.midlet.MIDlet;

public final class GameScreen extends BaseCanvas implements Runnable {
    private byte[] rawData;
    private byte[] rawBuffer;
    private short[] shortTable;
    public static GameScreen instance;
    private int padding;
    private char[][] helpTexts;
    private int cursorColumn;
    private int columnCount;
    private int focusIndex;
    private char[] backHint;
    private int doorCount;
    public char[] savedNameA;
    public char[] savedNameB;
    public char[][] customText;
    public char[][] countLabels;
    public int drawMode;
    public boolean hasMore;
    public int countdown;
    public int itemOffset;
    public char[][] resultLines;
    public boolean dirty2;
    public int enemyCount;
    public boolean refreshNeeded;
    public int bulletCount;
    public int cursorPos;
    public boolean[] doorOpen;
    public BitmapFont activeDialog;
    public char[][] menuLines;
    public int hudY;
    public int scrollOffset;
    public BitmapFont dialogPanel;
    public int frameCount;
    public boolean enabled;
    public char[][][] textPages;
    public char[][] strings;
    public BitmapFont font;
    public Object[] menuArgs;
    public char[] emptyText;

    /**
     * Builds the menu page for the given menu id; ids that build nothing return the current page.
     */
    public final BitmapFont buildMenu(int id) {
        BitmapFont font = super.page;
        this.drawMode = 1;

        switch (id) {
            case 0: {
                char[][] noArgs = (char[][])null;
                this.drawMode = 2;
                super.addSection(0, -14, (char[])null, -2, -3, this.getSettingsScreen(), this.getOptionsScreen());
                super.addItem(0, 76, super.lookupText(358, this.strings, 10), noArgs, -1);
                super.addItem(0, 77, super.lookupText(359, this.strings, 10), noArgs, -1);
                super.addItem(0, 78, super.lookupText(360, this.strings, 10), noArgs, -1);
                super.addItem(0, 79, super.lookupText(361, this.strings, 10), noArgs, -1);
                super.addItem(0, 80, super.lookupText(362, this.strings, 10), noArgs, -1);
                return super.buildScreen();
            }
            case 1: {
                this.drawMode = 2;
                super.addSection(1, -15, (char[])null, -2, -1, this.getScoreScreen(), this.getPauseScreen());
                char[][] countArgs = new char[1][];
                countArgs[0] = Integer.toString(this.countdown).toCharArray();
                int textId;
                if (!super.altLayout) {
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

                super.addItem(1, 0, super.lookupText(textId, this.countLabels, 9), countArgs, -1);
                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(1000);
                return screen;
            }
            case 3: {
                this.drawMode = 0;
                super.addSection(3, -6, (char[])null, -3, -3, this.getPlayScreen(), this.getOptionsScreen());
                instance.dirty2 = true;
                if (this.hasMore) {
                    super.addItem(3, 0, super.lookupText(356, this.strings, 10), (char[][])null, -1);
                } else {
                    super.addItem(3, 0, "".toCharArray(), (char[][])null, -1);
                }

                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(600);
                screen.setSelection(10000);
                return screen;
            }
            case 4: {
                super.addSection(4, -7, (char[])null, -3, -3, this.getPlayScreen(), this.getOptionsScreen());
                if (this.hasMore) {
                    super.addItem(4, 0, super.lookupText(356, this.strings, 10), (char[][])null, 3);
                } else {
                    super.addItem(4, 0, "".toCharArray(), (char[][])null, 3);
                }

                BitmapFont screen = super.buildScreen();
                screen.setFrameIndex(600);
                screen.setSelection(2000);
                return screen;
            }
            case 5: {
                this.drawMode = 1;
                super.addSection(5, -2, super.lookupText(11, this.customText, 0), -2, 15, this.getSettingsScreen(), this.menuArgs[5]);
                if (this.emptyText.length != 0) {
                    super.addItem(5, 50, super.lookupText(1, this.customText, 0), (char[][])null, -1);
                }

                if (this.emptyText.length != 0 && !super.isTrial) {
                    super.addItem(5, 52, super.lookupText(2, this.customText, 0), (char[][])null, 18);
                } else if (!super.isTrial || this.emptyText.length == 0) {
                    super.addItem(5, 52, super.lookupText(2, this.customText, 0), (char[][])null, -1);
                }

                char[][] noArgs = (char[][])null;
                super.addItem(5, 51, super.lookupText(3, this.customText, 0), noArgs, -1);
                if (super.isOnline() && !super.isTrial) {
                    if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                        if (!super.getPlatformCode().equals("CNG")) {
                            super.addItem(5, 40, super.lookupText(56, this.customText, 0), noArgs, 40);
                        } else {
                            super.addItem(5, 40, super.lookupText(25, this.customText, 0), noArgs, 40);
                        }
                    } else {
                        super.addItem(5, 40, super.lookupText(26, this.customText, 0), noArgs, 40);
                    }
                }

                if (super.isOnline()) {
                }

                super.addItem(5, 53, super.lookupText(4, this.customText, 0), noArgs, 6);
                boolean hasCatalog = ((MIDlet)MainMidlet.getInstance()).getAppProperty("UNITYGAMECATALOGURL") != null;
                if (hasCatalog) {
                    super.addItem(5, 54, super.lookupText(6, this.customText, 0), noArgs, 8);
                }

                super.addItem(5, 56, super.lookupText(343, this.strings, 10), noArgs, 11);
                super.addItem(5, 58, super.lookupText(0, this.customText, 0), noArgs, 14);
                super.addItem(5, 59, super.lookupText(338, this.strings, 10), noArgs, 15);
                return super.buildScreen();
            }
            case 6: {
                char[][] noArgs = (char[][])null;
                super.addSection(6, -2, super.lookupText(4, this.customText, 0), -2, 5, this.getSettingsScreen(), this.getOptionsScreen());
                super.addItem(6, 71, super.lookupText(10, this.customText, 0), noArgs, -1);
                if (BaseCanvas.isPromoEnabled()) {
                    super.addItem(6, 74, super.lookupText(-1, this.customText, 0), noArgs, 7);
                }

                char[] layoutLabel;
                if (!super.altLayout) {
                    layoutLabel = super.lookupText(346, this.strings, 10);
                } else {
                    layoutLabel = super.lookupText(345, this.strings, 10);
                }

                super.addItem(6, 72, layoutLabel, noArgs, -1);
                boolean hasDoors = this.doorCount != 0;
                if (hasDoors) {
                    super.addItem(6, 75, super.lookupText(167, this.customText, 0), noArgs, -1);
                }

                super.addItem(6, 73, super.lookupText(337, this.strings, 10), noArgs, 5);
                return super.buildScreen();
            }
            case 7:
                break;
            case 8:
                super.addSection(8, -3, (char[])null, -1, 5, this.getScoreScreen(), this.getPauseScreen());
                super.addItem(8, 0, super.lookupText(5, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 9:
                return buildMessageMenu(9, this.getPlayScreen(), -2, null, -3);
            case 10:
                return buildMessageMenu(10, this.getPlayScreen(), -2, null, -3);
            case 11:
                return buildSubMenu(id, 5);
            case 12:
            case 13:
                return buildSubMenu(id, 11);
            case 14: {
                char[][] infoArgs = new char[3][];
                String name = ((MIDlet)MainMidlet.getInstance()).getAppProperty("MIDlet-Name");
                if (name == null) {
                    name = "??";
                }

                infoArgs[0] = name.toCharArray();
                String version = ((MIDlet)MainMidlet.getInstance()).getAppProperty("MIDlet-Version");
                if (version == null) {
                    version = "?.?.?";
                }

                infoArgs[1] = version.toCharArray();
                String vendor = ((MIDlet)MainMidlet.getInstance()).getAppProperty("MIDlet-Vendor");
                if (vendor == null) {
                    vendor = "??";
                }

                infoArgs[2] = vendor.toCharArray();
                return super.buildMenuPage(14, -10, this.helpTexts, 8, 319, infoArgs, 5, true);
            }
            case 15:
                super.addSection(15, -3, (char[])null, -1, 5, this.getScoreScreen(), this.getPauseScreen());
                super.addItem(15, 0, super.lookupText(13, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 16: {
                super.addSection(16, -2, super.lookupText(10, this.customText, 0), -2, 6, this.getSettingsScreen(), this.getOptionsScreen());
                char[][] noArgs = (char[][])null;
                super.addItem(16, 76, super.lookupText(358, this.strings, 10), noArgs, -1);
                super.addItem(16, 77, super.lookupText(359, this.strings, 10), noArgs, -1);
                super.addItem(16, 78, super.lookupText(360, this.strings, 10), noArgs, -1);
                super.addItem(16, 79, super.lookupText(361, this.strings, 10), noArgs, -1);
                super.addItem(16, 80, super.lookupText(362, this.strings, 10), noArgs, -1);
                super.addItem(16, 81, super.lookupText(337, this.strings, 10), noArgs, 6);
                return super.buildScreen();
            }
            case 17:
                super.addSection(75, -3, (char[])null, -1, 6, this.getScoreScreen(), this.getPauseScreen());
                super.addItem(75, 0, super.lookupText(170, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 18:
                if (!super.isOnline()) {}

                super.addSection(18, -3, (char[])null, -1, 5, this.getScoreScreen(), this.getPauseScreen());
                super.addItem(18, 0, super.lookupText(8, this.customText, 0), (char[][])null, -1);
                return super.buildScreen();
            case 19: {
                char[] text = super.inputText;
                if (!super.hasTrailingMark()) {
                    char[] withCursor = new char[text.length + 1];
                    int last = withCursor.length - 1;
                    System.arraycopy(text, 0, withCursor, 0, text.length);
                    char mark = super.cursorOn ? '_' : ' ';
                    withCursor[last] = mark;
                    text = withCursor;
                }

                int rightKind = super.inputText.length != 0 ? -1 : -3;
                Object leftScreen = super.inputText.length == 0 ? null : this.getPlayScreen();
                Object rightScreen = super.inputText.length != 0 ? this.getBonusScreen() : this.getOptionsScreen();
                super.addSection(19, -4, (char[])null, rightKind, -1, leftScreen, rightScreen);
                super.addItem(19, 82, super.lookupText(7, this.customText, 0), (char[][])null, -1);
                super.addItem(19, 83, text, (char[][])null, -1);
                return super.buildScreen();
            }
            case 20:
                super.addSection(20, -3, (char[])null, -2, -3, this.getPlayScreen(), this.getOptionsScreen());
                super.addItem(20, 0, super.lookupText(357, this.strings, 10), (char[][])null, -1);
                return super.buildScreen();
            case 24:
                return super.buildMenuPage(24, -10, this.customText, 0, 172, (char[][])null, 6, true);
            case 25:
                this.drawMode = 2;
                super.addSection(25, -15, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                super.addItem(25, 0, super.lookupText(364, this.strings, 10), (char[][])null, -1);
                return super.buildScreen();
            default:
                if (super.isOnline()) {
                    switch (id) {
                        case 27: {
                            int rightKind = this.cursorColumn == -1 ? -3 : -1;
                            Object rightScreen = this.cursorColumn != -1 ? this.getCreditsScreen() : null;
                            super.addSection(27, -15, (char[])null, -3, rightKind, (Object)null, rightScreen);
                            super.addItem(27, 90, super.lookupText(16, this.customText, 0), (char[][])null, -1);
                            BitmapFont screen = super.buildScreen();
                            screen.setSelection(60000);
                            return screen;
                        }
                        case 28:
                            super.addSection(28, -2, super.lookupText(42, this.customText, 0), -1, -3, this.getSettingsScreen(), this.getOptionsScreen());
                            super.addItem(28, 94, (new String(super.lookupText(17, this.customText, 0)) + " " + new String(super.getStatusText(true))).toCharArray(), (char[][])null, -1);
                            super.addItem(28, 95, super.lookupText(43, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 29: {
                            super.addSection(29, -2, super.lookupText(41, this.customText, 0), -1, -3, this.getSettingsScreen(), this.getOptionsScreen());
                            if (super.getPlatformCode().equals("SPR") || super.getPlatformCode().equals("NXT")) {
                                super.addItem(29, 92, super.lookupText(19, this.customText, 0), (char[][])null, -1);
                            } else if (super.getPlatformCode().equals("CNG")) {
                                super.addItem(29, 92, super.lookupText(18, this.customText, 0), (char[][])null, -1);
                            } else if (super.platformId != 2 && super.platformId != 4) {
                                super.addItem(29, 92, super.lookupText(57, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(29, 92, "I-PLAY LOUNGE".toCharArray(), (char[][])null, -1);
                            }

                            super.addItem(29, 93, super.lookupText(43, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        }
                        case 30: {
                            if (!super.getPlatformCode().equals("CNG") && !super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                char[] text = super.inputText;
                                if (!super.hasTrailingMark()) {
                                    char[] withCursor = new char[text.length + 1];
                                    System.arraycopy(text, 0, withCursor, 0, text.length);
                                    int last = withCursor.length - 1;
                                    char mark = super.cursorOn ? '_' : ' ';
                                    withCursor[last] = mark;
                                    text = withCursor;
                                }

                                if (super.caretPos == super.caretLimit) {
                                    Object leftScreen = super.inputText.length == 0 ? null : this.getPlayScreen();
                                    Object rightScreen = super.inputText.length == 0 ? this.getOptionsScreen() : this.getBonusScreen();
                                    if (leftScreen != this.savedNameA || rightScreen != this.savedNameB) {
                                        instance.dirty2 = true;
                                        super.page.setResultA(leftScreen, -1);
                                        super.page.setResultB(rightScreen, -1);
                                    }

                                    super.page.getGrid()[1][0] = text;
                                    this.savedNameA = (char[])leftScreen;
                                    this.savedNameB = (char[])rightScreen;
                                } else {
                                    char[] title = super.lookupText(20, this.customText, 0);
                                    Object leftScreen = super.inputText.length != 0 ? this.getPlayScreen() : null;
                                    Object rightScreen = super.inputText.length == 0 ? this.getOptionsScreen() : this.getBonusScreen();
                                    super.addSection(30, -4, title, -1, -1, leftScreen, rightScreen);
                                    super.addItem(30, 97, super.lookupText(21, this.customText, 0), (char[][])null, -1);
                                    super.addItem(30, 98, text, (char[][])null, -1);
                                    font = super.buildScreen();
                                    this.savedNameA = super.page.getCharsFour();
                                    this.savedNameB = super.page.getCharsFive();
                                }

                                font.setFrame(0);
                                return font;
                            }

                            char[] text = super.inputText;
                            if (!super.hasTrailingMark()) {
                                char[] withCursor = new char[text.length + 1];
                                int last = withCursor.length - 1;
                                System.arraycopy(text, 0, withCursor, 0, text.length);
                                char mark = super.cursorOn ? '_' : ' ';
                                withCursor[last] = mark;
                                text = withCursor;
                            }

                            char[] secondText = super.inputText2;
                            if (super.caretPos != super.caretLimit) {
                                char[] title = super.lookupText(20, this.customText, 0);
                                Object leftScreen = super.inputText.length == 0 ? null : this.getPlayScreen();
                                Object rightScreen = super.inputText.length == 0 ? this.getOptionsScreen() : this.getBonusScreen();
                                char[][] noArgs = (char[][])null;
                                super.addSection(30, -4, title, -1, -1, leftScreen, rightScreen);
                                super.addItem(30, 97, super.lookupText(21, this.customText, 0), noArgs, -1);
                                if (text.length == 0) {
                                    super.addItem(30, 98, new char[0], noArgs, -1);
                                } else {
                                    super.addItem(30, 98, text, noArgs, -1);
                                }

                                super.addItem(30, 99, super.lookupText(22, this.customText, 0), noArgs, -1);
                                if (secondText.length == 0) {
                                    super.addItem(30, 100, new char[0], noArgs, -1);
                                } else {
                                    super.addItem(30, 100, secondText, noArgs, -1);
                                }

                                return super.buildScreen();
                            }

                            Object leftScreen = super.inputText.length != 0 ? this.getPlayScreen() : null;
                            Object rightScreen = super.inputText.length == 0 ? this.getOptionsScreen() : this.getBonusScreen();
                            if (leftScreen != this.savedNameA || rightScreen != this.savedNameB) {
                                instance.dirty2 = true;
                                super.page.setResultA(leftScreen, -1);
                                super.page.setResultB(rightScreen, -1);
                            }

                            super.page.getGrid()[1][0] = text;
                            this.savedNameA = (char[])leftScreen;
                            this.savedNameB = (char[])rightScreen;
                            return font;
                        }
                        case 31: {
                            System.out.println("MenuConstants.MENU_CONNECTED_ENTER_NUMBER");
                            if (!super.getPlatformCode().equals("CNG") && !super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                break;
                            }

                            char[] secondInput = super.inputText2;
                            char[] numberText = new char[secondInput.length + 1];
                            char[] source = secondInput;
                            System.arraycopy(source, 0, numberText, 0, source.length);
                            numberText[numberText.length - 1] = '_';
                            char[] text = super.inputText;
                            if (super.caretPos == super.caretLimit) {
                                Object leftScreen = super.inputText2.length != 0 && text.length > 0 ? this.getPlayScreen() : null;
                                Object rightScreen = super.inputText2.length != 0 ? this.getBonusScreen() : this.getOptionsScreen();
                                if (leftScreen != this.savedNameA || rightScreen != this.savedNameB) {
                                    instance.dirty2 = true;
                                    super.page.setResultA(leftScreen, -1);
                                    super.page.setResultB(rightScreen, -1);
                                }

                                super.page.getGrid()[1][0] = text;
                                super.page.getGrid()[3][0] = numberText;
                                this.savedNameA = (char[])leftScreen;
                                this.savedNameB = (char[])rightScreen;
                                return font;
                            }

                            char[] title = super.lookupText(20, this.customText, 0);
                            Object leftScreen = super.inputText2.length != 0 && text.length > 0 ? this.getPlayScreen() : null;
                            Object rightScreen = super.inputText2.length == 0 ? this.getOptionsScreen() : this.getBonusScreen();
                            super.addSection(31, -5, title, -1, -1, leftScreen, rightScreen);
                            char[][] noArgs = (char[][])null;
                            super.addItem(31, 97, super.lookupText(21, this.customText, 0), noArgs, -1);
                            if (text.length == 0) {
                                super.addItem(31, 98, new char[0], noArgs, -1);
                            } else {
                                super.addItem(31, 98, text, noArgs, -1);
                            }

                            super.addItem(31, 99, super.lookupText(22, this.customText, 0), noArgs, -1);
                            if (numberText.length == 0) {
                                super.addItem(31, 100, new char[0], noArgs, -1);
                            } else {
                                super.addItem(31, 100, numberText, noArgs, -1);
                            }

                            BitmapFont screen = super.buildScreen();
                            screen.setFrame(3);
                            return screen;
                        }
                        case 32: {
                            int itemTarget = 30;
                            char[] message = super.errorText;
                            if (super.errorCode <= 0 && super.errorCode > -40) {
                                itemTarget = -1;
                                if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                    if (!super.getPlatformCode().equals("CNG")) {
                                        message = super.lookupText(58, this.customText, 0);
                                    } else {
                                        message = super.lookupText(23, this.customText, 0);
                                    }
                                } else {
                                    message = super.lookupText(24, this.customText, 0);
                                }
                            }

                            super.addSection(32, -3, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                            super.addItem(32, 96, message, (char[][])null, itemTarget);
                            return super.buildScreen();
                        }
                        case 33:
                            super.addSection(33, -3, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                if (!super.getPlatformCode().equals("CNG")) {
                                    if (super.getPlatformCode().equals("IPC")) {
                                        super.addItem(33, 96, super.lookupText(60, this.customText, 0), (char[][])null, -1);
                                    }
                                } else {
                                    super.addItem(33, 96, super.lookupText(44, this.customText, 0), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(33, 96, super.lookupText(45, this.customText, 0), (char[][])null, -1);
                            }

                            return super.buildScreen();
                        case 34:
                            super.addSection(34, -3, (char[])null, -2, -3, this.getPlayScreen(), this.getOptionsScreen());
                            super.addItem(34, 0, super.errorText, (char[][])null, -1);
                            return super.buildScreen();
                        case 35: {
                            if (!super.getPlatformCode().equals("IPC")) {
                                if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                    super.addSection(35, -2, super.lookupText(30, this.customText, 0), -2, 40, this.getSettingsScreen(), this.getOptionsScreen());
                                    char[][] noArgs = (char[][])null;
                                    super.addItem(35, 111, super.lookupText(46, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 110, super.lookupText(47, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 109, super.lookupText(48, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 108, super.lookupText(49, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 107, super.lookupText(50, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 106, super.lookupText(51, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 105, super.lookupText(52, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 104, super.lookupText(53, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 103, super.lookupText(54, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 102, super.lookupText(55, this.customText, 0), noArgs, -1);
                                } else {
                                    char[][] noArgs = (char[][])null;
                                    super.addSection(35, -2, super.lookupText(30, this.customText, 0), -2, 40, this.getSettingsScreen(), this.getOptionsScreen());
                                    super.addItem(35, 111, super.lookupText(66, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 110, super.lookupText(67, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 109, super.lookupText(68, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 108, super.lookupText(69, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 107, super.lookupText(70, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 106, super.lookupText(71, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 105, super.lookupText(72, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 104, super.lookupText(73, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 103, super.lookupText(74, this.customText, 0), noArgs, -1);
                                    super.addItem(35, 102, super.lookupText(75, this.customText, 0), noArgs, -1);
                                }
                            } else {
                                char[][] noArgs = (char[][])null;
                                super.addSection(35, -2, super.lookupText(30, this.customText, 0), -2, 40, this.getSettingsScreen(), this.getOptionsScreen());
                                super.addItem(35, 106, super.lookupText(61, this.customText, 0), noArgs, -1);
                                super.addItem(35, 105, super.lookupText(62, this.customText, 0), noArgs, -1);
                                super.addItem(35, 104, super.lookupText(63, this.customText, 0), noArgs, -1);
                                super.addItem(35, 103, super.lookupText(64, this.customText, 0), noArgs, -1);
                                super.addItem(35, 102, super.lookupText(65, this.customText, 0), noArgs, -1);
                            }

                            font = super.buildScreen();
                            if (super.getPlatformCode().equals("CNG")) {
                                font.setFrame(5);
                            }

                            break;
                        }
                        case 36: {
                            int keyItem = this.itemOffset + 101;
                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                if (super.getPlatformCode().equals("IPC")) {
                                    char[][] keyArgs = new char[1][];
                                    switch (keyItem) {
                                        case 102:
                                            keyArgs[0] = super.lookupText(65, this.customText, 0);
                                            break;
                                        case 103:
                                            keyArgs[0] = super.lookupText(64, this.customText, 0);
                                            break;
                                        case 104:
                                            keyArgs[0] = super.lookupText(63, this.customText, 0);
                                            break;
                                        case 105:
                                            keyArgs[0] = super.lookupText(62, this.customText, 0);
                                            break;
                                        case 106:
                                            keyArgs[0] = super.lookupText(61, this.customText, 0);
                                            break;
                                        default:
                                            break;
                                    }

                                    super.addSection(36, -3, (char[])null, -2, 35, this.getResultScreen(), this.getOptionsScreen());
                                    super.addItem(36, 0, super.lookupText(59, this.customText, 0), keyArgs, -1);
                                    return super.buildScreen();
                                }

                                super.addSection(36, -3, (char[])null, -2, -3, this.getResultScreen(), (Object)null);
                                super.addItem(36, 0, super.lookupText(37, this.customText, 0), (char[][])null, -1);
                                return super.buildScreen();
                            }

                            char[][] keyArgs = new char[1][];
                            switch (keyItem) {
                                case 102:
                                    keyArgs[0] = super.lookupText(75, this.customText, 0);
                                    break;
                                case 103:
                                    keyArgs[0] = super.lookupText(74, this.customText, 0);
                                    break;
                                case 104:
                                    keyArgs[0] = super.lookupText(73, this.customText, 0);
                                    break;
                                case 105:
                                    keyArgs[0] = super.lookupText(72, this.customText, 0);
                                    break;
                                case 106:
                                    keyArgs[0] = super.lookupText(71, this.customText, 0);
                                    break;
                                case 107:
                                    keyArgs[0] = super.lookupText(70, this.customText, 0);
                                    break;
                                case 108:
                                    keyArgs[0] = super.lookupText(69, this.customText, 0);
                                    break;
                                case 109:
                                    keyArgs[0] = super.lookupText(68, this.customText, 0);
                                    break;
                                case 110:
                                    keyArgs[0] = super.lookupText(67, this.customText, 0);
                                    break;
                                case 111:
                                    keyArgs[0] = super.lookupText(66, this.customText, 0);
                                    break;
                                default:
                                    break;
                            }

                            super.addSection(36, -3, (char[])null, -2, 35, this.getResultScreen(), this.getOptionsScreen());
                            super.addItem(36, 0, super.lookupText(38, this.customText, 0), keyArgs, -1);
                            return super.buildScreen();
                        }
                        case 37:
                            super.addSection(37, -3, (char[])null, -2, -3, this.getResultScreen(), this.getOptionsScreen());
                            super.addItem(37, 0, super.lookupText(39, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 38:
                            super.addSection(38, -3, (char[])null, -2, -3, this.getPlayScreen(), this.getOptionsScreen());
                            super.addItem(38, 0, super.lookupText(33, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 39: {
                            if (super.getPlatformCode().equals("IPC")) {
                                super.addSection(39, -9, super.lookupText(76, this.customText, 0), -2, 40, (Object)null, this.getOptionsScreen());
                            } else {
                                super.addSection(39, -9, super.lookupText(32, this.customText, 0), -2, 40, (Object)null, this.getOptionsScreen());
                            }

                            if (super.errorShown.attackCount != 0) {
                                int count = super.errorShown.attackCount;
                                for (int index = 0; index < count; index++) {
                                    super.addItem(39, index + 1, this.formatScoreEntry(index + 1, super.errorShown.cardNames[index].toCharArray(), super.errorShown.buffer[index]), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(39, 0, super.lookupText(40, this.customText, 0), (char[][])null, -1);
                            }

                            if (super.errorShown.cellCount != 0) {
                                char[][] cellArgs = {(new StringBuffer()).append("").append(super.errorShown.cellCount).toString().toCharArray()};
                                this.resultLines = BaseCanvas.buildTexts(this.font, super.lookupText(77, this.customText, 0), super.pageTitle, cellArgs);
                            } else {
                                this.resultLines = BaseCanvas.buildTexts(this.font, super.lookupText(78, this.customText, 0), super.pageTitle, (char[][])null);
                            }

                            return super.buildScreen();
                        }
                        case 40: {
                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                if (super.getPlatformCode().equals("CNG")) {
                                    super.addSection(40, -2, super.lookupText(25, this.customText, 0), -2, 5, this.getSettingsScreen(), this.getOptionsScreen());
                                } else {
                                    super.addSection(40, -2, super.lookupText(56, this.customText, 0), -2, 5, this.getSettingsScreen(), this.getOptionsScreen());
                                }
                            } else {
                                super.addSection(40, -2, super.lookupText(26, this.customText, 0), -2, 5, this.getSettingsScreen(), this.getOptionsScreen());
                            }

                            if (!super.getPlatformCode().equals("IPC") && (super.getPlatformCode().equals("SPR") || super.getPlatformCode().equals("NXT"))) {
                                super.addItem(40, 85, super.lookupText(27, this.customText, 0), (char[][])null, -1);
                                super.addItem(40, 86, super.lookupText(30, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(40, 85, super.lookupText(27, this.customText, 0), (char[][])null, -1);
                                super.addItem(40, 86, super.lookupText(30, this.customText, 0), (char[][])null, -1);
                            }

                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT")) {
                                if (super.getPlatformCode().equals("CNG")) {
                                    super.addItem(40, 88, super.lookupText(28, this.customText, 0), (char[][])null, -1);
                                }
                            } else {
                                super.addItem(40, 88, super.lookupText(29, this.customText, 0), (char[][])null, -1);
                                if (super.getPlatformCode().equals("SPR")) {
                                    super.addItem(40, 87, super.lookupText(31, this.customText, 0), (char[][])null, -1);
                                }
                            }

                            super.addItem(40, 89, super.lookupText(337, this.strings, 10), (char[][])null, 5);
                            return super.buildScreen();
                        }
                        case 41:
                            super.addSection(26, -1, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                            super.addTail(0, (char[][])null, -1);
                            return super.buildScreen();
                        case 42:
                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT") && !super.getPlatformCode().equals("CNG")) {
                                break;
                            }

                            super.addSection(42, -3, (char[])null, -2, -3, this.getPlayScreen(), this.getOptionsScreen());
                            super.addItem(42, 0, super.lookupText(34, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 43:
                            if (!super.getPlatformCode().equals("SPR") && !super.getPlatformCode().equals("NXT") && !super.getPlatformCode().equals("CNG")) {
                                break;
                            }

                            super.addSection(43, -3, (char[])null, -3, 40, this.getPlayScreen(), this.getOptionsScreen());
                            super.addItem(43, 0, super.lookupText(35, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 47:
                            if (this.customText == null) {
                                this.customText = super.newTexts(0);
                            }

                            super.addSection(47, -15, (char[])null, -1, -1, this.getScoreScreen(), this.getPauseScreen());
                            if (!super.getPlatformCode().equals("CNG")) {
                                super.addItem(47, 0, super.lookupText(83, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(47, 0, super.lookupText(81, this.customText, 0), (char[][])null, -1);
                            }

                            return super.buildScreen();
                        case 48:
                            super.addSection(48, -15, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                            super.addItem(48, 0, super.lookupText(80, this.customText, 0), (char[][])null, -1);
                            return super.buildScreen();
                        case 49:
                            super.addSection(49, -15, (char[])null, -2, -3, this.getPlayScreen(), (Object)null);
                            if (super.errorText == null) {
                                super.addItem(49, 0, super.lookupText(82, this.customText, 0), (char[][])null, -1);
                            } else {
                                super.addItem(49, 0, super.errorText, (char[][])null, -1);
                            }

                            return super.buildScreen();
                        default:
                            break;
                    }
                }
                break;
        }

        return font;
    }
}
