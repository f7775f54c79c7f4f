package app.util;

/**
 * PermissionRequest encapsulates a particular permission request.
 */
public class PermissionRequest {
    private final String permission;
    private final RationaleListener callback;

    /**
     * Creates an instance.
     *
     * @param permission the permission requested
     * @param callback the RationaleListener to callback when permission is granted
     */
    public PermissionRequest(String permission, RationaleListener callback) {
        // Pairs a permission with the listener dispatchPermissionResult calls on a grant, or on a
        // denial where a rationale may still be shown.
        this.permission = permission;
        this.callback = callback;
    }

    /**
     * Gets the RationaleListener.
     *
     * @return the listener
     */
    public RationaleListener getCallback() {
        return callback;
    }

    /**
     * Gets the permission requested.
     *
     * @return the permission
     */
    public String getPermission() {
        return permission;
    }
}
