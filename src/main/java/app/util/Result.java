package app.util;

/**
 * Wraps a value, and a success flag, for processing or displaying by the consumer.
 *
 * @param <T> The type of the value
 */
public class Result<T> {
    private T value;
    private boolean success;

    /**
     * Creates a result.
     * @param success is it a success?
     * @param value the value
     * @param message an associated message
     */
    private Result(boolean success, T value, String message) {
        // The message is accepted but not stored; only the flag and value are kept.
        this.success = success;
        this.value = value;
    }

    /**
     * Factory method for failure.
     * @param message an associated message
     * @return an instance of this class
     */
    public static Result failure(String message) {
        // Failure results always hold a null value.
        return new Result(false, null, message);
    }

    /**
     * Factory method for success.
     * @param value the associated value
     * @param message an associated message
     * @param <U> the type of the value
     * @return an instance of this class
     */
    public static <U> Result<U> success(U value, String message) {
        // Success results can still hold null, such as an undecodable bitmap, so check isSuccess
        // rather than the value.
        return new Result<U>(true, value, message);
    }

    /**
     * Gets the value.
     * @return the value
     */
    public T getValue() {
        return value;
    }

    /**
     * Checks if is a success.
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }
}
