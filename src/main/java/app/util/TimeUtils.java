package app.util;

import java.util.Date;

/**
 * TimeUtils is a class with methods for dealing with durations and for getting the
 * offset date.
 */
public final class TimeUtils {

    /**
     * Returns the number of milliseconds in a given number of days.
     * @param days the number of days
     * @return the number of milliseconds in days
     */
    public static long daysToMillis(long days) {
        return days * hoursToMillis(24);
    }

    /**
     * Returns the number of milliseconds in a given number of hours.
     * @param hours the number of hours
     * @return the number of milliseconds in hours
     */
    public static long hoursToMillis(long hours) {
        // Example: 2 hours is 2 * 3,600,000 = 7,200,000 ms; hours is a long, so the product is
        // computed in long.
        return hours * 60 * 60 * 1000;
    }

    /**
     * Returns the number of milliseconds in a given number of weeks.
     * @param weeks the number of weeks
     * @return the number of milliseconds in weeks
     */
    public static long weeksToMillis(long weeks) {
        // One week is 7 * 86,400,000 = 604,800,000 ms.
        return weeks * daysToMillis(7);
    }

    /**
     * Returns a Date of the current time offset by the offset returned by OffsetProviders#getOffsetProvider().
     * @return the calculated date
     */
    public static Date getOffsetDate() {
        // A zero offset leaves the current time unchanged; a negative one moves the date into the
        // past.
        int weeks = 0;

        if (OffsetProviders.getOffsetProvider() != null) {
            weeks = OffsetProviders.getOffsetProvider().getWeeks();
        }

        long time = (new Date()).getTime() + weeksToMillis(weeks);

        return new Date(time);
    }
}
