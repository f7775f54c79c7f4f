/*
 * Runs EventsActivity with StubSite serving and with no server, then checks the rows added and
 * what PreferencesStore keeps; a third test covers EventsJsonParser's rules. The download runs on
 * AsyncTask, so each test calls StubSite.finishDownloads after setup and before reading rows.
 * STORED is a one-event events.json used as the stored copy when the site is down.
 */
package com.garritro.harbourtownmartialarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {
    private static final String STORED = "{\"version\": 1, \"events\": [{\"title\": \"Stored event\", \"description\": \"<b>kept</b>\", \"icon\": \"ic_events\"}]}";

    @Test
    public void downloadedEventsAreShownAndStored() throws Exception {
        EventsActivity activity;
        // The site closes once downloads finish; the assertions then read only views and the
        // store.
        try (StubSite site = new StubSite(RuntimeEnvironment.getApplication())) {
            activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
            StubSite.finishDownloads();
        }

        ViewGroup rows = activity.findViewById(R.id.events_activity_rows_container);
        // Three children are two event rows with a separator between them, so the second event is
        // at index 2.
        assertEquals(3, rows.getChildCount());
        assertEquals("Spring Grading", title(rows, 0));
        assertEquals("Open Tournament", title(rows, 2));
        assertEquals("Saturday 10am: all belts.", ((TextView) rows.getChildAt(0).findViewById(R.id.main_row_fragment_description)).getText().toString());
        // An event row does nothing when tapped.
        assertTrue(!rows.getChildAt(0).hasOnClickListeners());
        // The downloaded body replaced the stored copy, which later offline launches show.
        assertTrue(new PreferencesStore(activity).getEventsJson().contains("Open Tournament"));
    }

    @Test
    public void withTheSiteDownTheStoredEventsAreShown() throws Exception {
        // Nothing listens at server_url here, so the download fails and the callback shows STORED.
        new PreferencesStore(RuntimeEnvironment.getApplication()).setEventsJson(STORED);
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        StubSite.finishDownloads();

        ViewGroup rows = activity.findViewById(R.id.events_activity_rows_container);
        assertEquals(1, rows.getChildCount());
        assertEquals("Stored event", title(rows, 0));
    }

    @Test
    public void eventsParserRules() throws IOException {
        // The extra object and the unknown when array must be skipped, and B lacks a description
        // and an icon.
        List<BaseItem> events = EventsJsonParser.parseEvents("{\"version\": 2, \"extra\": {\"a\": [1]}, \"events\": ["
                + "{\"title\": \"A\", \"when\": [\"x\"], \"description\": \"d\", \"icon\": \"ic_events\"}, {\"title\": \"B\"}]}");
        assertEquals(2, events.size());
        assertEquals("d", events.get(0).getDescription());
        assertEquals("ic_events", events.get(0).getIcon());
        assertEquals("B", events.get(1).getTitle());
        assertEquals("", events.get(1).getDescription());
        assertEquals("", events.get(1).getIcon());
        try {
            // A broken value must surface as IOException, not as a partial list.
            EventsJsonParser.parseEvents("{\"events\": [{\"title\": }]}");
            fail("malformed JSON was accepted");
        } catch (IOException expected) {
        }
    }

    private static String title(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.main_row_fragment_title)).getText().toString();
    }
}
