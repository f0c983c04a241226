/*
 * Shows a splash screen, tries an automatic login from saved preferences, then opens
 * ModelA2MainActivity when a three-second countdown ends. initData reads "app_type": if it is
 * empty, an account-and-password login runs; otherwise the saved values are copied into
 * MyApplication's oauth fields and otherAddUser is called instead. LoginCallBack starts the
 * countdown in every outcome, so the main screen always opens. On status "0" it first stores the
 * parsed user in MyApplication.user. onDestroy cancels the timer and clears the shared oauth
 * fields.
 */
package com.zalvolin.project.base;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.project.base.app.base.BaseVPBActivity;
import com.zalvolin.project.base.bo.AppBo;
import com.zalvolin.project.base.entity.UserEntity;

public class WelcomeActivity extends BaseVPBActivity {
	private ImageView bgIv;
	private TimeCount timeCount;

	@Override
	protected void initComponents() {
		bgIv = findViewById(R.id.welcome_bg_iv);
	}

	@Override
	protected void initData() {
		// 3000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
		timeCount = new TimeCount(3000, 1000);
		String type =SharedPreferencesUtil.getValue(getApplicationContext(), "app_type", "");
		if(StringUtil.isEmpty(type))
		{
			String userName =SharedPreferencesUtil.getValue(getApplicationContext(), "app_acount", "");
			String pwd =SharedPreferencesUtil.getValue(getApplicationContext(), "app_pwd", "");
			// With no saved credentials, no request is made and the countdown alone leads to the
			// main screen.
			if (StringUtil.isEmpty(userName)||StringUtil.isEmpty(pwd)) {
				timeCount.start();
			}else {
				AppBo.newInstance(mContext).userLogin(new LoginCallBack(), userName, pwd);
			}
		}else {
			String userName =SharedPreferencesUtil.getValue(getApplicationContext(), "app_acount", "");
			String pwd =SharedPreferencesUtil.getValue(getApplicationContext(), "app_pwd", "");
			MyApplication.oauthPic = SharedPreferencesUtil.getValue(getApplicationContext(), "app_header", "");
			MyApplication.oauthId = userName;
			// In this branch the value saved under "app_pwd" is passed on as oauthName.
			MyApplication.oauthName= pwd;
			MyApplication.loginType = type;
			// Only the account value is checked here; an empty pwd still goes to otherAddUser.
			if (StringUtil.isEmpty(userName)) {
				timeCount.start();
			}else {
				AppBo.newInstance(mContext).otherAddUser(new LoginCallBack(), MyApplication.oauthId, MyApplication.oauthName, MyApplication.oauthPic, MyApplication.loginType);
			}
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_welcome;
	}

	private class LoginCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// A failed status still starts the timer, so the user reaches the main screen without
			// MyApplication.user being set.
			if (response.getStatus().equals("0")) {
				MyApplication.user =JsonUtil.toObject(response.getData(), UserEntity.class);
				timeCount.start();
			} else {
				timeCount.start();
			}
		}

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			timeCount.start();
		}

	}

	/**
	 * 控制自动登录
	 */
	public void autoLogin() {
		Intent intent = new Intent(mActivity, ModelA2MainActivity.class);
		startActivity(intent);
		finish();
	}

	// 控制第一次进入的时间
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			// 总的时间，时间间隔
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 跳转
			autoLogin();
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from starting the main screen after this activity is gone.
		timeCount.cancel();
		MyApplication.oauthPic ="";
		MyApplication.oauthId ="";
		MyApplication.oauthName ="";
		MyApplication.loginType ="";
	};
}
