/*
 * Closes the card screen with result code 100, returning an intent that carries the selected card
 * under "card"; the intent goes back to the caller as result data and is not started here.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 充值点击事件
 * 
 * 
 */
final class CardRechargeClickListener implements OnClickListener {

	private UserCardActivity	activity;

	CardRechargeClickListener(UserCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("card", activity.selectedCard);
		activity.setResult(100, intent);
		activity.finish();
	}
}
