/*
 * Closes the card screen on click, setting result code 100 so the calling screen gets a result
 * with no data.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回点击事件
 * 
 * 
 */
final class CardCloseClickListener implements OnClickListener {

	private UserCardActivity	activity;

	CardCloseClickListener(UserCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 返回值
		activity.setResult(100);
		// 返回
		activity.finish();
	}
}
