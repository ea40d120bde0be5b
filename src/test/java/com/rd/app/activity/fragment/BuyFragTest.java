/*
 * Drives the investing screens end to end under Robolectric against a running backend and a
 * simulated payment gateway. Each test first builds an investor through the servers' own urls,
 * then walks from a product's detail to its buy screen, fills in the amount and any coupons, and
 * submits through the gateway's page. The gateway's paid flag is the state the tests share:
 * investor and transfer turn it on only around their own calls, pay sets it for one submit, and
 * unpaid resets it after every test. Assertions check the screen texts and then the backend's
 * balances, read back with the current token.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.cfg.AppConfig;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Do_flow_invest;
import com.rd.qqw.gen.viewholder.Do_invest_layout;
import com.rd.qqw.gen.viewholder.Frag_redpacket;
import com.rd.qqw.gen.viewholder.Pay_dialog;
import com.zentetec.more.activity.AuthorizationActivity;
import com.zentetec.more.activity.ModuleHost;
import com.zentetec.more.activity.TransferActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Investing from a product's detail: a loan, a flow product and a bond, and the authorisation that comes first. */
public class BuyFragTest extends InvestorHost {

	/**
	 * Registered at the gateway as its pay password and, encoded, set as the app's pay password in
	 * investor; the flow test types it into the pay dialog.
	 */
	private static final String PAY_PASSWORD = "135790";

	@After
	public void unpaid() {
		// Resets the paid flag so a test that stops partway through a payment cannot leave the
		// next test's gateway paying.
		gateway.setPaid(false);
	}

	@Test
	public void loanWithCouponsIsPaid() throws Exception {
		// The investor is authorised, so submitting goes straight to the transfer page and not to
		// the authorisation page.
		investor(20000, true);
		int id = backend.addProduct("t13稳盈", 50000);
		BuyAct buy = buyLoan(id);
		Do_invest_layout h = buy.getFragment().getViewHolder();
		assertEquals("20000.00", h.available_balance.getText().toString());
		assertEquals("50000.0", h.invest_remain.getText().toString());
		type(h.input_amount_edit, "1000");

		click(h.red_packet_item);
		InvestRedPacketAct red = next(buy, InvestRedPacketAct.class);
		// Rows 1 and 2 together give 15.0 off, so the cash part is 1000 - 15 = 985.0.
		pick(red, 1, 2);
		handBack(buy, red);
		// Resuming makes the buy screen reload its amounts with the returned coupons; the wait
		// lets its loading dialog close first.
		toFront(buy);
		assertEquals("15.0", h.red_packet_amount_tv.getText().toString());
		assertEquals("985.0", h.pay_actual.getText().toString());
		click(h.experience_item);
		InvestExperienceAct exp = next(buy, InvestExperienceAct.class);
		pick(exp, 1);
		handBack(buy, exp);
		toFront(buy);
		// The voucher and the rate coupon do not change the cash part, which is still 985 at
		// checkout.
		assertEquals("1000.0", h.experience_amount_tv.getText().toString());
		click(h.up_rate_item);
		InvestUpRateAct up = next(buy, InvestUpRateAct.class);
		pick(up, 1);
		handBack(buy, up);
		toFront(buy);
		assertEquals("0.5", h.up_rate_amount_tv.getText().toString());

		click(h.pay_commit_btn);
		pay(buy, TransferActivity.class, true);
		assertEquals("投标成功", toast());
		InvestSucceedAct done = next(buy, InvestSucceedAct.class);
		assertTrue(shows(done, "-985.0"));
		// Only the cash part leaves the balance: 20000 - 985 = 19015.
		assertEquals(19015, ask(token(), "account/basic.html").getDouble("use_money"), 0.001);
		JSONObject left = ask(token(), "invest/toInvest.html", "id", "" + id);
		// The product's remainder falls by the full amount, coupon part included: 50000 - 1000 =
		// 49000.
		assertEquals(49000, left.getDouble("account_wait"), 0.001);
		// A sum of zero means the product no longer offers any red packet, experience voucher or
		// up-rate coupon to this investor once the purchase is made.
		assertEquals(0, left.getInt("red_envelope_count") + left.getInt("experience_count") + left.getInt("up_rate_count"));
		click(done.getFragment().getViewHolder().actionbar_ll_right);
		ProductDetailAct detail = next(done, ProductDetailAct.class);
		// The reopened detail loads asynchronously, so this waits rather than asserting at once.
		waitUntil(() -> shows(detail, "4.9"));
	}

