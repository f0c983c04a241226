/*
 * Starts the system camera, image picker and crop screen for an activity's result; the caller
 * tells the replies apart by request codes 2001 (album), 2002 (camera) and 2003 (crop).
 */
package com.zalvolin.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class SystemCallUtil {
	/**
	 * Set by camera before launch and read back when the photo returns; a second camera call
	 * overwrites it.
	 */
	public static Uri IMAGE_URI;

	public static void camera(Activity activity, String path) {
		new File(path).mkdirs();
		IMAGE_URI = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_URI), 2002);
	}

	public static void photoAlbum(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2001);
	}

	public static void ImageCut(Activity activity, Uri uri, int width, int height) {
		// With return-data the cropped image comes back as a Bitmap in the reply's data extra.
		activity.startActivityForResult(new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*").putExtra("crop", "true")
				.putExtra("outputX", width).putExtra("outputY", height).putExtra("return-data", true), 2003);
	}
}
