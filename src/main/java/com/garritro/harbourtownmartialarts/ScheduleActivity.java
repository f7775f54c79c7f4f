/*
 * Points ImageScreenActivity at schedule.json and at the schedule slot of PreferencesStore, which
 * it reads for the first display and overwrites with each downloaded image.
 */
package com.garritro.harbourtownmartialarts;

import android.graphics.Bitmap;

/**
 * The class schedule: the stored image (R.drawable.schedule until one was downloaded), updated
 * from the site's schedule.json.
 */
public class ScheduleActivity extends ImageScreenActivity {
    @Override
    protected String getJsonFileName() {
        return "schedule.json";
    }

    @Override
    protected Bitmap getStoredImage(PreferencesStore store) {
        return store.getScheduleImage();
    }

    @Override
    protected void storeImage(PreferencesStore store, Bitmap bitmap) {
        store.setScheduleImage(bitmap);
    }
}
