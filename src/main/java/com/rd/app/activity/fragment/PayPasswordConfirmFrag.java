/*
 * Posts an invest request for one product after the user types a payment password. The amount and
 * product uuid come from the hosting activity's intent, and the password comes from the input
 * field. All three are sent together to invest/doInvest.html when the commit button is tapped.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Frag_pay_password_confirm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资前验证支付密码
 */
public class PayPasswordConfirmFrag extends BasicFragment<Frag_pay_password_confirm> {
	private String pay_psw;
	private String money;
	private String uuid;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "用户密码验证", null);
		money=getActivity().getIntent().getStringExtra("money");
		uuid=getActivity().getIntent().getStringExtra("uuid");
		getViewHolder().commit_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				pay_psw=getViewHolder().inpunt_pay_password.getText().toString();
				SDoInvestBean sBean=new SDoInvestBean();
				// The money extra is parsed again on each tap, so a missing extra throws
				// NullPointerException here and a non-numeric one throws NumberFormatException.
				sBean.setMoney(Double.parseDouble(money));
				sBean.setUuid(uuid);
				sBean.setPaypwd(pay_psw);
				NetUtils.send("invest/doInvest.html", sBean, new EasyRequest(getActivity()) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
					}
				});
			}
		});
	}

}
