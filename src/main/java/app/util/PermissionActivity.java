package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Random;

/**
 * A activity class which provides a method for requesting permissions for subclasses.
 */
public class PermissionActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = PermissionActivity.class.getSimpleName();
    private final HashMap<Integer, PermissionRequest> pendingRequests = new HashMap<>();

    private int generateRequestCode() {
        // Codes range from 1 to 65535, the lower 16 bits that request codes may use: nextInt
        // gives 0 to 65534, shifted up by one.
        return new Random().nextInt(0xFFFF) + 1;
    }

    /**
     * Handles the result of the permission request for answers.
     *
     * @param activity the activity
     * @param requestCode the request code
     * @param grantResults the grant result
     * @param permissionRequests map of registered permission requests
     */
    public static void dispatchPermissionResult(Activity activity, int requestCode, int[] grantResults, HashMap<Integer, PermissionRequest> permissionRequests) {
        // An unknown code is reported with a toast and otherwise ignored.
        PermissionRequest requestData = permissionRequests.get(requestCode);

        if (requestData == null) {
            AppLog.error(TAG, "The PermissionResultData retrieved with requestCode '" + requestCode + "' was null");
            ViewUtils.showToast(activity, "Error getting permission result");
            return;
        }

        // Only the first result is read, matching the single permission requested per code; an
        // empty array does nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // success, fire data
                if (requestData.getCallback() != null) {
                    requestData.getCallback().onGranted();
                }
            }
            else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // permission denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestData.getPermission())) {
                    // user denied without Never ask again, just show rationale explanation
                    if (requestData.getCallback() != null) {
                        // Reached only while the system still allows asking again; after a
                        // permanent denial nothing is shown.
                        requestData.getCallback().showRationale();
                    }
                }
            }
        }
    }

    protected void requestPermission(String permission, StringFilter filter, String arg, PermissionListener listener) {
        final int requestCode = generateRequestCode();

        // The wrapper forwards grants to the listener and turns a rationale into
        // filter.accept(arg); the filter's return value is ignored.
        pendingRequests.put(requestCode, new PermissionRequest(permission, new RationaleListener() {
            @Override
            public void onGranted() {
                listener.onGranted();
            }

            @Override
            public void showRationale() {
                if (filter != null) {
                    filter.accept(arg);
                }
            }
        }));

        // If already granted, the listener runs at once and no result callback follows.
        checkPermission(permission, requestCode, listener);
    }

    /*
     * Requests the permission if it isn't granted yet, otherwise notifies the listener.
     */
    public void checkPermission(String permission, int requestCode, PermissionListener listener) {
        // Only a missing permission opens the system dialog; its answer arrives in
        // onRequestPermissionsResult with the same code.
        if ((ContextCompat.checkSelfPermission(this, permission)) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are looked up in this activity's own pendingRequests.
        dispatchPermissionResult(this, requestCode, grantResults, pendingRequests);
    }
}
