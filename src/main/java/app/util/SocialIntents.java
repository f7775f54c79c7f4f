package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/**
 * Provides methods for opening social media accounts (if their apps are installed).
 */
public class SocialIntents {

    /**
     * The Facebook app is used only if installed and enabled; otherwise the plain web URL is
     * opened.
     */
    private static Intent facebookIntent(PackageManager pm, String facebookUrl) {
        Uri uri;

        try {
            // check if Facebook app is installed
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);

            if (applicationInfo.enabled) {
                // if installed get the intent to open the page
                uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);

            } else {
                // otherwise, get an intent to open the browser
                uri = Uri.parse(facebookUrl);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // otherwise, get an intent to open the browser
            uri = Uri.parse(facebookUrl);
        }

        // Either way this is a VIEW intent; whether anything handles it is only found out when the
        // caller starts it.
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens a Facebook account in the browser (if no Facebook app is installed) or in the app (if
     * it is installed).
     *
     * @param context an Activity instance or similar
     * @param page the username (i.e. the last part of the Facebook URL)
     */
    public static void openFacebook(Context context, String page) {
        // Any failure to start the intent is logged and otherwise ignored, so the user sees
        // nothing.
        try {
            context.startActivity(facebookIntent(context.getPackageManager(), SocialUrls.facebookUrl(page)));

        } catch(Exception e) {
            Log.e(SocialIntents.class.getSimpleName(), "startFacebookIntent threw exception: ", e);
        }
    }

    /**
     * Opens a Twitter account in the browser (if no Twitter app is installed) or in the app (if
     * it is installed).
     *
     * @param context an Activity instance or similar
     * @param user the username (i.e. the last part of the Twitter URL)
     */
    public static void openTwitter(Context context, String user) {
        // The app scheme is tried first; if no app handles it, startActivity throws and the web
        // URL is tried instead. A second failure is only logged.
        try {
            // try and launch the Twitter app
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SocialUrls.twitterAppUrl(user))));

        } catch (Exception e) {
            Log.e(SocialIntents.class.getSimpleName(), "startTwitterIntent with buildTwitterAppUrl threw exception: ", e);

            // if twitter app isn't installed, open in the browser
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SocialUrls.twitterWebUrl(user))));

            } catch (Exception f) {
                Log.e(SocialIntents.class.getSimpleName(), "startTwitterIntent with buildTwitterWebUrl threw exception: ", f);
            }
        }
    }

    /**
     * Opens a link or file, etc.
     *
     * @param context the activity instance or similar
     * @param url the url to open
     */
    public static void openLink(Context context, String url) {
        // ViewUtils.openLink shows a toast when the link cannot be opened.
        ViewUtils.openLink(context, url);
    }
}
