package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Text rendered using bitmap drawing.
 */
public class BitmapFont {

	private static final int[] ORDER_TABLE;
	public static final int[] FLAG_TABLE;
	private Vector children;
	private byte[] slots;
	private int[] amounts;
	private int[] cellTypes;
	private int centerX;
	private int originY;
	private int[] cellColumns;
	private int[] cellHeights;
	private int[] cellStates;
	private int[] cellCounts;
	private int[] calledNumbers;
	private int[] cellAnchors;
	private int[] cellSpans;
	private int anchor;
	private static int MAX_CELLS;
	private static int[] SPRITE_IDS;
	private static int[] SPRITE_NAMES;
	// BMP fonts.
	private static Vector pool;
	public static MIDlet midlet;
	public static String statusText;
	public static BitmapFont primary;
	public static BitmapFont secondary;
	private int bombCount;
	private int cursor;
	private int accumulatedTime;
	private int bubbleY;
	private int tickCount;
	private int activeCount;
	public BitmapFont linked;
	public Object[] slots2;
	public int bingoCount;
	public String[] cardNames;
	public int headerValue;
	public int[] cellValues2;
	public int attackCount;
	public String[] fontNames;
	public int[] buffer;
	public int[] cellData;
	public int forcedSlot;

	public BitmapFont(int nType, boolean fontOvld) {
		this(1);
		int n = pool.size();
		int[] ids;
		Object[] font;

		// Find the loaded font registered under this id.
		for (int a = 0; a < n; a++) {
			font = (Object[])pool.elementAt(a);
			ids = (int[])font[3];
			for (int b = 0; b < ids.length; b++) {
				if (ids[b] == nType) {
					setSlot(0, font);
					return;
				} // if
			} // for
		} // for

		throw new IllegalArgumentException("No overloaded graphical font found with id = " + nType);
	} // Constructor

	public static byte[] readResource(String res) {
		byte[] ret = null;
		InputStream is;
		try {
			is = openResource(res);
		} catch (Exception e) {
			return ret;
		} // try | catch
		try {
			byte[] buffer = new byte[1024];
			Vector vector = new Vector();
			int bufPos = 0;
			int read = 0;
			do {
				bufPos += read;
				if (bufPos == 1024) {
					bufPos = 0;
					vector.addElement((Object)buffer);
					buffer = new byte[1024];
				} // if
				read = is.read(buffer, bufPos, 1024 - bufPos);
			} while (read != -1);
			int size = vector.size();
			ret = new byte[1024 * size + bufPos];
			for (int i = 0; i < size; i++)
				System.arraycopy((Object)((byte[])vector.elementAt(i)), 0, (Object)ret, 1024 * i, 1024);
			if (bufPos > 0)
				System.arraycopy((Object)buffer, 0, (Object)ret, 1024 * size, bufPos);
		} catch (Exception e) {
			ret = null;
		} finally {
			try {
				is.close();
			} catch (Exception e) {} // try | catch
		} // try | catch | finally
		return ret;
	} // readResource()

	public static void loadFont(int[] fontIDs, String basename) {
		if (pool == null)
			pool = new Vector();

		String index = basename + ".font";
		String img   = basename + ".png";

		// Load fonts descriptions from file
		Object[] data = null;
		String str;
		try {
			DataInputStream dis = openResource(index);
			try {
				int spacing = dis.readUnsignedByte();
				int defaultWidth = dis.readUnsignedByte();
				int defaultHeight = dis.readUnsignedByte();
				int sTopLeading = dis.readUnsignedByte();
				int dTopLeading = dis.readByte();
				str = dis.readUTF();
				byte[] bArray = new byte[str.length()];
				dis.readFully(bArray);
				dis.close();
				dis = null;
				data = new Object[5];
				data[0] = new int[] {spacing, defaultWidth, defaultHeight, dTopLeading, sTopLeading};
				data[1] = str;
				data[2] = bArray;
				System.gc();
				data[4] = loadImage(img);
			} catch (Exception e) {
			} finally {
				try {
					dis.close();
				} catch (Exception e) {} // try | catch
			} // try | catch | finally
		} catch (Exception e) {
		} // try | catch

		// Save read data
		data[3] = fontIDs;
		pool.addElement((Object)data);
	} // loadFont()

