/*
 * Builds the account tab: a pull-to-zoom scroll view holding a wave background, a top summary
 * view, a bottom menu view and a product view that starts hidden. onActivityCreated casts the host
 * to MainTabAct, then calls init. init creates and attaches the views, sizes the header and
 * prepares the show and hide animation sets. Only then does bindEvent wire the clicks, since it
 * uses those views. Account data comes from account/basic.html on resume when the app's isLand
 * flag is set, or on pull-down; it is saved in SharedInfo and spread across the three views by
 * setView. Tapping the switch spins an icon, and the spin's start callback flips openStatus and
 * swaps the menu and product views.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.AccountBottomView;
import com.rd.app.customview.AccountProductView;
import com.rd.app.customview.AccountTopView;
import com.rd.app.customview.WaveView;
import com.rd.app.customview.three.PullToZoomScrollViewEx;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.net.RefreshListener;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AccountFrag extends BaseFrag  {

	/**
	 * accountView, zoomView, contentView and productView are all built in init and handed to
	 * llDetail. The click wiring in bindEvent relies on init having run first.
	 */
	private AccountTopView accountView;
	
	private WaveView zoomView;
	
	private AccountBottomView contentView;
	
	private AccountProductView productView;
	
	private Context context;
	
	private MainTabAct mainAct;
	
	/**
	 * Injected by ViewUtils.inject in onCreateView, so it is null until the view has been created.
	 */
	@ViewInject(R.id.account_psl_detail)
	private PullToZoomScrollViewEx llDetail;
	
	private Dialog dialog;
	
	/**
	 * Last account reply. It is null until the first request returns, which the bank-card handler
	 * checks for.
	 */
	private RAccountBean accountBean;
	private RRealNameBean bean;

	/** 旋转动画 */
	private Animation operatingAnim;
	
	/** 显示项目列表动画 */
	private AnimationSet productShowAnimSet;
	
	/** 显示我的账户动画 */
	private AnimationSet contentShowAnimSet;
	
	/** 隐藏项目列表动画 */
	private AnimationSet productHideAnimSet;
	
	/** 隐藏我的账户动画 */
	private AnimationSet contentHideAnimSet;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a MainTabAct or this cast throws. mainAct supplies the window metrics
		// and the context for the transfer screen.
		mainAct = (MainTabAct) activity;
		context = activity;
		init();
		bindEvent();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching. The container only supplies layout parameters.
		View view = inflater.inflate(R.layout.frag_account,container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void init() {
		
		productView = new AccountProductView(context);
		// One MATCH_PARENT layout-parameter object is shared by the product and content views.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		productView.setLayoutParams(lp);
		// The product view starts hidden, which matches openStatus starting false.
		productView.setVisibility(View.GONE);
		accountView = new AccountTopView(context);
		// Inflated with no parent, which is why the class suppresses the InflateParams lint
		// warning.
		zoomView = (WaveView) LayoutInflater.from(context).inflate(R.layout.view_zoom_bg, null);
		contentView = new AccountBottomView(context);
		contentView.setLayoutParams(lp);
		llDetail.setZoomView(zoomView);
		llDetail.setHeaderView(accountView);
		llDetail.setContentView(contentView);
		llDetail.setProductView(productView);
		initHeight();
		initAnimation();
	}
	
	// 背景图列表头部初始化高度
	private void initHeight() {
		// The header height is 10/16 of the screen width, so a 1080 px wide screen gives a 675 px
		// header. The cast truncates any fraction.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mainAct.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				screenWidth, (int) (10.0f * (screenWidth / 16.0f)));
		llDetail.setHeaderLayoutParams(headerParams);
	}
	
	/**
	 * Feeds each view a positional list of strings, so the order of the adds must match what each
	 * view reads. The top view gets total, earnings, today's earnings, avatar, masked username and
	 * unread message count, in that order.
	 */
	private void setView(RAccountBean accountBean){
		this.accountBean = accountBean;
		List<String> topValue = new ArrayList<String>();
		topValue.add(AppTools.scienceTurnNum(accountBean.getTotal()));
		topValue.add(AppTools.scienceTurnNum(accountBean.getEarn_amount()));
		topValue.add(AppTools.scienceTurnNum(accountBean.getToday_earn_amount()));
		topValue.add(accountBean.getAvatar());
		// The username comes from the saved user info, not from the account reply.
		String userName = SharedInfo.getInstance().getUserInfoBean().getUsername();
		// Masks the middle of the name using integer division. For length n it keeps the first n/2
		// - n/4 characters and everything from n/2 + n/4 on. An 11-character abcdefghijk keeps abc
		// and hijk, giving abc****hijk. A 1-character name is kept whole after the stars.
		topValue.add(userName.substring(0, userName.length()/2 - userName.length()/4) + "****" + userName.substring(userName.length() / 2 + userName.length() / 4, userName.length()));
		topValue.add(String.valueOf(accountBean.getUnread_message_count()));
		accountView.setValueList(topValue);
		
		List<String> bottomValue = new ArrayList<String>();
		bottomValue.add("0");
		bottomValue.add(accountBean.getBank_num().toString());
		contentView.setValueList(bottomValue);
		
		// The product view gets the investing amount and the collection amount, both formatted by
		// scienceTurnNum.
		List<String> productValue = new ArrayList<String>();
		productValue.add("" + AppTools.scienceTurnNum(accountBean.getInvesting_amount()));
		productValue.add("" + AppTools.scienceTurnNum(accountBean.getCollection()));
		productView.setValueList(productValue);
	}
	
	/**
	 * The retry listener re-sends the same request with the same isShow flag. QuickRequest
	 * receives it together with the activity.
	 */
	private void requestAccount(final boolean isShow){
		RefreshListener listener = new RefreshListener() {
			@Override
			public void refreshListener() {
				requestAccount(isShow);
			}
		};
		NetUtils.send("account/basic.html", new STokenBean(), RAccountBean.class, new QuickRequest<RAccountBean>(getActivity(),listener){

			@Override
			protected void onDataBean(RAccountBean bean) {
				// The reply is stored in SharedInfo before the views are filled.
				SharedInfo.getInstance().setAccountBean(bean);
				setView(bean);
			}
		});
	}

	private void bindEvent() {
		// The first spin is rotation_left, paired with openStatus false. RotateAnimation swaps to
		// the other direction each time a spin starts.
		operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_left); 
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		operatingAnim.setFillAfter(true);
		// 设置动画监听器
		operatingAnim.setAnimationListener(new RotateAnimation());
		// 我的账户
		accountView.getLlSwitch().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 // If the current animation has already started, the icon's animation is cleared
				 // before it is started again.
				 if(accountView.getIvSwitch() != null){
					if(operatingAnim.hasStarted()){
						accountView.getIvSwitch().clearAnimation();
					}
				}
				 accountView.getIvSwitch().startAnimation(operatingAnim); 
			}
		});
		accountView.setRivHeadClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), AccountSafeAct.class);
			}
		});
		accountView.setIvMsgClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), MyMsgAct.class);
			}
		});
		contentView.setBalanceClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Passes the last account reply, which is still null if no reply has arrived.
				intent.putExtra("bean", accountBean);
				ActivityUtils.push(getActivity(), AccountBalanceAct.class,intent);
			}
		});
		contentView.setMyRedPacketClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), MyDiscountAct.class);
			}
		});
		
		contentView.setTradeListClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// item_id tells the record screen which entry was tapped: 0 here, 1 for the
				// return-money list.
				intent.putExtra("item_id", 0);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class,intent);				
			}
		});
		
		contentView.setReturnMoneyListClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("item_id", 1);
				ActivityUtils.push(getActivity(), TradeRecordDetailAct.class,intent);
			}
		});
		
		contentView.setMyBankCardClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps before the first reply are ignored. Without real-name status 1, a hint
				// dialog leads to the open-account screen; otherwise the bank screen opens.
				if (accountBean != null) {
					if (accountBean.getRealname_status() != 1) {
						dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								ActivityUtils.push(getActivity(), OpenAccountAct.class);
								dialog.dismiss();
							}
						}, getString(R.string.account_safe_tv_realname_frist), true);
						dialog.show();
					} else {
						ActivityUtils.push(getActivity(), BankAct.class);
					}
				}
			}
		});
		
		contentView.setTransferClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.push(mainAct, MyTransferRecordAct.class);
			}
		});
		// Pull-down refresh re-requests the account with isShow false.
		llDetail.setPullDownToRefresh(new PullToZoomScrollViewEx.PullDownToRefresh() {
			@Override
			public void onPullDownToRefresh() {
				requestAccount(false);
			}
		});
	}
	
	/**
	 * True while the product view is shown. It is flipped only in
	 * RotateAnimation.onAnimationStart.
	 */
	private boolean openStatus = false;
	
	/**
	 * Performs the toggle when a spin starts, not when it ends. It runs hideProduct or showProduct
	 * and flips openStatus. It then loads the opposite rotation into operatingAnim with the same
	 * interpolator, fill-after and a fresh listener, so the next tap spins the other way. The
	 * running spin is unaffected because the view already holds the old animation object.
	 */
	class RotateAnimation implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation arg0) {
			if (openStatus) {
				hideProduct();
				openStatus = false;
				operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_left); 
			} else {
				showProduct();
				openStatus = true;
				operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotation_right); 
			}
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			operatingAnim.setFillAfter(true);
			operatingAnim.setAnimationListener(new RotateAnimation());
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
		}
	}

	/**
	 * Each show set pairs a slide with a 600 ms fade from 0.1 to 1.0, and each hide set pairs a
	 * slide with a fade from 1.0 to 0.1. Each AlphaAnimation instance is shared by both sets of
	 * its kind.
	 */
	private void initAnimation() {
		// 显示项目列表动画
		Animation openAnimTop = AnimationUtils.loadAnimation(context, R.anim.openanimtop);
		openAnimTop.setFillAfter(true);
		
		AlphaAnimation aa = new AlphaAnimation(0.1f,1.0f);
		aa.setDuration(600);
		productShowAnimSet = new AnimationSet(true);
		productShowAnimSet.addAnimation(openAnimTop);
		productShowAnimSet.addAnimation(aa);
		// 显示我的账户动画
		Animation openAnimBottom = AnimationUtils.loadAnimation(context, R.anim.openanimbottom);
		openAnimBottom.setFillAfter(true);
		contentShowAnimSet = new AnimationSet(true);
		contentShowAnimSet.addAnimation(openAnimBottom);
		contentShowAnimSet.addAnimation(aa);
		
		// 隐藏项目列表动画
		Animation closeAnimTop = AnimationUtils.loadAnimation(context, R.anim.closeanimtop);
		closeAnimTop.setFillAfter(true);
		AlphaAnimation aa1 = new AlphaAnimation(1.0f,0.1f);
		productHideAnimSet = new AnimationSet(true);
		productHideAnimSet.addAnimation(aa1);
		productHideAnimSet.addAnimation(closeAnimTop);
		// 隐藏我的账户动画
		Animation closeAnimBottom = AnimationUtils.loadAnimation(context, R.anim.closeanimbottom);
		closeAnimBottom.setFillAfter(true);
		contentHideAnimSet = new AnimationSet(true);
		contentHideAnimSet.addAnimation(aa1);
		contentHideAnimSet.addAnimation(closeAnimBottom);
		// Hiding the content goes with showing products. The product view becomes visible as this
		// set starts, and the content view is set to GONE when it ends.
		contentHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				productView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				contentView.setVisibility(View.GONE);
			}
		});
		// Mirror case: the content view returns as products start to hide, and the product view
		// goes back to GONE at the end.
		productHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				contentView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				productView.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Runs the product show set and the content hide set together. The hide set's listener handles
	 * both views' visibility.
	 */
	private void showProduct() {
		productView.startAnimation(productShowAnimSet);
		contentView.startAnimation(contentHideAnimSet);
	}
	
	/**
	 * Reverse of showProduct. The product hide set's listener restores the content view and hides
	 * the product view.
	 */
	private void hideProduct() {
		productView.startAnimation(productHideAnimSet);
		contentView.startAnimation(contentShowAnimSet);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Loads the account on resume only when the application's isLand flag is set. Otherwise
		// data arrives only through pull-down refresh.
		if(MyApplication.getInstance().isLand)
			requestAccount(true);
	}
}
