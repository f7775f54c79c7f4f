package app.util;

/**
 * A call back with a Result parameter.
 *
 * @param <T> the callback type
 */
public interface ResultCallback<T> {
    /**
     * On result.
     * @param result the result
     */
    void onResult(Result<T> result);
}