	public static DataOutputStream openPostStream(HttpConnection hc, int valueType) {
		DataOutputStream dos = null;
		try {
			hc.setRequestMethod(HttpConnection.POST);

		    String type = midlet.getAppProperty("UNITYCONTENTTYPE");
		    if (type != null) {
		        type.trim();
		        if ("NONE".equals(type)) {
		            type = null;
		        } // if
		    } else {
		        type = "*/*";
		    } // if | else

			if (type != null) {
		        hc.setRequestProperty("content-type", type);
			} // if

		    hc.setRequestProperty("accept", "*/*");
		    dos = new DataOutputStream(((OutputConnection)hc).openOutputStream());

		    // Write request
		    String property = "UNITYUSERID";
		    if (midlet.getAppProperty("UNITYUSERTAG") != null)
		        property = midlet.getAppProperty("UNITYUSERTAG").trim();

		    dos.writeInt(90001);
		    dos.writeUTF(midlet.getAppProperty(property).trim());
		    dos.writeInt(Integer.parseInt(midlet.getAppProperty("UNITYDEVICEID").trim()));

		    int xVal = -1;
		    try {
		        String id = midlet.getAppProperty("UNITYGAMEID");
		        if (id != null) {
		       		xVal = Integer.parseInt(id.trim());
		        } // if
		    } catch (Exception e) {
		    	xVal = -1;
		    } // try | catch

		    dos.writeInt(xVal);
		    dos.writeUTF(statusText);
		    dos.writeInt(0);
		    dos.writeInt(valueType);
		} catch (Throwable t){
		    throw rethrow(t);
		} // try | catch
		return dos;
	} // openPostStream()

	public int readHeader(DataInputStream readStream) {
		int opResult = -1;
		try {
			readStream.readUTF();
			readStream.readInt();
			this.headerValue = readStream.readInt();
			readStream.readInt();
			opResult = readStream.readInt();
			final int total = opResult;
			if(total > this.attackCount) {
				// Rows are allocated as they arrive from the reply
				this.cellData = new int[0];
				this.cardNames = new String[0];
				this.buffer = new int[0];
				this.fontNames = new String[0];
				this.attackCount = 0;
			} else {
				this.attackCount = total;
			} // if | else
			opResult = 0;
			while(opResult < total) {
				if(opResult >= this.attackCount) {
					growRows(Math.min(total, Math.max(opResult + 1, this.attackCount * 2)));
				} // if
				this.cellData[opResult] = readStream.readInt();
				this.cardNames[opResult] = readStream.readUTF();
				this.buffer[opResult] = readStream.readInt();
				this.fontNames[opResult] = null;
				this.fontNames[opResult] = readStream.readUTF();
				opResult++;
			} // while
		} catch(IOException e) {
			opResult = -1;
		} finally {
			try {
				readStream.close();
			} catch(IOException e2) {} // try | catch
		} // try | catch | finally
		return opResult;
	} // readHeader()

	private void growRows(int size) {
		int[] newCellData = new int[size];
		String[] newCardNames = new String[size];
		int[] newBuffer = new int[size];
		String[] newFontNames = new String[size];
		System.arraycopy(this.cellData, 0, newCellData, 0, this.attackCount);
		System.arraycopy(this.cardNames, 0, newCardNames, 0, this.attackCount);
		System.arraycopy(this.buffer, 0, newBuffer, 0, this.attackCount);
		System.arraycopy(this.fontNames, 0, newFontNames, 0, this.attackCount);
		this.cellData = newCellData;
		this.cardNames = newCardNames;
		this.buffer = newBuffer;
		this.fontNames = newFontNames;
		this.attackCount = size;
	} // growRows()

