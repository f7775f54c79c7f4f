/*
 * Shows one training form: a count of moves, icon, belt, name, description, a manual link and
 * optional one-steps and sparring-combinations links. newInstance packs the form data into the
 * argument bundle, onCreate unpacks it into fields, and onCreateView fills the layout from those
 * fields, hiding sections whose value is empty. The manual link goes through the
 * PermissionRequester before any file work. Once write permission is granted, the PDF is copied
 * from the assets to external storage if needed. It is then opened through a FileProvider content
 * URI.
 */
package com.garritro.harbourtownmartialarts;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.util.AssetCopier;
import app.util.FileUtils;
import app.util.PermissionListener;
import app.util.PermissionRequester;
import app.util.ViewUtils;

import java.io.File;

public class FormFragment extends Fragment {
    private PermissionRequester permissionRequester;
    /**
     * Shared folder on external storage that holds the manuals, built once when the class loads
     * and used to check whether a manual was already copied.
     */
    private static final File formFilesDir = new File(Environment.getExternalStorageDirectory() + "/htma-files");

    private String formName;
    private String numberOfMoves;
    private String beltName;
    private String iconName;
    private String description;
    private String manualFileName;
    private String formUrl;
    private String oneStepsUrl;
    private String sparringCombinationsUrl;

    private Drawable loadIcon(String iconName) {
        return ViewUtils.getDrawableByName(getContext(), iconName);
    }

