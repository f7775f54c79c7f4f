/*
 * Shows one row of the main list, with an icon, a title and an HTML description, and runs an
 * action when the row is tapped. newInstance stores the ActionType as an int in the arguments,
 * onCreate turns it back into the action field, and onCreateView builds the click listener from
 * that field. Each action either opens a map link or starts another activity.
 */
package com.garritro.harbourtownmartialarts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.SocialIntents;
import app.util.ViewUtils;

public class MainRowFragment extends Fragment {
    private String title;
    private String description;
    private String iconName;
    private ActionType action;

    private Drawable loadIcon(String icon) {
        return ViewUtils.getDrawableByName(getContext(), icon);
    }

    public static MainRowFragment newInstance(String title, String description, String icon, ActionType action) {
        MainRowFragment f = new MainRowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("icon", icon);
        bundle.putString("description", description);
        // Stored as an int through toValue and read back through fromValue, so the two must map
        // each action to the same number and back.
        bundle.putInt("action", ActionType.toValue(action));
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            iconName = getArguments().getString("icon");
            description = getArguments().getString("description");
            // getInt returns 0 for a missing key, so fromValue then gets 0.
            action = ActionType.fromValue(getArguments().getInt("action"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_main_row, container, false);

        // Must run after onCreate, because createClickListener switches on the action field set
        // there.
        parent.setOnClickListener(createClickListener(action));

        ImageView mainFragmentIcon = parent.findViewById(R.id.main_row_fragment_icon);
        mainFragmentIcon.setImageDrawable(loadIcon(iconName));

        TextView mainFragmentTitle = parent.findViewById(R.id.main_row_fragment_title);
        mainFragmentTitle.setText(title);

        TextView mainFragmentDescription = parent.findViewById(R.id.main_row_fragment_description);
        // Html.fromHtml lets tags in the description show as formatting instead of literal text.
        mainFragmentDescription.setText(Html.fromHtml(description));

        return parent;
    }

    /**
     * Any action without a case gets null, and setOnClickListener(null) leaves the row with no tap
     * handling.
     */
    public View.OnClickListener createClickListener(final ActionType action) {
        switch (this.action) {
            case OpenDirectionsIntent:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String latitude = "12.345678";
                        String longitude = "-98.765432";
                        String query = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;

                        // The link opens through SocialIntents with the host activity as context.
                        SocialIntents.openLink(getActivity(), query);
                    }
                };
            case OpenClassScheduleActivity:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each remaining case starts its activity with an explicit intent from the
                        // host activity.
                        Intent intent = new Intent(getActivity(), ScheduleActivity.class);
                        startActivity(intent);
                    }
                };
            case OpenSpecialsActivity:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CurrentSpecialActivity.class);
                        startActivity(intent);
                    }
                };

            case OpenEventsActivity:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EventsActivity.class);
                        startActivity(intent);
                    }
                };

            case OpenTrainingActivity:
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TrainingActivity.class);
                        startActivity(intent);
                    }
                };
        }

        return null;
    }
}
