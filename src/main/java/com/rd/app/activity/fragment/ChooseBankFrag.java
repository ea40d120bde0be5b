/*
 * Shows the banks the server supports and returns the tapped row's position to the calling
 * activity. onActivityCreated sets the header and the row click listener, then sends a request.
 * Its response fills bankList from the supports_bank_list array and only then builds the adapter,
 * so the list stays empty until data arrives.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.BankAdapter;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_choose_bank;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseBankFrag extends BasicFragment<Frag_choose_bank> {
	ArrayList<BankBean> bankList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initAddBank();

	}

	private void bindEvent() {
		setHeader(true, getString(R.string.bank_title), null);
		viewHolder.choose_bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				// Only the row position is sent back, not the bank itself, so the result is
				// meaningful only against the same order of supports_bank_list.
				intent.putExtra("position", position);
				ActivityUtils.pop(getActivity(), intent);
			}
		});

	}

	private void initAddBank() {
		NetUtils.send("account/toAddBank.html", new STokenBean(), new EasyRequest(
				getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				// Each response builds a new list, which replaces any earlier one rather than
				// adding to it.
				bankList=new ArrayList<BankBean>();
				BankBean bank;
				for (int i = 0; i < data.getJSONArray("supports_bank_list").length(); i++) {
					
					bank = gson.fromJson(data.getJSONArray("supports_bank_list")
							.getString(i), BankBean.class);
					bankList.add(bank);
				}
				// The adapter is created after the loop so that it receives the filled list.
				setAdapter();
			}
		});
	}

	private void setAdapter() {
		BankAdapter adapter=new BankAdapter(getActivity(), bankList);
		viewHolder.choose_bank_list.setAdapter(adapter);
	}

}
