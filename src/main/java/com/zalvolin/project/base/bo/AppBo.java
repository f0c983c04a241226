/*
 * Sends the app's requests to the server named by R.string.server_url. Each public method turns
 * its arguments into name/value pairs for post, which sends them as a form body on a new thread,
 * parses the reply into BaseResp and hands it, or a network error, to the callback on the main
 * thread.
 */
package com.zalvolin.project.base.bo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.project.base.MyApplication;
import com.zalvolin.project.base.R;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;

public class AppBo {
	private final String serverUrl;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private AppBo(Context context) {
		serverUrl = context.getString(R.string.server_url);
	}

	public static AppBo newInstance(Context context) {
		return new AppBo(context);
	}

	public void userLogin(HttpCallBack<BaseResp> cb, String account, String pwd) {
		post(cb, "userLogin", "account", account, "pwd", pwd);
	}

	public void otherAddUser(HttpCallBack<BaseResp> cb, String oauthId, String oauthName, String oauthPic, String loginType) {
		post(cb, "otherAddUser", "oauth_id", oauthId, "oauth_name", oauthName, "oauth_pic", oauthPic, "login_type", loginType);
	}

	public void getCode(HttpCallBack<BaseResp> cb, String phone, String type) {
		post(cb, "getCode", "phone", phone, "type", type);
	}

	public void updateUser(HttpCallBack<BaseResp> cb, String field, String value, String type) {
		// Needs a signed-in user: MyApplication.user must be set first.
		post(cb, "updateUser", "user_id", MyApplication.user.id, "field", field, "value", value, "type", type);
	}

	private void post(HttpCallBack<BaseResp> cb, String action, String... params) {
		new Thread(() -> {
			try {
				String body = "";
				// params alternate name, value; values are URL-encoded and each pair ends in &, so
				// userLogin("138", "pw") sends account=138&pwd=pw&.
				for (int i = 0; i < params.length; i += 2) {
					body += params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8") + "&";
				}
				// The action is appended as is, so the server URL must end with a separator.
				URLConnection conn = new URL(serverUrl + action).openConnection();
				conn.setDoOutput(true);
				conn.getOutputStream().write(body.getBytes("UTF-8"));
				// The \A delimiter makes the whole reply one token.
				BaseResp resp = new BaseResp(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				handler.post(() -> cb.call(resp));
			} catch (IOException e) {
				handler.post(cb::onNetWorkError);
			}
		}).start();
	}
}
