package app.util;

import android.os.AsyncTask;
import android.util.Log;

import androidx.core.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class handles asynchronously downloading data from the internet.
 *
 * @param <T> The type of data being downloaded
 */
public abstract class AbstractDownloadTask<T> extends AsyncTask<Pair<ResultCallback, String>, Void, Result<T>> {
    /**
     * The callback is captured on the background thread and used on the UI thread in
     * onPostExecute.
     */
    private ResultCallback callback;
    private String message;

    /**
     * The implementation is responsible for taking the InputStream and transforming it into the
     * data.
     *
     * @param inputStream the inputStream
     * @param url the url
     * @return The result
     * @throws IOException when reading the stream fails
     */
    protected abstract T parseStream(InputStream inputStream, String url) throws IOException;

    /**
     * This is the first method that's called, from the UI Thread.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * This is called from a background thread.
     *
     * @param pairs callback and url
     * @return the result
     */
    @Override
    protected Result<T> doInBackground(Pair<ResultCallback, String>... pairs) {
        Result<T> result = null;

        try {
            // Only the first pair is used; an empty argument array ends in a failure result before
            // any connection is made.
            callback = pairs[0].first;
        } catch (Exception e) {
            Log.e(AbstractDownloadTask.class.getSimpleName(), e.getMessage());
            return Result.failure(message);
        }

        String url = pairs[0].second;

        // A malformed URL or connection error is printed and falls through to the failure result
        // below.
        try {
            URLConnection connection = (new URL(url)).openConnection();

            InputStream inputStream = null;

            try {
                connection.connect();
                inputStream = connection.getInputStream();

                // Parsing runs while the stream is open; the finally block closes it either way. A
                // null parsed value still counts as success; a read error while parsing is a
                // failure.
                result = Result.success(parseStream(inputStream, url), message);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every path that produced no result returns a failure, so the callback never receives
        // null.
        if (result == null) {
            result = Result.failure(message);
        }

        return result;
    }

    /**
     * This is called from the UI thread when doInBackground has completed.
     *
     * @param result the results from the parsing
     */
    @Override
    protected void onPostExecute(Result<T> result) {
        // Without a callback the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
