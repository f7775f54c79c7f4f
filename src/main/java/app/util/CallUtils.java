/*
 * Opens the dialer or an SMS app through implicit intents. dial catches a missing handler and logs
 * it, while sendSmsWithBody checks for a handler first and returns whether it started one.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Utility class for phone calls.
 */
public class CallUtils {
    public static final void dial(Context context, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is appended to "tel:" as given, without encoding.
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            (new Logger("CallUtilities")).logException("Calling failed", e);
        }
    }

    public static final boolean sendSms(Context context, String phoneNumber) {
        return sendSmsWithBody(context, phoneNumber, null);
    }

    public static final boolean sendSmsWithBody(Context context, String phoneNumber, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phoneNumber));

        // The body extra is added only for non-empty text, so sendSms, which passes null, opens an
        // empty message.
        if (!ViewUtils.isEmpty(text)) {
            intent.putExtra("sms_body", text);
        }

        // Checking resolveActivity first means startActivity is only called when some app can
        // handle the intent; otherwise the failure is logged and false is returned.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }

        (new Logger("CallUtilities")).log("Sending sms failed: resolveActivity failed");

        return false;
    }
}
