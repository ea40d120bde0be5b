package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rd.qqw.R;

/**
 * 登录表单：用户名、密码、登录按钮、忘记密码和注册入口。
 */
public class LoginView extends LinearLayout {

	/**
	 * Fields are exposed through getters only. This view adds no listeners and no input checks of
	 * its own.
	 */
	private EditText et_name;
	private EditText et_password;
	private View btn_login;
	private View tv_forget_pwd;
	private View tv_register;

	public LoginView(Context context) {
		this(context, null);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Vertical, so the inflated form stacks as a column inside this layout.
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
		et_name = (EditText) findViewById(R.id.login_et_name);
		et_password = (EditText) findViewById(R.id.login_et_pwd);
		btn_login = findViewById(R.id.login_btn_login);
		tv_forget_pwd = findViewById(R.id.login_tv_forget_pwd);
		tv_register = findViewById(R.id.login_tv_register);
	}

	public EditText getEtName() {
		return et_name;
	}

	public EditText getEtPassword() {
		return et_password;
	}

	public View getBtnLogin() {
		return btn_login;
	}

	public View getTvForgetPwd() {
		return tv_forget_pwd;
	}

	/**
	 * 注册入口
	 */
	public View getTvOtherLogin() {
		return tv_register;
	}
}
