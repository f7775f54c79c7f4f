package app.util;

/**
 * PermissionListener is an interface with a single method, which is called when the permission
 * request is granted.
 */
public interface PermissionListener {
    /**
     * Called when the permission is granted.
     */
    void onGranted();
}
