package app.util;

/**
 * Filters a string.
 */
public interface StringFilter {
    /**
     * Should we accept this string?
     * @param value the string to filter
     * @return should the string be accepted?
     */
    boolean accept(String value);
}
