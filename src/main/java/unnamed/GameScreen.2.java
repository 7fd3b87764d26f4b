package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseCanvas implements Runnable {
	private byte[] byteTable;
	private byte[] cellTypes;
	private short[] cellCounts;
	private int[] cellIds;
	private byte[][] tileData;
	private int itemSpacing;
	public int scrollY;
	public static GameScreen instance;
	private int itemCount;
	private BitmapFont highlightFont;
	public Image headImage;
	public int drawMode;
	public Image[] progressAnim2;
	public int[] arg0;
	public int[] arg1;
	public int[] arg2;
	public int[] arg3;
	public boolean hasMore;
	public char[][] highScoreLines;
	public int areaHeight;
	public boolean scrollForward;
	public boolean fullScreen;
	public int focusIndex2;
	public int highlightedIndex;
	public int scrollOffset;
	public int page;
	public int adIndex;
	public byte[] rawData;
	public BitmapFont font;
	public char[] statusChars;
	public char[] bottomLabel;

	public final void drawMenu(Graphics g, BitmapFont f) {
		Image topImage = getImage(23);
		Image bottomImage = getImage(11);
		g.setClip(0, 0, super.width, super.height);
		switch (f.getCount()) {
		case -15:
		case -14: {
			if (instance.getViewMode() != 4 && instance.getViewMode() != 6) {
				drawOverlay(g, true, false);
			}
			int listX = BitmapFont.multUnits(BitmapFont.multiplyFixed(3276, BitmapFont.tilesToPixels(super.width)));
			char[][] header = f.getCharLayer();
			char[][][] grid = f.getGrid();
			int count = f.getCount();
			int index;
			if (f.getCount() == -14) {
				index = f.getCurrentIndex();
			} else {
				index = super.listScroll;
			}
			super.listScroll = drawList(g, listX, header, grid, count, index);
			drawHeaderFooter(g, (char[]) super.topText, (char[]) super.bottomText);
			return;
		}
		case -10:
		case -3: {
			int top = 0;
			drawOverlay(g, false, false);
			if (f.getCharLayer() != null) {
				top = f.getCharLayer().length * (font.getHeaderValue() + 1) + 1;
			}
			int listHeight;
			if (f.getGrid()[0].length <= ((BaseCanvas) this).visibleRows()) {
				listHeight = f.getGrid()[0].length * (font.getHeaderValue() + 1) - 1;
			} else {
				listHeight = ((BaseCanvas) this).visibleRows() * (font.getHeaderValue() + 1) - 1;
			}
			int listY = (areaHeight - listHeight) / 2 + 0;
			drawLines(g, font, f.getGrid()[0], 0, listY, super.width, ((BaseCanvas) this).lineSpacing(),
					((BaseCanvas) this).visibleRows(), true);
			int labelWidth = font.drawChars(statusChars, 0, statusChars.length);
			int labelX = super.width - labelWidth;
			int bottomY = areaHeight - font.getHeaderValue() + top + 2;
			if (!((BaseCanvas) this).isTopHidden()) {
				font.drawText(g, statusChars, 0, statusChars.length, labelX, top, 20);
			}
			if (!((BaseCanvas) this).isBottomHidden()) {
				font.drawText(g, bottomLabel, 0, bottomLabel.length, labelX, bottomY, 20);
			}
			drawHeaderFooter(g, (char[]) super.topText, (char[]) super.bottomText);
			return;
		}
		case -9:
		case -8:
		case -5:
		case -4:
		case -2: {
			if (super.screenState != 5) {
				if (f.getCount() != -9 && f.getCount() != -8) {
					drawOverlay(g, true, false);
				} else {
					drawOverlay(g, false, false);
				}
			} else {
				drawOverlay(g, false, true);
			}
			int y = 0;
			if (super.screenState != 5) {
				if (f.getCharLayer() != null) {
					if (topImage != null) {
						int textHeight = (f.getCharLayer().length - 1) * 1 + f.getCharLayer().length
								* font.getHeaderValue();
						y = itemSpacing + (topImage.getHeight() - textHeight) / 2;
					}
					for (int line = 0; line < f.getCharLayer().length; line++) {
						font.drawText(g, f.getCharLayer()[line], 0,
								f.getCharLayer()[line].length, super.width / 2, y, 17 | 0x100);
						y += font.getHeaderValue() + 2;
					}
				}
				if (topImage != null) {
					y = itemSpacing + topImage.getHeight() + bottomImage.getHeight();
				}
			}
			if (instance.drawMode == 1) {
				y = itemSpacing + topImage.getHeight() + bottomImage.getHeight();
			}
			if ((f.getCount() == -9 || f.getCount() == -8) && topImage != null) {
				y = itemSpacing + topImage.getHeight();
				if (bottomImage != null) {
					y += bottomImage.getHeight();
				}
			}
			int[] column = new int[2];
			int visibleHeight = areaHeight - y;
			if (f.getCount() == -9 || f.getCount() == -8) {
				visibleHeight = areaHeight;
			}
			if (f.getGrid() != null) {
				if (super.screenState == 5) {
					((BaseCanvas) this).computeColumn(column, 0);
					y += column[1];
				}
				boolean showTopArrow = false;
				int listWidth = super.width;
				Image downArrow = getImage(27);
				Image upArrow = getImage(211);
				Image rowImage = getImage(9);
				boolean showBottomArrow = false;
				int rowHeight;
				if (rowImage == null) {
					rowHeight = font.getHeaderValue() + 1 + 2;
				} else {
					rowHeight = rowImage.getHeight();
				}
				int rowsShown = visibleHeight / rowHeight;
				int rowTotal = f.countTiles();
				int listY;
				if (f.countTiles() > rowsShown) {
					// leave room for the scroll arrows above and below the list
					int arrowHeight;
					if (downArrow != null) {
						arrowHeight = downArrow.getHeight() + 1;
					} else {
						arrowHeight = font.getHeaderValue();
					}
					listY = y + arrowHeight;
					int arrowsHeight;
					if (downArrow == null) {
						arrowsHeight = font.getHeaderValue() + 1 << 1;
					} else {
						arrowsHeight = downArrow.getHeight() + 1 << 1;
					}
					int remaining = visibleHeight - arrowsHeight;
					int stepHeight;
					if (rowImage == null) {
						stepHeight = font.getHeaderValue() + 1 + 2;
					} else {
						stepHeight = rowImage.getHeight();
					}
					rowsShown = remaining / stepHeight;
					int shownHeight;
					if (rowImage == null) {
						shownHeight = font.getHeaderValue() + 1 + 2;
					} else {
						shownHeight = rowImage.getHeight();
					}
					showTopArrow = true;
					showBottomArrow = true;
					visibleHeight = rowsShown * shownHeight;
				} else {
					listY = y;
				}
				if (showBottomArrow && focusIndex2 != f.getCurrentIndex()) {
					focusIndex2 = -1;
				}
				g.clipRect(0, listY, listWidth, visibleHeight);
				if (f.getCount() != -8 && f.getCount() != -9) {
					if (rowTotal > rowsShown) {
						int step = f.getStepCount();
						if ((font.getHeaderValue() + 1 + 2) * step > visibleHeight / 2) {
							int firstRow = step - rowsShown / 2;
							int stepHeight;
							if (rowImage == null) {
								stepHeight = font.getHeaderValue() + 1 + 2;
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
					listY -= ((BaseCanvas) this).getScrollStep();
					if (((BaseCanvas) this).isTopHidden()) {
						showTopArrow = false;
					}
					if (((BaseCanvas) this).isBottomHidden()) {
						showBottomArrow = false;
					}
				}
				Image selectedImage = getImage(10);
				for (int row = 0; row < f.getGrid().length; row++) {
					boolean selected;
					if (f.getCurrentIndex() == row && f.getCount() == -2) {
						selected = true;
					} else {
						selected = false;
					}
					if (focusIndex2 != -1 && !fullScreen && row != focusIndex2
							&& row != f.getCurrentIndex()) {
						if (selectedImage != null && rowImage != null) {
							listY += rowImage.getHeight();
						} else {
							listY += f.getGrid()[row].length * (font.getHeaderValue() + 1 + 2);
						}
					} else {
						if (f.getCount() == -8 || f.getCount() == -9) {
							if (row != 0 - 1) {
								selected = false;
							} else {
								selected = true;
							}
						}
						int rowWidth = 0;
						int textWidth = 0;
						for (int line = 0; line < f.getGrid()[row].length; line++) {
							textWidth = Math.max(textWidth, font.drawChars(f.getGrid()[row][line], 0,
									f.getGrid()[row][line].length));
						}
						if (selected) {
							if (selectedImage != null && rowImage != null) {
								g.drawImage(selectedImage, (super.width - selectedImage.getWidth()) / 2, listY, 20);
								rowWidth = selectedImage.getWidth();
							} else {
								int barHeight = font.getHeaderValue() + 2;
								rowWidth = textWidth + 30;
								if (!selected) {
									g.setColor(0xf4a460);
								} else {
									g.setColor(0x541702);
								}
								int line = 0;
								int barY = listY;
								while (line < f.getGrid()[row].length) {
									g.fillRect(super.width / 2 - rowWidth / 2, barY, rowWidth, barHeight);
									line++;
									barY += font.getHeaderValue();
								}
							}
						} else if (rowImage != null) {
							g.drawImage(rowImage, (super.width - rowImage.getWidth()) / 2, listY, 20);
							rowWidth = rowImage.getWidth();
						}
						int textColor;
						if (!selected) {
							textColor = 0xffffff;
						} else {
							textColor = 0;
						}
						g.setColor(textColor);
						int valueType = f.getValueAt(row);
						int textY = listY - 2;
						if (rowImage != null && (valueType == 83 || valueType == 98 || valueType == 100)) {
							textY += (rowImage.getHeight() - font.getHeaderValue() * f.getGrid()[row].length) / 2;
						}
						BitmapFont rowFont;
						if (!selected) {
							rowFont = font;
						} else {
							rowFont = highlightFont;
						}
						int drawY = textY + 1;
						if (valueType != 83 && valueType != 98 && valueType != 100) {
							if (f.getGrid()[row].length > 1) {
								int clipX = g.getClipX();
								int clipY = g.getClipY();
								int clipWidth = g.getClipWidth();
								int clipHeight = g.getClipHeight();
								StringBuffer buffer = new StringBuffer();
								for (int word = 0; word < f.getGrid()[row].length; word++) {
									if (0 < word) {
										buffer.append(' ');
									}
									buffer.append(f.getGrid()[row][word]);
								}
								char[] text = buffer.toString().toCharArray();
								int fullWidth = rowFont.drawChars(text, 0, text.length);
								int textX = (super.width - rowWidth >> 1) + 15;
								if (!selected) {
									int length;
									for (length = text.length; rowFont.drawChars(text, 0, length) > rowWidth - 30; length--) {
									}
									if (length != text.length && !selected) {
										text = truncateText(text, length);
										textX = super.width - rowFont.drawChars(text, 0, text.length) >> 1;
									}
								} else {
									// scroll the selected row's text when it does not fit
									if (highlightedIndex == row) {
										if ((int) super.timer > 100 && super.timer > 0L) {
											super.timer = 0L;
											if (scrollForward) {
												scrollOffset = 0;
												scrollForward = false;
												super.timer = -500;
											} else {
												scrollOffset -= 3;
											}
										}
									} else {
										scrollOffset = 0;
										super.timer = -500;
									}
									g.setClip((super.width - rowWidth >> 1) + 15, clipY, rowWidth - 30, clipHeight);
									textX += scrollOffset;
									if (!scrollForward
											&& textX + fullWidth <= super.width - (super.width - rowWidth >> 1) - 15) {
										scrollForward = true;
										super.timer = -500;
									}
								}
								rowFont.drawText(g, text, 0, text.length, textX, drawY, 68);
								g.setClip(clipX, clipY, clipWidth, clipHeight);
							} else {
								rowFont.drawText(g, f.getGrid()[row][0], 0, f.getGrid()[row][0].length,
										super.width / 2, drawY - 0, 65);
							}
						} else {
							for (int line = 0; line < f.getGrid()[row].length; line++) {
								if (line == f.getGrid()[row].length - 1 && !((BaseCanvas) this).isCaretHidden()) {
									int caretWidth = font.drawChars(f.getGrid()[row][line], 0,
											f.getGrid()[row][line].length - 1)
											+ font.drawChars(new char[] { '_' }, 0, 1);
									rowFont.drawText(g, f.getGrid()[row][line], 0,
											f.getGrid()[row][line].length, super.width - caretWidth >> 1, drawY, 20);
									drawY += rowFont.getHeaderValue();
								} else {
									rowFont.drawText(g, f.getGrid()[row][line], 0,
											f.getGrid()[row][line].length, super.width / 2, drawY, 65);
									drawY += rowFont.getHeaderValue();
								}
							}
						}
						if (selectedImage != null && rowImage != null) {
							listY += rowImage.getHeight();
						} else {
							listY += f.getGrid()[row].length * (font.getHeaderValue() + 1 + 2);
						}
						if (selected) {
							highlightedIndex = row;
						}
					}
				}
				focusIndex2 = f.getCurrentIndex();
				g.setClip(0, 0, super.width, super.height);
				g.setColor(0);
				if (showTopArrow) {
					int arrowX = 0 + listWidth - font.drawChars(statusChars, 0, statusChars.length);
					if (upArrow == null) {
						font.drawText(g, statusChars, 0, statusChars.length, arrowX, y, 20);
					} else {
						g.drawImage(upArrow, super.width >> 1, y, 17);
					}
				}
				if (showBottomArrow) {
					int arrowX = 0 + listWidth - font.drawChars(bottomLabel, 0, bottomLabel.length);
					int arrowHeight;
					if (downArrow == null) {
						arrowHeight = font.getHeaderValue();
					} else {
						arrowHeight = upArrow.getHeight();
					}
					int arrowY = y + arrowHeight + visibleHeight + 2;
					if (downArrow == null) {
						font.drawText(g, bottomLabel, 0, bottomLabel.length, arrowX, arrowY, 20);
					} else {
						g.drawImage(downArrow, super.width >> 1, arrowY, 17);
					}
				}
			}
			if (f.getCount() == -9) {
				int line = 0;
				System.out.println("rendering high score text");
				int lineY = super.height - font.getHeaderValue() - 10;
				for (; line < highScoreLines.length; line++) {
					font.drawText(g, highScoreLines[line], 0, highScoreLines[line].length,
							super.width / 2, lineY, 289);
					lineY += font.getHeaderValue() + 1;
				}
			}
			drawHeaderFooter(g, (char[]) super.topText, (char[]) super.bottomText);
			break;
		}
		// loading screen with progress bars
		case -7: {
			g.setColor(0x309c);
			g.fillRect(0, 0, super.width, super.height);
			int headY = super.height / 2 - headImage.getHeight() / 2;
			g.drawImage(headImage, super.width / 2 - headImage.getWidth() / 2, headY, 20);
			if (hasMore) {
				int linesY = super.height - font.getHeaderValue() * f.getGrid()[0].length - 0;
				drawLines(g, font, f.getGrid()[0], 0, linesY, super.width, ((BaseCanvas) this).lineSpacing(),
						f.getGrid()[0].length, true);
			}
			int barY = BitmapFont.multUnits(BitmapFont.multiplyFixed(3072, BitmapFont.tilesToPixels(super.height)));
			Image spinner = getImage(123);
			if (spinner != null) {
				int spinnerX = (super.width - 20) / 2;
				g.setClip(spinnerX, headY - spinner.getHeight(), 20, spinner.getHeight());
				g.drawImage(spinner, spinnerX - (int) super.animTick / 100 % 3 * 20, headY - spinner.getHeight(), 20);
			}
			g.setClip(0, 0, super.width, super.height);
			((BaseCanvas) this).computeColumn(arg0, 0);
			g.drawImage(progressAnim2[7], arg0[0], barY, 20);
			((BaseCanvas) this).computeColumn(arg1, 1);
			g.drawImage(progressAnim2[3], arg1[0], barY, 20);
			((BaseCanvas) this).computeColumn(arg2, 2);
			g.drawImage(progressAnim2[2], arg2[0], barY, 20);
			((BaseCanvas) this).computeColumn(arg3, 3);
			g.drawImage(progressAnim2[2], arg3[0], barY, 20);
			if (((BaseCanvas) this).getProgressValue(0) > ((BaseCanvas) this).getProgressLimit(0)) {
				int progress = ((BaseCanvas) this).getProgressValue(0) - ((BaseCanvas) this).getProgressLimit(0);
				int x = arg0[0];
				if (progress > 75) {
					x += progressAnim2[7].getWidth();
					g.drawImage(progressAnim2[8], x, barY, 20);
				}
				if (progress > 150) {
					x += progressAnim2[8].getWidth();
					g.drawImage(progressAnim2[5], x, barY, 20);
				}
				if (progress > 225) {
					x += progressAnim2[5].getWidth();
					g.drawImage(progressAnim2[1], x, barY, 20);
				}
				if (progress > 300) {
					x += progressAnim2[1].getWidth();
					g.drawImage(progressAnim2[6], x, barY, 20);
				}
				if (progress > 375) {
					x = arg1[0] + progressAnim2[3].getWidth();
					g.drawImage(progressAnim2[0], x, barY, 20);
				}
				if (progress > 450) {
					x += progressAnim2[0].getWidth();
					g.drawImage(progressAnim2[5], x, barY, 20);
				}
				if (progress > 525) {
					x += progressAnim2[5].getWidth();
					g.drawImage(progressAnim2[5], x, barY, 20);
				}
				if (progress > 600) {
					x += progressAnim2[5].getWidth();
					g.drawImage(progressAnim2[9], x, barY, 20);
				}
				if (progress > 675) {
					x = arg2[0] + progressAnim2[2].getWidth();
					g.drawImage(progressAnim2[8], x, barY, 20);
				}
				if (progress > 750) {
					x += progressAnim2[8].getWidth();
					g.drawImage(progressAnim2[4], x, barY, 20);
				}
				if (progress > 825) {
					x = arg3[0] + progressAnim2[2].getWidth();
					g.drawImage(progressAnim2[8], x, barY, 20);
				}
				if (progress > 900) {
					x += progressAnim2[8].getWidth();
					g.drawImage(progressAnim2[4], x, barY, 20);
				}
				if (progress > 975) {
					int lastX = x + progressAnim2[4].getWidth();
					g.drawImage(progressAnim2[10], lastX, barY, 20);
				}
			}
			drawHeaderFooter(g, (char[]) super.topText, (char[]) super.bottomText);
			return;
		}
		case -6:
			drawOverlay(g, true, false);
			if (hasMore) {
				int linesY = super.height - font.getHeaderValue() * f.getGrid()[0].length - 0;
				drawLines(g, font, f.getGrid()[0], 0, linesY, super.width, ((BaseCanvas) this).lineSpacing(),
						f.getGrid()[0].length, true);
			}
			drawHeaderFooter(g, (char[]) super.topText, (char[]) super.bottomText);
			return;
		default:
			break;
		}
	}
}
