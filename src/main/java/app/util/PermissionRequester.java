package app.util;

/**
 * Provides a method for requesting permissions.
 */
public interface PermissionRequester {
    /**
     *
     * @param permission the permission being requested
     * @param arg an optional argument passed to the rationale listener
     * @param listener the listener to be notified with permission grants are successful
     */
    void requestPermission(String permission, String arg, PermissionListener listener);
}
