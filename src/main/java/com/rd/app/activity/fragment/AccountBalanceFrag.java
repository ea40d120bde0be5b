/*
 * Shows the user's usable, frozen and total balance and routes the recharge, withdraw and
 * trade-record taps. Each resume requests the account from the server, and the reply is stored in
 * bean and drawn by setView. setView also starts a Timer whose task posts a message every 10 ms to
 * updateHandler. That handler steps the progress bar from 20 to 100, then cancels both task and
 * timer. The recharge and withdraw handlers read bean, so they act only after a reply has arrived.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rd.app.activity.BankAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_account_balance;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class AccountBalanceFrag extends BasicFragment<Frag_account_balance> {
	
	/**
	 * Timer and task are created together in setView and nulled by the handler once progress
	 * passes 100. Null means no sweep is running.
	 */
	Timer timer ;
	ProgressTimerTask mTask;
	/**
	 * Next value for the progress bar. setView resets it to 20 so each refresh replays the sweep.
	 */
	int progress=20;
	/**
	 * Built with no Looper argument, so messages run on the looper of the thread that creates the
	 * fragment rather than on the Timer thread. Values 20 through 100 take 81 messages, and the
	 * 82nd sees 101 and stops the sweep.
	 */
	Handler updateHandler = new  Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(progress<=100)
				viewHolder.balance_pl.setProgress(progress++);
			else{
				if(mTask!=null){
					mTask.cancel();
					mTask = null ;
				}
				if(timer!=null){
					timer.cancel();
					timer = null ;
				}
			}
		}
	};
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.act_balance), null);
		
		
		bindEvent();
	}
	
	private Dialog dialog;
	private RAccountBean bean;

	private void bindEvent() {
		viewHolder.balance_tv_recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// bean is set only when the account request returns; until then a tap does nothing.
				if(bean==null){
					return;
				}
				// A realname_status other than 1 blocks recharge. It shows a hint dialog whose
				// button opens the open-account screen and dismisses the dialog.
				if(bean.getRealname_status()!=1){
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ActivityUtils.push(getActivity(), OpenAccountAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_frist),true);
					dialog.show();
				}else{
					ActivityUtils.push(getActivity(), RechargeAct.class);
				}
			}
		});
		
		viewHolder.balance_tv_withdraw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(bean==null){
					return;
				}
				// Withdraw checks two things in order: realname_status must be 1, then bank_num
				// must be above 0. Each failure shows a hint dialog leading to the matching
				// screen, open account or bank.
				if(bean.getRealname_status()!=1){
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ActivityUtils.push(getActivity(), OpenAccountAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_frist),true);
					dialog.show();

				}else if(bean.getBank_num()<=0) {
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ActivityUtils.push(getActivity(), BankAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.account_safe_tv_realname_second),true);
					dialog.show();
				}else{
					ActivityUtils.push(getActivity(), WithdrawAct.class);
				}
			}
		});
		
		viewHolder.account_blance_tv_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Opens the trade record screen with item_id 2. The account page passes 0 and 1
				// for its own record entries.
				intent.putExtra("item_id", 2);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class, intent);
			}
		});
	}
	
	/**
	 * Sends account/basic.html with a token bean. QuickRequest hands the parsed RAccountBean to
	 * onDataBean, which only forwards it to setView.
	 */
	private void requestAccount(){
		NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class, new QuickRequest<RAccountBean>(getActivity()){
			@Override
			protected void onDataBean(RAccountBean bean) {
				setView(bean);
			}
		});
	}
	
	/**
	 * Stores the reply for the click handlers and writes the three amounts. Then, unless both
	 * amounts are zero, it sets the bar's balance share and restarts the sweep.
	 */
	private void setView(RAccountBean bean){
		this.bean = bean;
		viewHolder.balance_tv_use_balance.setText(""+AppTools.scienceTurnNum(bean.getUse_money()));
		viewHolder.balance_tv_freezing_amount.setText(""+AppTools.scienceTurnNum(bean.getNo_use_money()));
		viewHolder.balance_tv_total.setText(""+AppTools.scienceTurnNum(bean.getUse_money()+bean.getNo_use_money()));
		if(((bean.getUse_money()!=0))||(bean.getNo_use_money()!=0)){
			// Usable share of the total as a percentage, and the int cast drops any fraction. The
			// guard above rules out the case where both parts are zero.
			double useP = ((bean.getUse_money())/(bean.getUse_money()+bean.getNo_use_money()))*100;
			viewHolder.balance_pl.setBalanceProgress((int)useP);
			
			// An earlier sweep may still be running after a quick second resume, so its timer is
			// cancelled before a new one replaces the field.
			if(timer!=null){
				timer.cancel();
			}
			progress=20;
			mTask = new ProgressTimerTask(updateHandler);
			timer = new Timer();
			// Starts at once and fires every 10 ms, so a full sweep from 20 to 100 lasts about 0.8
			// s.
			timer.schedule(mTask, 0, 10);
		}
	}
	
	
	//进度条
	class ProgressTimerTask extends TimerTask{
		/**
		 * Handler the task posts to. run only sends an empty message, so all progress state stays
		 * on the handler side.
		 */
		Handler handler;
		public ProgressTimerTask(Handler handler){
			this.handler = handler;
		}
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}
	
	
	/**
	 * Requesting on every resume redraws the amounts and refreshes the real-name and bank state
	 * the taps check, including after returning from the screens those taps open.
	 */
	@Override
	public void onResume() {
		super.onResume();
		requestAccount();
	}
	

	
}
