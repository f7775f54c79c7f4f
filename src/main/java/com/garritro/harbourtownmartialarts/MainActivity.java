/*
 * Builds the launcher's five rows in a fixed order, each pairing string resources and an icon name
 * with the ActionType a tap runs. addRows is shared with EventsActivity, which passes plain
 * BaseItems and so gets rows that do nothing on tap.
 */
package com.garritro.harbourtownmartialarts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: one MainRowFragment per ActionItem, with a SeparatorFragment between rows.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The fragment manager restores the rows itself after a configuration change.
        if (savedInstanceState == null) {
            // List order is screen order: Directions, Class Schedule, Current Special, Events,
            // Training, as the tests expect.
            List<ActionItem> items = Arrays.asList(
                    new ActionItem(getString(R.string.directions_title), getString(R.string.directions_description), "ic_directions", ActionType.OpenDirectionsIntent),
                    new ActionItem(getString(R.string.schedule_title), getString(R.string.schedule_description), "ic_schedule", ActionType.OpenClassScheduleActivity),
                    new ActionItem(getString(R.string.special_title), getString(R.string.special_description), "ic_special", ActionType.OpenSpecialsActivity),
                    new ActionItem(getString(R.string.events_title), getString(R.string.events_description), "ic_events", ActionType.OpenEventsActivity),
                    new ActionItem(getString(R.string.training_title), getString(R.string.training_description), "ic_training", ActionType.OpenTrainingActivity));

            addRows(this, R.id.main_activity_rows_container, items);
        }
    }

    /**
     * Adds one MainRowFragment per item to the container, a SeparatorFragment between rows. Items
     * that are not ActionItems get ActionType.NoAction.
     */
    public static void addRows(FragmentActivity activity, int containerId, List<? extends BaseItem> items) {
        // The rows are added in one transaction. commit does not wait, so the rows exist only
        // after the main looper runs, which is why the tests idle it.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < items.size(); i++) {
            BaseItem item = items.get(i);
            ActionType action = item instanceof ActionItem ? ((ActionItem) item).getAction() : ActionType.NoAction;

            // A separator goes before every row but the first, so n rows give 2n - 1 children; for
            // example, 5 rows give 9.
            if (i > 0) {
                transaction.add(containerId, SeparatorFragment.newInstance());
            }
            // Rows land at even child indices and separators at odd ones.
            transaction.add(containerId, MainRowFragment.newInstance(item.getTitle(), item.getDescription(), item.getIcon(), action));
        }

        transaction.commit();
    }
}
