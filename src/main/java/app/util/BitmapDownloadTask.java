package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * BitmapDownloadTask is a subclass of AbstractDownloadTask and loads Bitmaps.
 */
public class BitmapDownloadTask extends AbstractDownloadTask<Bitmap> {
    @Override
    protected Bitmap parseStream(InputStream inputStream, String url) {
        // Returns null when the stream cannot be decoded as an image; the url is not used.
        return BitmapFactory.decodeStream(inputStream);
    }
}
