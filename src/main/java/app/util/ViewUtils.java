/*
 * Static helpers for views: a null-or-empty string test, showing a bitmap in a WebView as an
 * inline PNG, finding drawables by name, making a TextView an underlined link, snackbars and
 * toasts, and opening a URL with a toast if that fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;

/**
 * A final class of static methods that work on Views, etc.
 */
public final class ViewUtils {
    public static final boolean isEmpty(String s) {
        boolean empty = true;

        // Both null and "" count as empty; a string of spaces does not.
        if ((s != null) && !s.isEmpty()) {
            empty = false;
        }

        return empty;
    }

    public static final void showBitmapInWebView(Bitmap bitmap, WebView webView) {
        //Convert bitmap to Base64 encoded image for web
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String base64Image = Base64.encodeToString(b, Base64.DEFAULT);

        // The encoded bytes become a data URI, so the page needs no file or network access to show
        // the image.
        String image = "data:image/png;base64," + base64Image;

        //Use the image in an HTML image tag src attribute
        String html = "<html><body style='background-color:white'><img style='width:100%' src='{IMAGE_PLACEHOLDER}' /></body></html>";

        // The image is styled to 100% width, so it scales to the WebView's width.
        final String htmlWithImage = html.replace("{IMAGE_PLACEHOLDER}", image);
        // Relative references in the HTML resolve against the app's assets folder; the history URL
        // is empty.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlWithImage, "text/html", "utf-8", "");
    }

    public static final Drawable getDrawableByName(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name, and 0 is not a valid resource
        // id.
        final int resourceId = context.getResources()
                .getIdentifier(name, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, resourceId);
    }

    public static final void setClickableLink(final TextView view, final Context context, final String url) {
        // Passing null text makes setUnderlinedLink keep the view's current text.
        setLinkWithText(view, null, context, url);
    }

    public static final void setLinkWithText(final TextView view, final String text, final Context context, final String url) {

        setUnderlinedLink(view, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is captured now and opened only when the view is clicked.
                openLink(context, url);
            }
        });
    }

    public static final void setUnderlinedLink(final TextView view, final String text, View.OnClickListener listener) {
        // Empty or null text falls back to the view's existing text, so the same call can restyle
        // a label or replace it.
        final SpannableString spannableString = new SpannableString(ViewUtils.isEmpty(text) ? view.getText() : text);
        // The underline spans the whole string, from 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        view.setText(spannableString);

        // The listener is set on the whole view, so a click anywhere on it triggers the action,
        // not just on the underlined text.
        view.setOnClickListener(listener);
    }

    public static final void showSnackbar(View view, String message) {
        showSnackbarWithDuration(view, message, Snackbar.LENGTH_LONG);
    }

    public static final void showSnackbarWithDuration(View view, String message, int duration) {
        Snackbar.make(view, message, duration).show();
    }

    public static final void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static final void openLink(Context context, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try {
            // Any exception, including having no app for the URL, is caught here, logged, and
            // shown to the user as a short toast.
            context.startActivity(intent);
        }
        catch (Exception e) {
            Log.e("Utilities", e.getMessage());
            Toast.makeText(context, "Could not open link", Toast.LENGTH_SHORT).show();
        }
    }
}
