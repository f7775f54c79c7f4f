/*
 * Reads the JSON in one pass with android.util.JsonReader. parseEvents walks the top-level keys
 * and calls parseEvent once per array element, keeping array order. parseEvent expects the reader
 * at the start of an event object and leaves it just past that object.
 */
package com.garritro.harbourtownmartialarts;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a top-level object whose "events" array holds one object per event: title, HTML
 * description and icon name. Unknown keys are skipped and missing fields stay empty. Malformed
 * input ends the parse with an exception.
 */
public class EventsJsonParser {
    public static List<BaseItem> parseEvents(String json) throws IOException {
        List<BaseItem> events = new ArrayList<>();

        JsonReader reader = new JsonReader(new StringReader(json));
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            // A version that is not a number makes nextLong throw and ends the parse.
            if (name.equals("version")) {
                // The version is read but not used
                reader.nextLong();
            }
            else if (name.equals("events")) {
                reader.beginArray();
                // Each event is appended in array order; a repeated events key appends its events
                // to the same list.
                while (reader.hasNext()) {
                    events.add(parseEvent(reader));
                }
                reader.endArray();
            }
            else {
                // skipValue drops a whole nested value, so "extra": {"a": [1]} is passed over in
                // one call.
                reader.skipValue();
            }
        }

        reader.endObject();
        reader.close();

        return events;
    }

    public static BaseItem parseEvent(JsonReader reader) throws IOException {
        // Because these defaults are empty strings, {"title": "B"} still yields an item with an
        // empty description and icon.
        String title = "";
        String description = "";
        String icon = "";

        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            if (fieldName.equals("title")) {
                title = reader.nextString();
            }
            else if (fieldName.equals("description")) {
                description = reader.nextString();
            }
            else if (fieldName.equals("icon")) {
                icon = reader.nextString();
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new BaseItem(title, description, icon);
    }
}
