package com.zentetec.more.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rd.app.AppHost;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.cfg.AppConfig;
import com.rd.app.utils.AppTools;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_open_payaccount;
import com.rd.stub.GatewayServer;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.zentetec.more.utils.RSAUtil;

import org.junit.After;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the payment-module tests share (the app's tests too): hand-offs as the app's callers make them, and the open-account pages. */
public abstract class ModuleHost extends AppHost {

	/**
	 * These are set on every gateway account made here and typed at registration and payment.
	 */
	public static final String LOGIN_PWD = "login12345", PAY_PWD = "pay12345";
	/**
	 * The key is generated at most once per class load and shared by every test after that.
	 */
	private static String privateKey;

	@After
	public void resetGateway() {
		// Puts paid back to false and the bind flag back to 1 after each test, so one test's
		// settings don't reach the next.
		gateway.setPaid(false);
		gateway.setBindFlag(1);
	}

	/** An ID card number no one of this run holds yet. */
	static String newIdCard() {
		// The number is unique as far as the digits of newPhone past the fifth are.
		return "110101199001" + newPhone().substring(5);
	}

	/** Starts the module as the callers do: address and keys in Conts, the params signed, type and params as extras. */
	static ControllerActivity controller(int type, String serviceUrl, String... params) throws Exception {
		if (privateKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			// The private key is stored as Base64 of its encoded form, as Conts takes it.
			privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
		}
		Conts.setServiceUrl(serviceUrl);
		Conts.setMddPrivateKey(privateKey);
		// The module is given the gateway's public key from GatewayServer.
		Conts.setMddPublicKey(Base64.getEncoder().encodeToString(GatewayServer.gatewayKeys().getPublic().getEncoded()));
		Map<String, String> map = new LinkedHashMap<String, String>();
		// Params come as name, value pairs. An odd count throws on the last name.
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		// A new order in the notify address on every call keeps hand-offs apart.
		map.put("NotifyURL", AppConfig.URL_HOST + "notify.html?order=T" + System.nanoTime());
		// The signature is made last, so it covers every param before it, NotifyURL included, in
		// the order given.
		map.put("SignInfo", AppTools.getSignString(map));
		ParamMap paramMap = new ParamMap();
		paramMap.setMap(map);
		return launch(ControllerActivity.class, new Intent().putExtra("type", type).putExtra("params", paramMap));
	}

	/** The open-account hand-off (type 1) of a person (王五) new to the gateway, with that mobile. */
	static ControllerActivity registration(String mobile) throws Exception {
		return controller(1, AppConfig.URL_MONEY_MORE_MORE_REGISTER, "RegisterType", "2", "AccountType", "",
				"Mobile", mobile, "RealName", "王五", "IdentificationNo", newIdCard(), "LoanPlatformAccount", mobile,
				"PlatformMoneymoremore", "p10001", "RandomTimeStamp", "", "Remark1", "", "Remark2", "", "Remark3", "");
	}

	/** The withdraw hand-off as WithdrawFrag builds it (the card number encrypted with the gateway's key). */
	static ControllerActivity withdraw(String account) throws Exception {
		String key = Base64.getEncoder().encodeToString(GatewayServer.gatewayKeys().getPublic().getEncoded());
		// The card number is encrypted with the gateway's public key, as the caller does.
		String cardNo = RSAUtil.getInstance().encryptData("6222020200112233445", key);
		return controller(3, AppConfig.URL_MONEY_MORE_MORE_WITHDRAWALS, "WithdrawMoneymoremore", account,
				"PlatformMoneymoremore", "p10001", "OrderNo", "W" + System.nanoTime(), "Amount", "150.00", "FeePercent", "0",
				"FeeMax", "0", "FeeRate", "", "CardNo", cardNo, "CardType", "0", "BankCode", "1", "BranchBankName", "",
				"Province", "110000", "City", "110100", "RandomTimeStamp", "", "Remark1", "", "Remark2", "", "Remark3", "");
	}

	/** A person who already holds a gateway account (opened elsewhere), with one card. */
	static GatewayServer.Account gatewayAccount(String idCard) {
		GatewayServer.Account account = new GatewayServer.Account();
		// The account id is "m8" followed by digits of a new phone number.
		account.id = "m8" + newPhone().substring(6);
		account.realName = "李四";
		account.idCard = idCard;
		account.mobile = newPhone();
		account.loginPassword = LOGIN_PWD;
		account.payPassword = PAY_PWD;
		account.cards.add(card(1, 1, "中国工商银行", "6222020200112233445"));
		gateway.accounts.put(account.id, account);
		return account;
	}

	static GatewayServer.BankCard card(int id, int bankId, String bankName, String cardNo) {
		GatewayServer.BankCard card = new GatewayServer.BankCard();
		card.id = id;
		card.bankId = bankId;
		card.bankName = bankName;
		card.cardNo = cardNo;
		return card;
	}

	/** The logged-in user fills in name and ID card on the open-account page and goes on to the module. */
	public static ControllerActivity openAccount(OpenAccountAct open, String name, String idCard) {
		Frag_open_payaccount v = holder(open);
		type(v.open_pay_account_et_name, name);
		type(v.open_pay_account_et_card, idCard);
		click(v.open_pay_account_btn_open);
		return awaitNext(open, ControllerActivity.class);// once the backend's hand-off answer is in
	}

	/** From the details page a new gateway user goes on to the registration page, once its captcha is in. */
	static RegisterActivity registerPage(UserInfoActivity info) {
		click(info.findViewById(2));// 下一步
		RegisterActivity reg = awaitNext(info, RegisterActivity.class);
		android.widget.ImageView image = (android.widget.ImageView) reg.findViewById(R.id.code_image);
		// The captcha has loaded once the image holds a bitmap.
		waitUntil(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		return reg;
	}

	/** Sets the passwords, the answer to the first question, the email and the mobile with its SMS code, then the captcha, and submits. */
	public static RegisterActivity register(UserInfoActivity info, String mobile) {
		RegisterActivity reg = registerPage(info);
		for (int id : new int[] { R.id.login_password, R.id.login_psd_align }) {
			type((EditText) reg.findViewById(id), LOGIN_PWD);
		}
		for (int id : new int[] { R.id.pay_psd, R.id.pay_psd_align }) {
			type((EditText) reg.findViewById(id), PAY_PWD);
		}
		type((EditText) reg.findViewById(R.id.answer_edit), "王芳");
		type((EditText) reg.findViewById(R.id.user_email_edit), "user@example.com");
		type((EditText) reg.findViewById(R.id.user_mobile_edit), mobile);
		smsCode(reg, (android.widget.Button) reg.findViewById(R.id.send_code), mobile);
		// The captcha answer is read from the gateway.
		type((EditText) reg.findViewById(R.id.input_image_code), gateway.lastCheckCode());
		click(reg.findViewById(R.id.register_submit));
		return reg;
	}

	/** The card binding that the registration opens, once its bank list is in. */
	public static ThreeinoneActivity cardPage(RegisterActivity reg) {
		ThreeinoneActivity card = awaitNext(reg, ThreeinoneActivity.class);
		// The bank list has loaded once the wait layout is hidden.
		waitUntil(() -> card.waitLayout.getVisibility() != android.view.View.VISIBLE);
		return card;
	}

	static EditText input(Activity act, int include) {
		// Each field is an include whose EditText has the id name_text.
		return (EditText) act.findViewById(include).findViewById(R.id.name_text);
	}

	/** The quick binding: card number, the reserved mobile and the SMS code it receives, then submit. */
	public static void bindQuick(ThreeinoneActivity card, String mobile) {
		type(input(card, R.id.cardno), "6222020200112233445");
		type(input(card, R.id.mobile), mobile);
		smsCode(card, card.sendCodeButton, mobile);
		click(card.findViewById(4));// 提交
		waitUntil(card::isFinishing);
	}

	/** Asks for the SMS code and, once its countdown runs, types the code the mobile received. */
	static void smsCode(Activity page, android.widget.Button send, String mobile) {
		click(send);
		// The countdown text shows the code was sent; only then can the gateway's code be read.
		waitUntil(() -> send.getText().toString().endsWith("秒后发送"));
		type((EditText) page.findViewById(R.id.code_text), gateway.lastSmsCode(mobile));
	}

	/** The gateway account of a mobile number. */
	public static GatewayServer.Account accountOf(String mobile) {
		// Returns the first account with that mobile, or null when none has it.
		for (GatewayServer.Account a : gateway.accounts.values()) {
			if (mobile.equals(a.mobile)) {
				return a;
			}
		}
		return null;
	}

	static Intent result(Activity act) {
		// This is the intent the activity passed to setResult.
		return shadowOf(act).getResultIntent();
	}
}
