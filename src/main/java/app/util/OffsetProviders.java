package app.util;

/**
 * Class containing static method for getting the default week offset provider, which just returns zero for the
 * number of weeks.
 */
public class OffsetProviders {
    /**
     * provider is never set here, so getOffsetProvider returns the default, whose zero weeks leave
     * dates unchanged.
     */
    private static WeekOffsetProvider provider = null;

    private static WeekOffsetProvider defaultProvider = new WeekOffsetProvider() {
        @Override
        public int getWeeks() {
            return 0;
        }
    };

    /**
     * Gets the current week offset provider.
     * @return the week offset provider
     */
    public static WeekOffsetProvider getOffsetProvider() {
        // Never returns null.
        if (provider != null) {
            return provider;
        }
        else {
            return defaultProvider;
        }
    }
}
