/*
 * On first creation it reads the bundled forms.json into a string and parses it with
 * FormsJsonParser. It then adds one FormFragment per form, all in a single transaction. Each
 * fragment gets this activity as its PermissionRequester. requestPermission wraps the rationale in
 * a snackbar filter and passes it to PermissionActivity's overload.
 */
package com.garritro.harbourtownmartialarts;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.util.FileUtils;
import app.util.Logger;
import app.util.PermissionActivity;
import app.util.PermissionListener;
import app.util.PermissionRequester;
import app.util.StringFilter;
import app.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the forms of the bundled asset forms.json, one FormFragment each, a SeparatorFragment
 * between them. It asks for the permissions that the forms' manual links need.
 */
public class TrainingActivity extends PermissionActivity implements PermissionRequester {
    private static final Logger log = new Logger(TrainingActivity.class.getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        if (savedInstanceState == null) {
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // first keeps a separator off the top, so n forms give 2n - 1 children.
                boolean first = true;

                for (TrainingForm form : FormsJsonParser.parseForms(readAsset("forms.json"))) {
                    if (!first) {
                        transaction.add(R.id.training_activity_forms_container, SeparatorFragment.newInstance());
                    }
                    first = false;

                    transaction.add(R.id.training_activity_forms_container, FormFragment.newInstance(
                            form.getName(), form.getBelt(), form.getNumberOfMoves(), form.getDescription(),
                            form.getIcon(), form.getManualFileName(), form.getFormUrl(), form.getOneStepsUrl(),
                            form.getSparringCombinationsUrl(), this));
                }

                transaction.commit();
            } catch (IOException e) {
                log.logException("Reading forms.json failed", e);
            }
        }
    }

    private String readAsset(String name) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // try-with-resources closes the asset stream even when copying fails.
        try (InputStream input = getAssets().open(name)) {
            FileUtils.copyStream(input, output);
        }

        // The text is decoded only after the whole asset is read, so a multibyte character is
        // never split across reads.
        return output.toString("UTF-8");
    }

    /**
     * A denial where a rationale may be shown shows arg, the rationale, in a snackbar.
     */
    @Override
    public void requestPermission(String permission, String arg, PermissionListener listener) {
        requestPermission(permission, new StringFilter() {
            @Override
            public boolean accept(String value) {
                // The snackbar is anchored to the training container view.
                ViewUtils.showSnackbar(findViewById(R.id.training_activity_training_container), value);
                return true;
            }
        }, arg, listener);
    }
}
