package com.rd.app.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rd.app.bean.IsFirstBean;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RUserInfoBean;

/**
 * What the app keeps across restarts: the logged-in user, the last account summary and the
 * first-run flag, each as Gson JSON in SharedPreferences.
 */
public class SharedInfo {

	private static final String PREFS_NAME = "shared_info";
	private static final String KEY_USER = "user_info";
	private static final String KEY_ACCOUNT = "account";
	/**
	 * Saved values are read back by these exact key strings. Changing one leaves values already
	 * stored unreachable.
	 */
	private static final String KEY_IS_FIRST = "is_frist";

	private static SharedInfo instance;

	private final Gson gson = new Gson();

	private SharedInfo() {
	}

	public static synchronized SharedInfo getInstance() {
		if (instance == null) {
			instance = new SharedInfo();
		}
		return instance;
	}

	/** Null when nobody is logged in. */
	public RUserInfoBean getUserInfoBean() {
		return read(KEY_USER, RUserInfoBean.class);
	}

	/** Null logs out; MyApplication.isLand follows. */
	public void setUserInfoBean(RUserInfoBean userInfoBean) {
		write(KEY_USER, userInfoBean);
		// Needs MyApplication.onCreate to have run, since getInstance() returns null before that.
		MyApplication.getInstance().isLand = userInfoBean != null;
	}

	public RAccountBean getAccountBean() {
		return read(KEY_ACCOUNT, RAccountBean.class);
	}

	public void setAccountBean(RAccountBean accountBean) {
		write(KEY_ACCOUNT, accountBean);
	}

	/** Never null: with nothing stored yet this is the first run. */
	public IsFirstBean getIsFirst() {
		IsFirstBean bean = read(KEY_IS_FIRST, IsFirstBean.class);
		if (bean == null) {
			bean = new IsFirstBean();
			bean.setFirst(true);
		}
		return bean;
	}

	public void setIsFirst(IsFirstBean isFirstBean) {
		write(KEY_IS_FIRST, isFirstBean);
	}

	private SharedPreferences prefs() {
		return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private <T> T read(String key, Class<T> cls) {
		String json = prefs().getString(key, null);
		// A key that was never written, or was removed, gives null rather than an empty bean.
		return json == null ? null : gson.fromJson(json, cls);
	}

	private void write(String key, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		// Storing null removes the key, so later reads return null.
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, gson.toJson(value));
		}
		// commit writes synchronously, so a read right after this sees the new value.
		editor.commit();
	}
}
