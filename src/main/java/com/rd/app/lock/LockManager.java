/*
 * Keeps the gesture password and the unlock state as a process-wide singleton. The password is
 * stored in private preferences only as a SHA-256 hex digest and is checked by comparing digests.
 * The newFresh flag and the failure count live only in memory. They start over in each new
 * process, which is why checkLock asks for the gesture again after a restart.
 */
package com.rd.app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rd.app.custom.MyApplication;
import com.rd.app.utils.AppTools;

/**
 * 手势密码管理：密码（patternToString 的结果）只存 SHA-256 摘要；进程新启动时（newFresh）要先解锁。
 */
public class LockManager {

	/**
	 * Private preferences file that holds only the password digest.
	 */
	private static final String PREFS_NAME = "lock";
	private static final String KEY_PASSWORD = "password";
	/** 连续输错的次数上限，到了就要重新登录 */
	public static final int MAX_FAILED = 5;

	private static LockManager instance;

	/**
	 * True for each new process until LockActivity clears it after a correct gesture.
	 */
	private boolean newFresh = true;
	/**
	 * Not saved, so a restart gives the full number of tries again.
	 */
	private int failedCount = 0;

	private LockManager() {
	}

	/**
	 * Synchronized, so the lazy creation cannot make two instances.
	 */
	public static synchronized LockManager getInstance() {
		if (instance == null) {
			instance = new LockManager();
		}
		return instance;
	}

	private SharedPreferences getPreferences() {
		return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 保存手势密码；null 表示清除（退出登录）。
	 */
	public void setPassword(String password) {
		if (password == null) {
			// commit writes at once, so a check made right after sees the change.
			getPreferences().edit().remove(KEY_PASSWORD).commit();
		} else {
			getPreferences().edit().putString(KEY_PASSWORD, AppTools.digest("SHA-256", password)).commit();
		}
	}

	public boolean hasPassword() {
		return getPreferences().getString(KEY_PASSWORD, null) != null;
	}

	public boolean checkPassword(String password) {
		String saved = getPreferences().getString(KEY_PASSWORD, null);
		// False when no password is stored or the input is null. Otherwise the input's digest must
		// equal the saved one.
		return saved != null && password != null && saved.equals(AppTools.digest("SHA-256", password));
	}

	public void setNewFresh(boolean newFresh) {
		this.newFresh = newFresh;
	}

	/**
	 * 清零输错次数。
	 */
	public void reset() {
		failedCount = 0;
	}

	/**
	 * 记一次输错，返回还能再试的次数。
	 */
	public int addFailed() {
		failedCount++;
		// Counts on past zero if called again, and the result then goes negative.
		return MAX_FAILED - failedCount;
	}

	/**
	 * 已登录、设过手势密码、且本次启动还没解锁时，打开解锁界面。
	 */
	public void checkLock(Activity activity) {
		// Opens the lock only when this run is still unlocked, the application's isLand flag is
		// set and a digest is stored.
		if (newFresh && MyApplication.getInstance().isLand && hasPassword()) {
			activity.startActivity(new Intent(activity, LockActivity.class));
		}
	}
}
