/*
 * Launches MainActivity and idles the main looper so the fragment transaction runs. It then checks
 * each row's title and taps each row to see which intent starts.
 */
package com.garritro.harbourtownmartialarts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsFiveRowsThatOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // addRows commits without waiting, so the rows exist only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = activity.findViewById(R.id.main_activity_rows_container);

        // Five rows with a separator between each two.
        assertEquals(9, rows.getChildCount());
        String[] titles = {"Directions", "Class Schedule", "Current Special", "Events", "Training"};
        Class<?>[] screens = {null, ScheduleActivity.class, CurrentSpecialActivity.class, EventsActivity.class, TrainingActivity.class};

        for (int i = 0; i < titles.length; i++) {
            // Separators fill the odd indices, so row i is child 2i.
            ViewGroup row = (ViewGroup) rows.getChildAt(2 * i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.main_row_fragment_title)).getText().toString());

            row.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Directions opens a map link rather than an activity, so its screens entry is null
            // and the intent's action and data are checked instead.
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("http://maps.google.com/maps?daddr=12.345678,-98.765432", started.getDataString());
            }
            else {
                // The other rows start explicit intents, which are matched by class name.
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }

        TextView description = rows.getChildAt(0).findViewById(R.id.main_row_fragment_description);
        assertEquals("Get directions to the club.", description.getText().toString());
    }
}
