package com.rd.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.rd.qqw.R;

/**
 * Loads pictures from the net into image views in the background, through universal-image-loader,
 * showing stub_id until the picture is there and when it can't be had.
 */
public class ImageLoader {

	/**
	 * One shared instance, so a stub_id changed on it applies to every later DisplayImage call.
	 */
	private static ImageLoader instance;

	/** The placeholder drawable. */
	public int stub_id = R.drawable.ic_launcher;

	private ImageLoader() {
	}

	/** context is not needed: MyApplication has set universal-image-loader up. */
	public static synchronized ImageLoader getInstances(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Built on each call, so the current stub_id is used; pictures are cached in memory and on
		// disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(stub_id)
				.showImageForEmptyUri(stub_id)
				.showImageOnFail(stub_id)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Fully qualified because this class has the same simple name.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
