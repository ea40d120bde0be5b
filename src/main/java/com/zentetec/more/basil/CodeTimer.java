/*
 * Counts down in fixed ticks, posting the remaining seconds to the handler on each tick and
 * calling onFreshActivity on the activity at the end.
 */
package com.zentetec.more.basil;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * 验证码倒计时：每秒发送 what 2015(obj 剩余秒数)，结束时刷新页面
 */
public class CodeTimer extends CountDownTimer {
	private Handler handler;
	private BaseActivity activity;
	private int timer;

	public CodeTimer(long millisInFuture, long countDownInterval, Handler handler,
			BaseActivity activity) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
		this.activity = activity;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Posts and then decrements, so after setTimer(60) the ticks show 60, 59, 58 and so on;
		// setTimer must run before each start.
		handler.sendMessage(handler.obtainMessage(2015, timer--));
	}

	@Override
	public void onFinish() {
		activity.onFreshActivity();
	}
}
