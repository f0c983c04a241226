/*
 * Shared loader that fetches each image URL on a new thread, decodes it and sets it on the
 * ImageView from the view's UI thread, falling back to the set resource id.
 */
package com.zalvolin.project.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();
	private int defaultFailImage;

	public static ImageLoader getInstance() {
		return instance;
	}

	public void setDefaultFailImage(int resId) {
		defaultFailImage = resId;
	}

	public void loadUrl(ImageView imageView, String url) {
		new Thread(() -> {
			Bitmap bitmap = load(url);
			imageView.post(() -> {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(defaultFailImage);
				}
			});
		}).start();
	}

	private static Bitmap load(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Read failures give null, as does a stream BitmapFactory can't decode, so both show
			// the fallback.
			return null;
		}
	}
}
