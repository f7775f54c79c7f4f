package app.util;

/**
 * RationaleListener is a PermissionListener which show a rationale for requesting permission.
 */
public interface RationaleListener extends PermissionListener {
    /**
     * Shows the rationale for requesting permission.
     */
    void showRationale();
}
