package com.rd.app.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.app.AppHost;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.qqw.R;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.activity.ModuleHost;
import com.zentetec.more.activity.RegisterActivity;
import com.zentetec.more.activity.ThreeinoneActivity;
import com.zentetec.more.activity.UserInfoActivity;

import org.robolectric.shadows.ShadowDialog;

/** What the account-screen tests share: a fresh logged-in user, the account tab, the payment module's hand-back. */
abstract class AccountHost extends AppHost {

	/**
	 * Static, so it holds the phone of the last newUser from any test. Each test that reads it
	 * calls newUser first.
	 */
	protected static String phone;

	/** Registers a fresh user and logs in (AppHost.loginNewUser), remembering the phone. */
	protected static String newUser() {
		phone = loginNewUser();
		return phone;
	}

	/**
	 * Fills the open-account screen (name 张三, an ID of the phone) and goes through the payment module's
	 * open-account pages (ModuleHost), which the gateway accepts when paid.
	 */
	protected static void openAccount(OpenAccountAct open, boolean paid) {
		// The ID is "1101011990", the phone from index 4, then "X". An 11-digit phone gives 10 + 7
		// + 1 = 18 characters, different for each phone.
		ControllerActivity controller = ModuleHost.openAccount(open, "张三", "1101011990" + phone.substring(4) + "X");
		// Paid holds only while the module pages run. It is reset afterwards so later gateway
		// calls see unpaid.
		gateway.setPaid(paid);
		UserInfoActivity info = next(controller, UserInfoActivity.class);
		RegisterActivity reg = ModuleHost.register(info, phone);
		ThreeinoneActivity card = ModuleHost.cardPage(reg);
		ModuleHost.bindQuick(card, phone);
		gateway.setPaid(false);
		handBack(open, controller, info, reg, card);
	}

	/** The main screen with the account tab open. */
	protected static MainTabAct accountTab() {
		MainTabAct main = launch(MainTabAct.class);
		click(main.findViewById(R.id.main_ll_account));
		// The tab counts as loaded once the user name is shown.
		waitUntil(() -> text(main, R.id.account_tv_user_name).length() > 0);
		return main;
	}

	/** The text of the view of that id. */
	protected static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** A finger drags the view by the given distances (the first point is where it goes down) and lets go. */
	protected static void drag(View view, float... ys) {
		long t = SystemClock.uptimeMillis();
		// Sends ys.length + 1 events 50 ms apart: down at ys[0], a move at each later value, then
		// up at the last y again. drag(v, 100, 200, 600) sends down 100, move 200, move 600, up
		// 600. An empty ys throws.
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 50, ys[Math.min(i, ys.length - 1)], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the hint dialog on screen. */
	protected static void ensure() {
		// Assumes a dialog is showing and uses the latest one.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
	}

	/** The first view under root showing the text. */
	protected static View byText(View root, String text) {
		// Searches depth first in child order and returns null when no view matches.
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
	 * Goes through the payment module's page of the hand-over the screen starts (ControllerActivity →
	 * page): drive does what the person does there; the gateway answers paid when paid is set. Returns the page.
	 */
	protected static <P extends Activity> P payAtGateway(Activity from, Class<P> page, boolean paid, java.util.function.Consumer<P> drive) {
		// Waits for the hand-over to start instead of assuming it is immediate.
		ControllerActivity controller = awaitNext(from, ControllerActivity.class);
		P p = next(controller, page);
		gateway.setPaid(paid);
		drive.accept(p);
		// The page closes itself once the gateway has answered.
		waitUntil(p::isFinishing);
		gateway.setPaid(false);
		handBack(from, controller, p);
		return p;
	}
}
