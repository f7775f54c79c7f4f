/*
 * Reads a JSON object and returns the string under its "imageUrl" key, skipping any other key and
 * reading "version" only to move past it.
 */
package com.garritro.harbourtownmartialarts;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;

public class ImageUrlJsonParser {
    public static String parseImageUrl(String json) throws IOException {
        // Stays empty when the key is absent; if the key appears twice, the later value wins.
        String imageUrl = "";

        JsonReader reader = new JsonReader(new StringReader(json));
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("version")) {
                // The version is read but not used
                reader.nextLong();
            }
            else if (name.equals("imageUrl")) {
                imageUrl = reader.nextString();
            }
            else {
                reader.skipValue();
            }
        }

        reader.endObject();
        reader.close();

        return imageUrl;
    }
}
