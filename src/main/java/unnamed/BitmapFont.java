package unnamed;
import java.util.Vector;

public class BitmapFont
{

    public int[] getIndexTable() {
        return (int[]) (int[]) getSlot(0);
    }

    public int[] getOffsetTable() {
        return (int[]) (int[]) getSlot(0);
    }

    public int[] getWidthTable() {
        return (int[]) (int[]) getSlot(2);
    }

    public int[] getLengthTable() {
        return (int[]) (int[]) getSlot(1);
    }

    public char[][][] getGrid() {
        return (char[][][]) (char[][][]) getSlot(1);
    }

    public char[] getCharsFive() {
        return (char[]) (char[]) getSlot(5);
    }

    public char[] getCharsFour() {
        return (char[]) (char[]) getSlot(4);
    }

    private static final int[] BASE_TABLE;
    private static final int[] EXTRA_TABLE;
    public static final int[] FLAG_TABLE;
    public static final int[] GRID_TABLE;
    public static final int[] SCORE_TABLE;
    private int[] cellTypes;
    private BitmapFont[] children2;
    private static int MAX_CELLS;
    private static Vector pool;

    public static BitmapFont current, menuScreen;
    public static String statusText;
    public static final int[][] PAGE_LAYOUTS;
    public static BitmapFont primary, secondary;

    // Initialised in this order on purpose: statusText is set before the tables are parsed.
    static {
        statusText = "";
        FLAG_TABLE = parseInts(0,
                "");
        GRID_TABLE = parseInts(6,
                "");
        BASE_TABLE = new int[]{};
        SCORE_TABLE = parseInts(162,
                "");
        EXTRA_TABLE = new int[]{};
        MAX_CELLS = 1536;
        PAGE_LAYOUTS = new int[][]{};
    }
}
