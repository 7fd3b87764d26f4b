package unnamed;
import java.util.Vector;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont
{
   private static final int[] BASE_TABLE;

   public static final int[] FLAG_TABLE;

   public static final int[] SCORE_TABLE;

   private Vector children;

   private byte[] slots;

   private Vector listeners;

   private int[] frameDelays;

   private int[] cellTypes;

   private int counter;

   private int step;

   private boolean[] flags;

   private int[] particleX;

   private int[] cellStates;

   private int[] calledNumbers;

   private int lowerDividerY;

   private int upperDividerY;

   private int[] dialogOffset;

   public int dialogSize;

   public int cellSize2;

   public int aaPosition;

   private static int[] SPRITE_IDS;

   private static Vector pool;

   public static BitmapFont primary;

   public static BitmapFont secondary;

   private char[][] menuLines;

   private int bombCount;

   private boolean paused;

   private char[][] buttonLabels;

   private int[] currentOptions;

   private char[][] buttonLabels2;

   private char[][] bottomLines;

   private int[] buttonPos;

   private int menuTextY;

   private int cursor;

   private int menuActive;

   private int lineCount;

   private int count2;

   private int bubbleY;

   private int scrollOffset;

   private BitmapFont font;

   private int buttonGap;

   private Image iconBack;

   private Image buttonImage;

   private Image highlightImage;

   private Image backButton;

   private long lastPaintTime;

   private int originX;

   private Image[] bubbleIcons;

   private int[] bubbleAnchor;

   private int alpha;

   private int boxX;

   private int boxWidth;

   private int boxHeight;

   private char[][] allLines;

   private int activeCount;

   private int messageBoxSize;

   private int currentRound;

   private int listScroll;

   public int[] coins;

   public BitmapFont countFont;

   public int extraValue;

   public int flagBits;

   public boolean dirty;

   public int messageBoxY;

   public boolean showMessageBox;

   public Image messageImage;

   public boolean[] actedSlots;

   public BitmapFont slotFont;

   public BitmapFont slotFontDisabled;

   public boolean active;

   public int cellHeight;

   public Object[] slots2;

   public int selectedIndex;

   public int cellSize3;

   public int[] cellValues2;

   public boolean gameStarted;

   public BitmapFont numberFont;

   public BitmapFont nextMenu;

   public BitmapFont hoverFont;

   public boolean limited;

   public int column;

   public int cursorY;

   public int cursorX;

   public boolean needsRedraw;

   public int frameIndex;

   public Image backImage;

   public int hintCount;

   public int forcedSlot;

   public boolean animating;

   public int mode2;

   public Image backgroundImage;

   public boolean active2;

   public boolean finished;

   public char[][] dialogLines;

   public char[][] creditTexts;

   public int roundIndex;

   public BitmapFont bannerFont;

   public int panelX;

   public int panelY;

   public boolean changed;

   public int selectedButton;

   public int cellSize;

   public int[] buttonX;

   public Image[] trophies;

   public Image[] downIcons;

   public int originY;

   public char[][] itemTexts;

   public char[][] itemDescs;

   public boolean showThirdButton;

   public BitmapFont activeFont;

   public boolean showMedal;

   public int medalMode;

   public int medalLevel;

   public int medalFlags;

   public BitmapFont menuFont;

   public int bannerImageId;

   public int bannerSpacing;

   public boolean boardLocked;

   public void paint(Graphics g)
   {
      try
      {
         // mode 2 only shows a background with centred text lines
         if (mode2 != 2)
         {
            if (boardLocked)
            {
               Image topBar = GameScreen.instance.getImage(37);

               g.drawImage(topBar, 0, 0, 20);
               g.drawImage(topBar, topBar.getWidth(), 0, 20);
               Image divider = GameScreen.instance.getImage(39);

               g.drawImage(divider, 0, pixelsToTiles(upperDividerY), 20);
               g.drawImage(divider, 0, pixelsToTiles(lowerDividerY), 20);
               Image bottomBar = GameScreen.instance.getImage(38);

               g.drawImage(bottomBar, 0, GameScreen.instance.getScreenHeight() - bottomBar.getHeight(), 20);
            }
            if (GameScreen.isDebugMode())
            {
               Image debugBack = GameScreen.instance.getImage(150);
               Image debugFront = GameScreen.instance.getImage(149);

               g.drawImage(debugBack, 94, 88 + debugFront.getHeight() - (debugFront.getHeight() >> 3), 20);
               g.drawImage(debugFront, 94, 88, 20);
            }
            Image banner = GameScreen.instance.getImage(210);
            int bannerX = pixelsToTiles(panelX);
            int bannerY = pixelsToTiles(panelY);

            if (banner != null)
            {
               Image bannerBase = GameScreen.instance.getImage(212);
               int baseY = bannerY + banner.getHeight() + bannerSpacing;

               if (bannerBase != null)
                  g.drawImage(bannerBase, bannerX + (banner.getWidth() >> 1), baseY, 17);
               int textY = pixelsToTiles(multiplyFixed(327, banner.getHeight() << 12) + panelY);

               g.drawImage(banner, bannerX, bannerY, 20);
               int belowBanner = bannerY + banner.getHeight();
               int centerX = bannerX + (banner.getWidth() >> 1);
               int roundNumber;

               if (!isBonusRound())
                  roundNumber = 20;
               else
                  roundNumber = roundIndex + 1;
               String roundText = Integer.toString(roundNumber);

               bannerFont.drawText(g, roundText.toCharArray(), 0, roundText.length(), centerX, textY + 8, 17);
               int baseHeight;

               if (bannerBase == null)
                  baseHeight = 0;
               else
                  baseHeight = bannerBase.getHeight();
               int iconY = belowBanner + (baseHeight + bannerSpacing);
               Image bannerIcon = GameScreen.instance.getImage(bannerImageId);

               if (bannerIcon != null)
                  g.drawImage(bannerIcon, centerX, iconY, 17);
            }
            Image board = backImage;

            if (board != null)
            {
               if (needsRedraw)
               {
                  int col = 0;
                  Graphics boardGraphics = board.getGraphics();

                  boardGraphics.translate(-cursorX, -originY);
                  int drawnCells = 0;

                  for (; col < 5; col++)
                  {
                     int cellX = columnToX(col);

                     for (int row = 0; row < 5; row++)
                     {
                        int cellY = rowToY(row);
                        int cell = row * 5 + col;

                        boardGraphics.drawImage(GameScreen.instance.getImage(41), cellX, cellY, 20);
                        boolean marked = isMarked(GameScreen.instance.dataPosition, cell);

                        if (marked)
                        {
                           boardGraphics.drawImage(GameScreen.instance.getImage(42), cellX + (cellSize >> 1), cellY + (cellHeight >> 1), 3);
                        }
                        if (limited)
                        {
                           drawnCells++;
                           if (frameIndex < drawnCells)
                              continue;
                        }
                        if (!isFilled(cell))
                        {
                           char[] digits = Integer.toString(cellValues2[cell]).toCharArray();
                           BitmapFont cellFont = numberFont;

                           if (0 >= hintCount && selectedIndex == -1 && forcedSlot == -1 || getCell(row, col) == -1)
                           {
                              if (marked)
                                 cellFont = nextMenu;
                           }
                           else
                           {
                              cellFont = hoverFont;
                           }
                           cellFont.drawText(boardGraphics, digits, 0, digits.length, cellX + (cellSize >> 1), cellY + (cellHeight - numberFont.getHeaderValue() >> 1), 17);
                        }
                        else
                        {
                           int imageId = -1;

                           switch (cellValues2[cell])
                           {
                              case -1:
                                 imageId = marked ? 44 : 43;
                                 break;

                              case 100:
                                 imageId = 45;
                                 break;

                              case 102:
                                 imageId = 46;
                                 break;

                              case 103:
                                 imageId = 47;
                                 break;

                              case 104:
                                 imageId = 55;
                                 break;

                              case 105:
                                 imageId = marked ? 50 : 49;
                                 break;

                              case 106:
                                 imageId = marked ? 52 : 51;
                                 break;

                              case 107:
                                 imageId = marked ? 54 : 53;
                                 break;

                              case 108:
                                 imageId = 57;
                                 break;

                              case 109:
                                 imageId = 56;
                                 break;

                              case 110:
                                 imageId = 61;
                                 break;

                              case 111:
                                 imageId = 48;
                                 break;

                              case 112:
                                 imageId = 58;
                                 break;

                              case 114:
                                 imageId = 59;
                                 break;

                              case 115:
                                 imageId = 60;
                                 break;

                              default:
                                 break;
                           }
                           Image cellImage = GameScreen.instance.getImage(imageId);

                           if (cellImage != null)
                              boardGraphics.drawImage(cellImage, cellX + (cellSize >> 1), cellY + (cellHeight >> 1), 3);
                        }
                     }
                  }
                  needsRedraw = false;
               }
               g.drawImage(board, cursorX, originY, 20);
            }
            if (gameStarted)
            {
               g.setColor(0, alpha, 255);
               g.fillRect(columnToX(column) + 1, rowToY(cursorY) + 1, 2, cellHeight - 2);
               g.fillRect(columnToX(column) + cellSize - 2 - 1, rowToY(cursorY) + 1, 2, cellHeight - 2);
               g.fillRect(columnToX(column) + 1, rowToY(cursorY) + cellHeight - 2 - 1, cellSize - 2, 2);
               g.fillRect(columnToX(column) + 1, rowToY(cursorY) + 1, cellSize - 2, 2);
            }
            int slotY = rowToY(5) + cellSize3;

            for (int slot = 0; slot < 5; slot++)
            {
               int state = getSlotState(slot);

               if (active)
               {
                  if (frameIndex != slot)
                  {
                     if (frameIndex < slot)
                        state = -1;
                  }
                  else
                  {
                     state = -2;
                  }
               }
               boolean disabled = forcedSlot == -1 && actedSlots[slot] || !active && (forcedSlot != -1 && forcedSlot != slot || selectedIndex != -1);
               Image slotImage = GameScreen.instance.getImage(disabled ? 68 : 67);
               int slotX = getCenterX(slot);

               g.drawImage(slotImage, slotX, slotY, 17);
               int iconId = -1;

               switch (state)
               {
                  case -2:
                     iconId = paused ? 108 : 109;
                     break;

                  case -1:
                     break;

                  case 100:
                     iconId = disabled ? 74 : 73;
                     break;

                  case 101:
                     iconId = disabled ? 70 : 69;
                     break;

                  case 102:
                     iconId = disabled ? 72 : 71;
                     break;

                  case 103:
                     iconId = disabled ? 86 : 85;
                     break;

                  case 104:
                     iconId = disabled ? 82 : 81;
                     break;

                  case 105:
                     iconId = disabled ? 76 : 75;
                     break;

                  case 106:
                     iconId = disabled ? 78 : 77;
                     break;

                  case 107:
                     iconId = disabled ? 80 : 79;
                     break;

                  case 108:
                     iconId = disabled ? 90 : 89;
                     break;

                  case 109:
                     iconId = disabled ? 84 : 83;
                     break;

                  case 111:
                     iconId = disabled ? 88 : 87;
                     break;

                  default:
                  {
                     String stateText = "" + state;
                     BitmapFont stateFont = disabled ? slotFontDisabled : slotFont;

                     stateFont.drawText(g, stateText.toCharArray(), 0, stateText.length(), slotX, slotY + (slotImage.getHeight() - stateFont.getHeaderValue() >> 1), 17);
                     break;
                  }
               }
               Image slotIcon = GameScreen.instance.getImage(iconId);

               if (slotIcon != null)
                  g.drawImage(slotIcon, slotX, slotY + (slotImage.getHeight() - slotIcon.getHeight() >> 1) + 1, 17);
            }

            if (showMedal)
            {
               boolean medalVisible = 1 <= medalLevel && (medalMode == 2 || medalMode == 1 && (medalFlags & 0x100) == 0);

               if (medalVisible)
               {
                  Image medal = GameScreen.instance.getImage(125);

                  if (medal != null)
                  {
                     medal.getWidth();
                     medal.getHeight();
                     g.drawImage(medal, 0, 0, 20);
                     char[] medalText = Integer.toString(SCORE_TABLE[medalLevel]).toCharArray();

                     activeFont.drawText(g, medalText, 0, medalText.length, medal.getWidth() >> 1, medal.getHeight() - activeFont.getHeaderValue() >> 1, 17);
                  }
                  Image medalFrame = GameScreen.instance.getImage(124);

                  if (medalFrame != null)
                     g.drawImage(medalFrame, 0, 0, 20);
               }
            }
            if (0 < bombCount)
            {
               Image bomb = GameScreen.instance.getImage(96);

               if (bomb != null)
               {
                  for (int k = 0; k < 5; k++)
                  {
                     if (slots[k] != -1)
                        g.drawImage(bomb, getPixelX(k), getPixelY(k), 3);
                  }
               }
            }
            Image flagOff = GameScreen.instance.getImage(7);
            Image flagOn = GameScreen.instance.getImage(8);

            for (int n = 0; n < 12; n++)
            {
               if (testBit(n))
               {
                  Image flagImage = flags[n] ? flagOn : flagOff;

                  if (flagImage != null)
                     g.drawImage(flagImage, cellTypes[n], frameDelays[n], 3);
               }
            }

            for (int n = 0; n < coins.length; n++)
            {
               Image counterImage = GameScreen.instance.getImage(99);

               if ((dirty || GameScreen.isDebugMode() && n == GameScreen.instance.adIndex) && (flagBits & 0x200) > 0)
                  counterImage = GameScreen.instance.getImage(98);
               int counterX;

               if (n == 0)
                  counterX = GameScreen.instance.getScreenWidth() - counterImage.getWidth() - 0;
               else
                  counterX = 0;

               if (counterImage != null)
               {
                  g.drawImage(counterImage, counterX, 0, 20);
                  if (n == 1)
                  {
                     Image coinIcon = GameScreen.instance.getImage(100);

                     if (coinIcon != null)
                     {
                        g.drawImage(coinIcon, counterX + pixelsToTiles(multiplyFixed(counterImage.getWidth() << 12, 122)), 0 + pixelsToTiles(multiplyFixed(counterImage.getHeight() << 12, 204)), 20);
                     }
                  }
               }
               char[] coinText = Integer.toString(coins[n]).toCharArray();
               int textX = counterX + pixelsToTiles(multiplyFixed(counterImage.getWidth() << 12, 3850));
               int textY = 0 + pixelsToTiles(multiplyFixed(counterImage.getHeight() << 12, -409));

               countFont.drawText(g, coinText, 0, coinText.length, textX, textY, 24);
            }

            if (!listeners.isEmpty())
            {
               BitmapFont win = (BitmapFont) listeners.firstElement();

               if (((int[]) win.getSlot(7))[0] != 4)
               {
                  if (((int[]) win.getSlot(7))[0] != 3)
                  {
                     int kind = ((int[]) win.getSlot(7))[0];
                     int[] winCells = (int[]) win.getSlot(0);
                     int last = ((int[]) win.getSlot(3))[0];
                     int first = ((int[]) win.getSlot(4))[0];
                     Image mark = GameScreen.instance.getImage(kind != 0 ? 63 : 62);
                     int start = ((int[]) win.getSlot(2))[0];

                     for (int pos = start; pos < last + 1; pos++)
                     {
                        g.drawImage(mark, getCenterX(winCells[pos] % 5), getCenterY(winCells[pos] / 5), 3);
                     }
                     for (; start > first - 1; start--)
                     {
                        g.drawImage(mark, getCenterX(winCells[start] % 5), getCenterY(winCells[start] / 5), 3);
                     }
                  }
                  else if (!((boolean[]) win.getSlot(6))[0])
                  {
                     int[] winCells = (int[]) win.getSlot(0);

                     for (int pos = 0; pos < winCells.length; pos++)
                        g.drawImage(GameScreen.instance.getImage(64), getCenterX(winCells[pos] % 5), getCenterY(winCells[pos] / 5), 3);
                  }
               }
            }
            int savedColor = g.getColor();

            for (int p = 0; p < activeCount; p++)
            {
               g.setColor(calledNumbers[p]);
               int px = pixelsToTiles(particleX[p]);
               int py = pixelsToTiles(cellStates[p]);

               if ((p & 1) != 0)
               {
                  g.drawLine(px - 1, py, px + 1, py);
                  g.drawLine(px, py + 1, px, py - 1);
               }
               else
               {
                  g.drawLine(px - 1, py - 1, px + 1, py + 1);
                  g.drawLine(px - 1, py + 1, px + 1, py - 1);
               }
            }
            g.setColor(savedColor);
            for (int n = 0; n < children.size(); n++)
            {
               BitmapFont label = (BitmapFont) children.elementAt(n);
               BitmapFont labelFont = GameScreen.instance.font;
               char[] labelText = (char[]) label.getSlot(1);
               int[] labelOffset = (int[]) label.getSlot(5);
               int labelCell = ((int[]) label.getSlot(2))[0];
               int labelX;
               int labelY;

               if (labelCell >= 0)
               {
                  labelX = getCenterX(labelCell % 5);
                  labelY = getCenterY(labelCell / 5);
               }
               else
               {
                  // negative values address the slot row
                  labelX = getCenterX(-labelCell - 1);
                  labelY = rowToY(5) + cellSize3;
               }
               int labelWidth = labelFont.drawChars(labelText, 0, labelText.length);
               int labelLeft = labelX - ((labelWidth >> 1) + (labelWidth & 1));

               if (labelLeft < 0)
                  labelX -= labelLeft;
               int textY = labelY + labelOffset[1];

               labelFont.drawText(g, labelText, 0, labelText.length, labelX, textY, 17);
            }

            if (menuActive != 0)
            {
               int boxColor = g.getColor();

               g.setColor(0);
               g.drawRect(boxX - 1, bubbleY - 1, boxWidth + 1, boxHeight + 1);
               g.setColor(-1);
               int line = 0;

               g.fillRect(boxX, bubbleY, boxWidth, boxHeight);
               for (; line < menuLines.length; line++)
               {
                  menuFont.drawText(g, menuLines[line], 0, menuLines[line].length, boxX + (boxWidth >> 1), menuTextY + menuFont.getHeaderValue() * line, 17);
               }

               if (animating)
               {
                  if (scrollOffset + count2 < allLines.length)
                  {
                     int arrowX = boxX + boxWidth / 2;
                     int arrowTip = bubbleY + boxHeight;
                     int arrowBase = arrowTip - 5;

                     g.setColor(0);
                     g.drawLine(arrowX, arrowTip - 1, arrowX - 4, arrowBase);
                     g.drawLine(arrowX, arrowTip - 1, arrowX + 4, arrowBase);
                     g.drawLine(arrowX - 4, arrowBase, arrowX + 4, arrowBase);
                  }
                  if (scrollOffset > 0)
                  {
                     int arrowX = boxX + boxWidth / 2;
                     int arrowTip = bubbleY;
                     int arrowBase = arrowTip + 4;

                     g.setColor(0);
                     g.drawLine(arrowX, arrowTip, arrowX - 4, arrowBase);
                     g.drawLine(arrowX, arrowTip, arrowX + 4, arrowBase);
                     g.drawLine(arrowX - 4, arrowBase, arrowX + 4, arrowBase);
                  }
               }
               if (currentOptions != null)
               {
                  for (int option = 0; option < buttonLabels.length; option++)
                  {
                     int optionWidth = menuFont.drawChars(buttonLabels[option], 0, buttonLabels[option].length) + 4;
                     int optionHeight = menuFont.getHeaderValue() + (menuFont.getHeaderValue() >> 1);
                     int optionX = buttonPos[(option << 1) + 0] - 2;
                     int optionY = buttonPos[(option << 1) + 1] - 2;

                     if (option == cursor)
                     {
                        g.setColor(0xff0000);
                        g.fillRect(optionX - 2, optionY - 2, optionWidth + 1 + 4, optionHeight + 1 + 4);
                     }
                     g.setColor(0);
                     g.drawRect(optionX, optionY, optionWidth, optionHeight);
                     g.setColor(-1);
                     g.fillRect(optionX + 1, optionY + 1, optionWidth - 1, optionHeight - 1);
                     menuFont.drawText(g, buttonLabels[option], 0, buttonLabels[option].length, buttonPos[(option << 1) + 0], buttonPos[(option << 1) + 1], 20);
                  }
               }
               if (bubbleIcons != null)
               {
                  for (int n = 0; n < bubbleIcons.length; n++)
                  {
                     Image bubbleIcon = bubbleIcons[n];

                     if (bubbleIcon != null)
                        g.drawImage(bubbleIcon, bubbleAnchor[(n << 1) + 0], bubbleAnchor[(n << 1) + 1], 20);
                  }
               }

               g.setColor(boxColor);
            }
            if (showMessageBox)
            {
               messageBoxY = GameScreen.instance.drawMessageBox(g, messageBoxSize, buttonLabels2, new char[][][]{bottomLines}, -15, messageBoxY);
               if (messageImage != null)
               {
                  Image boxButton = GameScreen.instance.getImage(30);
                  int boxTop = (((Displayable) GameScreen.instance).getHeight() - messageBoxSize) / 2;
                  int boxLeft = (((Displayable) GameScreen.instance).getWidth() - messageBoxSize) / 2;
                  int imageY = boxTop + messageBoxSize - messageImage.getHeight() - boxButton.getHeight();
                  int imageX = boxLeft + (messageBoxSize - messageImage.getWidth()) / 2;

                  g.drawImage(messageImage, imageX, imageY, 20);
               }
            }

            try
            {
               if (changed)
               {
                  int dialogX = originX + dialogOffset[0];
                  int dialogY = currentRound + dialogOffset[1] + 0;
                  long now = System.currentTimeMillis();

                  if (lastPaintTime > 0L)
                     lineCount = (int) (lineCount + (now - lastPaintTime));
                  int trophy = 0;

                  GameScreen.instance.drawFrame(g, dialogSize, dialogSize + 0, dialogX, dialogY, true);
                  iconBack.getWidth();
                  char[] title = ((BaseCanvas) GameScreen.instance).getText(193, creditTexts, 1);

                  font.drawText(g, title, 0, title.length, dialogX + (dialogSize >> 1), dialogY + buttonImage.getHeight(), 17);
                  int trophiesX = (GameScreen.instance.getScreenWidth() - trophies.length * trophies[0].getWidth()) / 2;

                  for (; trophy < trophies.length; trophy++)
                  {
                     g.drawImage(trophies[trophy], trophiesX + trophy * trophies[0].getWidth(), dialogY + buttonImage.getHeight() + font.getHeaderValue(), 20);
                  }
                  int introY = cellSize2 + font.getHeaderValue() + trophies[0].getWidth() + dialogY + buttonImage.getHeight();
                  int borderWidth = iconBack.getWidth();
                  char[] intro = ((BaseCanvas) GameScreen.instance).getText(205, creditTexts, 1);
                  char[][] introLines = BaseCanvas.wrapText(font, intro, dialogSize - borderWidth * 2, (char[][]) null);
                  int listTop = GameScreen.instance.drawLines(g, font, introLines, dialogX + borderWidth, introY, dialogSize - borderWidth * 2, 0, intro.length, true) + 1;
                  int listX = aaPosition + dialogX + iconBack.getWidth();
                  int rowPair = (font.getHeaderValue() + 1) * 2;
                  int listHeight = rowPair * ((dialogY + dialogSize - buttonImage.getHeight() - highlightImage.getHeight() - font.getHeaderValue() - 1 - listTop) / rowPair);

                  g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                  int itemY = listTop;

                  for (int item = 0; item < 5; item++)
                  {
                     int border = iconBack.getWidth();

                     g.setColor(0x704214);
                     if (itemTexts[item].length >= 20 && itemY + listScroll - listTop < listHeight)
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getHeaderValue() + 2);
                        g.fillRect(listX, itemY + listScroll, dialogSize - border * 2 - aaPosition * 2, font.getHeaderValue() * 2 + 1 + font.getHeaderValue() + 2);
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                     }
                     else
                     {
                        g.fillRect(listX, itemY + listScroll, dialogSize - border * 2 - aaPosition * 2, font.getHeaderValue() * 2 + 1);
                     }
                     if (itemTexts[item].length >= 20 && itemY + listScroll - listTop < listHeight)
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getHeaderValue() + 2);
                        int split = 0;
                        String itemText = new String(itemTexts[item]);

                        // break long texts at the last space before column 20
                        for (; itemText.indexOf(" ", split + 1) > 0 && itemText.indexOf(" ", split + 1) < 20; split = itemText.indexOf(" ", split + 1))
                        {
                        }
                        if (split != 0)
                        {
                           font.drawText(g, itemText.substring(0, split).toCharArray(), 0, itemText.substring(0, split).toCharArray().length, listX, itemY + listScroll, 20);
                           font.drawText(g, itemText.substring(split + 1).toCharArray(), 0, itemText.substring(split + 1).toCharArray().length, listX, itemY + listScroll + font.getHeaderValue() - 3, 20);
                        }
                        else
                        {
                           font.drawText(g, itemTexts[item], 0, itemTexts[item].length, listX, itemY + listScroll, 20);
                        }
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                     }
                     else
                     {
                        g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                        font.drawText(g, itemTexts[item], 0, itemTexts[item].length, listX, itemY + listScroll, 20);
                     }
                     if (lineCount - 700 >= (item + 1) * 1000)
                     {
                        g.drawImage(trophies[item], dialogSize - border - trophies[item].getWidth() - aaPosition, itemY + listScroll + (font.getHeaderValue() * 2 + 1) / 2, 6);
                        int descY = itemY + (font.getHeaderValue() + 1);

                        if (itemTexts[item].length >= 20 && descY + listScroll - listTop < listHeight)
                        {
                           g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight + font.getHeaderValue() + 2);
                           font.drawText(g, itemDescs[item], 0, itemDescs[item].length, listX, descY + listScroll + font.getHeaderValue() / 2 + 3, 20);
                           g.setClip(listX, listTop, GameScreen.instance.getScreenWidth(), listHeight);
                        }
                        else
                        {
                           font.drawText(g, itemDescs[item], 0, itemDescs[item].length, listX, descY + listScroll, 20);
                        }
                        itemY = descY + (font.getHeaderValue() + 1);
                     }
                     else
                     {
                        g.drawImage(downIcons[item], dialogSize - border - trophies[item].getWidth() - aaPosition, itemY + listScroll + (font.getHeaderValue() * 2 + 1) / 2, 6);
                        itemY += (font.getHeaderValue() + 1) * 2;
                     }
                  }
                  int buttonsY = dialogY + dialogSize - buttonImage.getHeight() - highlightImage.getHeight() - font.getHeaderValue() - 1 - 3;

                  g.setClip(0, 0, GameScreen.instance.getScreenWidth(), GameScreen.instance.getScreenHeight());
                  char[] firstLabel = ((BaseCanvas) GameScreen.instance).getText(206, creditTexts, 1);

                  font.drawText(g, firstLabel, 0, firstLabel.length, dialogX + buttonX[0], buttonsY, 20);
                  char[] secondLabel = ((BaseCanvas) GameScreen.instance).getText(207, creditTexts, 1);

                  font.drawText(g, secondLabel, 0, secondLabel.length, dialogX + buttonX[1], buttonsY, 20);
                  if (showThirdButton)
                  {
                     char[] thirdLabel = ((BaseCanvas) GameScreen.instance).getText(363, GameScreen.instance.strings, 10);

                     font.drawText(g, thirdLabel, 0, thirdLabel.length, dialogX + buttonX[2], buttonsY, 20);
                  }
                  if (listScroll > -1 * (font.getHeaderValue() + 1) * 2 * 4)
                  {
                     if (listScroll < 0)
                     {
                        int arrowsX = (dialogSize - (backButton.getWidth() + highlightImage.getWidth() + buttonGap)) / 2;

                        g.drawImage(backButton, dialogX + arrowsX, dialogY + dialogSize - buttonImage.getHeight() - backButton.getHeight() - 0, 20);
                        g.drawImage(highlightImage, dialogX + arrowsX + backButton.getWidth() + buttonGap, dialogY + dialogSize - buttonImage.getHeight() - highlightImage.getHeight() - 0, 20);
                     }
                     else
                     {
                        g.drawImage(highlightImage, dialogX + (dialogSize - highlightImage.getWidth()) / 2, dialogY + dialogSize - buttonImage.getHeight() - highlightImage.getHeight() - 0, 20);
                     }
                  }
                  else
                  {
                     g.drawImage(backButton, dialogX + (dialogSize - backButton.getWidth()) / 2, dialogY + dialogSize - buttonImage.getHeight() - backButton.getHeight() - 0, 20);
                  }
                  char[] selectedLabel;

                  if (selectedButton != 0)
                  {
                     if (selectedButton != 1)
                        selectedLabel = ((BaseCanvas) GameScreen.instance).getText(363, GameScreen.instance.strings, 10);
                     else
                        selectedLabel = ((BaseCanvas) GameScreen.instance).getText(207, creditTexts, 1);
                  }
                  else
                  {
                     selectedLabel = ((BaseCanvas) GameScreen.instance).getText(206, creditTexts, 1);
                  }
                  g.setColor(0);
                  g.fillRect(dialogX + buttonX[selectedButton] - 3 - 1, buttonsY, 3, font.getHeaderValue());
                  g.fillRect(dialogX + buttonX[selectedButton] + font.drawChars(selectedLabel, 0, selectedLabel.length), buttonsY, 3, font.getHeaderValue());
                  g.fillRect(dialogX + buttonX[selectedButton] - 3 - 1, buttonsY + font.getHeaderValue(), font.drawChars(selectedLabel, 0, selectedLabel.length) + 6 + 1, 3);
                  g.fillRect(dialogX + buttonX[selectedButton] - 3 - 1, buttonsY - 3 + 0, font.drawChars(selectedLabel, 0, selectedLabel.length) + 6 + 1, 3);

                  lastPaintTime = now;
               }
               return;
            }
            catch (Throwable throwable)
            {
               throwable.printStackTrace();
               return;
            }
         }

         if (backgroundImage == null)
         {
            drawGradientBar(g, 0, 0, GameScreen.instance.getScreenHeight());
         }
         else
         {
            g.drawImage(backgroundImage, 0, 0, 20);
         }
         if (dialogLines != null)
         {
            GameScreen.instance.drawLines(g, GameScreen.instance.font, dialogLines, 0,
            (GameScreen.instance.getScreenHeight() - (GameScreen.instance.font.getHeaderValue() * dialogLines.length + 1 * (dialogLines.length - 1))) / 2,
            GameScreen.instance.getScreenWidth(), 0, dialogLines.length, true);
         }

         finished = true;
         active2 = true;
         return;
      }
      catch (Throwable throwable)
      {
         throwable.printStackTrace();
         return;
      }
   }
}
