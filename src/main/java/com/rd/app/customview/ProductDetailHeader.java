package com.rd.app.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.qqw.R;

/**
 * 产品详情头部：名称、年化收益、期限、起投金额、进度、总额和剩余金额。
 * 进度弧从 0 走到目标值，dismiss() 停掉这段动画。
 */
public class ProductDetailHeader extends LinearLayout {

	/**
	 * Milliseconds per one-percent step, so going from 0 to 100 takes about one second.
	 */
	private static final long PROGRESS_STEP = 10;

	private TextView tv_name;
	private TextView tv_apr;
	private TextView tv_deadline;
	private TextView tv_deadline_label;
	private TextView tv_time_limit_unit;
	private TextView tv_min_label;
	private TextView tv_min_money;
	private TextView tv_min_unit;
	private TextView tv_total_label;
	private TextView tv_total;
	private TextView tv_remain;
	private TextView tv_remain_unit;
	private TextView tv_scale;
	private ProgressWheelSmall progressWheel;

	/**
	 * Created on the thread that builds the view, so progressTask runs on the UI thread.
	 */
	private final Handler handler = new Handler();
	private int progress;
	private int shownProgress;
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling once the target is reached. A target of 0 runs once and does
			// nothing.
			if (shownProgress < progress) {
				shownProgress++;
				progressWheel.setProgress(shownProgress);
				handler.postDelayed(this, PROGRESS_STEP);
			}
		}
	};

	public ProductDetailHeader(Context context) {
		this(context, null);
	}

	public ProductDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.product_detail_header, this, true);
		tv_name = (TextView) findViewById(R.id.product_name);
		tv_apr = (TextView) findViewById(R.id.apr);
		tv_deadline = (TextView) findViewById(R.id.invest_deadline);
		tv_deadline_label = (TextView) findViewById(R.id.invest_deadline_label);
		tv_time_limit_unit = (TextView) findViewById(R.id.time_limit_unit);
		tv_min_label = (TextView) findViewById(R.id.invest_min_label);
		tv_min_money = (TextView) findViewById(R.id.invest_min_money);
		tv_min_unit = (TextView) findViewById(R.id.invest_min_unit);
		tv_total_label = (TextView) findViewById(R.id.total_amount_label);
		tv_total = (TextView) findViewById(R.id.total_amount);
		tv_remain = (TextView) findViewById(R.id.remain_amount);
		tv_remain_unit = (TextView) findViewById(R.id.remain_amount_unit);
		tv_scale = (TextView) findViewById(R.id.home_tv_scale);
		progressWheel = (ProgressWheelSmall) findViewById(R.id.invest_progress);
	}

	public TextView getProductNameTv() {
		return tv_name;
	}

	public void setProductName(String name) {
		tv_name.setText(name);
	}

	public void setApr(String apr) {
		tv_apr.setText(apr);
	}

	public void setInvestDeadline(String deadline) {
		tv_deadline.setText(deadline);
	}

	public void setInvest_deadline_label(String label) {
		tv_deadline_label.setText(label);
	}

	public void setTimeLimitUnit(String unit) {
		tv_time_limit_unit.setText(unit);
	}

	public void setInvestMinLabel(String label) {
		tv_min_label.setText(label);
	}

	public void setInvestMinMoney(String money) {
		tv_min_money.setText(money);
	}

	public void setInvestMinUnit(String unit) {
		tv_min_unit.setText(unit);
	}

	/**
	 * 进度 0-100：文字直接显示，圆弧从 0 走到该值。
	 */
	public void setProgress(int progress) {
		// Removing the pending task first keeps repeated calls from running two animations at
		// once.
		handler.removeCallbacks(progressTask);
		// Clamped to 0-100. For example, 130 shows "100%" and -5 shows "0%".
		this.progress = Math.max(0, Math.min(100, progress));
		shownProgress = 0;
		progressWheel.setProgress(0);
		tv_scale.setText(this.progress + "%");
		handler.postDelayed(progressTask, PROGRESS_STEP);
	}

	public void setTotalAmountLabel(String label) {
		tv_total_label.setText(label);
	}

	public void setTotalAmount(String amount) {
		tv_total.setText(amount);
	}

	public void setRemainAmount(String amount) {
		tv_remain.setText(amount);
	}

	public void setRemainAmountUnit(String unit) {
		tv_remain_unit.setText(unit);
	}

	/**
	 * 停止进度动画，可重复调用。
	 */
	public void dismiss() {
		// The pending task holds this view. Call this when the header goes away, or posting
		// continues until the target is reached.
		handler.removeCallbacks(progressTask);
	}
}
