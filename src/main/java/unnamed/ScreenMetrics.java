package unnamed;

/**
 * The screen size and density that the application reads once at start. ScreenMetricsCalculator
 * fills the size and its percentages, BackupApplication the density fields, and setCurrent makes
 * the result the one in use.
 */
public class ScreenMetrics {

    /**
     * The metrics last published by setCurrent; null until the application has started.
     */
    public static ScreenMetrics current;

    public int height;
    public int width;

    public int heightPct1;
    public int heightPct2;
    public int heightPct3;
    public int heightPct4;
    public int heightPct5;
    public int heightPct10;
    public int heightPct15;
    public int heightPct20;
    public int heightPct25;
    public int heightPct30;
    public int heightPct35;
    public int heightPct40;
    public int heightPct45;
    public int heightPct50;

    public int widthPct1;
    public int widthPct2;
    public int widthPct3;
    public int widthPct4;
    public int widthPct5;
    public int widthPct10;
    public int widthPct15;
    public int widthPct20;
    public int widthPct25;
    public int widthPct30;
    public int widthPct35;
    public int widthPct40;
    public int widthPct45;
    public int widthPct50;

    public int densityDpi;
    public float scaledDensity;
    public float xdpi;
    public float ydpi;
    public int widthPixels;
    public int heightPixels;

    public static void setCurrent(ScreenMetrics metrics) {
        current = metrics;
    }
}
