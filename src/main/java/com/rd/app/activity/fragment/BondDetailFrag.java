/*
 * Shows one bond transfer's details: it reads the bond id from the launching intent, fetches the
 * detail record, fills the header and info rows, and keeps the record in bondDetailBean for the
 * click handlers. The invest button first checks isLand, then asks the server for real-name
 * status, and opens BuyAct only when that status is 1 and the detail has arrived. The calculator
 * and project rows read the stored record, while the investment record and safety rows need only
 * the id or nothing.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.bean.r.RBondDetailBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Product_detail;

public class BondDetailFrag extends BasicFragment<Product_detail> {

	/**
	 * Bond id from the "id" intent extra, or 0 when the extra is absent; it is sent as is in the
	 * detail request and passed on to InvestRecordAct and KnowProjectAct.
	 */
	private int id;
	/**
	 * dialog is reused for whichever hint is showing; calculateDialog is kept in a field so
	 * onDestroy can dismiss it if it is still open.
	 */
	private Dialog dialog,calculateDialog;
	/**
	 * Null until the bond/detail.html reply is handled, then read by the invest, calculator and
	 * project click handlers.
	 */
	private RBondDetailBean bondDetailBean;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true,"转让详情",null);
		id=getActivity().getIntent().getIntExtra("id", 0);
		// The listeners are set right after the request starts; until the reply arrives
		// bondDetailBean is null and the taps that read it do nothing.
		callHttp();
		setListener();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getViewHolder().header_view.dismiss();
		// The null check covers the case where the calculator was never opened.
		if(calculateDialog != null && calculateDialog.isShowing()){
			calculateDialog.dismiss();
		}
	}

	private void setListener() {
		getViewHolder().invest_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When isLand is false the user gets a hint dialog whose button opens LoginAct;
				// when it is true, the real-name status is fetched again on every tap.
				if(MyApplication.getInstance().isLand){
					NetUtils.send("account/securityInfo.html", new STokenBean(), RRealNameBean.class, 
							new QuickRequest<RRealNameBean>() {
								
								@Override
								protected void onDataBean(RRealNameBean bean) {
									// Any status other than 1 counts as not verified, and the hint
									// dialog's button opens AccountSafeAct and closes the dialog.
									if(bean.getRealname_status() != 1){
										dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												ActivityUtils.push(getActivity(), AccountSafeAct.class);
												dialog.dismiss();
											}
										},getString(R.string.account_safe_tv_realname_frist), true);
										dialog.show();
									}else if(bondDetailBean != null){
										Intent intent = new Intent();
										intent.putExtra("from",1);//从转让详情过来的
										intent.putExtra("id", bondDetailBean.getId());
										intent.putExtra("type", bondDetailBean.getBorrow_style());
										// apr and time are sent as strings through +"", while
										// bond_apr, total and is_day keep their getter types, so
										// BuyAct must read each extra with the matching getter.
										intent.putExtra("apr", bondDetailBean.getApr()+"");
										intent.putExtra("bond_apr", bondDetailBean.getBond_apr());
										intent.putExtra("time", bondDetailBean.getTime_limit()+"");
										intent.putExtra("total", bondDetailBean.getBond_money());
										intent.putExtra("is_day", bondDetailBean.getBorrow_time_type());
										ActivityUtils.push(getActivity(), BuyAct.class,intent);
									}
								}
							});
					
				}else{
					dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), LoginAct.class);
							dialog.dismiss();
						}
					},getString(R.string.login_frist1), true);
					dialog.show();
				}
				
			}
		});
		getViewHolder().calculator_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bondDetailBean == null){
					return;
				}
				// The term given is the bond's remaining days, so it is always counted in days.
				calculateDialog = new GetDialog().getCalculateDialog(getActivity(),bondDetailBean.getApr()+"" ,bondDetailBean.getRemain_days()+"", bondDetailBean.getBorrow_style(), true);
				calculateDialog.show();
			}
		});
		
		getViewHolder().invest_record_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Only the bond id is needed here, so this row works even before the detail has
				// loaded.
				intent.putExtra("id", id);
				intent.putExtra("from",1);//从转让详情过来的
				ActivityUtils.push(getActivity(), InvestRecordAct.class,intent);
			}
		});
		getViewHolder().know_project_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bondDetailBean == null){
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.putExtra("from",1);//从转让详情过来的
				intent.putExtra("content", bondDetailBean.getContent());
				intent.putExtra("borrow_id", bondDetailBean.getBorrow_id());
				ActivityUtils.push(getActivity(), KnowProjectAct.class,intent);
			}
		});
		getViewHolder().invest_safe_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), SecurityAct.class);
			}
		});
		
	}

	private void callHttp(){
		SProductDetailBean request = new SProductDetailBean();
		request.setId(id);
		NetUtils.send("bond/detail.html", request, RBondDetailBean.class, 
				new QuickRequest<RBondDetailBean>(getActivity()) {

			@Override
			protected void onDataBean(RBondDetailBean detailBean) {
				// Stored before the views are filled; from here on the invest, calculator and
				// project handlers act on this record.
				bondDetailBean=detailBean;
				// Only a progress exactly equal to 100 disables the button; it turns grey with the
				// fixed label and is not enabled again within this fragment.
				if(detailBean.getProgress() ==100 ){
					getViewHolder().invest_btn.setClickable(false);
					getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
					getViewHolder().invest_btn.setText("已满标");
				}
				getViewHolder().header_view.setProductName(detailBean.getBond_name());
				getViewHolder().header_view.setApr(detailBean.getApr()+"");
				getViewHolder().header_view.setInvest_deadline_label("剩余期限");
				getViewHolder().header_view.setInvestDeadline(detailBean.getRemain_days()+"");

				getViewHolder().header_view.setInvestMinLabel("最小申购金额");
				getViewHolder().header_view.setInvestMinMoney(String.valueOf(detailBean.getMin_bond_money()));
				// The cast drops any fraction for the progress bar, so a progress of 99.6 would
				// show as 99.
				getViewHolder().header_view.setProgress((int)detailBean.getProgress());
				getViewHolder().header_view.setTotalAmountLabel("债权总价");
				// Amounts are divided by 10000.0 before formatting, so a bond_money of 250000 is
				// passed on as 25.0 and 12345 as 1.2345, since the division is in floating point.
				getViewHolder().header_view.setTotalAmount(MathUtils.getNumberString(detailBean.getBond_money()/10000.0));
				getViewHolder().header_view.setRemainAmount(MathUtils.getNumberString(detailBean.getAccount_wait()/10000.0));
				String repay_way_str="";
				// borrow_style codes 1 to 5 map to repayment wording; any other code leaves the
				// row empty.
				switch (detailBean.getBorrow_style()) {
				case 1:
					repay_way_str="按月分期还款";
					break;
				case 2:
					repay_way_str="一次性还款";
					break;
				case 3:
					repay_way_str="每月还息到期还本";
					break;
				case 4:
					repay_way_str="提前付息到期还本";
					break;
				case 5:
					repay_way_str="每月提前还息到期还本";
					break;
				}
				getViewHolder().repay_way_tv.setText(repay_way_str);
				// addtime is treated as seconds; multiplying by the long 1000L gives milliseconds
				// in long arithmetic, so 1600000000 becomes 1600000000000 without int overflow.
				String startdate = AppTools.timestampTotime(detailBean.getAddtime() * 1000L, "yyyy-MM-dd");
				getViewHolder().invest_time_tv.setText(getString(R.string.invest_date,startdate));
				getViewHolder().invest_amount_between_tv.setText(getString(R.string.discount)+detailBean.getBond_apr()+"%");
				// Zero tenders shows an empty field rather than "0" followed by the unit suffix.
				if(detailBean.getTender_times() == 0){
					getViewHolder().invest_number.setText("");
				}else{
					getViewHolder().invest_number.setText(detailBean.getTender_times()+getString(R.string.unit_brushstroke));
				}
			}
		});
	}

}
