/*
 * Collects a real name and an ID card number, checks them, and starts opening a payment account
 * through ControllerActivity. On a tap, both fields must pass AppTools.checkStringNoNull before
 * anything is sent to the server. The server's response sets the service URL and both keys in
 * Conts and supplies values for an ordered, signed parameter map. That map goes to
 * ControllerActivity, which is started for a result, and onActivityResult reads what comes back.
 * Each input has a clear icon that is shown only while its field has focus.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.rd.app.bean.r.RRealNameInfo;
import com.rd.app.bean.s.SRealNameBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_open_payaccount;

import java.util.LinkedHashMap;
import java.util.Map;

public class OpenPayAccountFrag extends BasicFragment<Frag_open_payaccount> {

	private boolean isRequest = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		bindEvent();
		setView();
	}
	
	
	private void bindEvent()
	{
		setHeader(true, getString(R.string.open_pay_account_title), null);
		getViewHolder().open_pay_account_btn_open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The name is checked before the card; the first empty field toasts its hint and
				// returns, so no request is sent.
				if(!AppTools.checkStringNoNull(getViewHolder().open_pay_account_et_name.getText().toString()))
				{
					AppTools.toast(getString(R.string.open_pay_account_et_name_hint));
					return;
				}
				if(!AppTools.checkStringNoNull(getViewHolder().open_pay_account_et_card.getText().toString()))
				{
					AppTools.toast(getString(R.string.open_pay_account_et_card_hint));
					return;
				}
				SRealNameBean realname = new SRealNameBean();
				realname.setRealname(getViewHolder().open_pay_account_et_name.getText().toString());
				realname.setCard_id(getViewHolder().open_pay_account_et_card.getText().toString());
				
				NetUtils.send("account/realnameIdentify.html", realname,RRealNameInfo.class, new QuickRequest<RRealNameInfo>(getActivity()){

					@Override
					protected void onDataBean(RRealNameInfo bean) {
						// Runs only after the server accepts the name and card; the response
						// supplies the keys, mobile number, platform accounts and notify URL used
						// below.
						Conts.setServiceUrl(AppConfig.URL_MONEY_MORE_MORE_REGISTER);
						Conts.setMddPrivateKey(bean.getPrivatekey());
						Conts.setMddPublicKey(bean.getPublickey());
						Intent intent = new Intent(getActivity(), ControllerActivity.class);

						// LinkedHashMap keeps insertion order, so any walk over params, including
						// the one in getSignString, sees the keys in the order written below;
						// empty strings remain entries.
						Map<String, String> params = new LinkedHashMap<String, String>();						
						params.put("RegisterType", "2");
						params.put("AccountType", "");
						params.put("Mobile", bean.getMobile());
						params.put("RealName", getViewHolder().open_pay_account_et_name.getText().toString());
						params.put("IdentificationNo", getViewHolder().open_pay_account_et_card.getText().toString());
						params.put("LoanPlatformAccount", bean.getLoanPlatformAccount());
						params.put("PlatformMoneymoremore", bean.getPlatformMoneymoremore());
						params.put("RandomTimeStamp", "");
						params.put("Remark1", "");
						params.put("Remark2", "");
						params.put("Remark3", "");
						params.put("NotifyURL", bean.getNotifyURL());
						
						// The signature covers every entry put so far; SignInfo is added only
						// after signing, so it is not part of its own input.
						String sign = AppTools.getSignString(params);
						
						params.put("SignInfo", sign);
						ParamMap map = new ParamMap();
						map.setMap(params);
						// The params travel wrapped in ParamMap as the "params" extra, alongside
						// type 1, and the result comes back under request code 1.
						intent.putExtra("params", map);
						intent.putExtra("type", 1);
						startActivityForResult(intent, 1);						
						
					}
					
				});
				
			}
		});
		getViewHolder().open_pay_account_iv_clear_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getViewHolder().open_pay_account_et_card.setText("");
			}
		});
		getViewHolder().open_pay_account_iv_clear_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getViewHolder().open_pay_account_et_name.setText("");
			}
		});
		// The name's clear icon follows focus: shown while the field is focused and hidden
		// otherwise. The card field below works the same way.
		getViewHolder().open_pay_account_et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					getViewHolder().open_pay_account_iv_clear_name.setVisibility(View.VISIBLE);
				}else
				{
					getViewHolder().open_pay_account_iv_clear_name.setVisibility(View.GONE);
				}
			}
		});
		
		getViewHolder().open_pay_account_et_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					getViewHolder().open_pay_account_iv_clear_card.setVisibility(View.VISIBLE);
				}else
				{
					getViewHolder().open_pay_account_iv_clear_card.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);     
        // A result with no Intent is ignored. A setcode of -1 means none was returned; code 88
        // closes this screen, and the message is then toasted either way.
        if(data==null)
        {
            return;
        }
        int setCode = data.getIntExtra("setcode", -1);
		if(setCode==-1)
		{
			int code = data.getIntExtra("code", -1);
			if(code==88)
			{
				ActivityUtils.pop(getActivity());				
			}
			String message = data.getStringExtra("message");
			AppTools.toast(message);
		}		
    }
	
	
	private void setView()
	{
		// Shows the first layout and hides the second; nothing in this class makes the second
		// visible.
		getViewHolder().open_account_ll_two.setVisibility(View.GONE);
		getViewHolder().open_account_ll_one.setVisibility(View.VISIBLE);
	}

}
