package app.util;

/**
 * A class with a method which returns a number of weeks offset from the current time.
 */
public interface WeekOffsetProvider {
    /**
     * The number of weeks offset.
     * @return the offset
     */
    int getWeeks();
}
