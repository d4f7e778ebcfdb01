package unnamed;

/**
 * Stand-in for the ad SDK's AdRequest, which is not rebuilt here. A request carries nothing: the
 * stand-in ad views and interstitials load as soon as they are given one.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request, as the screens do with new AdRequest.Builder().build().
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