	@Test
	public void couponPickersKeepOnlyThePickedIds() {
		// Two coupons of each kind: ids 1 and 12, packets worth their id and vouchers worth 100
		// times their id.
		ArrayList<RRedpacketBean> reds = new ArrayList<RRedpacketBean>();
		ArrayList<RExperienceBean> exps = new ArrayList<RExperienceBean>();
		for (int id : new int[] { 1, 12 }) {
			RRedpacketBean r = new RRedpacketBean();
			r.setId(id);
			r.setAmount(id);
			r.setExpired_time(2000000000L);
			reds.add(r);
			RExperienceBean e = new RExperienceBean();
			e.setId(id);
			e.setAmount(100 * id);
			e.setExpired_time(2000000000L);
			exps.add(e);
		}
		// as the buy screen reopens them, with packet and voucher 12 picked before
		InvestRedPacketAct red = launch(InvestRedPacketAct.class, new Intent().putExtra("from", 1)
				.putExtra("ids", "12").putExtra("redMoney", 50.0).putExtra("list", reds));
		// No rows are tapped, so the result holds only what the picker preselected from the "ids"
		// extra.
		pick(red);
		assertEquals("12", shadowOf(red).getResultIntent().getStringExtra("ids"));
		// A sum of 12 is packet 12 alone; had packet 1 also been preselected, the sum would be 1 +
		// 12 = 13.
		assertEquals(12, shadowOf(red).getResultIntent().getDoubleExtra("sum", 0), 0.001);
		InvestExperienceAct exp = launch(InvestExperienceAct.class, new Intent().putExtra("from", 1)
				.putExtra("ids", "12").putExtra("list", exps));
		pick(exp);
		assertEquals("12", shadowOf(exp).getResultIntent().getStringExtra("ids"));
		// 1200 is voucher 12 alone, at 100 × 12.
		assertEquals(1200, shadowOf(exp).getResultIntent().getDoubleExtra("sum", 0), 0.001);
	}

	@Test
	public void loanChecksRefuseAndUnpaidChangesNothing() throws Exception {
		// A balance of 500 against a product of 800 makes the later capped amount of 800 exceed
		// the balance.
		investor(500, true);
		int id = backend.addProduct("t13短标", 800);
		BuyAct buy = buyLoan(id);
		Do_invest_layout h = buy.getFragment().getViewHolder();
		click(h.pay_commit_btn);
		assertEquals("请输入投资金额", toast());
		// A lone dot is turned into "0.".
		type(h.input_amount_edit, ".");
		assertEquals("0.", h.input_amount_edit.getText().toString());
		type(h.input_amount_edit, "50");
		click(h.pay_commit_btn);
		assertEquals("投资金额必须大于起投金额", toast());
		type(h.input_amount_edit, "900");
		// 900 is above what remains in the product, so the field is capped at the remaining 800.
		assertEquals("800.0", h.input_amount_edit.getText().toString());
		click(h.pay_commit_btn);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(buy.getString(R.string.balance_not_enough)));
		// After the balance dialog nothing has been started, so no payment page opened.
		assertEquals(null, shadowOf(buy).peekNextStartedActivity());

