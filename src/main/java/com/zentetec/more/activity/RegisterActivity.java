/*
 * Collects a new user's login and pay passwords, security question and answer, email, mobile with
 * SMS code, and an image code, then submits them under the temporary id carried by the user extra.
 * One handler serves four kinds of message: what 2015 from CodeTimer updates the send button, arg1
 * 3 is the SMS reply, arg1 2 is the image code bitmap, and anything else is the register reply. A
 * register reply with code 1 opens ThreeinoneActivity with request code 700 and the parsed user;
 * otherwise its message is shown and the image code reloaded.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.QuestionAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.CodeTimer;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.HttpClientUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 开户：新用户设置登录密码、支付密码、安全问题、邮箱、手机(短信验证码)，图片验证码校验，成功后进入银行卡认证
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Supplies the temporary id sent as tempid on submit.
	 */
	private User user;
	private EditText loginPsdEdit, loginPsdAgainEdit, payPsdEdit, payPsdAgainEdit, imageCodeEdit, answerEdit, emailEdit,
			mobileEdit, codeEdit;
	private ImageView codeImage;
	private Spinner questionSpinner;
	private Button sendCodeButton;
	private CodeTimer codeTimer;// 验证码倒计时
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Checked before arg1 because countdown messages carry no arg1 tag of their own.
			if (msg.what == 2015) {// 倒计时
				sendCodeButton.setText(msg.obj + "秒后发送");
				return;
			}
			if (msg.arg1 == 3) {// 发送短信：1 开始 60 秒倒计时
				Map<String, Object> sms = JsonUtil.parseSendMessage(msg.what == 1 ? msg.obj.toString() : "");
				Toast.makeText(RegisterActivity.this, sms.get("message").toString(), Toast.LENGTH_SHORT).show();
				// Any status other than 1 restores the send button at once instead of waiting out
				// a countdown.
				if ((Integer) sms.get("status") == 1) {
					// The counter is reset to 60 before each start, so the button reads 60, 59, 58
					// and so on.
					codeTimer.setTimer(60);
					codeTimer.start();
				} else
					onFreshActivity();
				return;
			}
			if (msg.arg1 == 2) {// 图片验证码
				// A null bitmap leaves the previous image in place.
				if (msg.obj != null)
					codeImage.setImageBitmap((Bitmap) msg.obj);
				return;
			}
			// Only the submit shows a dialog, so dismissal comes after the other message kinds
			// have returned.
			progressDialog.dismiss();
			if (msg.what != 1) {
				// BaseThread sets what 0 for a timeout and -1 for an empty reply.
				Toast.makeText(RegisterActivity.this, msg.what == 0 ? "请求超时" : "服务器数据获取失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, Object> map = JsonUtil.parseRegister(msg.obj.toString());
			if ((Integer) map.get("code") == 1) {// 进入银行卡认证
				Intent intent = new Intent(RegisterActivity.this, ThreeinoneActivity.class);
				intent.putExtra("user", (User) map.get("user"));
				startActivityForResult(intent, 700);
			} else {
				Toast.makeText(RegisterActivity.this, map.get("message").toString(),
						Toast.LENGTH_SHORT).show();
				// Loads a fresh image code so the user can retry with a new one.
				loadCodeImage();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		user = (User) getIntent().getSerializableExtra("user");
		View titleViews[] = initTitle(findViewById(R.id.register_title), "示例支付注册", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		loginPsdEdit = (EditText) findViewById(R.id.login_password);
		loginPsdAgainEdit = (EditText) findViewById(R.id.login_psd_align);
		payPsdEdit = (EditText) findViewById(R.id.pay_psd);
		payPsdAgainEdit = (EditText) findViewById(R.id.pay_psd_align);
		imageCodeEdit = (EditText) findViewById(R.id.input_image_code);
		codeImage = (ImageView) findViewById(R.id.code_image);
		codeImage.setOnClickListener(this);
		questionSpinner = (Spinner) findViewById(R.id.quest_one_spinner);
		questionSpinner.setAdapter(new QuestionAdapter(getResources().getStringArray(R.array.question), this));
		answerEdit = (EditText) findViewById(R.id.answer_edit);
		emailEdit = (EditText) findViewById(R.id.user_email_edit);
		mobileEdit = (EditText) findViewById(R.id.user_mobile_edit);
		codeEdit = (EditText) findViewById(R.id.code_text);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(this);
		// Sixty seconds in one-second ticks; onFinish restores the button through onFreshActivity.
		codeTimer = new CodeTimer(60 * 1000, 1000, handler, this);
		findViewById(R.id.register_submit).setOnClickListener(this);
		loadCodeImage();
	}

	/** 获取图片验证码(与提交共用会话) */
	private void loadCodeImage() {
		// Runs off the UI thread and posts the bitmap as what 1, arg1 2.
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = HttpClientUtil.getServiceImage(BaseHttpClient.getHttpClient());
				handler.sendMessage(handler.obtainMessage(1, 2, 0, bitmap));
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.code_image) {
			loadCodeImage();
			return;
		}
		// Read once here because both the SMS branch and the submit branch validate it.
		String mobile = mobileEdit.getText().toString();
		if (v.getId() == R.id.send_code) {// 发送短信验证码
			if (!StringUtil.isMobile(mobile)) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Stays disabled until the countdown ends or the send fails.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setText("正在发送...");
			Map<String, String> sms = new HashMap<String, String>();
			sms.put("phoneNO", mobile);
			BaseThread th = new BaseThread(handler, sms, BaseHttpClient.getHttpClient());
			th.setAction(Conts.getSendMessageAction());
			th.setType(3);
			th.start();
			return;
		}
		// Any other click, here the title's left button, asks before abandoning.
		if (v.getId() != R.id.register_submit) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，注册失败");
			showBackDialog(100, this, 100, result);
			return;
		}
		String loginPsd = loginPsdEdit.getText().toString();
		String payPsd = payPsdEdit.getText().toString();
		// Checks run in form order and stop at the first failing field with its own toast.
		if (!StringUtil.isPassword(loginPsd) || !StringUtil.isPassword(payPsd)) {
			Toast.makeText(this, "密码须为6位以上字母和数字组合", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!loginPsd.equals(loginPsdAgainEdit.getText().toString())
				|| !payPsd.equals(payPsdAgainEdit.getText().toString())) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		String answer = answerEdit.getText().toString();
		if (StringUtil.isEmpty(answer)) {
			Toast.makeText(this, "请输入安全问题答案", Toast.LENGTH_SHORT).show();
			return;
		}
		String email = emailEdit.getText().toString();
		if (!StringUtil.isEmail(email)) {
			Toast.makeText(this, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checked again because the number may have changed since the code was sent.
		if (!StringUtil.isMobile(mobile)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		String code = codeEdit.getText().toString();
		if (StringUtil.isEmpty(code)) {
			Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		String imageCode = imageCodeEdit.getText().toString();
		if (StringUtil.isEmpty(imageCode)) {
			Toast.makeText(this, "请输入图片验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在提交，请稍等");
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", "1");
		params.put("tempid", user.getMid());
		params.put("LoginPassword", loginPsd);
		params.put("PayPassword", payPsd);
		params.put("checkCode", imageCode);
		// Sends the question text, looked up by spinner position in the same array the adapter
		// shows.
		params.put("Question", getResources().getStringArray(R.array.question)[questionSpinner.getSelectedItemPosition()]);
		params.put("Answer", answer);
		params.put("Email", email);
		params.put("Mobile", mobile);
		params.put("MobileCode", code);
		BaseThread th = new BaseThread(handler, params, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getRegisterAction());
		th.setType(1);
		th.start();
	}

	@Override
	public void onFreshActivity(Object... args) {
		super.onFreshActivity(args);
		// 倒计时结束或发送失败：恢复发送按钮
		codeTimer.cancel();
		sendCodeButton.setEnabled(true);
		sendCodeButton.setText("发送验证码");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 银行卡认证有结果时结束开户，否则停留在本页
		if (data != null) {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", data.getStringExtra("message"));
			// Ends with result code 100 and the child's code, which defaults to 100 when absent.
			back(100, data.getIntExtra("code", 100), result);
		}
	}
}
