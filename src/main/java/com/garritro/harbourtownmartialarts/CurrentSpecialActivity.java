/*
 * Points ImageScreenActivity at offer.json and at the offer slot of PreferencesStore, which it
 * reads for the first display and overwrites with each downloaded image.
 */
package com.garritro.harbourtownmartialarts;

import android.graphics.Bitmap;

/**
 * The current special: the stored offer image (R.drawable.offer until one was downloaded), updated
 * from the site's offer.json.
 */
public class CurrentSpecialActivity extends ImageScreenActivity {
    @Override
    protected String getJsonFileName() {
        return "offer.json";
    }

    @Override
    protected Bitmap getStoredImage(PreferencesStore store) {
        return store.getOfferImage();
    }

    @Override
    protected void storeImage(PreferencesStore store, Bitmap bitmap) {
        store.setOfferImage(bitmap);
    }
}
