/*
 * Robolectric tests for TrainingActivity cover several areas: the form views it lists and the
 * links they open, copying a form's PDF manual to external storage and opening it through a
 * chooser, the messages shown when that fails, and the rules of FormsJsonParser. Each test builds
 * the activity with start, which drains the main looper so work posted during setup has run before
 * any view is read. Clicks are also followed by idling the looper. Started intents are taken off
 * the shadow activity one at a time, in the order they were started.
 */
package com.garritro.harbourtownmartialarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {
    /**
     * The manual is only copied when this permission is held, so the tests grant it, deny it or
     * ask for a rationale.
     */
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void listsEveryFormWithItsLinks() {
        TrainingActivity activity = start();
        ViewGroup forms = activity.findViewById(R.id.training_activity_forms_container);
        // The test reads forms at child indexes 0, 2 and 4, so the children between them are not
        // forms.
        assertEquals(5, forms.getChildCount());

        View first = forms.getChildAt(0);
        assertEquals("18 moves", text(first, R.id.form_fragment_number_of_moves));
        first.findViewById(R.id.form_fragment_name).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the intent
        // from the next click.
        assertEquals("https://www.example.com/forms/basic-form-one", shadowOf(activity).getNextStartedActivity().getDataString());
        first.findViewById(R.id.form_fragment_sparring_combinations_link).performClick();
        assertEquals("https://www.example.com/forms/basic-form-one/sparring", shadowOf(activity).getNextStartedActivity().getDataString());

        // The second form has no links and no description.
        View second = forms.getChildAt(2);
        assertEquals("Basic Form Two", text(second, R.id.form_fragment_name));
        assertFalse(second.findViewById(R.id.form_fragment_name).hasOnClickListeners());
        assertEquals(View.GONE, second.findViewById(R.id.form_fragment_description).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.form_fragment_one_steps_container).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.form_fragment_sparring_combinations_container).getVisibility());

        View third = forms.getChildAt(4);
        assertEquals(View.VISIBLE, third.findViewById(R.id.form_fragment_one_steps_container).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.form_fragment_sparring_combinations_container).getVisibility());
    }

    @Test
    public void grantedManualIsCopiedAndOpened() {
        TrainingActivity activity = start();
        // The grant comes after start but before the click, so the activity checks the permission
        // when the manual is clicked.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        clickManual(activity);

        assertTrue(new File(Environment.getExternalStorageDirectory(), "htma-files/basic_form_one.pdf").isFile());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The URI goes through the app's file provider, which maps the copied file in htma-files
        // to the htma_files path.
        assertEquals("content://com.garritro.harbourtownmartialarts.fileprovider/htma_files/basic_form_one.pdf", view.getDataString());

        // After the system recreates the screen, e.g. on rotation, the manual link still opens.
        ActivityController<TrainingActivity> controller = Robolectric.buildActivity(TrainingActivity.class).setup();
        clickManual(controller.recreate().get());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void manualFailuresSayWhy() {
        // Denied while a rationale may be shown: the rationale shows.
        TrainingActivity denied = start();
        shadowOf(denied.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        clickManual(denied);
        // The code is read back from the shadow so the simulated result goes to the request the
        // activity actually made.
        int requestCode = shadowOf(denied).getLastRequestedPermission().requestCode;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(denied).getNextStartedActivity().getAction());
        // Calling the callback directly stands in for the user denying the system dialog.
        denied.onRequestPermissionsResult(requestCode, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(denied.findViewById(R.id.training_activity_training_container), "Permission needed to save the form manual."));

        // A result with an unknown request code only shows a toast.
        denied.onRequestPermissionsResult(0, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Error getting permission result", ShadowToast.getTextOfLatestToast());

        // A manual missing from the assets.
        TrainingActivity missing = start();
        shadowOf(missing.getApplication()).grantPermissions(PERMISSION);
        // commitNow makes the fragment's view exist at once. It is appended last, which is why the
        // click below takes the last child.
        missing.getSupportFragmentManager().beginTransaction().add(R.id.training_activity_forms_container,
                FormFragment.newInstance("Lost", "Red belt", 1, "", "belt_green", "missing.pdf", "", "", "", missing)).commitNow();
        ViewGroup forms = missing.findViewById(R.id.training_activity_forms_container);
        forms.getChildAt(forms.getChildCount() - 1).findViewById(R.id.form_fragment_manual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(missing.findViewById(R.id.training_activity_training_container), "Error copying the form manual."));
        // Null means no chooser was started after the copy failed.
        assertEquals(null, shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void formsParserRules() throws IOException {
        // The parser ignores the skip key and reads only the forms array. It tolerates a video
        // value of an odd shape, and turns an empty object into a form with defaults.
        List<TrainingForm> forms = FormsJsonParser.parseForms("{\"skip\": [{}], \"forms\": [{\"name\": \"A\", \"video\": {\"x\": 1}, \"numberOfMoves\": 9}, {}]}");
        assertEquals(2, forms.size());
        assertEquals("A", forms.get(0).getName());
        assertEquals(9, forms.get(0).getNumberOfMoves());
        // A missing numberOfMoves becomes -1, and missing strings become empty strings.
        assertEquals(-1, forms.get(1).getNumberOfMoves());
        assertEquals("", forms.get(1).getManualFileName());
        assertEquals("", forms.get(1).getSparringCombinationsUrl());
    }

    private static TrainingActivity start() {
        // setup runs the activity through create, start and resume before the looper is drained.
        TrainingActivity activity = Robolectric.buildActivity(TrainingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void clickManual(TrainingActivity activity) {
        ViewGroup forms = activity.findViewById(R.id.training_activity_forms_container);
        TextView manual = forms.getChildAt(0).findViewById(R.id.form_fragment_manual);
        // Checking the label first makes sure the click lands on the manual link and not on
        // another view.
        assertEquals("Manual", manual.getText().toString());
        manual.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        // The cast throws if the id names a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * This searches depth first through the view tree and returns true at the first TextView whose
     * text matches exactly. A message shown anywhere inside the container is therefore found.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // A leaf that is not a matching TextView, or a group with no matching descendant, ends
        // here.
        return false;
    }
}
