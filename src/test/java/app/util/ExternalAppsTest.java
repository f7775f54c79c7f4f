/*
 * Checks under Robolectric that CallUtils, MailUtils and SocialIntents build and start the right
 * intents, reading each back with getNextStartedActivity. Package-manager stubs decide which apps
 * seem installed or able to handle an intent. checkActivities(true) makes starting an unresolvable
 * intent throw, so the fallback paths run. phone and social turn that flag on partway through, so
 * the order of their steps matters.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The phone, mail and social calls of the library, each starting another app.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalAppsTest {
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void phone() {
        CallUtils.dial(app, "5551234");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        // No SMS app: nothing starts.
        assertFalse(CallUtils.sendSms(app, "5551234"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A resolver for exactly this intent makes an SMS app appear, so sendSmsWithBody goes
        // ahead and puts the body in the sms_body extra.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5551234"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(sms, resolveInfo("com.example.sms"));
        assertTrue(CallUtils.sendSmsWithBody(app, "5551234", "See you at class"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:5551234", started.getDataString());
        assertEquals("See you at class", started.getStringExtra("sms_body"));

        // No dialer: the failure is logged, not thrown.
        shadowOf(app.getApplication()).checkActivities(true);
        CallUtils.dial(app, "5551234");
        // Only the last QSLOG entry is checked, and only its prefix and suffix, so the text
        // between them may vary.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QSLOG");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("CallUtilities: ") && logs.get(logs.size() - 1).msg.endsWith(" - Calling failed"));
    }

    @Test
    public void mail() {
        MailUtils.sendMail(app, "coach@example.com", "Fees & times", "Is class on? Yes");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Each part is percent-encoded, turning @ into %40, space into %20, & into %26 and ? into
        // %3F, so the & in the subject cannot start a new query parameter.
        assertEquals("mailto:coach%40example.com?subject=Fees%20%26%20times&body=Is%20class%20on%3F%20Yes", mail.getDataString());
    }

    @Test
    public void social() {
        // With no Facebook package installed, the plain web address is opened.
        SocialIntents.openFacebook(app, "club");
        assertEquals("https://www.facebook.com/club", shadowOf(app).getNextStartedActivity().getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        SocialIntents.openFacebook(app, "club");
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/club", shadowOf(app).getNextStartedActivity().getDataString());

        // No Twitter app takes twitter://, so the web page opens.
        shadowOf(app.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/club"));
        // The resolver must match this exact web intent, or that start would throw as well.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("com.example.browser"));
        SocialIntents.openTwitter(app, "club");
        assertEquals("https://twitter.com/club", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /**
     * Fills in only the activity's package and class name; for example, com.example.sms gives
     * com.example.sms.Main.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
