package com.rd.app.custom;

import android.app.Application;

import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the shared HTTP client and the flags screens pass to the main tabs.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	/** 是否登录; follows the user stored in SharedInfo. */
	public boolean isLand;
	/** Asks MainTabAct to show the home tab when it comes back. */
	public boolean isHome;
	/** Asks MainTabAct to show the product list tab when it comes back. */
	public boolean isProduct;

	private HttpUtils http;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because SharedInfo reads preferences through getInstance() in the lines
		// below.
		instance = this;
		http = new HttpUtils();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// isLand starts from the stored user. SharedInfo.setUserInfoBean keeps it in step
		// afterwards.
		isLand = SharedInfo.getInstance().getUserInfoBean() != null;
	}

	public HttpUtils getHttp() {
		return http;
	}
}
