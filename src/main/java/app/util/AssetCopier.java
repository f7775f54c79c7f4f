/*
 * Copies one top-level asset into a directory and returns the path it wrote, or null if no asset
 * matches or the copy fails. copyAssetToSdCard builds the destination from external storage plus
 * an optional subdirectory, then hands off to copyAsset.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for copying files from assets.
 */
public class AssetCopier {

    /**
     * Copies a specified file from the application assets on to the sdcard. Returns path to the copied file.
     */
    public static String copyAssetToSdCard(Context context, String subdirectory, String filename) {
        String dstPath = Environment.getExternalStorageDirectory().getPath();

        // A null or empty subdirectory means the file goes straight into the storage root.
        if (!ViewUtils.isEmpty(subdirectory)) {
            dstPath += "/" + subdirectory;
        }

        return copyAsset(context, dstPath, filename);
    }

    public static String copyAsset(Context context, String dstPath, String filename) {
        String outputPath = null;
        AssetManager assets = context.getAssets();
        String[] files = null;

        try {
            // Only the root of the assets is listed, so assets inside folders cannot be found.
            files = assets.list("");

        } catch (IOException e) {
            Log.e("Quillsoft", e.getMessage());
        }

        for (String file : files) {
            // The match ignores case, but the output keeps the asset's own spelling: a request for
            // "Guide.PDF" finds "guide.pdf" and writes dstPath/guide.pdf.
            if (file.equalsIgnoreCase(filename)) {
                try {
                    File destinationFile = new File(dstPath);

                    if (!destinationFile.exists()) {
                        destinationFile.mkdirs();
                    }

                    outputPath = dstPath + "/" + file;

                    try (InputStream inputStream = assets.open(file);
                         OutputStream outputStream = new FileOutputStream(outputPath)) {
                        FileUtils.copyStream(inputStream, outputStream);

                        outputStream.flush();
                    }
                }
                catch (Exception e) {
                    // On any error, null is returned even if a partial file was written.
                    outputPath = null;
                    Log.e("Quillsoft", e.getMessage());
                }

                // Only the first matching asset is copied.
                break;
            }
        }

        return outputPath;
    }
}
