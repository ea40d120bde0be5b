package com.rd.app.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rd.app.AppHost;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.BasicFragmentActivity;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_open_payaccount;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.activity.RegisterActivity;
import com.zentetec.more.activity.ThreeinoneActivity;
import com.zentetec.more.activity.UserInfoActivity;

import org.robolectric.shadows.ShadowDialog;

/** What the account-screen tests share: a fresh logged-in user, the account tab, the payment module's hand-back. */
abstract class AccountHost extends AppHost {

	/** The pay password the user sets at the gateway. */
	protected static final String PAY_PWD = "pay123456";
	protected static String phone;

	/** Registers a fresh user and logs in (AppHost.loginNewUser), remembering the phone. */
	protected static String newUser() {
		phone = loginNewUser();
		return phone;
	}

	/** Fills the open-account screen (name 张三, an ID of the phone) and goes through the gateway, which accepts when paid. */
	protected static void openAccount(OpenAccountAct open, boolean paid) {
		Frag_open_payaccount v = holder(open);
		type(v.open_pay_account_et_name, "张三");
		type(v.open_pay_account_et_card, "1101011990" + phone.substring(4) + "X");
		click(v.open_pay_account_btn_open);
		waitUntil(() -> shadowOf(open).peekNextStartedActivity() != null);
		gateway.setPaid(paid);
		openAccountAtGateway(open);
		gateway.setPaid(false);
	}

	/** The main screen with the account tab open. */
	protected static MainTabAct accountTab() {
		MainTabAct main = launch(MainTabAct.class);
		click(main.findViewById(R.id.main_ll_account));
		waitUntil(() -> text(main, R.id.account_tv_user_name).length() > 0);
		return main;
	}

	/** The text of the view of that id. */
	protected static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	protected static <H> H holder(Activity act) {
		return (H) ((BasicFragment<?>) ((BasicFragmentActivity<?>) act).getFragment()).getViewHolder();
	}

	/** A finger drags the view by the given distances (the first point is where it goes down) and lets go. */
	protected static void drag(View view, float... ys) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 50, ys[Math.min(i, ys.length - 1)], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the hint dialog on screen. */
	protected static void ensure() {
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
	}

	/** Hands the finished screen's result back to the one that started it. */
	protected static void handBack(Activity child, Activity parent) {
		if (!child.isFinishing()) {
			throw new AssertionError(child + " is still open: " + toast());
		}
		back(child, parent);
		settle();
	}

	/** The first view under root showing the text. */
	protected static View byText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = byText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/**
	 * Goes through the payment module's page of the hand-over the screen started (ControllerActivity →
	 * page): drive does what the person does there; the gateway answers paid when paid is set.
	 */
	protected static <P extends Activity> void payAtGateway(Activity from, Class<P> page, boolean paid, java.util.function.Consumer<P> drive) {
		ControllerActivity controller = next(from, ControllerActivity.class);
		P p = next(controller, page);
		gateway.setPaid(paid);
		drive.accept(p);
		waitUntil(p::isFinishing);
		gateway.setPaid(false);
		handBack(p, controller);
		handBack(controller, from);
	}

	/**
	 * Goes through the payment module's open-account pages from the ControllerActivity the screen
	 * started: confirm the details, set the passwords, question, email and mobile (SMS code) with the
	 * captcha, bind a card with the SMS code.
	 */
	protected static void openAccountAtGateway(Activity from) {
		ControllerActivity controller = next(from, ControllerActivity.class);
		UserInfoActivity info = next(controller, UserInfoActivity.class);
		click(info.findViewById(2));
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		RegisterActivity reg = next(info, RegisterActivity.class);
		waitUntil(() -> ((ImageView) reg.findViewById(R.id.code_image)).getDrawable() != null);// the captcha
		for (int id : new int[] { R.id.login_password, R.id.login_psd_align }) {
			type((EditText) reg.findViewById(id), "login12345");
		}
		for (int id : new int[] { R.id.pay_psd, R.id.pay_psd_align }) {
			type((EditText) reg.findViewById(id), PAY_PWD);
		}
		type((EditText) reg.findViewById(R.id.answer_edit), "王芳");
		type((EditText) reg.findViewById(R.id.user_email_edit), "user@example.com");
		type((EditText) reg.findViewById(R.id.user_mobile_edit), phone);
		smsCode(reg, reg.findViewById(R.id.send_code));
		type((EditText) reg.findViewById(R.id.input_image_code), gateway.lastCheckCode());
		click(reg.findViewById(R.id.register_submit));
		waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
		ThreeinoneActivity card = next(reg, ThreeinoneActivity.class);
		waitUntil(() -> ((Spinner) card.findViewById(R.id.bank_spinner)).getCount() > 0);
		type((EditText) card.findViewById(R.id.cardno).findViewById(R.id.name_text), "6222020200112233445");
		type((EditText) card.findViewById(R.id.mobile).findViewById(R.id.name_text), phone);
		smsCode(card, byText(card.getWindow().getDecorView(), "发送验证码"));
		click(card.findViewById(4));
		waitUntil(card::isFinishing);
		handBack(card, reg);
		handBack(reg, info);
		handBack(info, controller);
		handBack(controller, from);
	}

	/** Asks for the SMS code to phone and, once its countdown runs, types the code received. */
	private static void smsCode(Activity page, View send) {
		click(send);
		waitUntil(() -> ((TextView) send).getText().toString().endsWith("秒后发送"));
		type((EditText) page.findViewById(R.id.code_text), gateway.lastSmsCode(phone));
	}
}
