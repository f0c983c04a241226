/*
 * Robolectric tests for start-up sign-in, phone binding, photo picking and the friend list,
 * against AppServer on the port of R.string.server_url. The server is static and lives across
 * tests until offline stops it; the next test then gets a fresh one seeded with account 138,
 * password pw.
 */
package com.zalvolin.project.base;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.tools.SystemCallUtil;
import com.zalvolin.project.base.adapter.InviteFriendAdapter;
import com.zalvolin.project.base.app.activity.lg.AlbumSelectActivity;
import com.zalvolin.project.base.app.activity.lg.BindingAccountActivity;
import com.zalvolin.project.base.entity.FriendEntity;
import com.zalvolin.project.base.entity.UserEntity;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static AppServer server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new AppServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort(), "138:pw");
		}
	}

	private static void await(BooleanSupplier done) throws Exception {
		// Up to 300 rounds: each sleeps 10 ms so worker threads can finish, then runs 100 ms of
		// queued main-looper work such as AppBo's handler posts; about 3 s of real time in all.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	private void start(Class<? extends Activity> type) {
		activity = Robolectric.buildActivity(type).setup().get();
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * prefs are key, value pairs written before launch; earlier writes stay, so each call adds to
	 * the saved state.
	 */
	private void welcomeOpensMain(String... prefs) throws Exception {
		for (int i = 0; i < prefs.length; i += 2) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(prefs[i], prefs[i + 1]).apply();
		}
		start(WelcomeActivity.class);
		await(activity::isFinishing);
		// Whatever the sign-in outcome, welcome is expected to finish and open the main screen.
		assertEquals(ModelA2MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void welcomeSignsInWithSavedAccountThenOpensMain() throws Exception {
		MyApplication.user = null;
		welcomeOpensMain();
		// Saved account with a wrong password: the main screen still opens but no user is set.
		welcomeOpensMain("app_acount", "138", "app_pwd", "bad");
		assertNull(MyApplication.user);
		// Account 138 is still saved from the last call, so only the password changes; the seeded
		// user has id 1.
		welcomeOpensMain("app_pwd", "pw");
		assertEquals("1", MyApplication.user.id);
		// Here app_acount and app_pwd carry the OAuth id and name and app_header the picture; the
		// server must store each for the new user.
		welcomeOpensMain("app_type", "qq", "app_acount", "oid", "app_pwd", "Nick", "app_header", "pic");
		assertEquals(Map.of("oauth_id", "oid", "id", MyApplication.user.id, "nick_name", "Nick", "user_header", "pic", "login_type", "qq"),
				server.find("oauth_id", "oid"));
		offline();
		welcomeOpensMain();
	}

	private void offline() {
		server.server.stop(0);
		server = null;
	}

	/**
	 * Fills phone and code, clicks, and returns the latest toast so validation messages can be
	 * checked.
	 */
	private String click(int buttonId, String phone, String code) {
		view(R.id.phone_number).setText(phone);
		view(R.id.sign_number).setText(code);
		view(buttonId).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void bindsPhoneWithCodeFromServer() throws Exception {
		MyApplication.user = new UserEntity();
		MyApplication.user.id = "1";
		start(BindingAccountActivity.class);
		assertEquals("绑定账号", view(R.id.top_title).getText().toString());
		// Empty input expects one message; 10 digits, 12 digits and a leading 2 each break the
		// 1-plus-ten-digits form and expect another.
		for (String bad : new String[] { "", "1391234567", "139123456789", "23912345678" }) {
			assertEquals(bad.isEmpty() ? "请输入手机号" : "手机号码格式错误", click(R.id.get_sign, bad, ""));
		}
		click(R.id.get_sign, "13912345678", "");
		await(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
		// Appending a digit gives a seven-digit code that never matches the six-digit one.
		assertEquals("验证码错误", click(R.id.verification, "13912345678", server.lastCode + "1"));
		click(R.id.verification, "13912345678", server.lastCode);
		await(activity::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
		// users.get(0) is the seeded account with id 1, the same id set above, so client and
		// server must both now hold the phone.
		assertEquals("1391234567813912345678", MyApplication.user.user_tel + server.users.get(0).get("user_tel"));
		start(BindingAccountActivity.class);
		// A fresh screen with the server stopped: the code request must end in the network error
		// toast with the progress dialog closed.
		offline();
		click(R.id.get_sign, "13912345678", "");
		await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		view(R.id.backBtn).performClick();
		assertTrue(activity.isFinishing() && shadowOf(activity).getResultCode() == RESULT_OK);
	}

	/**
	 * Delivers a result for the last started intent and returns whatever the activity starts next
	 * in reply.
	 */
	private Intent answer(Intent result) {
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), RESULT_OK, result);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void photoIsCroppedSavedAndReturned() {
		start(AlbumSelectActivity.class);
		view(R.id.menu_view_cancel).performClick();
		assertTrue(activity.isFinishing());
		view(R.id.menu_view_photograph).performClick();
		// A camera result is expected to start a crop of the file the camera wrote to.
		assertEquals(SystemCallUtil.IMAGE_URI, answer(new Intent()).getData());
		view(R.id.menu_view_select_local_photo).performClick();
		Intent picked = new Intent().setData(Uri.parse("content://media/5"));
		Intent crop = answer(picked);
		assertEquals(picked.getData(), crop.getData());
		// The crop reply carries a 150x150 bitmap in data; the activity must return that same
		// intent and write a non-empty file under head_image.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		shadowOf(activity).receiveResult(crop, RESULT_OK, cropped);
		assertTrue(shadowOf(activity).getResultCode() == RESULT_OK && shadowOf(activity).getResultIntent() == cropped);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "head_image").listFiles()[0].length() > 0);
	}

	@Test
	public void friendListShowsOneRowPerFriend() throws Exception {
		start(Activity.class);
		ListView list = new ListView(activity);
		InviteFriendAdapter adapter = new InviteFriendAdapter(activity);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Three friends: one full row whose picture is a real local file, one empty, one whose
		// picture URL has no file behind it.
		adapter.refresh(JSON.parseArray("[{id:1,nick_name:'n',fight_record_num:3,create_time:'t',user_header:'"
				+ new File("src/main/res/drawable/default_head.png").toURI() + "'},{},{user_header:'file:///none'}]", FriendEntity.class));
		await(() -> list.getChildCount() == 3);
		assertEquals("n 会员ID：1 砸宝人次：3人次 注册时间：t", view(R.id.nameTv).getText() + " " + view(R.id.joinerIdTv).getText()
				+ " " + view(R.id.joinNumTv).getText() + " " + view(R.id.registerTimeTv).getText());
		for (int row = 0; row < 3; row++) {
			ImageView header = list.getChildAt(row).findViewById(R.id.header_iv);
			await(() -> header.getDrawable() != null);
			// Row 0 shows the decoded file, not the resource; rows 1 and 2 fall back to
			// default_head.
			assertEquals(row > 0, shadowOf(header.getDrawable()).getCreatedFromResId() == R.drawable.default_head);
		}
	}
}
