/*
 * Shows the account and amount from the incoming params, loads the user's bound cards in the
 * background, and submits a recharge with the chosen card. Both requests go through BaseThread and
 * return to the single handler, which tells them apart by arg1. Type 1 fills the card list and
 * preselects its first card; any other type ends the page with result code 100 via backWithStatus.
 * Choosing another card opens UserCardActivity with request code 100 and takes the returned card.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.Card;
import com.zentetec.more.bean.ParamMap;
import com.zentetec.more.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 充值：选择已绑定的银行卡后向网关提交充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private ParamMap params;
	/**
	 * Replaced by the parsed list on each card-list reply and handed to the card picker.
	 */
	private ArrayList<Card> cardList = new ArrayList<Card>();// 用户银行卡
	private Card card;// 选择的银行卡
	private TextView cardText;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each reply ends the one request that was started with this dialog showing, so it is
			// dismissed first.
			progressDialog.dismiss();
			if (msg.arg1 == 1) {// 银行卡列表
				cardList = JsonUtil.parseCardList(String.valueOf(msg.obj));
				// An empty list leaves card null and the prompt text shown, which blocks submit.
				setCard(cardList.isEmpty() ? null : cardList.get(0));
			} else {// 充值结果
				backWithStatus(100, msg);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.recharge_title), "示例支付充值", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		((TextView) findViewById(R.id.moneymoremore_name)).setText("充值账户：" + params.getMap().get("RechargeMoneymoremore"));
		((TextView) findViewById(R.id.amount)).setText("充值金额：" + params.getMap().get("Amount"));
		cardText = (TextView) findViewById(R.id.card_no);
		cardText.setOnClickListener(this);
		findViewById(R.id.recharge_submit).setOnClickListener(this);
		// Puts the prompt text in place before the card list arrives.
		setCard(null);
		progressDialog = ProgressDialog.show(this, null, "正在获取银行卡，请稍等");
		Map<String, String> map = new HashMap<String, String>();
		// Only the phone flag and the recharge account are sent for the card list, not the whole
		// params map.
		map.put("phone", "1");
		map.put("RechargeMoneymoremore", params.getMap().get("RechargeMoneymoremore"));
		BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getCardListAction());
		th.setType(1);
		th.start();
	}

	private void setCard(Card c) {
		card = c;
		// Shows the bank name with the card's tail number, or the prompt when c is null.
		cardText.setText(card == null ? "请选择银行卡" : card.getBankName() + "(尾号" + card.getTailNo() + ")");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.card_no) {// 选择银行卡
			Intent intent = new Intent(this, UserCardActivity.class);
			intent.putParcelableArrayListExtra("cardList", cardList);
			startActivityForResult(intent, 100);
		} else if (v.getId() == R.id.recharge_submit) {
			if (card == null) {
				Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialog = ProgressDialog.show(this, null, "正在充值，请稍等");
			// A new map built from the caller's params, so adding phone and CardId leaves the kept
			// params unchanged for a later retry.
			Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
			map.put("phone", "1");
			map.put("CardId", String.valueOf(card.getId()));
			BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
			th.setAction(Conts.getEnterAction());
			th.setType(2);
			th.start();
		} else {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，充值失败");
			// The page ends only after the user confirms, with result code 100 and code 100.
			showBackDialog(100, this, 100, result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 未选择时保留原来的银行卡
		if (data != null && data.getParcelableExtra("card") != null)
			setCard((Card) data.getParcelableExtra("card"));
	}
}
