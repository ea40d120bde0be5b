/*
 * The activity only decodes and writes files, while CropImageView owns the bitmap once it is
 * handed over and does the rotating and cropping. onCreate decodes a reduced copy, so the view
 * never holds more than MAX_SIZE pixels per side, and save asks the view for the cropped bitmap at
 * the moment of the click.
 */
package com.rd.app.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.fragment.AccountSafeFrag;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：读入 extra "path" 的图片（按比例缩小读入），可旋转、拖动正方形裁剪框，
 * 保存后把裁好的 JPEG 路径放在 "path" 里以 RESULT_OK 返回；取消则 RESULT_CANCELED。
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	/** 读入图片的最长边上限 */
	private static final int MAX_SIZE = 1024;
	private CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		cropImageView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);
		// If the path is missing, is not a file or cannot be decoded, the screen closes with a
		// toast before any listener is set.
		Bitmap bitmap = decode(getIntent().getStringExtra("path"));
		if (bitmap == null) {
			AppTools.toast(getString(R.string.none_picture));
			ActivityUtils.pop(this);
			return;
		}
		cropImageView.setImageBitmap(bitmap);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
	}

	/**
	 * Reads only the bounds first, then decodes again with the smallest power-of-two sample size
	 * that brings both sides to at most MAX_SIZE; for example, 3000x2000 gives 4 and about
	 * 750x500.
	 */
	private Bitmap decode(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_cancel:
			ActivityUtils.pop(this);
			break;
		case R.id.gl_modify_avatar_rotate_left:
			// CropImageView rebuilds the rotated bitmap and re-centres the crop box.
			cropImageView.rotate(-90);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			cropImageView.rotate(90);
			break;
		case R.id.gl_modify_avatar_save:
			save();
			break;
		}
	}

	private void save() {
		// The mkdirs result is not checked; if the folder is absent, FileOutputStream throws an
		// IOException and its message is toasted.
		File dir = AccountSafeFrag.FILE_PIC_SCREENSHOT;
		dir.mkdirs();
		// The timestamp gives each save a new file name instead of overwriting the last one.
		File file = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			cropImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			AppTools.toast(e.getMessage());
			// On failure no result is set and the screen stays open, so the user can press save
			// again.
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// 已写完，关闭失败不影响结果
				}
			}
		}
		Intent intent = new Intent();
		// The result uses the same "path" key the activity was started with.
		intent.putExtra("path", file.getAbsolutePath());
		ActivityUtils.pop(this, intent);
	}
}