    /**
     * The form data goes into the argument bundle. The permission requester is set on the field
     * directly and is not put in the bundle; a fragment the system recreates takes its activity.
     */
    public static FormFragment newInstance(
            String formName,
            String beltName,
            int numberOfMoves,
            String description,
            String iconName,
            String manualFileName,
            String formUrl,
            String oneStepsUrl,
            String sparringCombinationsUrl,
            PermissionRequester permissionRequester) {
        // numberOfMoves goes in as an int and is turned into text only in onCreate.
        FormFragment f = new FormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", formName);
        bundle.putInt("numberOfMoves", numberOfMoves);
        bundle.putString("icon", iconName);
        bundle.putString("belt", beltName);
        bundle.putString("description", description);
        bundle.putString("manualFileName", manualFileName);
        bundle.putString("formUrl", formUrl);
        bundle.putString("oneStepsUrl", oneStepsUrl);
        bundle.putString("sparringCombinationsUrl", sparringCombinationsUrl);
        f.setArguments(bundle);

        f.permissionRequester = permissionRequester;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated fragment has a null field because newInstance did not run, so it falls back
        // to the host activity when that activity implements PermissionRequester; otherwise the
        // field stays null.
        if (permissionRequester == null && getActivity() instanceof PermissionRequester) {
            permissionRequester = (PermissionRequester) getActivity();
        }

        if (getArguments() != null) {
            formName = getArguments().getString("name");
            // Converted once here so onCreateView can append text, e.g. 24 becomes "24" and then
            // "24 moves".
            numberOfMoves = Integer.toString(getArguments().getInt("numberOfMoves"));
            iconName = getArguments().getString("icon");
            beltName = getArguments().getString("belt");
            description = getArguments().getString("description");
            manualFileName = getArguments().getString("manualFileName");
            formUrl = getArguments().getString("formUrl");
            oneStepsUrl = getArguments().getString("oneStepsUrl");
            sparringCombinationsUrl = getArguments().getString("sparringCombinationsUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_form, container, false);

        TextView formFragmentNumberOfMoves = parent.findViewById(R.id.form_fragment_number_of_moves);
        formFragmentNumberOfMoves.setText(numberOfMoves + " moves");

        ImageView formFragmentIcon = parent.findViewById(R.id.form_fragment_icon);
        formFragmentIcon.setImageDrawable(loadIcon(iconName));

        TextView formFragmentBelt = parent.findViewById(R.id.form_fragment_belt);
        formFragmentBelt.setText(beltName);

        TextView formFragmentManual = parent.findViewById(R.id.form_fragment_manual);

        // The click only asks for permission; copying and opening happen in onGranted, so nothing
        // touches storage until write access is granted.
        ViewUtils.setUnderlinedLink(formFragmentManual, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionRequester.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Permission needed to save the form manual.", new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Path the manual would have if an earlier grant already copied it, e.g.
                        // htma-files/<manualFileName> under the external storage root.
                        File pdfFile = new File(formFilesDir + "/" + manualFileName);

                        // Copy the manual out of the bundled assets when it is not on external storage yet
                        if (!pdfFile.exists()) {
                            String destinationPath = AssetCopier.copyAssetToSdCard(getActivity(), "htma-files", manualFileName);

                            // An empty path from the copier is taken as a failed copy: the error
                            // shows in the activity's training container and the manual is not
                            // opened.
                            if (ViewUtils.isEmpty(destinationPath)) {
                                View coordinatorLayout = getActivity().findViewById(R.id.training_activity_training_container);
                                ViewUtils.showSnackbar(coordinatorLayout, "Error copying the form manual.");

                                return;
                            }

                            // Uses the path the copier reports rather than the one built above.
                            pdfFile = new File(destinationPath);
                        }

                        // A content URI is needed so another app can read the file; the authority
                        // string must match the provider declared for the app.
                        Uri uri = FileProvider.getUriForFile(getActivity(), "com.garritro.harbourtownmartialarts.fileprovider", pdfFile);

                        // The host activity must contain this container, because openPdf is given
                        // it as the view to report in.
                        View coordinatorLayout = getActivity().findViewById(R.id.training_activity_training_container);

                        FileUtils.openPdf(getActivity(), coordinatorLayout, uri);
                    }
                });
            }
        });

        // Without a form URL the name is plain text; with one it becomes a link to that URL.
        if (ViewUtils.isEmpty(formUrl)) {
            TextView formFragmentName = parent.findViewById(R.id.form_fragment_name);
            formFragmentName.setText(formName);
        }
        else {
            TextView formFragmentName = parent.findViewById(R.id.form_fragment_name);
            ViewUtils.setLinkWithText(formFragmentName, formName, getContext(), formUrl);
        }

        // GONE also frees the description's space in the layout, so an empty description leaves no
        // gap.
        if (ViewUtils.isEmpty(description)) {
            View formFragmentDescription = parent.findViewById(R.id.form_fragment_description);
            formFragmentDescription.setVisibility(View.GONE);
        }
        else {
            TextView formFragmentDescription = parent.findViewById(R.id.form_fragment_description);
            formFragmentDescription.setText(description);
        }

        // The whole container is hidden, so the label and link both go when there is no one-steps
        // URL.
        if (ViewUtils.isEmpty(oneStepsUrl)) {
            View formFragmentOneStepsContainer = parent.findViewById(R.id.form_fragment_one_steps_container);
            formFragmentOneStepsContainer.setVisibility(View.GONE);
        }
        else {
            TextView formFragmentOneStepsLink = parent.findViewById(R.id.form_fragment_one_steps_link);
            ViewUtils.setClickableLink(formFragmentOneStepsLink, getContext(), oneStepsUrl);
        }

        // Same rule as the one-steps section: an empty URL hides the whole sparring-combinations
        // container.
        if (ViewUtils.isEmpty(sparringCombinationsUrl)) {
            View formFragmentSparringCombinationsContainer = parent.findViewById(R.id.form_fragment_sparring_combinations_container);
            formFragmentSparringCombinationsContainer.setVisibility(View.GONE);
        }
        else {
            TextView formFragmentSparringCombinationsLink = parent.findViewById(R.id.form_fragment_sparring_combinations_link);
            ViewUtils.setClickableLink(formFragmentSparringCombinationsLink, getContext(), sparringCombinationsUrl);
        }

        return parent;
    }
}
