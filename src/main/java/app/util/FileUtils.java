/*
 * Copies streams and opens a URI in an app chooser with read access granted, reporting failures to
 * the user with a snackbar and to the Android log.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class containing common file utility methods.
 */
public class FileUtils {
    private static final Logger log = new Logger(FileUtils.class.getSimpleName());

    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;

        // read returns -1 at end of stream, and only bytesRead bytes are written because the last
        // chunk may be short: 2,500 bytes go as 1024, 1024 and 452. Neither stream is closed here;
        // the caller owns them.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public static void openFile(Context context, View view, Uri uri, String mimeType, String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(uri, mimeType);
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent openIntent = Intent.createChooser(intent, "Open File");
        // The read grant is set on the chooser as well, so the permission reaches whichever app is
        // picked.
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            context.startActivity(openIntent);
        }
        catch (ActivityNotFoundException e) {
            // The caller's message is used when the missing-app error is raised, falling back to a
            // generic text if it is null or empty.
            String snackbarMessage = message;

            if (ViewUtils.isEmpty(snackbarMessage)) {
                snackbarMessage = "No application is installed that can open the file.";
            }

            ViewUtils.showSnackbar(view, snackbarMessage);
            Log.e("Quillsoft", e.getMessage());
        }
        catch (Exception e) {
            // Any other failure gets a fixed generic message.
            ViewUtils.showSnackbar(view, "Error opening file.");
            Log.e("Quillsoft", e.getMessage());
        }
    }

    public static void openPdf(Context context, View view, Uri uri) {
        openFile(context, view, uri, "application/pdf", "No PDF application is installed.");
    }

}
