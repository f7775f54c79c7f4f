/*
 * Keeps an offer image, a schedule image and an events JSON string in the app's private
 * SharedPreferences file. Images are stored as Base64 text of a JPEG, and the image getters decode
 * them back. When nothing is stored they fall back to the bundled drawables.
 */
package com.garritro.harbourtownmartialarts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PreferencesStore {
    private SharedPreferences prefs;
    private Context context;

    public PreferencesStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        prefs = this.context.getSharedPreferences("com.garritro.harbourtownmartialarts", Context.MODE_PRIVATE);
    }

    public Bitmap getOfferImage() {
        String offerImage = prefs.getString("offerImage", null);

        // Both null, from a key never written, and an empty string fall back to the bundled offer
        // drawable.
        if (TextUtils.isEmpty(offerImage)) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.offer);
        }
        else {
            byte[] imageAsBytes = Base64.decode(offerImage, Base64.DEFAULT);
            // decodeByteArray returns null when the stored bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }
    }

    public Bitmap getScheduleImage() {
        String image = prefs.getString("scheduleImage", null);

        if (TextUtils.isEmpty(image)) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.schedule);
        }
        else {
            byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        }
    }

    public String getEventsJson() {
        // Null until setEventsJson has stored a value.
        return prefs.getString("eventsJson", null);
    }

    public void setOfferImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG keeps no transparency, and even quality 100 is lossy, so a stored image can differ
        // from the bitmap passed in.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        // commit writes to disk before returning, so the new value is on disk as soon as the call
        // ends.
        prefs.edit().putString("offerImage", encoded).commit();
    }

    public void setScheduleImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

        // Same encoding as the offer image; only the key differs, and getScheduleImage reads that
        // key.
        prefs.edit().putString("scheduleImage", encoded).commit();
    }

    public void setEventsJson(String eventsJson) {
        prefs.edit().putString("eventsJson", eventsJson).commit();
    }
}
