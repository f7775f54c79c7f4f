/*
 * Checks each image screen end to end. Starting it shows an image, StubSite serves the JSON and
 * the image, and after finishDownloads both the WebView and the PreferencesStore slot must hold
 * the site's image. Images are told apart by their middle pixel's colour.
 */
package com.garritro.harbourtownmartialarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ImageScreenActivityTest {
    /**
     * TEAL and GOLD are the bundled schedule and offer images' colours; NAVY and CRIMSON are those
     * of the images StubSite serves.
     */
    private static final int TEAL = 0xFF008080, GOLD = 0xFFDAA520, NAVY = 0xFF1A237E, CRIMSON = 0xFFB71C1C;

    @Test
    public void scheduleDownloadsStoresAndShowsTheSiteImage() throws Exception {
        downloadsStoresAndShows(ScheduleActivity.class, NAVY);
        // The image is read back through a new PreferencesStore, so this checks what was
        // persisted.
        assertColor(NAVY, new PreferencesStore(RuntimeEnvironment.getApplication()).getScheduleImage());
    }

    @Test
    public void specialDownloadsStoresAndShowsTheSiteImage() throws Exception {
        downloadsStoresAndShows(CurrentSpecialActivity.class, CRIMSON);
        assertColor(CRIMSON, new PreferencesStore(RuntimeEnvironment.getApplication()).getOfferImage());
    }

    @Test
    public void withTheSiteDownTheBundledImagesStay() throws Exception {
        // No StubSite runs here, so both downloads fail and each screen keeps its bundled image.
        WebView schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get().findViewById(R.id.image_activity_web_view);
        WebView offer = Robolectric.buildActivity(CurrentSpecialActivity.class).setup().get().findViewById(R.id.image_activity_web_view);
        StubSite.finishDownloads();

        assertColor(TEAL, shownImage(schedule));
        assertColor(GOLD, shownImage(offer));
    }

    @Test
    public void imageUrlParserRules() throws IOException {
        // imageUrl is found even after a nested value and another key.
        assertEquals("http://host/a.png", ImageUrlJsonParser.parseImageUrl("{\"other\": [1, {\"x\": 2}], \"version\": 3, \"imageUrl\": \"http://host/a.png\"}"));
        // A missing key gives an empty string, which ImageScreenActivity treats as nothing to
        // download.
        assertEquals("", ImageUrlJsonParser.parseImageUrl("{\"version\": 1}"));
        try {
            ImageUrlJsonParser.parseImageUrl("{\"imageUrl\": ");
            fail("malformed JSON was accepted");
        } catch (IOException expected) {
        }
    }

    private void downloadsStoresAndShows(Class<? extends ImageScreenActivity> screen, int siteColor) throws Exception {
        try (StubSite site = new StubSite(RuntimeEnvironment.getApplication())) {
            WebView webView = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.image_activity_web_view);
            StubSite.finishDownloads();

            assertColor(siteColor, shownImage(webView));
        }
    }

    private static Bitmap shownImage(WebView webView) {
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // Cuts the base64 payload out of the loaded HTML; 7 is the length of "base64,", and the
        // payload ends at the closing ' />.
        String base64 = html.substring(html.indexOf("base64,") + 7, html.indexOf("' />"));
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Compares the middle pixel, allowing for JPEG's rounding. */
    private static void assertColor(int expected, Bitmap bitmap) {
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        String message = String.format("expected %08X, shown %08X", expected, actual);
        // Each channel may differ by at most 11; for example, NAVY's red of 0x1A, which is 26,
        // accepts a shown red from 15 to 37.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}
