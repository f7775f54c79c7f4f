/*
 * Builds MainActivity under Robolectric, idles the main looper so the row fragments attach, then
 * prints the activity title and each row's title and description.
 */
package com.garritro.harbourtownmartialarts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: Robolectric, the host here, launches MainActivity, and this prints what its main
 * screen shows, row by row. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without idling, the committed transaction has not run and the container is empty.
        shadowOf(Looper.getMainLooper()).idle();

        // The activity title heads the output, and rows are indented two spaces below it.
        System.out.println(activity.getTitle());
        ViewGroup rows = activity.findViewById(R.id.main_activity_rows_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.main_row_fragment_title);
            // A child with no title view is skipped.
            if (title != null) {
                TextView description = row.findViewById(R.id.main_row_fragment_description);
                System.out.println("  " + title.getText() + " - " + description.getText());
            }
        }
    }
}
