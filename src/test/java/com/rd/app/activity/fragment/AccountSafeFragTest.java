/*
 * Exercises the account safety screen: the labels for a new and for a funded user, binding an
 * email with the code the backend recorded, and the avatar flow from camera or gallery through the
 * crop screen to the upload. The field main is set by openSafe and by the pay-password test, and
 * uploadsACroppedAvatar reuses it to resume the tab and check the head image. The camera test
 * builds the safety screen alone through a Robolectric controller so it can recreate it. Gallery
 * is registered as a content provider in one test so that a picked item resolves to an empty
 * result.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.crop.CropImageActivity;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_account_safe;
import com.rd.qqw.gen.viewholder.Frag_bind_email;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class AccountSafeFragTest extends InvestorHost {

	/**
	 * JUnit makes a new instance per test, so this holds the tab of the current test only and is
	 * null until openSafe or the pay-password test sets it.
	 */
	private MainTabAct main;

	/**
	 * Opens the safety screen by tapping the avatar on the account tab, keeping the tab in main,
	 * and returns only once the user name label is filled, so callers read loaded values.
	 */
	private AccountSafeAct openSafe() {
		main = accountTab();
		click(main.findViewById(R.id.account_riv_head));
		AccountSafeAct safe = next(main, AccountSafeAct.class);
		waitUntil(() -> ((Frag_account_safe) holder(safe)).account_safe_tv_user_name.length() > 0);
		return safe;
	}

	/**
	 * Types the address and asks for a code, returning only after backend.lastCode(email) is
	 * non-null, so the caller can type exactly the code the backend recorded for that address.
	 */
	private BindEmailAct askCode(AccountSafeAct safe, String email) {
		click(((Frag_account_safe) holder(safe)).account_safe_rl_bind_email);
		BindEmailAct bind = next(safe, BindEmailAct.class);
		Frag_bind_email h = holder(bind);
		type(h.bind_email_et, email);
		click(h.bind_email_tv_get_code);
		waitUntil(() -> backend.lastCode(email) != null);
		return bind;
	}

	@Test
	public void showsTheStateAndBindsAnEmail() {
		String phone = loginNewUser();
		AccountSafeAct safe = openSafe();
		Frag_account_safe h = holder(safe);
		assertEquals(phone, h.account_safe_tv_user_name.getText().toString());
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), h.account_safe_tv_bind_phone.getText().toString());
		assertEquals("未开通", h.account_safe_tv_pay_account.getText().toString());
		assertEquals("未绑定", h.account_safe_tv_bind_email.getText().toString());
		assertEquals("设置交易密码", h.account_safe_tv_pay.getText().toString());

		// Built from the new user's phone, so the address differs for each registered user and
		// lastCode finds this test's code.
		String email = "m" + phone + "@mail.cn";
		BindEmailAct bind = askCode(safe, email);
		Frag_bind_email b = holder(bind);
		type(b.bind_email_et_code, backend.lastCode(email));
		click(b.bind_email_btn);
		waitUntil(bind::isFinishing);
		// The bound address is expected only after the screen is resumed, as when coming back from
		// the bind screen.
		resume(safe);
		// The local part is cut to its first character plus three stars: m followed by the phone
		// becomes m***.
		waitUntil(() -> h.account_safe_tv_bind_email.getText().toString().equals("m***@mail.cn"));
		assertEquals(1, ask(token(), "account/securityInfo.html").optInt("email_status"));
	}

	@Test
	public void refusesAWrongEmailCode() {
		String phone = loginNewUser();
		String email = "w" + phone + "@mail.cn";
		BindEmailAct bind = askCode(openSafe(), email);
		Frag_bind_email b = holder(bind);
		// Whatever code was sent, the typed one differs: 222222 if the sent code is 111111, else
		// 111111.
		type(b.bind_email_et_code, backend.lastCode(email).equals("111111") ? "222222" : "111111");
		click(b.bind_email_btn);
		waitUntil(() -> "验证码错误".equals(toast()));
		assertFalse(bind.isFinishing());
		// email_status stays 0, so the refused code changed nothing on the server.
		assertEquals(0, ask(token(), "account/securityInfo.html").optInt("email_status"));
	}

	@Test
	public void showsTheOpenAccountAndPayPassword() {
		loginNewUser();
		fund(token(), 100);
		// The pay password is set through the API before the screen opens, so the row must offer
		// changing it rather than setting it.
		ask(token(), "account/modifyPaypwd.html", "type", "setPayPwd", "new_paypwd", encoded("pay12345"));
		main = accountTab();
		click(main.findViewById(R.id.account_riv_head));
		AccountSafeAct safe;
		// While the backend's monitor is held the security info cannot be answered, so the first
		// tap on the pay-password row reaches a screen that has no data yet.
		synchronized (backend) {// the security info is answered only after the tap
			safe = next(main, AccountSafeAct.class);
			click(((Frag_account_safe) holder(safe)).account_safe_rl_update_pay_pwd);
		}
		Frag_account_safe h = holder(safe);
		waitUntil(() -> h.account_safe_tv_user_name.length() > 0);
		assertEquals("**三", h.account_safe_tv_pay_account.getText().toString());
		assertEquals("修改交易密码", h.account_safe_tv_pay.getText().toString());
		// This tap comes after loading, and its started screen is the one checked for type payPwd.
		click(h.account_safe_rl_update_pay_pwd);
		assertEquals("payPwd", next(safe, PwdUpdateAct.class).getIntent().getStringExtra("type"));
	}

	/** A photo taken while the screen was recreated (as under memory pressure) goes to the crop screen. */
	@Test
	public void cropsAPhotoTakenAcrossARecreation() {
		loginNewUser();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Built directly rather than from the tab so the same controller can recreate the activity
		// below.
		ActivityController<AccountSafeAct> controller = Robolectric.buildActivity(AccountSafeAct.class).setup();
		AccountSafeAct safe = controller.get();
		Frag_account_safe h = holder(safe);
		waitUntil(() -> h.account_safe_tv_user_name.length() > 0);
		click(h.account_riv_head);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_take_photo));
		IntentForResult shot = shadowOf(safe).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());

		// recreate destroys this instance and builds a new one, so the photo path must survive
		// through the new instance's restored state for the crop intent to carry it.
		AccountSafeAct again = controller.recreate().get();
		// The result carries no data intent; the picture is expected at the EXTRA_OUTPUT Uri of
		// the capture intent, whose path the crop intent must repeat.
		shadowOf(again).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
		Intent crop = shadowOf(again).getNextStartedActivity();
		assertEquals(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), crop.getStringExtra("path"));
	}

	/** A gallery item that the gallery no longer finds is reported, and no crop screen opens. */
	@Test
	public void aGalleryItemThatIsGoneFindsNoPicture() {
		loginNewUser();
		AccountSafeAct safe = openSafe();
		click(((Frag_account_safe) holder(safe)).account_riv_head);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album));
		Intent pick = shadowOf(safe).getNextStartedActivity();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		shadowOf(safe).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));
		assertEquals("未找到图片", toast());
		assertNull(shadowOf(safe).getNextStartedActivity());
	}

	/** A gallery whose items are all gone: every query finds no row. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * A MatrixCursor with the asked columns and no rows, so any lookup of the picked item
		 * finds nothing.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return new MatrixCursor(projection);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void uploadsACroppedAvatar() throws Exception {
		loginNewUser();
		AccountSafeAct safe = openSafe();
		click(((Frag_account_safe) holder(safe)).account_riv_head);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album));
		Intent pick = shadowOf(safe).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		File picture = File.createTempFile("picture", ".png");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
		shadowOf(safe).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		CropImageActivity crop = next(safe, CropImageActivity.class);
		click(crop.findViewById(R.id.gl_modify_avatar_save));
		back(crop, safe);
		waitUntil(() -> "头像上传成功".equals(toast()));
		// The stored avatar name ends in .jpg although the picked file was a PNG.
		assertTrue(ask(token(), "account/securityInfo.html").optString("avatar").endsWith(".jpg"));

		// main was set by openSafe; resuming the tab must load the new avatar until the head view
		// holds a BitmapDrawable.
		resume(main);
		ImageView head = (ImageView) main.findViewById(R.id.account_riv_head);
		waitUntil(() -> head.getDrawable() instanceof BitmapDrawable);
	}
}
