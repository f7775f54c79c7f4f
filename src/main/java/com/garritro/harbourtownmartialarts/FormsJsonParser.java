/*
 * Parses a JSON document into a list of TrainingForm objects with Android's streaming JsonReader.
 * parseForms expects one top-level object, reads each element of its "forms" array through
 * parseForm and skips other keys. parseForm reads exactly one object from the shared reader and
 * leaves the reader just after it, so the caller's loop can continue.
 */
package com.garritro.harbourtownmartialarts;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class FormsJsonParser {
    public static List<TrainingForm> parseForms(String json) throws IOException {
        List<TrainingForm> forms = new ArrayList<>();

        JsonReader reader = new JsonReader(new StringReader(json));
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (name.equals("version")) {
                // The version is read but not used
                reader.nextLong();
            }
            else if (name.equals("forms")) {
                // Forms keep the order they have in the array; a second "forms" key would append
                // its forms to the same list.
                reader.beginArray();
                while (reader.hasNext()) {
                    TrainingForm form = parseForm(reader);
                    forms.add(form);
                }
                reader.endArray();
            }
            else {
                // skipValue steps over a whole value, nested objects and arrays included, so
                // unknown keys do not break parsing.
                reader.skipValue();
            }
        }

        reader.endObject();
        reader.close();

        return forms;
    }

    /**
     * The reader must be positioned at the start of an object.
     */
    public static TrainingForm parseForm(JsonReader reader) throws IOException {
        // Keys missing from the object keep these defaults: empty strings, and -1 for
        // numberOfMoves.
        String name = "";
        String description = "";
        String belt = "";
        int numberOfMoves = -1;
        String icon = "";
        String manualFileName = "";
        String formUrl = "";
        String oneStepsUrl = "";
        String sparringCombinationsUrl = "";

        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            if (fieldName.equals("name")) {
                name = reader.nextString();
            }
            else if (fieldName.equals("description")) {
                description = reader.nextString();
            }
            else if (fieldName.equals("numberOfMoves")) {
                // nextInt fails on a value that is not exactly an int, such as 24.5.
                numberOfMoves = reader.nextInt();
            }
            else if (fieldName.equals("belt")) {
                belt = reader.nextString();
            }
            else if (fieldName.equals("icon")) {
                icon = reader.nextString();
            }
            else if (fieldName.equals("manualFileName")) {
                manualFileName = reader.nextString();
            }
            else if (fieldName.equals("formUrl")) {
                formUrl = reader.nextString();
            }
            else if (fieldName.equals("oneStepsUrl")) {
                oneStepsUrl = reader.nextString();
            }
            else if (fieldName.equals("sparringCombinationsUrl")) {
                sparringCombinationsUrl = reader.nextString();
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The argument order follows the TrainingForm constructor, which puts belt before
        // numberOfMoves and description, unlike the order of the locals.
        return new TrainingForm(name, belt, numberOfMoves, description, icon, manualFileName, formUrl, oneStepsUrl, sparringCombinationsUrl);
    }
}
