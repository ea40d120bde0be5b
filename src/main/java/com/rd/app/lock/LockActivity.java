/*
 * The unlock screen. It shows the stored user's name and checks each finished gesture against
 * LockManager. A match clears the failure count, marks this run as unlocked and closes the screen.
 * A miss counts a failure and shows the tries left in red for one second, with input disabled,
 * before the grid clears. The last allowed miss, or the forgot link, clears the gesture and the
 * stored user and opens the login screen.
 */
package com.rd.app.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.rd.app.activity.LoginAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockPatternView.Cell;
import com.rd.app.lock.LockPatternView.DisplayMode;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;

import java.util.List;

/**
 * 解锁界面：由 LockManager.checkLock 打开；画对手势后关闭，输错太多次或忘记手势则退出登录并去登录页。
 */
public class LockActivity extends Activity implements LockPatternView.OnPatternListener {

	/**
	 * Milliseconds the wrong pattern stays on screen before the grid is cleared.
	 */
	private static final int TIME = 1000;    //错误手势停留时间
	private LockPatternView lockPatternView;
	private TextView tv_hint;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_lock);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		tv_hint = (TextView) findViewById(R.id.lock_hint);
		TextView tv_name = (TextView) findViewById(R.id.lock_name);
		// With no stored user the name field keeps its layout text.
		RUserInfoBean user = SharedInfo.getInstance().getUserInfoBean();
		if (user != null) {
			tv_name.setText(user.getUsername());
		}
		findViewById(R.id.lock_forgot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				relogin();
			}
		});
		lockPatternView.setOnPatternListener(this);
	}

	/**
	 * 清除手势密码和登录信息，去登录页（type=over，返回时回到首页）。
	 */
	private void relogin() {
		// Clears the stored gesture and the failure count before leaving, so the next login starts
		// with no lock.
		LockManager.getInstance().setPassword(null);
		LockManager.getInstance().reset();
		SharedInfo.getInstance().setUserInfoBean(null);
		Intent intent = new Intent();
		intent.putExtra("type", "over");
		ActivityUtils.push(this, LoginAct.class, intent);
		finish();
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		LockManager lockManager = LockManager.getInstance();
		// Compares the pattern in its digit form, the same form setPassword stored.
		if (lockManager.checkPassword(LockPatternView.patternToString(pattern))) {
			// Stops checkLock from reopening this screen for the rest of this run.
			lockManager.setNewFresh(false);
			lockManager.reset();
			finish();
			return;
		}
		// For example, with MAX_FAILED 5, the fifth miss returns 0, which shows the error toast
		// and logs out.
		int left = lockManager.addFailed();
		if (left <= 0) {
			AppTools.toast(getString(R.string.lock_login_err));
			relogin();
			return;
		}
		tv_hint.setText(getString(R.string.lockpattern_error, left));
		tv_hint.setTextColor(Color.RED);
		lockPatternView.setDisplayMode(DisplayMode.Wrong);
		// Input stays off until the delayed task clears the pattern, so no new gesture can start
		// over the red one.
		lockPatternView.disableInput();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				lockPatternView.clearPattern();
				lockPatternView.enableInput();
			}
		}, TIME);
	}
}
