/*
 * Keeps one card marked as chosen in the user card list. selectedPosition -1 means nothing is
 * chosen yet: the first click marks that card, a click on another card moves the mark, and a click
 * on the current card changes nothing. Each change pushes cardList back to the adapter and
 * refreshes it.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zentetec.more.bean.Card;

/**
 * 卡Item点击事件
 * 
 * 
 */
final class UserCardItemClickListener implements OnItemClickListener {

	private UserCardActivity	activity;

	UserCardItemClickListener(UserCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// -1 is the no-selection state, so there is no old mark to clear.
		if (activity.selectedPosition == -1) {
			activity.selectedCard = activity.cardList.get(position);
			activity.selectedCard.setChoose(true);
			activity.cardList.set(position, activity.selectedCard);
			activity.cardAdapter.setCardList(activity.cardList);
			activity.cardAdapter.notifyDataSetChanged();
			activity.selectedPosition = position;
		} else if (activity.selectedPosition != position) {
			// 1.设定当前选择的卡
			activity.selectedCard = activity.cardList.get(position);
			// 2.改变选择状态
			activity.selectedCard.setChoose(true);
			// 3.更新列表
			activity.cardList.set(position, activity.selectedCard);
			// 1.获取原来选择的卡
			Card card = activity.cardList.get(activity.selectedPosition);
			// 2.改变选择状态
			card.setChoose(false);
			// 3.更新列表
			activity.cardList.set(activity.selectedPosition, card);
			// 4.刷新列表
			activity.cardAdapter.setCardList(activity.cardList);
			activity.cardAdapter.notifyDataSetChanged();
			// Recorded last so the old position is still known while its mark is cleared above.
			activity.selectedPosition = position;
		}
	}
}
