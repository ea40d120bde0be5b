/*
 * Checks the request path in two parts. First, TOUtils turns a request bean into a parameter map
 * that carries the stored user's token, and NetUtils sends that map as a form body. Second,
 * EasyRequest handles the answer: success, a server error, an expired token and an unreachable
 * host. The last four tests send real requests and wait for the callback, a toast or a change in a
 * view. Where an activity is passed, they also check that the progress dialog ends up dismissed.
 */
package com.rd.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.rd.app.AppHost;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.bean.s.SRechargeBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.AppTools;
import com.rd.qqw.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import library.PullToRefreshBase;
import library.PullToRefreshScrollView;

/** The network layer: request beans through NetUtils to the backend stand-in and back to the screen. */
public class NetUtilsTest extends AppHost {

	/**
	 * Builds a user bean with only a token and an id, enough for TOUtils to pick up once it is
	 * stored in SharedInfo.
	 */
	private static RUserInfoBean user(String token, int id) {
		RUserInfoBean u = new RUserInfoBean();
		u.setOauth_token(token);
		u.setUser_id(id);
		return u;
	}

	@Test
	public void paramMapCarriesTheStoredUserAndLeavesOutNullFields() throws Exception {
		SRechargeBean bean = new SRechargeBean();
		bean.setMoney("100");
		// With no user stored, only the bean's set fields appear: money is there, and neither
		// token nor session key is added.
		Map<String, Object> anonymous = TOUtils.toParamMap(bean);
		assertEquals("100", anonymous.get("money"));
		assertFalse(anonymous.containsKey("oauth_token"));
		assertFalse(anonymous.containsKey("session_id"));

		SharedInfo.getInstance().setUserInfoBean(user("tk-7", 7));
		// Once a user is stored, the map gains the token, the id, mobileType 2 and the app
		// version. Money, left null on this bean, is left out.
		Map<String, Object> map = TOUtils.toParamMap(new SRechargeBean());
		assertEquals("tk-7", map.get("oauth_token"));
		assertEquals(7, map.get("user_id"));
		assertEquals(2, map.get("mobileType"));
		assertEquals(AppTools.getVersion(), map.get("versionNumber"));
		assertFalse(map.containsKey("money"));
	}

	/** The password and the signature travel in the body, none in the URL. */
	@Test
	public void paramsGoInTheBodyNotTheUrl() throws Exception {
		SLoginBean bean = new SLoginBean();
		bean.setId("13800000000");
		bean.setPwd("MTIzNDU2");
		// The map becomes xUtils RequestParams. An empty query string means pwd and signa can only
		// travel in the entity body.
		com.lidroid.xutils.http.RequestParams params = NetUtils.getRequestParams(TOUtils.toParamMap(bean));
		assertTrue(params.getQueryStringParams().isEmpty());
		String body = org.apache.http.util.EntityUtils.toString(params.getEntity());
		assertTrue(body, body.contains("pwd=MTIzNDU2") && body.contains("signa="));
	}

	@Test
	public void parsedDataReachesTheCallbackOnTheMainThread() {
		Activity act = launch(LoginAct.class);
		final AtomicReference<JSONObject> got = new AtomicReference<JSONObject>();
		final AtomicReference<Looper> looper = new AtomicReference<Looper>();
		// Passing the activity lets the request show the progress dialog that is checked right
		// after.
		NetUtils.send("index/newestBorrow.html", new Object(), new EasyRequest(act) {
			@Override
			protected void onData(JSONObject data) {
				// Recording the looper inside onData lets the test prove the callback ran on the
				// main thread.
				looper.set(Looper.myLooper());
				got.set(data);
			}
		});
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitUntil(() -> got.get() != null);
		assertSame(Looper.getMainLooper(), looper.get());
		// The answer's data is expected to hold a non-empty name, which shows it was parsed before
		// reaching onData.
		assertFalse(got.get().optString("name").isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anErrorShowsTheServersMessage() {
		Activity act = launch(LoginAct.class);
		SLoginBean bean = new SLoginBean();
		bean.setId("19900000000");
		bean.setPwd("MTIzNDU2");
		final boolean[] data = { false };
		// A login for an unknown number fails on the server. onData must not run, and the server's
		// own message appears as a toast.
		NetUtils.send("user/doLogin.html", bean, new EasyRequest(act) {
			@Override
			protected void onData(JSONObject d) {
				data[0] = true;
			}
		});
		waitUntil(() -> "用户不存在".equals(toast()));
		assertFalse(data[0]);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anExpiredTokenLogsTheUserOut() {
		SharedInfo.getInstance().setUserInfoBean(user("expired", 1));
		launch(MainTabAct.class);
		// isLand is true for the stored user before the request, so its drop to false below shows
		// the logout happened.
		assertTrue(MyApplication.getInstance().isLand);
		// No activity is passed, yet the expired-token path still clears the stored user.
		NetUtils.send("account/basic.html", new STokenBean(), new EasyRequest() {
			@Override
			protected void onData(JSONObject d) {
			}
		});
		waitUntil(() -> "Token已过期, 请重新登录".equals(toast()));
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(MyApplication.getInstance().isLand);
	}

	/** A pull starts a request to a server that can't be reached; the screen is freed and says so. */
	@Test
	public void aNetworkFailureEndsThePullAndShowsTheNetError() {
		final Activity act = launch(LoginAct.class);
		// The pull view and the status view are built in code and never added to a screen.
		final PullToRefreshScrollView ptr = new PullToRefreshScrollView(act);
		final View status = new View(act);
		status.setClickable(false);
		ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<android.widget.ScrollView> v) {
				// An absolute URL to a closed local port makes the request fail on connect.
				NetUtils.send("http://127.0.0.1:1/upload/image.html", new Object(),
						new EasyRequest(act, ptr, null, status, true, null, null) {
							@Override
							protected void onData(JSONObject d) {
							}
						}, true);
			}
		});
		// pull fires onRefresh, so the request is already running when the refreshing state and
		// the dialog are checked.
		pull(ptr, true);
		assertTrue(ptr.isRefreshing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitUntil(() -> !ptr.isRefreshing());
		assertEquals(act.getString(R.string.net_err), toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The status view started out not clickable, so it being clickable now shows the failure
		// path changed it.
		assertTrue(status.isClickable());
	}
}