		type(h.input_amount_edit, "300");
		// The picker reopens with the previous pick, so tapping row 1 again in the second round
		// deselects it.
		for (int round = 0; round < 2; round++) { // a red packet picked, then taken off again
			click(h.red_packet_item);
			InvestRedPacketAct red = next(buy, InvestRedPacketAct.class);
			pick(red, 1);
			handBack(buy, red);
			toFront(buy);
		}
		type(h.input_amount_edit, "300");
		// With no coupon left picked, the cash part is the whole 300.
		assertEquals("300.0", h.pay_actual.getText().toString());
		click(h.pay_commit_btn);
		// The gateway is not paid, so the payment is not confirmed.
		pay(buy, TransferActivity.class, false);
		assertEquals("投标未完成：支付未确认", toast());
		// The buy screen stays open, nothing else starts, and the backend is unchanged: balance
		// 500, remainder 800 and both red packets still offered.
		assertFalse(buy.isFinishing());
		assertEquals(null, shadowOf(buy).peekNextStartedActivity());
		JSONObject now = ask(token(), "invest/toInvest.html", "id", "" + id);
		assertEquals(500, now.getDouble("use_money"), 0.001);
		assertEquals(800, now.getDouble("account_wait"), 0.001);
		assertEquals(2, now.getInt("red_envelope_count"));
		assertEquals("500.00", h.available_balance.getText().toString());
	}

	@Test
	public void directionalLoanAsksForItsPassword() throws Exception {
		investor(1000, true);
		// The last listed product with isDXB "1" wins; with none, the id stays -1.
		int id = -1;
		JSONArray list = ask(token(), "invest/investList.html", "page_size", "50").getJSONArray("invest_list");
		for (int i = 0; i < list.length(); i++) {
			if ("1".equals(list.getJSONObject(i).getString("isDXB"))) {
				id = list.getJSONObject(i).getInt("id");
			}
		}
		BuyAct buy = buyLoan(id);
		Do_invest_layout h = buy.getFragment().getViewHolder();
		type(h.input_amount_edit, "100");
		click(h.pay_commit_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Pay_dialog p = holder(dialog);
		assertTrue(shows(p, "账户余额支付") && shows(p, "100"));
		// Confirming with an empty password is refused at once with a toast.
		click(p.dia_tv_ensuere);
		assertEquals("定向密码不能为空!", toast());
		type(p.input_psw, "123456");
		click(p.dia_tv_ensuere);
		// A wrong password is refused only after a backend answer, hence the wait.
		waitUntil(() -> "定向密码错误".equals(toast()));
		// The refused dialog is gone, so the buy button opens a new one whose holder is read
		// again.
		click(h.pay_commit_btn);
		p = holder(ShadowDialog.getLatestDialog());
		type(p.input_psw, "888888");
		click(p.dia_tv_ensuere);
		waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
		// The accepted password moves on to the next screen, started with type 4.
		assertEquals(4, shadowOf(buy).peekNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void authorisationComesFirst() throws Exception {
		// Without authorisation, the first submit opens the authorisation page and no payment
		// page.
		String phone = investor(1000, false);
		int id = backend.addProduct("t13授权", 5000);
		BuyAct buy = buyLoan(id);
		Do_invest_layout h = buy.getFragment().getViewHolder();
		type(h.input_amount_edit, "100");
		click(h.pay_commit_btn);
		Activity auth = pay(buy, AuthorizationActivity.class, true);
		assertTrue(shows(auth, "二次分配审核"));
		assertEquals("88授权成功", toast());
		// Both sides now record the authorisation: the backend's isauthorize flag and the module's
		// authorize types for this phone.
		assertTrue(ask(token(), "invest/toInvest.html", "id", "" + id).getBoolean("isauthorize"));
		assertEquals("1,2,3", ModuleHost.accountOf(phone).authorizeTypes);

		// Once authorised, the same submit goes on to the next screen with type 4, as the
		// directional loan does.
		click(h.pay_commit_btn);
		waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
		assertEquals(4, shadowOf(buy).peekNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void flowProductIsBoughtWithThePayPassword() throws Exception {
		investor(1000, false);
		JSONObject flow = ask(token(), "invest/flowList.html").getJSONArray("flow_list").getJSONObject(0);
		long uuid = flow.getLong("uuid");
		int before = ask(token(), "invest/flowDetail.html", "uuid", "" + uuid).getJSONObject("flow_detail").getInt("yes_copies");
		FlowDetailAct detail = launch(FlowDetailAct.class, new Intent().putExtra("uuid", uuid));
		waitUntil(() -> shows(detail, flow.optString("name")));
		click(detail.getFragment().getViewHolder().invest_btn);
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		FBuyAct buy;
		// While the test holds the backend's lock, the buy screen's loads get no answer, so the
		// amount is typed and submitted before any data has arrived.
		synchronized (backend) { // the backend answers nothing while the test holds it
			buy = next(detail, FBuyAct.class);
			type(buy.getFragment().getViewHolder().input_amount_edit, "2");
			click(buy.getFragment().getViewHolder().pay_commit_btn);
		}
		Do_flow_invest h = buy.getFragment().getViewHolder();
		// After the lock is released, the balance loads and the early input shows as 2 copies ×
		// 100 = 200.0.
		waitUntil(() -> "1000.0".equals(h.available_balance.getText().toString()));
		assertEquals("100.0", h.each_money.getText().toString());
		assertEquals("200.0", h.pay_actual.getText().toString());
		type(h.input_amount_edit, "");

		click(h.pay_commit_btn);
		assertEquals("购买份数不能为空", toast());
		type(h.input_amount_edit, "0");
		click(h.pay_commit_btn);
		assertEquals("投资份数必须大于起投份数", toast());
		// 99999 copies are capped at the remaining copies shown on the screen.
		type(h.input_amount_edit, "99999");
		String remain = h.remain_copies.getText().toString();
		assertEquals(remain, h.input_amount_edit.getText().toString());
		click(h.pay_commit_btn);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
				.contains(buy.getString(R.string.balance_not_enough)));

		type(h.input_amount_edit, "3");
		// 3 copies at 100 each come to 300.0.
		assertEquals("300.0", h.pay_actual.getText().toString());
		click(h.pay_commit_btn);
		Pay_dialog p = holder(ShadowDialog.getLatestDialog());
		type(p.inpunt_trade_psw, "000000");
		click(p.dia_tv_ensuere);
		waitUntil(() -> "支付密码错误".equals(toast()));
		// A wrong pay password leaves the balance at 1000.
		assertEquals(1000, ask(token(), "account/basic.html").getDouble("use_money"), 0.001);

		click(h.pay_commit_btn);
		p = holder(ShadowDialog.getLatestDialog());
		type(p.inpunt_trade_psw, PAY_PASSWORD);
		click(p.dia_tv_ensuere);
		// The success screen starts only after the backend answers, so it is awaited, not taken at
		// once.
		InvestSucceedAct done = awaitNext(buy, InvestSucceedAct.class);
		assertTrue(shows(done, "-300.0"));
		// 1000 - 300 = 700 left, and the product's sold copies grow by exactly the 3 bought.
		assertEquals(700, ask(token(), "account/basic.html").getDouble("use_money"), 0.001);
		assertEquals(before + 3, ask(token(), "invest/flowDetail.html", "uuid", "" + uuid).getJSONObject("flow_detail").getInt("yes_copies"));
	}

	@Test
	public void bondIsBoughtAtItsRate() throws Exception {
		investor(2000, true);
		// Kept because investor(3000, …) below logs in a new user, after which token() is the
		// buyer's.
		String seller = token();
		int pid = backend.addProduct("t13转让标", 2000);
		JSONObject t = ask(token(), "invest/toInvest.html", "id", "" + pid);
		// The seller invests the whole 2000 and pays the transfer, so the holding can be put up
		// for sale as a bond.
		transfer(ask(token(), "invest/doInvest.html", "id", "" + pid, "money", "2000", "session_id", t.getString("session_id")));
		int hid = ask(token(), "bond/saleableBondList.html").getJSONArray("saleable_bond_list").getJSONObject(0).getInt("id");
		// The bond is offered for 2000 at a rate of 2.
		int bond = ask(token(), "bond/addBond.html", "id", "" + hid, "bond_name", "t13债权", "bond_money", "2000", "bond_apr", "2").getInt("id");

		investor(3000, true);
		BondDetailAct detail = launch(BondDetailAct.class, new Intent().putExtra("id", bond));
		waitUntil(() -> shows(detail, "t13债权"));
		click(detail.getFragment().getViewHolder().invest_btn);
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		BuyAct buy;
		// Same lock as in the flow test: the buy screen is opened and submitted before any of its
		// loads are answered.
		synchronized (backend) { // the backend answers nothing while the test holds it
			buy = next(detail, BuyAct.class);
			type(buy.getFragment().getViewHolder().input_amount_edit, "1000");
			click(buy.getFragment().getViewHolder().pay_commit_btn);
		}
		Do_invest_layout h = buy.getFragment().getViewHolder();
		waitUntil(() -> "3000.00".equals(h.available_balance.getText().toString()));
		assertTrue(shows(buy, "购买"));
		type(h.input_amount_edit, "1000");
		// The discount is the amount times the bond's rate: 1000 × 2% = 20.00, leaving 1000 - 20 =
		// 980.00 to pay.
		assertEquals("20.00", h.bond_discount_money.getText().toString());
		assertEquals("980.00", h.pay_actual.getText().toString());

		click(h.pay_commit_btn);
		pay(buy, TransferActivity.class, true);
		InvestSucceedAct done = next(buy, InvestSucceedAct.class);
		assertTrue(shows(done, "-980.0"));
		JSONObject mine = ask(token(), "account/basic.html");
		// The buyer's balance is 3000 - 980 = 2020, with the full 1000 counted as invested.
		assertEquals(2020, mine.getDouble("use_money"), 0.001);
		assertEquals(1000, mine.getDouble("invest_amount"), 0.001);
		JSONObject sold = ask(seller, "bond/soldBondList.html").getJSONArray("sold_bond_list").getJSONObject(0);
		assertEquals(1000, sold.getDouble("sold_money"), 0.001);
		// The seller's record shows the 1000 of principal sold for 980 in money.
		assertEquals(980, sold.getDouble("money"), 0.001);
	}

	// ---------------------------------------------------------------- the user's way there

	/** From the loan's detail, as the lists open it, to its buy screen with the amounts loaded. */
	private static BuyAct buyLoan(int id) throws Exception {
		ProductDetailAct detail = launch(ProductDetailAct.class,
				new Intent().putExtra("id", id).putExtra("uuid", 20160800L + id));
		// The name is read from the backend only to tell when the detail has loaded.
		String name = ask(token(), "invest/detail.html", "id", "" + id).getString("name");
		waitUntil(() -> shows(detail, name));
		click(detail.getFragment().getViewHolder().invest_btn);
		BuyAct buy = awaitNext(detail, BuyAct.class);
		// A filled balance field marks the buy screen's amounts as loaded.
		waitUntil(() -> buy.getFragment().getViewHolder().available_balance.getText().length() > 0);
		return buy;
	}

	/** Taps the given rows of a coupon picker, then 完成. */
	private static void pick(Activity picker, int... rows) {
		// The red-packet, experience and up-rate pickers share this holder layout, so rows index
		// the same kind of list; tapping a picked row deselects it.
		Frag_redpacket h = holder(picker);
		for (int row : rows) {
			tapItem(h.redpacket_listview.getRefreshableView(), row);
		}
		click(h.actionbar_ll_right);
	}

	/**
	 * Submits the payment module's page that the caller opened (TransferActivity or
	 * AuthorizationActivity), with the gateway paid or not, and brings the caller back to the front.
	 * Returns the module's page.
	 */
	private static Activity pay(Activity caller, Class<? extends Activity> page, boolean paid) {
		// The submit button's id comes from the payment module's own resources, not from the
		// app's.
		Activity screen = payAtGateway(caller, page, paid, p -> click(p.findViewById(com.zentetec.more.R.id.submit)));
		toFront(caller);
		return screen;
	}

	/** The caller, its result handed back, comes back to the front and loads its amounts again. */
	private static void toFront(Activity caller) {
		resume(caller);
		// Waits for the latest dialog to close; this assumes one has been shown.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static Pay_dialog holder(Dialog dialog) throws Exception {
		// The dialog's view holder is a declared field named "holder", read by reflection; a
		// dialog class without that field throws NoSuchFieldException.
		java.lang.reflect.Field f = dialog.getClass().getDeclaredField("holder");
		f.setAccessible(true);
		return (Pay_dialog) f.get(dialog);
	}

	private static boolean shows(Pay_dialog p, String text) {
		// A substring match over all texts under the dialog, so "100" also matches "1000".
		return texts(p.getRootView()).toString().contains(text);
	}

	// ---------------------------------------------------------------- setup through the servers' own urls

	/**
	 * A logged-in user with an opened payment account (real name at the backend, account at the
	 * gateway), a pay password, the balance recharged and, if asked, payments authorised, each
	 * through the urls that the app and the payment module call. Returns the phone.
	 */
	private static String investor(double balance, boolean authorised) throws Exception {
		String phone = loginNewUser();
		// The identity number is a fixed prefix plus the phone from its fourth character on.
		String card = "1101011990" + phone.substring(3);
		// The gateway stays paid through the whole setup and is set back to unpaid before
		// returning.
		gateway.setPaid(true);
		JSONObject id = ask(token(), "account/realnameIdentify.html", "realname", "李投资", "card_id", card);
		// The backend's realname answer supplies the platform account and notify url that the
		// gateway's register needs; the gateway answers with the user's mid.
		String mid = gw("register", null, "RealName", "李投资", "IdentificationNo", card, "Mobile", phone,
				"LoanPlatformAccount", phone, "PlatformMoneymoremore", id.getString("platformMoneymoremore"),
				"NotifyURL", id.getString("notifyURL"), "SignInfo", "s").getJSONObject("user").getString("mid");
		// Loading the check-code image gives the gateway session cookie; only the part before the
		// first ';' is kept and sent on the next three calls.
		HttpURLConnection image = (HttpURLConnection) new URL(gatewayUrl("register/merchant/checkCode.jsp")).openConnection();
		image.getInputStream().readAllBytes();
		String cookie = image.getHeaderField("Set-Cookie").split(";")[0];
		gw("register/sendMessage", cookie, "phoneNO", phone);
		// The check code and the SMS code are read back from the simulated gateway, as the user
		// would read them from the image and the phone.
		gw("register/registerSubmit", cookie, "tempid", mid, "checkCode", gateway.lastCheckCode(),
				"LoginPassword", "gw123456", "PayPassword", PAY_PASSWORD, "Question", "您的出生地是？", "Answer", "北京",
				"Email", "user@example.com", "Mobile", phone, "MobileCode", gateway.lastSmsCode(phone));
		// Registration must finish with status 88 for the account to be usable.
		assertEquals(88, gw("register/threeinoneEnter", cookie, "tempid", mid, "TxtCardNo", "6222" + phone,
				"Mobile", phone, "TxtBankCode", "1", "modifytype2", "2").getInt("status"));
		// A recharge order needs a session id from toRecharge; the gateway then pays the order it
		// describes.
		JSONObject r = ask(token(), "account/doRecharge.html", "money", String.valueOf(balance),
				"session_id", ask(token(), "account/toRecharge.html").getString("session_id"));
		gw("recharge", null, "RechargeMoneymoremore", r.getString("rechargemoneymoremore"), "CardId", "1",
				"Amount", r.getString("amount"), "NotifyURL", r.getString("notifyurl"), "SignInfo", "s");
		// Only authorised investors skip the authorisation page when they buy.
		if (authorised) {
			JSONObject a = ask(token(), "account/authorization.html", "on_off", "true", "type", "1,2,3");
			gw("authorize", null, "MoneymoremoreId", a.getString("moneymoremoreId"), "AuthorizeTypeOpen", "1,2,3",
					"NotifyURL", a.getString("notifyurl"), "SignInfo", "s");
		}
		// The pay password is sent encoded, as the app sends it.
		ask(token(), "account/modifyPaypwd.html", "type", "setPayPwd", "new_paypwd", encoded(PAY_PASSWORD));
		gateway.setPaid(false);
		return phone;
	}

	/** Pays a transfer order that the backend handed out, as the payment module posts it. */
	private static void transfer(JSONObject t) throws Exception {
		gateway.setPaid(true);
		// The gateway must answer status 88 for the transfer to count as paid.
		assertEquals(88, gw("transfer", null, "LoanJsonList", t.getString("loanJsonlist"),
				"NotifyURL", t.getString("notifyurl"), "SignInfo", "s").getInt("status"));
		gateway.setPaid(false);
	}

	private static String gatewayUrl(String path) {
		String auth = AppConfig.URL_MONEY_MORE_MORE_AUTH;
		// The gateway's base is the configured authorize url with its trailing "authorize"
		// removed; the url must end with that word, or other characters are cut.
		return auth.substring(0, auth.length() - "authorize".length()) + path;
	}

	private static JSONObject gw(String path, String cookie, String... params) throws Exception {
		// Posts the form parameters, with the cookie if one is given, and parses the whole answer
		// as one JSON object.
		return new JSONObject(post(gatewayUrl(path), cookie, params));
	}
}
