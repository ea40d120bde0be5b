/*
 * Runs the add-bank-card form: it loads province data, then fetches the supported banks, the
 * user's real name and a session id from "account/toAddBank.html". The bank row passes the bank
 * list to ChooseBankAct, and the area row opens ChooseCityAct. onActivityResult stores the chosen
 * list index in slPosition and the province and city codes. Submit checks every field and a card
 * length of 15 to 19 digits after removing spaces, then AddBank posts the card with the session
 * id.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.SBankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_add_bank_card;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	描述:新增银行卡--页
 * 
 */
public class AddBankFrag extends BasicFragment<Frag_add_bank_card> implements View.OnClickListener {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//先去服务器获取银行名称
		InitProvinceDatas init = InitProvinceDatas.getInstance();
		init.initProvinceDatas(getActivity());
		initAddBank();
		bindEvent();
	}
	
	private void bindEvent(){
		setHeader(true,getString(R.string.bank_title), null);
		viewHolder.add_bank_btn_bank_submit.setOnClickListener(this);
		viewHolder.add_bank_rl_bank_areas.setOnClickListener(this);
		viewHolder.add_bank_rl_bank_bankname.setOnClickListener(this);
	}
	
	private ArrayList<BankBean> bankList;
	private String realName;
	private String sessionId;
	private void initAddBank(){
		// Each entry of supports_bank_list is parsed into a BankBean with Gson; realname and
		// session_id must be present, or getString throws JSONException and the form keeps
		// whatever state it had.
		NetUtils.send("account/toAddBank.html", new STokenBean(), new EasyRequest(getActivity()){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				bankList = new ArrayList<BankBean>();
				for(int i=0;i<data.getJSONArray("supports_bank_list").length();i++){
					BankBean bank = gson.fromJson(data.getJSONArray("supports_bank_list").getString(i), BankBean.class);
					bankList.add(bank);
				}
				realName = data.getString("realname");
				sessionId = data.getString("session_id");
				viewHolder.add_bank_et_bank_realname.setText(realName);
			}
		});
	}
	
	/**
	 * The reserved phone comes from the stored user's username, and the bank name, bank code and
	 * id come from the entry at slPosition. The submit button is made unclickable before the
	 * request and is also handed to EasyRequest.
	 */
	private void AddBank(){
		SBankBean bankbean = new SBankBean();
		bankbean.setReserved_phone(SharedInfo.getInstance().getUserInfoBean().getUsername());
		bankbean.setCity(city);
		bankbean.setProvince(province);
		// Spaces typed to group digits are removed, e.g. "6222 0000 1111 2222" is sent as 16
		// digits.
		bankbean.setBank_no(viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", ""));
		bankbean.setBank(bankList.get(slPosition).getName());
		bankbean.setBank_nos(bankList.get(slPosition).getNid());
		bankbean.setSession_id(sessionId);
		bankbean.setId(bankList.get(slPosition).getId());
		
		viewHolder.add_bank_btn_bank_submit.setClickable(false);
		
		NetUtils.send("account/addBank.html", bankbean, new EasyRequest(getActivity(),viewHolder.add_bank_btn_bank_submit){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				ActivityUtils.pop(getActivity());
				AppTools.toast(getString(R.string.bank_card_add_success));
			}
		});

	}
	private String province;
	private String city;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.add_bank_rl_bank_bankname:
			// Any non-null list, even an empty one, opens the chooser; a null list means the bank
			// fetch has not returned, so the tap retries it instead.
			if(bankList!=null&&bankList.size()>=0){
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("bankList", bankList);
				intent.putExtras(bundle);
				// The list is passed both as an Intent extra and through addArguments.
				addArguments("bankList", bankList);
				ActivityUtils.push(getActivity(), ChooseBankAct.class,
						intent, REQCODE_BANKNAME);
			}else{
				initAddBank();
			}
			break;
		case R.id.add_bank_rl_bank_areas:
			ActivityUtils.push(getActivity(), ChooseCityAct.class, REQCODE_AREAS);
			break;
		case R.id.add_bank_btn_bank_submit:
			//判断是否填写了信息
			if(TextUtils.isEmpty(viewHolder.add_bank_et_bank_realname.getText().toString())){
				AppTools.toast(getString(R.string.bank_realname_hint));
			}else if(TextUtils.isEmpty(viewHolder.add_bank_tv_bank_bankname.getText())){
				AppTools.toast(getString(R.string.bank_bankname_hint));
			}else if(TextUtils.isEmpty(viewHolder.add_bank_et_bank_bankno.getText().toString())){
				AppTools.toast(getString(R.string.bank_bankno_hint));
			}else if(TextUtils.isEmpty(viewHolder.add_bank_tv_bank_areas.getText())){
				AppTools.toast(getString(R.string.bank_areas_hint));
			}else{
				String card = viewHolder.add_bank_et_bank_bankno.getText().toString().replace(" ", "");
				// The length is counted after removing spaces: a 16-digit card passes, while 14 or
				// 20 digits show the invalid-card toast.
				if(card.length()<15 || card.length()>19){
					AppTools.toast(getString(R.string.bank_card_add_right_card));
				}else{
					//添加银行卡
					AddBank();
				}
			}
			break;
		}
	}
	
	private static final int REQCODE_BANKNAME = 16;
    private static final int REQCODE_AREAS = 32;
    /**
     * An index into bankList set by the bank chooser; it is 0 until a bank is chosen, but submit
     * also requires the bank name text, which only a chooser result fills.
     */
    private int slPosition;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Activity act = getActivity();
        if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case REQCODE_BANKNAME:
				   // The position defaults to 0 when the extra is absent, and it indexes the same
				   // bankList that was sent to the chooser.
				   slPosition = data.getIntExtra("position", 0);
				   viewHolder.add_bank_tv_bank_bankname.setText(bankList.get(slPosition).getName());
				break;
			case REQCODE_AREAS:
				   String address = data.getStringExtra("address");
				   // pcode and ccode are the province and city codes sent with the card; address
				   // is only displayed.
				   province = data.getStringExtra("pcode");
				   city = data.getStringExtra("ccode");
				   viewHolder.add_bank_tv_bank_areas.setText(address);
				break;
			}
        }
	}

}
