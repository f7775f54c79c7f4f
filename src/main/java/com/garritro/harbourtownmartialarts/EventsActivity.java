/*
 * On first creation it starts one text download of events.json, and its callback stores a
 * successful body. The callback then shows whatever the store holds in both cases, so a failed
 * download falls back to the last stored copy. showEvents hands the parsed items to
 * MainActivity.addRows, which gives them rows with NoAction. Empty or unparsable JSON ends in a
 * toast instead.
 */
package com.garritro.harbourtownmartialarts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;

import app.util.Logger;
import app.util.Result;
import app.util.ResultCallback;
import app.util.TextDownloadTask;
import app.util.ViewUtils;

/**
 * Downloads the site's events.json, stores it and shows one row per event. When the download
 * fails, the stored events are shown.
 */
public class EventsActivity extends AppCompatActivity {
    private static final Logger log = new Logger(EventsActivity.class.getSimpleName());
    private PreferencesStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        store = new PreferencesStore(this);

        // After a configuration change the fragment manager restores the rows.
        if (savedInstanceState == null) {
            // The file name is appended to server_url as is, with no separator added.
            String url = getString(R.string.server_url) + "events.json";
            new TextDownloadTask().execute(new Pair<ResultCallback, String>(new ResultCallback<String>() {
                @Override
                public void onResult(Result<String> result) {
                    if (result.isSuccess()) {
                        store.setEventsJson(result.getValue());
                    }
                    else {
                        log.log("Downloading " + url + " failed");
                    }
                    // Runs for both outcomes; after a success it shows the copy just stored.
                    showEvents(store.getEventsJson());
                }
            }, url));
        }
    }

    private void showEvents(String json) {
        if (ViewUtils.isEmpty(json)) {
            ViewUtils.showToast(this, "No events to show.");
            return;
        }

        // A parse failure adds no rows at all, because addRows runs only after the whole list is
        // parsed.
        try {
            MainActivity.addRows(this, R.id.events_activity_rows_container, EventsJsonParser.parseEvents(json));
        } catch (Exception e) {
            log.logException("Reading the events failed", e);
            ViewUtils.showToast(this, "No events to show.");
        }
    }
}
