/*
 * Registers the app context with ToastUtil at start and holds the signed-in user and OAuth fields
 * as static state shared across screens.
 */
package com.zalvolin.project.base;

import android.app.Application;

import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.project.base.entity.UserEntity;

public class MyApplication extends Application {
	public static UserEntity user;
	public static String oauthPic, oauthId, oauthName, loginType;

	@Override
	public void onCreate() {
		super.onCreate();
		ToastUtil.init(this);
	}
}
