package unnamed;

/**
 * Stand-in for the ad SDK's AdSize, which is not rebuilt here. Only the standard banner size that
 * the screens ask for; the stand-in AdView draws every size alike.
 */
public class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
