/*
 * Base activity: onCreate sets the layout from getMainContentViewId, then calls initComponents and
 * initData in that order, so views exist before data code runs. It also keeps one progress dialog
 * that subclasses can show and dismiss; dismissing does nothing if none was shown.
 */
package com.zalvolin.project.base.app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseVPBActivity extends Activity {
	protected Context mContext;
	protected Activity mActivity;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = mActivity = this;
		setContentView(getMainContentViewId());
		initComponents();
		initData();
	}

	protected void initComponents() {
	}

	protected void initData() {
	}

	protected abstract int getMainContentViewId();

	public void showProgressDialog(String message) {
		progressDialog = ProgressDialog.show(this, null, message);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
