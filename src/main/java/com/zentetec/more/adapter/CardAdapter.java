/*
 * Lists a user's bank cards, each shown as the bank name with its card tail number plus a tick on
 * the chosen card. The chosen flag lives on each Card, so selection changes by editing the cards
 * and refreshing. Rows are recycled through CardViewHolder.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.Card;

import java.util.List;

/**
 * 银行卡列表适配器
 * 
 * 
 */
public class CardAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private List<Card>		cards;
	private StringBuilder	builder;

	public CardAdapter(List<Card> cards, Context context) {
		this.cards = cards;
		// 解析器
		this.inflater = LayoutInflater.from(context);
		builder = new StringBuilder();
	}

	public List<Card> getCardList() {
		return cards;
	}

	@Override
	public int getCount() {
		// cards must not be null, because its size is read directly.
		return (cards.size());
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if (convertView == null) {
			holder = new CardViewHolder();
			convertView = inflater.inflate(R.layout.item_usercar_list, null);
			holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
			holder.chooseImage = (ImageView) convertView.findViewById(R.id.choose);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		builder.delete(0, builder.length());
		// Bank name first, then the tail number in parentheses, e.g. bank X with tail 1234 gives
		// X(尾号1234).
		builder.append(cards.get(position).getBankName()).append("(尾号").append(cards.get(position).getTailNo()).append(")");
		holder.bankName.setText(builder.toString());
		// The tick gets GONE in the other branch so a recycled row never keeps an earlier tick.
		if (cards.get(position).isChoose()) {
			holder.chooseImage.setVisibility(View.VISIBLE);
		} else {
			holder.chooseImage.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Replaces the list only; UserCardItemClickListener calls notifyDataSetChanged right after.
	 */
	public void setCardList(List<Card> cards) {
		this.cards = cards;
	}
}
