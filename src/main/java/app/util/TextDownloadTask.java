package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * TextDownloadTask is a subclass of AbstractDownloadTask and loads strings.
 */
public class TextDownloadTask extends AbstractDownloadTask<String> {
    @Override
    protected String parseStream(InputStream inputStream, String url) throws IOException {
        // Uses the platform default charset. Every line, including the last, gets a trailing '\n';
        // a read error is passed on, so the download fails rather than return part of the text.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder buffer = new StringBuilder();

        String line;

        try {
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer.toString();
    }
}
