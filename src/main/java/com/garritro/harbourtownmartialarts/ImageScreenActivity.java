/*
 * Base for image screens, whose subclasses name the JSON file and the PreferencesStore slot.
 * onCreate shows the stored image at once, then chains two downloads. onJsonDownloaded pulls
 * imageUrl out of the JSON and only then starts the bitmap download. That download's callback
 * writes the image to the store before showing it, so the next launch starts from it. Each failure
 * returns early and leaves the image already shown.
 */
package com.garritro.harbourtownmartialarts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import app.util.BitmapDownloadTask;
import app.util.Logger;
import app.util.Result;
import app.util.ResultCallback;
import app.util.TextDownloadTask;
import app.util.ViewUtils;

/**
 * Shows a stored image in a WebView, then downloads the site's JSON for it, the image its
 * "imageUrl" names, stores that image and shows it. When any step fails the stored image stays.
 */
public abstract class ImageScreenActivity extends AppCompatActivity {
    /**
     * getClass() gives the concrete screen's name, so the logs tell schedule from offer.
     */
    private final Logger log = new Logger(getClass().getSimpleName());
    private PreferencesStore store;
    private WebView webView;

    /** The JSON file's name below the site's address. */
    protected abstract String getJsonFileName();

    protected abstract Bitmap getStoredImage(PreferencesStore store);

    protected abstract void storeImage(PreferencesStore store, Bitmap bitmap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        webView = findViewById(R.id.image_activity_web_view);
        store = new PreferencesStore(this);
        // Shown before any download so the screen has content offline; this and the downloads run
        // on every creation, with no savedInstanceState check.
        ViewUtils.showBitmapInWebView(getStoredImage(store), webView);

        String url = getString(R.string.server_url) + getJsonFileName();
        new TextDownloadTask().execute(new Pair<ResultCallback, String>(new ResultCallback<String>() {
            @Override
            public void onResult(Result<String> result) {
                onJsonDownloaded(url, result);
            }
        }, url));
    }

    private void onJsonDownloaded(String url, Result<String> result) {
        // A failed JSON download keeps the stored image, and nothing is retried.
        if (!result.isSuccess()) {
            log.log("Downloading " + url + " failed");
            return;
        }

        String imageUrl;
        try {
            imageUrl = ImageUrlJsonParser.parseImageUrl(result.getValue());
        } catch (Exception e) {
            log.logException("Reading " + url + " failed", e);
            return;
        }

        // parseImageUrl gives an empty string when the key is absent, as for {"version": 1}.
        if (ViewUtils.isEmpty(imageUrl)) {
            log.log(url + " names no imageUrl");
            return;
        }

        new BitmapDownloadTask().execute(new Pair<ResultCallback, String>(new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Result<Bitmap> result) {
                // A success can still hold null when the bytes are no image.
                if (result.getValue() == null) {
                    log.log("Downloading the image " + imageUrl + " failed");
                    return;
                }

                // Stored first, so the next onCreate shows this image through getStoredImage.
                storeImage(store, result.getValue());
                ViewUtils.showBitmapInWebView(result.getValue(), webView);
            }
        }, imageUrl));
    }
}
