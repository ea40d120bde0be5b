package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.qqw.R;

import java.util.List;

/**
 * 账户页头部：总资产、累计收益、今日收益、头像、用户名、未读消息数和切换按钮。
 */
public class AccountTopView extends FrameLayout {

	private TextView tv_total;
	private TextView tv_earnings_total;
	private TextView tv_earnings_today;
	private ImageView riv_head;
	private TextView tv_user_name;
	private ImageView iv_msg;
	private TextView tv_num;
	private View ll_switch;
	private ImageView iv_switch;
	private final DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_tx)
			.showImageForEmptyUri(R.drawable.default_tx)
			.showImageOnFail(R.drawable.default_tx)
			.cacheInMemory(true)
			.build();

	public AccountTopView(Context context) {
		this(context, null);
	}

	public AccountTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_account_top, this, true);
		tv_total = (TextView) findViewById(R.id.account_tv_total);
		tv_earnings_total = (TextView) findViewById(R.id.earnings_tv_total);
		tv_earnings_today = (TextView) findViewById(R.id.earnings_tv_today);
		riv_head = (ImageView) findViewById(R.id.account_riv_head);
		tv_user_name = (TextView) findViewById(R.id.account_tv_user_name);
		iv_msg = (ImageView) findViewById(R.id.account_iv_msg);
		tv_num = (TextView) findViewById(R.id.account_tv_num);
		ll_switch = findViewById(R.id.account_ll_switch);
		iv_switch = (ImageView) findViewById(R.id.account_iv_switch);
	}

	/**
	 * 顺序：总资产、累计收益、今日收益、头像地址、用户名、未读消息数。
	 */
	public void setValueList(List<String> values) {
		// Needs at least six values, in the order listed above.
		tv_total.setText(values.get(0));
		tv_earnings_total.setText(values.get(1));
		tv_earnings_today.setText(values.get(2));
		// A null or empty address, or a failed load, shows default_tx. Loaded heads are cached in
		// memory.
		ImageLoader.getInstance().displayImage(values.get(3), riv_head, headOptions);
		tv_user_name.setText(values.get(4));
		String num = values.get(5);
		// Null and "0" both mean no unread messages: the plain icon shows and the badge is hidden.
		// Any other string, even "00", shows the badge.
		if (num != null && !"0".equals(num)) {
			iv_msg.setImageResource(R.drawable.account_xxzxts);
			tv_num.setText(num);
			tv_num.setVisibility(View.VISIBLE);
		} else {
			iv_msg.setImageResource(R.drawable.account_xxzx);
			tv_num.setVisibility(View.GONE);
		}
	}

	/**
	 * Exposed so the caller can attach its own listener and change the icon.
	 */
	public View getLlSwitch() {
		return ll_switch;
	}

	public ImageView getIvSwitch() {
		return iv_switch;
	}

	public void setRivHeadClick(View.OnClickListener listener) {
		riv_head.setOnClickListener(listener);
	}

	public void setIvMsgClick(View.OnClickListener listener) {
		iv_msg.setOnClickListener(listener);
	}
}
