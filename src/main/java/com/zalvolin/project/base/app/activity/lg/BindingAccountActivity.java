/*
 * Binds a phone number to the current user in two steps. First, "get code" checks the number,
 * calls getCode with type "2", and saves both the number (phone) and the code the server returns
 * (regCode). It also starts a 60-second countdown that blocks new requests. Then confirm checks
 * that the field still holds that same number and that the typed code equals regCode before it
 * calls updateUser for "user_tel". On success DataCallBack writes the number into
 * MyApplication.user and closes with RESULT_OK. Back also returns RESULT_OK, whether or not the
 * binding succeeded.
 */
package com.zalvolin.project.base.app.activity.lg;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.CommonUtils;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.project.base.MyApplication;
import com.zalvolin.project.base.R;
import com.zalvolin.project.base.app.base.BaseVPBActivity;
import com.zalvolin.project.base.bo.AppBo;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 绑定电话号码
 */
public class BindingAccountActivity extends BaseVPBActivity {
	private EditText phoneEt;
	private EditText signEt;
	private Button getSignBtn;
	private Button sureBtn;
	private TextView backBtn;
	/**
	 * Set only when a code is requested; confirm compares it with the field so the bound number
	 * matches the one the code was sent to.
	 */
	private String phone;
	/**
	 * Replaced by the "code" value from a successful getCode reply; the typed code is compared
	 * with this local value.
	 */
	private String regCode="-0";
	private TimeCount time;

	@Override
	protected void initComponents() {
		phoneEt = findViewById(R.id.phone_number);
		signEt = findViewById(R.id.sign_number);
		getSignBtn = findViewById(R.id.get_sign);
		sureBtn = findViewById(R.id.verification);
		backBtn = findViewById(R.id.backBtn);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	setResult(RESULT_OK);
        		finish();
            }
        });
		
		getSignBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone = phoneEt.getText().toString().trim();
				if (StringUtil.isEmpty(phone)) {
					ToastUtil.showShort("请输入手机号");
				} else if (!CommonUtils.isMobileNoValid(phone)) {
					ToastUtil.showShort("手机号码格式错误");
				}  else {
					showProgressDialog("验证码获取中...");
					AppBo.newInstance(mContext).getCode(new CodeCallBack(), phone, "2");
				}
			}
		});
		
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newPhone=phoneEt.getText().toString().trim();
				String sign=signEt.getText().toString().trim();
				if (StringUtil.isEmpty(newPhone)) {
					ToastUtil.showShort("请输入手机号");
				} else if (!CommonUtils.isMobileNoValid(newPhone)) {
					ToastUtil.showShort("手机号码格式错误");
				} else if (StringUtil.isEmpty(phone)) {
					ToastUtil.showShort("请先获取验证码");
				} else if (StringUtil.isEmpty(sign)) {
					ToastUtil.showShort("请输入验证码");
				} else if (phone.equals(newPhone)&&sign.equals(regCode)) {
					showProgressDialog("绑定中...");
					AppBo.newInstance(mContext).updateUser(new DataCallBack(), "user_tel", phone,"1");
				}else{
					ToastUtil.showShort("验证码错误");
				}
			}
		});
		
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "绑定账号");
		// 60000 ms total with 1000 ms ticks.
		time = new TimeCount(60000, 1000);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_binding_account;
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {

			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button after the countdown so a new code can be requested.
			getSignBtn.setText("获取");
			getSignBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getSignBtn.setClickable(false);// 防止重复点击
			// Shows whole seconds left, e.g. 59999 / 1000 gives "59".
			getSignBtn.setText(millisUntilFinished / 1000 + "");
		}
	}
	
	// 获取验证码
	private class CodeCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.getStatus().equals("0")) {
				ToastUtil.showShort("验证码已发送到您的手机");
				JSONObject result =JSONObject.parseObject(response.getData());
				// The expected code is read from the "code" field of the reply's data JSON.
				regCode=result.getString("code");
				// The countdown starts only after a successful send, so failed requests can be
				// retried at once.
				time.start();
			} else {
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络错误");
		}

		@Override
		public void progress(Object... arg0) {

		}
	}
	
	private class DataCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.isSuccess()) {
				ToastUtil.showShort("绑定成功");
				// Updates the shared user object so the app shows the new number without reloading
				// it.
				MyApplication.user.user_tel = phone;
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.showShort("绑定失败,请重试");
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络错误");
		}

		@Override
		public void progress(Object... arg0) {

		}
	}
}
