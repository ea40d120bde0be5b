/*
 * Shows the bank cards handed in through the "cardList" intent extra in a list, and wires item
 * taps and the two title buttons to separate listener classes that each receive this activity. The
 * Back key is intercepted in onKeyDown.
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.CardAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.bean.Card;

import java.util.List;

public class UserCardActivity extends BaseActivity{// 银行列表
	private View titleViews[];
	List<Card> cardList;// 银行列表
	private ListView cardListView;//银行列表
	CardAdapter cardAdapter;
	int selectedPosition = -1;//选中位置
	Card selectedCard;//选中的银行信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercard);
		
		// A missing extra gives null, which is passed to the adapter unchanged.
		cardList = getIntent().getParcelableArrayListExtra("cardList");//获取传入的用户银行卡信息
		titleViews = initTitle(findViewById(R.id.card_title),"示例支付银行选择",null);
		cardListView = (ListView)findViewById(R.id.card_list);
		if(cardAdapter==null){
			cardAdapter = new CardAdapter(cardList,this);
			cardListView.setAdapter(cardAdapter);
		}else{
			cardAdapter.setCardList(cardList);
			cardAdapter.notifyDataSetChanged();
		}
		
		cardListView.setOnItemClickListener(new UserCardItemClickListener(this));
		titleViews[0].setOnClickListener(new CardCloseClickListener(this));
		titleViews[2].setOnClickListener(new CardRechargeClickListener(this));
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
		 // Back sets result 100 and closes the screen, as the title's back button does.
		 if(keyCode==KeyEvent.KEYCODE_BACK){
			 setResult(100);
			 finish();
			 handled = true;
		 }else handled = super.onKeyDown(keyCode, event);
		 return handled;
	}
}
