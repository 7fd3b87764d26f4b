package unnamed;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameScreen extends BaseCanvas implements Runnable {

    private byte[] cellTypes;
    private byte[] cellStates;
    private short[] cellValues;
    private byte[] cellFlags;
    private boolean[] cellLocked;
    private short[] customText;
    private int hudY;
    private int padding;
    private int spacing;
    private int[] itemOrder;
    private char[][] cachedTexts;
    private int returnState;
    private int[] itemIds;
    private int[] itemAltIds;
    private int cellColumn;
    private int cellRow;
    private int comes;
    private int[] enemyCount;
    private char[][] footerTexts;
    private Image backgroundImage;
    private int cursorIndex;
    public char[][] menuTexts;
    public char[][] pageTexts;
    public char[][] levelTexts;
    public Image headImage;
    public Image[] barImages;
    public int[] layoutValues;
    public int countdown;
    public int itemOffset;
    public boolean dialogOpen;
    public int index;
    public int slotCount;
    public int firstDiff;
    public int keysFound;
    public int adIndex;
    public int cursorPos;
    public int scrollOffset;
    public BitmapFont activeDialog;
    public char[][] itemTextTable;
    public int columnCount2;
    public int rowCount;
    public BitmapFont dialogPanel;
    public int selectedItem;
    public int columnCount;
    public int itemCount;
    public boolean remainingTicks;
    public char[][][] itemTitles;
    public char[][][] itemDescriptions;
    public BitmapFont textFont;
    public char[] emptyText;

    public final void handleKeyPress(BitmapFont event, int action) {
        int st = this.currentState();
        this.dialogOpen = true;

        if (st == 5) {
            int ke = event.getCurrentValue();
            switch (action) {
                case 0: {
                    this.setSelection(ke - 76);
                    this.saveSettings(-1);
                    this.replaceState(11);
                    return;
                }
                case 1: {
                    this.handleEvent(event, action, this.getScoreScreen());
                    return;
                }
                case 3: {
                    this.openScreen(5);
                    return;
                }
                case 5: {
                    if (ke == '2') {
                        this.prepareText();
                        this.clearItems();
                        this.initMenu();
                        this.replaceState(14);
                        return;
                    } else if (ke == '4') {
                        if (this.isOnlineEnabled() && !this.playAsGuest) {
                            this.emptyText = this.getUserName(false);
                        } else {
                            char[] ae = "P1".toCharArray();
                            this.emptyText = ae;
                        }
                        this.resetState();
                        this.prepareText();
                        this.clearItems();
                        this.replaceState(14);
                        return;
                    } else if (ke == '3') {
                        this.cellColumn = 1;
                        this.cellRow = 0;
                        this.itemTextTable = this.loadTexts(6);
                        if (this.itemIds == null) {
                            this.itemIds = new int[]{14, 15, 16, 17, 18, 19, 20, 21, 22};
                        }
                        if (this.itemAltIds == null) {
                            this.itemAltIds = new int[]{114, 115, 116, 117, 118, 119, 120, 121, 122};
                        }
                        // nine items, each text wrapped to the column width
                        if (this.itemTitles == null) {
                            this.itemTitles = new char[][][]{
                                    BaseCanvas.wrapText(this.textFont, this.getText(306, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(298, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(308, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(312, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(300, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(304, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(314, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(302, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(310, this.itemTextTable, 6), this.columnCount, (char[][]) null)};
                        }
                        if (this.itemDescriptions == null) {
                            this.itemDescriptions = new char[][][]{
                                    BaseCanvas.wrapText(this.textFont, this.getText(307, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(299, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(309, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(313, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(301, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(305, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(315, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(303, this.itemTextTable, 6), this.columnCount, (char[][]) null),
                                    BaseCanvas.wrapText(this.textFont, this.getText(311, this.itemTextTable, 6), this.columnCount, (char[][]) null)};
                        }
                        if (this.itemOrder == null) {
                            this.itemOrder = new int[]{4, 0, 5, 7, 1, 3, 8, 2, 6};
                        }
                        this.columnCount2 = 3;
                        this.rowCount = 3;
                        this.clearItems();
                        this.createMenu(21, -11, null, -1, 5, this.getSettingsScreen(),
                                this.getOptionsScreen());

                        char[] vec = "".toCharArray();
                        this.addMenuItem(21, 0, vec, (char[][]) null, -4);

                        this.dialogPanel = this.getLastItem();
                        this.dialogPanel.setResultB(this.getOptionsScreen(), -4);
                        this.rightCommand = this.getOptionsScreen();
                        this.dialogPanel.setResultA(this.getSettingsScreen(), -2);
                        this.leftCommand = this.getSettingsScreen();
                        this.remainingTicks = true;
                        this.replaceState(13);
                        return;
                    }
                    return;
                }
                case 6: {
                    if (ke == 'G') {
                        this.openScreen(16);
                        return;
                    }
                    if (ke == 'H') {
                        boolean ks = !this.soundEnabled ? true : false;
                        this.setSoundEnabled(ks);
                        this.saveSettings(-1);
                        if (this.soundEnabled) {
                            this.playSound(0, 0);
                        }
                        int ptr = this.menu.getCurrentIndex();
                        this.openScreen(6);
                        this.menu.setFrame(ptr);
                        return;
                    } else if (ke == 'K') {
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
                    if (this.isTopLevel()) {
                        this.slotCount = -1;
                        this.openScreen(5);
                        return;
                    }
                    this.goBack();
                    return;
                }
                case 16: {
                    this.setSelection(ke - 76);
                    this.replaceState(10);
                    this.saveSettings(-1);
                    return;
                }
                case 20: {
                    this.replaceState(17);
                    return;
                }
                case 25: {
                    this.handleEvent(event, action, this.getPlayScreen());
                    return;
                }
                default: {
                    if (!this.isOnlineEnabled()) {
                        return;
                    }
                    switch (action) {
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
                            if (this.userName.length <= 0) {
                                return;
                            }
                            if (this.getCarrierCode().equals("CNG") || this.getCarrierCode().equals(
                                    "SPR") || this.getCarrierCode().equals("NXT")) {
                                this.openScreen(31);
                                return;
                            }
                            this.lobbyClient.login(new String(this.userName), null, this);
                            this.setCursorPosition(30, 30);
                            return;
                        }
                        case 31: {
                            if (this.password.length <= 0 ||
                                    this.userName.length <= 0) {
                                return;
                            }
                            this.lobbyClient.login(new String(this.userName), new String(this.password), this);
                            this.setCursorPosition(31, 31);
                            return;
                        }
                        case 29: {
                            if (ke == 92) {
                                this.openScreen(30);
                                return;
                            }
                            this.replaceState(16);
                            this.playAsGuest = true;
                            return;
                        }
                        case 28: {
                            if (ke == 95) {
                                this.playAsGuest = true;
                                this.replaceState(16);
                                return;
                            } else if (ke == 94) {
                                this.playAsGuest = false;
                                this.replaceState(16);
                                return;
                            }
                            return;
                        }
                        case 35: {
                            this.itemOffset = ke - 101;
                            this.lobbyClient.selectEntry(
                                        ke - 101,
                                        null, this);
                            this.setCursorPosition(35, 35);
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
                            if (ke == 'V') {
                                this.openScreen(35);
                                return;
                            }
                            if (ke == 'U') {
                                this.lobbyClient.search("", 0, this);
                                this.setCursorPosition(39, 40);
                                return;
                            } else if ((this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("CNG") ||
                                    this.getCarrierCode().equals("NXT")) &&
                                    ke == 'X') {
                                this.lobbyClient.requestAccount(this);
                                this.setCursorPosition(88, 40);
                                return;
                            } else if ((this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("NXT")) &&
                                    ke == 'W') {
                                final StringBuffer buf = new StringBuffer();
                                buf.append(((MIDlet) MainMidlet.getInstance()).getAppProperty("PCS-Game-Lobby-URI"));
                                buf.append(((MIDlet) MainMidlet.getInstance()).getAppProperty("PCS-Game-Main"));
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
        } else if (st == 7) {
            int ke = event.getCurrentValue();
            switch (action) {
                case 44: {
                    if (ke == 't') {
                        this.popState();
                        return;
                    } else if (ke == 'w') {
                        boolean ks = !this.soundEnabled ? true : false;
                        this.setSoundEnabled(ks);
                        this.saveSettings(-1);
                        if (this.soundEnabled) {
                            this.playSound(5, 0);
                        }
                        int k = this.menu.getCurrentIndex();
                        this.openScreen(44);
                        this.menu.setFrame(k);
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
            if (st == 12 || st == 6) {
                this.popState();
                return;
            }
        }
    }

    public final void handleEvent(BitmapFont event, int action, Object cur) {
        switch (action) {
            case 0: {
                this.setSelection(event.getCurrentValue() - 76);
                this.saveSettings(-1);
                this.replaceState(11);
                return;
            }
            case 1: {
                this.pageTexts = null;
                if (cur == this.getScoreScreen()) {
                    this.setSoundEnabled(true);
                } else if (cur == this.getPauseScreen()) {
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
                if (cur == this.getScoreScreen()) {
                    this.saveSettings(-1);
                    this.saveProgress(-1);
                    this.openUrl(((MIDlet) MainMidlet.getInstance()).getAppProperty("UNITYGAMECATALOGURL"));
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
                if (cur == this.getScoreScreen()) {
                    this.saveSettings(-1);
                    this.saveProgress(-1);
                    MainMidlet.getInstance().destroyApp(true);
                }
                break;
            }
            case 17: {
                if (cur == this.getScoreScreen()) {
                    this.openScreen(24);
                    this.comes = 0;
                    this.saveProgress(-1);
                }
                break;
            }
            case 18: {
                if (cur == this.getScoreScreen()) {
                    this.resetState();
                    if (this.isOnlineEnabled() && !this.playAsGuest) {
                        this.emptyText = this.getUserName(false);
                    } else {
                        char[] ae = "P1".toCharArray();
                        this.emptyText = ae;
                    }
                    this.clearItems();
                    this.prepareText();
                    this.replaceState(14);
                    return;
                } else if (cur == this.getPauseScreen()) {
                    this.openScreen(5);
                    return;
                }
                break;
            }
            case 19: {
                if (cur == this.getPlayScreen()) {
                    if (this.userName.length > 0) {
                        this.emptyText = this.userName;
                        this.prepareText();
                        this.clearItems();
                        this.initMenu();
                        this.replaceState(14);
                    }
                    return;
                } else if (cur == this.getBonusScreen()) {
                    this.editUserName();
                    return;
                } else if (cur == this.getOptionsScreen()) {
                    this.openScreen(5);
                    return;
                }
                break;
            }
            case 25: {
                if (cur == this.getPlayScreen()) {
                    this.pageTexts = this.loadTexts(9);
                    this.countdown = 10;
                    this.openScreen(1);
                }
                break;
            }
            default: {
                if (!this.isOnlineEnabled()) {
                    return;
                }
                switch (action) {
                    case 28: {
                        int ke = event.getCurrentValue();
                        if (ke == 95) {
                            this.playAsGuest = true;
                            this.replaceState(16);
                            return;
                        } else if (ke == 94) {
                            this.playAsGuest = false;
                            this.replaceState(16);
                            return;
                        }
                        break;
                    }
                    case 29: {
                        if (cur == this.getSettingsScreen()) {
                            if (event.getCurrentValue() == 92) {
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
                        if (cur == this.getPlayScreen()) {
                            if (this.getCarrierCode().equals("CNG") ||
                                    this.getCarrierCode().equals("SPR") ||
                                    this.getCarrierCode().equals("NXT")) {
                                this.openScreen(31);
                            } else {
                                this.lobbyClient.login(new String(this.userName), null, this);
                                this.setCursorPosition(30, 30);
                            }
                        } else if (cur == this.getBonusScreen()) {
                            this.editUserName();
                        } else if (cur == this.getOptionsScreen()) {
                            this.openScreen(29);
                        }
                        return;
                    }
                    case 31: {
                        if (cur == this.getPlayScreen()) {
                            this.lobbyClient.login(new String(this.userName), new String(this.password), this);
                            this.setCursorPosition(31, 31);
                        } else if (cur == this.getBonusScreen()) {
                            this.editPassword();
                        } else if (cur == this.getOptionsScreen()) {
                            this.openScreen(30);
                        }
                        return;
                    }
                    case 47: {
                        if (cur == this.getScoreScreen()) {
                            this.setCursorPosition(47, 48);
                            this.submitScore(this.slotCount);
                            return;
                        }
                        this.popState();
                        return;
                    }
                    case 35: {
                        if (cur == this.getSettingsScreen()) {
                            int id = event.getCurrentValue() - 101;
                            this.lobbyClient.selectEntry(id, null, this);
                            this.setCursorPosition(35, 35);
                        } else {
                            this.openScreen(40);
                        }
                        return;
                    }
                    case 27: {
                        if (cur == this.getCreditsScreen()) {
                            this.resetConnection();
                            this.openScreen(this.returnState);
                            return;
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    private void handleTransition(int i, int i2) {
        switch (i2) {
            case 1: {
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
                this.leftCommand = null;
                this.rightCommand = null;
                return;
            }
            case 3: {
                if (i == 7 || i == 8 || i == 9) {
                    this.freeResources();
                }
                this.leftCommand = null;
                this.rightCommand = null;
                this.enqueueEvent(4);
                return;
            }
            case 4: {
                this.openScreen(41);
                return;
            }
            case 5: {
                switch (i) {
                    case 17: {
                        if (!this.isOnlineEnabled()) {
                            this.replaceState(16);
                            return;
                        }
                        char[] ae = this.getUserName(false);
                        if (ae != null && ae.length != 0) {
                            this.openScreen(28);
                        } else {
                            this.setCursorPosition(28, 33);
                            this.lobbyClient.fetchUserName(this);
                        }
                        return;
                    }
                    case 16: {
                        this.playSound(0, 0);
                        this.openScreen(4);
                        return;
                    }
                    case 2: {
                        this.backgroundImage = null;
                        if (this.usBonus != -1) {
                            this.pageTexts = this.loadTexts(9);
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
                        this.openScreen(cursorIndex);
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
                if (!this.isOnlineEnabled()) {
                    this.openScreen(10);
                    return;
                }
                if (this.getCarrierCode().equals("IPC")) {
                    this.openScreen(47);
                    return;
                }
                if (this.menuTexts == null) {
                    this.menuTexts = this.loadTexts(0);
                }
                this.setCursorPosition(47, 48);
                this.submitScore(this.slotCount);
                return;
            }
            case 7: {
                if (i == 8 || i == 9) {
                    if (i == 8) {
                        this.suspendGame();
                    }
                    this.openScreen(44);
                }
                return;
            }
            case 8: {
                if (BitmapFont.selected != null && BitmapFont.selected.isShield) {
                    this.rightCommand = this.getLevelScreen();
                    this.leftCommand = null;
                } else {
                    this.rightCommand = null;
                    this.leftCommand = this.getSettingsScreen();
                }
                if (i == 9) {
                    this.resetMenu();
                } else {
                    if (i == 7) {
                        this.setRunState(0);
                        this.resetMenu();
                    } else {
                        if (BitmapFont.selected != null) {
                            BitmapFont.selected.markLocked();
                        }
                    }
                }
                return;
            }
            case 9: {
                if (i != 7) {
                    this.freeResources();
                    this.resetView();
                    if (i == 5 || i == 14) {
                        this.menuTexts = null;
                        this.cachedTexts = null;
                        this.headImage = null;
                        for (int j = 0; j < this.barImages.length; j++) {
                            this.barImages[j] = null;
                        }
                        this.releaseLevelData();
                        this.releaseTexts();
                        this.clearItems();
                        this.freeResources();
                        System.gc();
                    }
                    this.enqueueEvent(5);
                }
                this.setRunState(0);
                this.leftCommand = null;
                this.rightCommand = null;
                return;
            }
            case 10:
            case 11: {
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
                this.leftCommand = null;
                this.rightCommand = null;
                this.enqueueEvent(11);
                return;
            }
            case 16: {
                this.replaceState(5);
                return;
            }
            case 17: {
                this.leftCommand = null;
                this.rightCommand = null;
                this.enqueueEvent(12);
                this.enqueueEvent(3);
                this.enqueueEvent(7);
                this.enqueueEvent(2);
                return;
            }
        }
    }
}