	public void updateCells() {
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				int value;
				if (isFilled(x * 5 + y)) {
					value = -1;
				} else if (0 >= this.attackCount && this.bingoCount == -1) {
					// A free column holding 102 is used for every open cell
					int col = 0;
					while (col < 5 && (isSet(col) || getRepeat(col) != 102))
						col++;
					value = col < 5 ? col : isSet(y) || getRepeat(y) != 101 && getRepeat(y) != this.cellValues2[x * 5 + y] ? -1 : y;
				} else {
					value = -2;
				}
				this.cellData[x * 5 + y] = value;
			} // for
		} // for
	} // updateCells()

	private void scaleStrings(int amount) {
		int size = 0;
		for (int i = 0; i < 5; i++) {
			int value = getRepeat(i);
			if (value == 101)
				size++;
		} // for
		if (amount < size)
			for (; amount < size; size--) {
				int idx;
				for (idx = Math.abs(MainCanvas.instance.random.nextInt()) % 5; getRepeat(idx) == 101; setSizeAt(idx, pickSlot(idx))) {} // for
			} // for
		else if(size < amount)
			while(amount != size) {
				int idx = Math.abs(MainCanvas.instance.random.nextInt()) % 5;
				if(getRepeat(idx) != 101) {
					setSizeAt(idx, 101);
					if(this.forcedSlot == idx)
						this.forcedSlot = -1;
					size++;
				}
			}
	}

	private void placeBombs() {
		if(0 < this.bombCount) {
			byte[] newSlots = new byte[this.slots.length];
			for(int i = 0; i<newSlots.length; i++) {
				newSlots[i] = -1;
			}

			byte[] avails = new byte[25];
			int j = 0;
			for(byte idx = 0; idx<0x19; idx = (byte)(idx+1)) {
				if(!isFilled(idx)) {
					avails[j] = idx;
					j++;
				}
			}
			if(0<j) {
				for(int idx = 0; idx<this.bombCount; idx++) {
					int other = Math.abs(MainCanvas.instance.random.nextInt() % j);
					newSlots[idx] = avails[other];
					if(other < j-1)
						avails[other] = avails[j-1];
					j--;
				}
				System.arraycopy(newSlots, 0, this.slots, 0, this.slots.length);
			}
		}
	}

	public void addParticles(int modif, int originX, int originY, int animId) {
		int v = 1;
		originY <<= 12;
		originX <<= 12;
		int iX = this.centerX;
		int iY = this.anchor;
		if (modif == 0) {
			iX >>= 1;
			iY >>= 1;
			v++;
		}
		int b = 0;
		boolean useHalfCoord = false;
		for (int i = 0; i < SPRITE_IDS.length; i += v) {
			int x = multiplyFixed(iX, SPRITE_IDS[i]);
			if (useHalfCoord)
				x >>= 1;
			int y = multiplyFixed(iY, SPRITE_NAMES[i]);
			if (useHalfCoord)
				y >>= 1;

			int number = 0;
			if (animId == 0)
				number = ORDER_TABLE[b];
			else {
				number = animId;
			}
			int next = this.activeCount + 1;
			if (next < MAX_CELLS) {
				this.cellColumns[next] = originX + (x >> 1);
				this.cellHeights[next] = originY + (y >> 1);
				this.cellStates[next] = originX;
				this.cellCounts[next] = originY;
				int scaling = 0x1000 + (MainCanvas.instance.random.nextInt() & 0x400);
				this.cellAnchors[next] = multiplyFixed(x, scaling);
				this.cellSpans[next] = multiplyFixed(y, scaling);
				this.calledNumbers[next] = number;
				this.activeCount++;
			}
			if (animId == 0) {
				if (ORDER_TABLE.length <= b + 1)
					b = 0;
				else {
					b++;
				}
			}
			useHalfCoord = !useHalfCoord;
		}
	}

	public static void drawGradientBar(Graphics g, int top, int bottom, int gap) {
		int startR = 128, startG = 0, startB = 255;
		int endR = 255, endG = 128, endB = 0;
		int red, green, blue;

		g.setColor(startR, startG, startB);
		g.fillRect(0, 0, MainCanvas.instance.getScreenWidth(), top);

		int row = top;
		for (int i = 0; i < gap; i++) {
			int factor = divideFixed(i << 12, gap << 12);
			red = startR + pixelsToTiles(multiplyFixed(factor, (endR - startR) << 12));
			green = startG + pixelsToTiles(multiplyFixed(factor, (endG - startG) << 12));
			blue = startB + pixelsToTiles(multiplyFixed(factor, (endB - startB) << 12));

			g.setColor(red, green, blue);
			g.drawLine(0, row, MainCanvas.instance.getScreenWidth(), row);
			row++;
		}
		g.setColor(0xFF8000);
		g.fillRect(0, top + gap, MainCanvas.instance.getScreenWidth(), bottom);
	}

	public int drawText(Graphics g, char[] text, int offset, int length, int x, int y, int f) {
		final boolean underline = (f & 0x80) != 0;
		final boolean bold = (f & 0x100) != 0;
		final Object[] font = (Object[])slots2[0];
		final int[] dFont = (int[])font[0];
		final String map = (String)font[1];
		final byte[] widths = (byte[])font[2];
		final int spacing = dFont[3];
		final int defLen = (int)dFont[4];
		final Image image = (Image)font[4];
		final int chHeight = (int)dFont[1];
		int originalClipX = 0, originalClipY = 0, originalClipWidth = 0, originalClipHeight = 0;
		int xLen = 0;
		int cols = 0;

		f &= ~0x180;

		if (g != null) {
			//Save original clip area
			originalClipX = g.getClipX();
			originalClipY = g.getClipY();
			originalClipWidth = g.getClipWidth();
			originalClipHeight = g.getClipHeight();

			cols = image.getWidth() / dFont[0];

			if((f & 0x70) != 0) {
				switch(f&0x70) {
					case 0x20:
						y -= chHeight;
					break;

					case 0x40:
						y -= ((int[])((Object[])slots2[0])[0])[2];
					break;
				}
			}

			switch(f&0xd) {
				case 1:
					xLen = drawText(null, text, offset, length, x, y, f);
					x -= xLen/2;
				break;

				case 8:
					xLen = drawText(null, text, offset, length, x, y, f);
					x -= xLen;
				break;
			}
		}

		int endP = offset + length;
		xLen = 0;
		int charP = 0;
		int nxtChar = 0;
		boolean skipfirst = false;
		while(offset<endP) {
			skipfirst = true;
			charP = map.indexOf(text[offset]);
			if(charP<0) {
				nxtChar = defLen;
			} else {
				nxtChar = widths[charP]&0xff;
			}
			if(nxtChar == 0) {
				nxtChar = defLen;
				skipfirst = false;
			}
			// clip the writing area
			if(g!=null && skipfirst) {
				g.setClip(originalClipX, originalClipY, originalClipWidth, originalClipHeight);
				g.clipRect(x+xLen, y, nxtChar, chHeight);
			}
			if(skipfirst && g!=null) {
				g.drawImage(image, (x+xLen)-charP%cols*dFont[0], y-charP/cols*chHeight, 0x14);
			}
			offset++;
			xLen += nxtChar + spacing;
		}

		// reset the writing area
		if(g!=null) {
				g.setClip(originalClipX, originalClipY, originalClipWidth, originalClipHeight);

				if(underline) {
					nxtChar = g.getColor();
					if(bold) {
						g.setColor(~nxtChar);
						g.fillRect(x+1, y+chHeight+1, xLen, 1);
						g.setColor(nxtChar);
					}

					g.fillRect(x, y+chHeight, xLen, 1);
				}
		}
		return xLen;
	}

	public void addScoreLabel(int i, int j, int x) {
		StringBuffer stringbuffer;
		stringbuffer = new StringBuffer();
		stringbuffer.append(i);
		if(1 < j) {
			stringbuffer.append(" (");
			stringbuffer.append(j);
			stringbuffer.append("x)");
		}

		BitmapFont bitmapfont = new BitmapFont(false, false, false, false, false, false, false, false, false, false, false,
				false, false, false, false, false, false, false, false, false, false, false);
		bitmapfont.setText(1, stringbuffer.toString().toCharArray());
		((int[])bitmapfont.getSlot(2))[0] = x;

		BitmapFont motion = (BitmapFont)bitmapfont.getSlot(0);
		motion.getDurations()[0] = 500;
		motion.getOffsets()[0] = 0;
		motion.getOffsets()[1] = 0;
		motion.getVelocity()[0] = 0;
		motion.getVelocity()[1] = -10;

		this.children.addElement(bitmapfont);
	}

	public void queueMessage(int val1, int val2, int val3, char[] text) {
		Event event = Event.create(13);
		if(val1 == 1 || val1 == 6)
			event.setInts(new int[2]);
		event.setTopText(text);
		event.setIndex(val1);
		event.setFrameIndex(val2);
		event.setFrame(val3);
		enqueue(event);
	}

	public static DataInputStream fetchHighScores(int offsetIdx, int count, String name) {
	    DataOutputStream writeStream = null;
	    DataInputStream readStream = null;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        writeStream = openPostStream(conn, 1);
	        writeStream.writeUTF("getHighScore");
	        writeStream.writeInt(offsetIdx);
	        writeStream.writeInt(count);
	        if(name==null) {
		        name = "";
	        }
	        writeStream.writeUTF(name);
	        readStream=readReply(conn);
	        if(readStream.readInt() < 0) {
	        	readStream.close();
	        	readStream = null;
	        }
	    } catch(Exception e) {
	        closeStreams(readStream, writeStream, conn);
	        closeStreams((DataInputStream) null, (DataOutputStream) null, (HttpConnection) null);
	        return null;
	    } catch(Throwable t) {
	        closeStreams(null, writeStream, conn);
	        throw t;
	    }

	    // The reply stream is left open for the caller
	    closeStreams(null, writeStream, conn);
	    return readStream;
	}

	public static int submitHighScore(int offsetIdx, String name, String value, StringBuffer strBuf) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = -1;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("addHighScore");
	        dos.writeInt(offsetIdx);
	        if(name==null) {
		        name = "";
	        }
	        dos.writeUTF(name);
	        if(value==null) {
		        value = "";
	        }
	        dos.writeUTF(value);
	        dis=readReply(conn);
	        ret = dis.readInt();
	        strBuf.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeStreams(dis, dos, conn);
	    }		
		return ret;
	}

	public static int registerUser(String username, String mail, StringBuffer errorMsg) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = 0;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("REGISTERUSER");
	        dos.writeUTF(username);
	        if(mail!=null) {
	        	dos.writeUTF(mail);
	        }
	        dis=readReply(conn);
	        ret = dis.readInt();
	        errorMsg.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeStreams(dis, dos, conn);
	    }		
		return ret;
	}

	public static int lookupUserProp(String prop, StringBuffer value) {
	    DataOutputStream dos = null;
	    DataInputStream dis = null;
	    int ret = 0;
	    HttpConnection conn = null;
	    try {
	        conn = openConnection();
	        dos = openPostStream(conn, 1);
	        dos.writeUTF("LookupUserProp");
	        dos.writeUTF(prop);
	        dis=readReply(conn);
	        ret = dis.readInt();
	        value.append(dis.readUTF());
	    } catch(Exception e) {
	    } finally {
	        closeStreams(dis, dos, conn);
	    }		
		return ret;
	}
}
