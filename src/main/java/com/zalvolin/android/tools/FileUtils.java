/*
 * Gives the external storage root and writes a Bitmap into a folder as a full-quality JPEG,
 * creating the folder first.
 */
package com.zalvolin.android.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static void save(Bitmap bitmap, String path, String name) {
		new File(path).mkdirs();
		// A null name becomes the current time in milliseconds plus ".jpg".
		try (FileOutputStream out = new FileOutputStream(new File(path, name == null ? System.currentTimeMillis() + ".jpg" : name))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			// Write failures are only printed; the caller is not told.
			e.printStackTrace();
		}
	}
}
