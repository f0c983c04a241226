/*
 * Bottom-sheet menu that gets a head image from the camera or the photo album. Every picked image
 * is then cropped to 150x150. onClick starts the camera, with the head-image path on the SD card,
 * or the album picker; cancel just closes the menu. onActivityResult links the steps: an album or
 * camera result starts the crop, and the crop result is saved to that same path. The crop Intent
 * is then returned to the caller with RESULT_OK. Results that are not RESULT_OK are ignored, so
 * cancelling a step leaves this menu open.
 */
package com.zalvolin.project.base.app.activity.lg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.SystemCallUtil;
import com.zalvolin.animation.ActivityAnimation;
import com.zalvolin.project.base.R;
import com.zalvolin.project.base.app.base.BaseVPBActivity;

/**
 * 相册选择类
 */
public class AlbumSelectActivity extends BaseVPBActivity implements OnClickListener {

	private TextView mPhotograph;
	private TextView mSelectLocalPhoto;
	private TextView menu_view_cancel;

	@Override
	protected void initComponents() {
		mPhotograph = findViewById(R.id.menu_view_photograph);
		mSelectLocalPhoto = findViewById(R.id.menu_view_select_local_photo);
		menu_view_cancel = findViewById(R.id.menu_view_cancel);

		mPhotograph.setOnClickListener(this);
		mSelectLocalPhoto.setOnClickListener(this);
		menu_view_cancel.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		ActivityAnimation.PendingTransitionIn(mActivity);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityAnimation.PendingTransitionOut(mActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 拍摄
		case R.id.menu_view_photograph:
			// The camera writes to this path, and the cropped bitmap is later saved to the same
			// path, replacing the photo.
			String photoPath = FileUtils.getSdcardDir() + getString(R.string.head_image_dir);
			SystemCallUtil.camera(mActivity, photoPath);
			break;
		// 本地选择
		case R.id.menu_view_select_local_photo:
			SystemCallUtil.photoAlbum(mActivity);
			break;
		case R.id.menu_view_cancel:
			finish();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// 相册选图
			if (requestCode == 2001) {
				Uri uri = data.getData();
				SystemCallUtil.ImageCut(mActivity, uri, 150, 150);
			// 拍照
			} else if (requestCode == 2002) {
				// The camera result is read from SystemCallUtil.IMAGE_URI, not from the returned
				// Intent.
				SystemCallUtil.ImageCut(mActivity, SystemCallUtil.IMAGE_URI, 150, 150);
			// 裁剪完成
			} else if (requestCode == 2003) {
				Bitmap bitmap = data.getParcelableExtra("data");
				String photoPath = FileUtils.getSdcardDir() + getString(R.string.head_image_dir);
				FileUtils.save(bitmap, photoPath, null);
				// The crop Intent is passed back, so the caller can read the same "data" bitmap.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.ui_headimage_slidingdrawer;
	}
}
