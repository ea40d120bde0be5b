/*
 * Collects and submits a user's bank card details for identity verification, with the form shaped
 * by the flag on the User passed in the intent: flag 5 confirms a remittance by amount, flag 2
 * adds province, city and branch, and flag 1 hides the bind-type buttons. initView fills the form
 * from the User and starts background requests for the bank list and the provinces, whose replies
 * come back through the shared handler. Clicks are routed by small numeric ids assigned in
 * initView. Sending the SMS code and submitting each run on a BaseThread against that handler,
 * with codeSending and canSubmit as one-shot guards that block repeated taps until they are reset.
 */
package com.zentetec.more.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BankAdapter;
import com.zentetec.more.adapter.CityAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.CodeTimer;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.City;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.HttpAsyncTask;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeinoneActivity extends BaseActivity implements
		View.OnClickListener {
	private View titleViews[];
	LinearLayout waitLayout;
	private TextView waitText;// 等待
	private ImageView waitImage;
	AnimationDrawable waitAnimation;
	/**
	 * Cached separately from remitBankList so switching bind type can swap the spinner's data
	 * without a new request; chooseBindType refetches only when the matching cache is null or
	 * empty.
	 */
	private List bankList;// 所有链接网银支持银行列表
	private List remitBankList;// 所有汇款支持银行列表
	private BankAdapter bankAdapter;
	private Spinner bankSpinner;// 银行卡选择器
	// ========================================================================
	private TextView companyNameText, platformNameText,platformAccountText,
			mddAccountText, explainText;// 公司名称,平台名称,平台账户名,账户名,说明文字
	// ------
	private Button quickBindButton, remitBindButton;// 链接绑定,汇款确认
	private TextView remitExplainText;
	private EditText cardNoEdit, mobileEdit, codeEdit, branchBankEdit,
			amountEdit;// 银行卡号,手机号码,验证码,支行名称,汇款金额
	private TextView userNameText, idCardText;
	Button sendCodeButton;
	private Button submitButton;// 发送验证码,提交信息

	private TextView bankText;
	private Spinner bankTypeSpinner;
	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private RelativeLayout cityLayout;// 城市、省会
	private LinearLayout branchLayout;// 支行
	// =============================================
	private TextView cityInfoText;
	// ///////////////////////////////////////////
	private User user;
	CodeTimer codeTimer;// 验证码倒计时
	/**
	 * 1 allows a send; onClick sets it to 0 while a request is pending and onFreshActivity sets it
	 * back to 1.
	 */
	int codeSending = 1;// 发送验证码
	/**
	 * Same 1/0 convention as codeSending, guarding submitData against a second submit.
	 */
	int canSubmit = 1;
	CityAdapter provinceAdapter;// 省适配器
	CityAdapter cityAdapter;// 城市适配器
	City province, city;// 省,城市
	List<City> cityList;// 省列表
	/**
	 * 1 for quick bind and 2 for remittance bind, set by chooseBindType; it is sent as modifytype2
	 * for flag 2 users, and when it is 2 submitData skips the mobile and SMS code checks.
	 */
	private int bindType = 1;
	Handler handler = new ThreeinoneHandler(this);// 处理请求结果

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threeinone);
		initView();
	}

	// 链接绑定,汇款确认
	protected void chooseBindType(Button button) {
		// Compares against the stored button fields, so only the two bind buttons select a mode
		// and any other button is ignored.
		if (button.equals(quickBindButton)) {
			bindType = 1;
			button.setBackgroundResource(R.drawable.bind_quick_on);
			remitBindButton.setBackgroundResource(R.drawable.bind_remit);

			remitExplainText.setVisibility(View.GONE);// 汇款说明
			findViewById(R.id.mobile).setVisibility(View.VISIBLE);
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			// An empty cached list counts as missing, so an empty earlier response triggers a
			// fresh request here with the same request code 1 that initView uses.
			if (bankList == null || bankList.size() <= 0) {
				waitAnimation.start();
				waitText.setText("正在获取银行列表,请稍等!");
				waitLayout.setVisibility(View.VISIBLE);
				Map params = new HashMap();
				params.put("phone", "1");
				params.put("cardtype", "0");
				params.put("act", "1");// 1-链接网银；2汇款支行识别
				Object args[] = { Conts.getBankTypeAction(), params,
						BaseHttpClient.getHttpClient() };
				new HttpAsyncTask(handler, 1).execute(args);
			} else {
				bankAdapter.setList(bankList);
				bankAdapter.notifyDataSetChanged();
			}
		} else if (button.equals(remitBindButton)) {
			bindType = 2;
			button.setBackgroundResource(R.drawable.bind_remit_on);
			quickBindButton.setBackgroundResource(R.drawable.bind_quick);
			remitExplainText.setVisibility(View.VISIBLE);
			findViewById(R.id.mobile).setVisibility(View.GONE);
			findViewById(R.id.message).setVisibility(View.GONE);
			if (remitBankList == null || remitBankList.size() <= 0) {
				waitAnimation.start();
				waitText.setText("正在获取银行列表,请稍等!");
				waitLayout.setVisibility(View.VISIBLE);
				Map params = new HashMap();
				params.put("phone", "1");
				params.put("cardtype", "0");
				params.put("act", "2");// 1-链接网银；2汇款支行识别
				Object args[] = { Conts.getBankTypeAction(), params,
						BaseHttpClient.getHttpClient() };
				// The remittance list uses request code 4 and act 2, which keeps its reply apart
				// from the request-code-1 list.
				new HttpAsyncTask(handler, 4).execute(args);
			} else {
				bankAdapter.setList(remitBankList);
				bankAdapter.notifyDataSetChanged();
			}
		}
	}

	protected List getBankTypeList() {
		List typeList = new ArrayList();
		// Card type 0 offers only debit; any other value offers debit then credit. submitData
		// rebuilds this list and indexes it by the spinner position, so the order here must match
		// the adapter built in initView.
		if (user.getCardType() == 0)
			typeList.add("借记卡");
		else {
			typeList.add("借记卡");
			typeList.add("信用卡");
		}
		return typeList;
	}

	protected void initView() {
		user = (User) getIntent().getSerializableExtra("user");// 获取用户信息
		// Without a User nothing below can be filled, so the screen leaves through back with
		// result 700 before any view is looked up, leaving the view fields null.
		if (user == null) {
			Map params = new HashMap();
			params.put("message", "系统异常,请重试");
			back(700, 100, params);
			return;
		}
		// ---------------------------
		waitLayout = (LinearLayout) findViewById(R.id.wait_layout);
		waitImage = (ImageView) findViewById(R.id.wait_image);
		waitText = (TextView) findViewById(R.id.wait_text);
		// ---------------------------------------
		companyNameText = (TextView) findViewById(R.id.company_name);// 公司名称
		platformNameText = (TextView) findViewById(R.id.platform_name);// 平台名称
		platformAccountText = (TextView) findViewById(R.id.platform_account);// 平台账户名
		mddAccountText = (TextView) findViewById(R.id.mdd_account);// 账户名
		explainText = (TextView) findViewById(R.id.explain_text);// 说明文字
		bankSpinner = (Spinner) findViewById(R.id.bank_spinner);// 银行卡列表
		bankTypeSpinner = (Spinner) findViewById(R.id.bank_type_spinner);// 类型列表
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);// 开户省
		branchLayout = (LinearLayout) findViewById(R.id.branchbankname);// 开户支行
		// ---------------------------------------
		quickBindButton = (Button) findViewById(R.id.bind_quick_btn);// 链接绑定
		remitBindButton = (Button) findViewById(R.id.bind_remit_btn);// 汇款确认
		amountEdit = (EditText) findViewById(R.id.amount).findViewById(
				R.id.name_text);// 汇款金额
		((TextView) findViewById(R.id.amount).findViewById(R.id.name))
				.setText("汇款金额:");
		((TextView) findViewById(R.id.bank_type)).setText("卡  类  型:");// 卡类型
		((TextView) findViewById(R.id.bank)).setText("开  户  行:");// 开户行
		remitExplainText = (TextView) findViewById(R.id.remit_explain);
		provinceSpinner = (Spinner) findViewById(R.id.province_spinner);// 开户省
		citySpinner = (Spinner) findViewById(R.id.city_spinner);// 开户市
		bankText = (TextView) findViewById(R.id.bank_text);
		// Flag 2 is the only flag that shows the province, city and branch inputs; submitData
		// requires them just for this flag.
		if (user.getFlag() == 2) {
			cityLayout.setVisibility(View.VISIBLE);
			branchLayout.setVisibility(View.VISIBLE);
		}
		// cityList has not been assigned anywhere in initView, so the province spinner starts with
		// whatever the field holds at this point.
		provinceAdapter = new CityAdapter(this, cityList);
		provinceSpinner.setAdapter(provinceAdapter);
		cityAdapter = new CityAdapter(this, null);
		citySpinner.setAdapter(cityAdapter);
		// ---------------------------------------
		waitImage.setBackgroundResource(R.drawable.anim_wait);
		waitAnimation = (AnimationDrawable) waitImage.getBackground();
		waitAnimation.start();
		// --------------------------头部------------
		titleViews = initTitle(findViewById(R.id.three_title), "示例支付认证",
				null);
		// ---------------------------------------
		if (bankAdapter == null) {
			bankAdapter = new BankAdapter(bankList, this);
			bankSpinner.setAdapter(bankAdapter);
		}
		// --------------发送验证码按钮-------------------
		if (codeTimer == null)
			codeTimer = new CodeTimer(60 * 1000, 1 * 1000, handler, this);
		// ---------------请求获取银行类型-不包括汇款银行----------------
		Map params = new HashMap();
		params.put("phone", "1");
		params.put("cardtype", "0");
		params.put("act", "1");// 1-链接网银；2汇款支行识别
		Object args[] = { Conts.getBankTypeAction(), params,
				BaseHttpClient.getHttpClient() };
		// This online-banking bank request runs on every start, including flag 5 where the bank
		// spinner is hidden; request code 5 follows for the province list.
		new HttpAsyncTask(handler, 1).execute(args);
		// ----------------获取所有省名称---------------------
		new HttpAsyncTask(handler, 5).execute(Conts.getProvinceAction(), null,
				BaseHttpClient.getHttpClient());
		// --------------------------------
		userNameText = (TextView) findViewById(R.id.username).findViewById(
				R.id.name_text);// 姓名
		idCardText = (TextView) findViewById(R.id.idcard).findViewById(
				R.id.name_text);// 身份证号
		((TextView) findViewById(R.id.username).findViewById(R.id.name))
				.setText("开  户  名:");
		((TextView) findViewById(R.id.idcard).findViewById(R.id.name))
				.setText("证  件  号:");
		// ------------------------------
		cardNoEdit = (EditText) findViewById(R.id.cardno).findViewById(
				R.id.name_text);// 银行卡号
		mobileEdit = (EditText) findViewById(R.id.mobile).findViewById(
				R.id.name_text);// 手机号码
		codeEdit = (EditText) findViewById(R.id.message).findViewById(
				R.id.code_text);// 验证码
		branchBankEdit = (EditText) branchLayout.findViewById(R.id.name_text);// 开户支行
		sendCodeButton = (Button) findViewById(R.id.message).findViewById(
				R.id.send_code);// 发送验证码
		submitButton = (Button) findViewById(R.id.recharge_submit);// 提交

		cardNoEdit.setHint("请输入银行银行卡号");
		mobileEdit.setHint("请输入手机号码");
		codeEdit.setHint("请输入短信验证码");// 发送验证码
		branchBankEdit.setHint("请输入支行名称");
		amountEdit.setHint("请输入汇款金额");
		((TextView) findViewById(R.id.cardno).findViewById(R.id.name))
				.setText("银行账号:");// 银行账号
		((TextView) findViewById(R.id.mobile).findViewById(R.id.name))
				.setText("预留号码:");
		((TextView) branchLayout.findViewById(R.id.name)).setText("支行名称:");
		// ---------------------------
		companyNameText.setText(user.getCompanyName());
		platformNameText.setText(user.getPlatformName());
		platformAccountText.setText(user.getPlatformAccount());
		mddAccountText.setText(user.getMddAccount());
		// Flag 5 is remittance confirmation: card number and branch come from the User and are
		// locked, the bank spinner is swapped for a plain text name, and only the received amount
		// is editable.
		if (user.getFlag() == 5) {// 汇款确认
			explainText.setText("你正在确认汇款绑定银行卡，请输入您的银行卡中收到的金额。");
			bankSpinner.setVisibility(View.GONE);
			bankText.setVisibility(View.VISIBLE);
			findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
			findViewById(R.id.idcard).setVisibility(View.GONE);
			findViewById(R.id.band_card_type_layout).setVisibility(View.GONE);
			bankText.setText(user.getBankName());
			cardNoEdit.setText(user.getCardNo());
			cardNoEdit.setEnabled(false);
			findViewById(R.id.city_realitive_layout).setVisibility(View.VISIBLE);
			cityInfoText = (TextView) findViewById(R.id.city_info);
			cityInfoText.setVisibility(View.VISIBLE);
			cityInfoText.setText(user.getCityInfo());
			findViewById(R.id.city_linear_layout).setVisibility(View.GONE);
			findViewById(R.id.branchbankname).setVisibility(View.VISIBLE);
			branchBankEdit.setText(user.getBranchBankName());
			branchBankEdit.setEnabled(false);

			findViewById(R.id.mobile).setVisibility(View.GONE);// 手机号码
			findViewById(R.id.message).setVisibility(View.GONE);// 发送验证码
			findViewById(R.id.amount).setVisibility(View.VISIBLE);// 汇款金额
		} else {
			explainText.setText("你正在进行示例支付身份认证，请输入" + user.getRealname() + "的银行卡信息");
			if (user.getFlag() == 2)
				findViewById(R.id.city_realitive_layout).setVisibility(View.VISIBLE);
			if (user.getFlag() == 1)
				findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
		}
		userNameText.setText(user.getRealname());// 用户姓名
		idCardText.setText(user.getIdcard());// 身份证号
		// ---------------------------
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, getBankTypeList());
		bankTypeSpinner.setAdapter(adapter);
		// --------------------------------
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		sendCodeButton.setId(3);
		submitButton.setId(4);
		quickBindButton.setId(5);
		remitBindButton.setId(6);
		// -----------------------------------
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		quickBindButton.setOnClickListener(this);
		remitBindButton.setOnClickListener(this);
		// ---------------------------------
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:// 返回
			Map params = new HashMap();
			params.put("message", "操作中途中断，注册失败");
			// Leaves through the base class's back dialog with code 100 and an interruption
			// message.
			showBackDialog(100, this, 100, params);
			break;
		case 2:// 提交
			submitData();
			break;
		case 3:// 发送验证码
			// The flag is cleared before validating and restored on every validation failure, so
			// after a successful send it stays 0 until onFreshActivity resets it.
			if (codeSending == 0)
				return;
			codeSending = 0;
			Map smsParams = new HashMap();
			String cardNo = cardNoEdit.getText().toString();
			if (!StringUtil.isCardNo(cardNo)) {
				codeSending = 1;
				Toast.makeText(this, "请输入正确的银行卡号", 2000).show();
				return;
			}
			String mobile = mobileEdit.getText().toString();
			if (!StringUtil.isMobile(mobile)) {
				codeSending = 1;
				Toast.makeText(this, "请输入正确的手机号码", 2000).show();
				return;
			}
			sendCodeButton.setText("正在发送...");
			smsParams.put("bank", ((Bank) bankList.get(bankSpinner
					.getSelectedItemPosition())).getCode());
			smsParams.put("cardNumber", cardNo);
			smsParams.put("realName", user.getRealname());
			smsParams.put("paperKind", "I");
			// Falls back to "0.01" when the User carries no amount.
			smsParams.put("amount",
					(!StringUtil.isEmpty(user.getAmount())) ? user.getAmount()
							: "0.01");
			smsParams.put("paperNO", user.getIdcard());
			smsParams.put("phoneNO", mobile);
			BaseThread th = new BaseThread(handler, smsParams,
					BaseHttpClient.getHttpClient());
			th.setAction(Conts.getSendMessageAction());
			// Type 2 marks the SMS request and type 3 the submission, so the handler can tell the
			// two replies apart.
			th.setType(2);
			th.start();
			break;
		case 4:// 下一步
			submitData();
			break;
		case 5:// 快捷绑定
			chooseBindType(quickBindButton);
			break;
		case 6:// 汇款确认
			chooseBindType(remitBindButton);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFreshActivity(Object... args) {
		super.onFreshActivity(args);
		// Cancelling the countdown and restoring the label and codeSending re-enables the send
		// button for another attempt.
		codeTimer.cancel();
		codeSending = 1;
		sendCodeButton.setText("发送验证码");
	}

	protected void setBankList(int type, String result) {
		waitAnimation.stop();
		waitLayout.setVisibility(View.GONE);
		// Type 1 stores the parsed list in bankList and type 2 in remitBankList; a null parse
		// still overwrites that cache, so the next chooseBindType call refetches, while the
		// adapter keeps its current list.
		List data = JsonUtil.parseBank(result);
		if (type == 1)// 链接银行网银
			bankList = data;
		else if (type == 2)// 汇款确认
			remitBankList = data;
		if (data != null) {
			bankAdapter.setList(data);// 返回网银支持的银行卡信息
			bankAdapter.notifyDataSetChanged();
		}
	}

	protected void submitData() {
		// canSubmit works as a re-entry guard like codeSending: it is cleared on entry, and each
		// validation failure must restore it to 1 before returning.
		if (canSubmit != 0) {
			canSubmit = 0;
			Map params = new HashMap();
			if (user.getFlag() == 5) {// 汇款确认
				String amount = amountEdit.getText().toString();
				try {
					double value = Double.parseDouble(amount);
					// Only a value strictly between 0 and 1 passes: "0.35" is accepted, while "0",
					// "1" or "1.2" are rejected; non-numeric text throws NumberFormatException and
					// is caught below with the same message.
					if (value <= 0 || value >= 1) {
						Toast.makeText(this, "请输入正确的金额", 2000)
								.show();
						canSubmit = 1;
						return;
					}
				} catch (Exception e) {
					Toast.makeText(this, "请输入正确的金额", 2000).show();
					canSubmit = 1;
					return;
				}
				// Flag 5 sends only phone, tempid and the typed Amount; the card and branch shown
				// read-only are not included.
				params.put("phone", "1");
				params.put("tempid", user.getMid());
				params.put("Amount", amount);
			} else {
				String branchbank = branchBankEdit.getText().toString();
				// The branch name is required only for flag 2; other flags may leave it empty.
				if (user.getFlag() == 2
						&& StringUtil.isEmpty(branchbank)) {
					canSubmit = 1;
					Toast.makeText(this, "请输入正确的支行名称", 2000)
							.show();
					return;

				}
				String cardNo = cardNoEdit.getText().toString();
				if (!StringUtil.isCardNo(cardNo)) {
					canSubmit = 1;
					Toast.makeText(this, "请输入正确的银行卡号", 2000)
							.show();
					return;

				}
				String mobile = mobileEdit.getText().toString();
				String yzm = codeEdit.getText().toString();
				params.put("phone", "1");
				params.put("tempid", user.getMid());
				// TxtCardType 0 借记卡1 信用卡
				if (user.getFlag() == 2) {
					params.put("modifytype2", String.valueOf(bindType));
				}
				if (user.getFlag() == 1 || user.getFlag() == 2) {
					// Maps the selected label back to a code: with card type 1 and the second
					// entry selected, the label is the credit one and TxtCardType becomes "1"; the
					// debit label gives "0".
					if ("借记卡".equals(getBankTypeList().get(
							bankTypeSpinner.getSelectedItemPosition())))
						params.put("TxtCardType", "0");
					else
						params.put("TxtCardType", "1");
				}
				// Reads the adapter's current list rather than bankList, so the id comes from
				// whichever bind-type list the spinner is showing.
				params.put(
						"TxtBankCode",
						String.valueOf(((Bank) bankAdapter.getList().get(bankSpinner
								.getSelectedItemPosition())).getId()));
				if (user.getFlag() == 2) {
					// province and city are fields set outside submitData; for flag 2 both must be
					// non-null before the request is built.
					if (province == null) {
						canSubmit = 1;
						Toast.makeText(this, "请选择开户省", 2000)
								.show();
						return;

					}
					if (city == null) {
						canSubmit = 1;
						Toast.makeText(this, "请选择开户城市", 2000)
								.show();
						return;

					}
					params.put("Province", province.getCode());
					params.put("City", city.getCode());
					params.put("BranchBankName", branchbank);
				}
				params.put("TxtCardNo", cardNo);
				// In remittance bind mode the mobile and code rows are hidden, so their checks are
				// skipped, though the values are still sent below, possibly empty.
				if (bindType != 2) {
					if (!StringUtil.isMobile(mobile)) {
						canSubmit = 1;
						Toast.makeText(this, "请输入正确的手机号码",
								2000).show();
						return;
					}
					if (StringUtil.isEmpty(yzm)) {
						canSubmit = 1;
						Toast.makeText(this, "请输入短信验证码", 2000)
								.show();
						return;
					}
				}
				params.put("Mobile", mobile);// 手机号码
				// For flag 2 this repeats the BranchBankName put above with the same value; for
				// other flags it sends whatever the branch field holds.
				params.put("BranchBankName", branchbank);
				params.put("paycode", yzm);
			}
			// canSubmit stays 0 from here on, so further submit taps do nothing until it is set
			// back to 1.
			waitText.setText("正在认证，请稍等");
			waitLayout.setVisibility(View.VISIBLE);
			waitAnimation.start();
			BaseThread th = new BaseThread(handler, params,
					BaseHttpClient.getHttpClient());
			th.setAction(Conts.getThreeinoneEnterAction());
			th.setType(3);
			th.start();
		}
	}
}
