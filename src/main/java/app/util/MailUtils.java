package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * MailUtils is a class which helps with sending emails.
 */
public class MailUtils {

    /**
     * Sends a mail containing the given message, to the given address, with the given
     * subject.
     *
     * @param context the context
     * @param emailAddress the email to send to
     * @param subject the subject of the email
     * @param message the body of the email
     */
    public static final void sendMail(Context context, String emailAddress, String subject, String message) {
        sendMailWithChooser(context, emailAddress, subject, message, "Send mail...");
    }

    public static final void sendMailWithChooser(Context context,
                                                 String emailAddress,
                                                 String subject,
                                                 String message,
                                                 String chooserTitle) {
        // Each part is percent-encoded so spaces, '&' or '?' in the subject or body don't break
        // the mailto query. Example: subject "A&B" becomes "A%26B".
        Uri uri = Uri.parse("mailto:" + Uri.encode(emailAddress) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message));

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);

        // The chooser lets the user pick the mail app; chooserTitle is its heading.
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
