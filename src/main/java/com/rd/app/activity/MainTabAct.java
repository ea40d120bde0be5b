/*
 * Main screen with four bottom tabs (home, product list, account, more) that swap fragments inside
 * main_fl_content. A fragment is created the first time its tab is chosen, and after that it is
 * hidden and shown rather than replaced, so each keeps its state. initBtm remembers the selected
 * tab's view, icon, label and normal icon, so the next switch can restore the old tab's look and
 * highlight the new one. onResume reads the isProduct and isHome flags on MyApplication to jump to
 * a tab. The account tab opens only when isLand is set; otherwise it shows a login hint dialog.
 */
package com.rd.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.rd.app.activity.fragment.AccountFrag;
import com.rd.app.activity.fragment.HomeFrag;
import com.rd.app.activity.fragment.MoreFrag;
import com.rd.app.activity.fragment.ProductListFrag;
import com.rd.app.custom.MyApplication;
import com.rd.app.lock.LockManager;
import com.rd.app.utils.BaseParam;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.umeng.update.UmengUpdateAgent;

public class MainTabAct extends FragmentActivity implements View.OnClickListener{

	private Context context = this;
	@ViewInject(R.id.main_ll_home)
	private LinearLayout ll_home;
	@ViewInject(R.id.main_ll_list)
	private LinearLayout ll_list;
	@ViewInject(R.id.main_ll_account)
	private LinearLayout ll_account;
	@ViewInject(R.id.main_ll_more)
	private LinearLayout ll_more;

	@ViewInject(R.id.main_iv_home)
	private ImageView iv_home;
	@ViewInject(R.id.main_iv_list)
	private ImageView iv_list;
	@ViewInject(R.id.main_iv_account)
	private ImageView iv_account;
	@ViewInject(R.id.main_iv_more)
	private ImageView iv_more;

	@ViewInject(R.id.main_tv_home)
	private TextView tv_home;
	@ViewInject(R.id.main_tv_list)
	private TextView tv_list;
	@ViewInject(R.id.main_tv_account)
	private TextView tv_account;
	@ViewInject(R.id.main_tv_more)
	private TextView tv_more;

	@ViewInject(R.id.main_fl_content)
	private FrameLayout fl_content;

	private FragmentManager fragmentMgr;
	/**
	 * A fresh transaction is begun into this shared field for each switch, then committed.
	 */
	private FragmentTransaction fragmentTs;

	private HomeFrag mHomeFrag;
	private ProductListFrag mProductListFrag;
	private AccountFrag mAccountFrag;
	private MoreFrag mMoreFrag;

	/**
	 * These fields describe the tab that is selected now; previousIvImg holds its unselected
	 * drawable so the icon can be restored.
	 */
	private View previousV;
	private ImageView previousIv;
	private TextView previousTv;
	private Integer previousIvImg;
	/**
	 * Public and held in a field so the dialog's own button listener can dismiss it.
	 */
	public Dialog dialog;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);
		ActivityUtils.registerActivityOnCreate(this);
		setContentView(R.layout.act_main);
		// Fills the @ViewInject fields and binds @OnClick. It must follow setContentView, because
		// the views are looked up in that layout.
		ViewUtils.inject(this);
		fragmentMgr = getSupportFragmentManager();
		// Must come after the manager is set and the views are injected, since initFragment uses
		// fragmentMgr and ll_home.
		initFragment();

	}


	public void initFragment() {
		mHomeFrag = new HomeFrag();
		fragmentTs = fragmentMgr.beginTransaction();
		fragmentTs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// The home fragment is added under the tag BaseParam.FRAGMENT_NAME.
		fragmentTs.add(R.id.main_fl_content, mHomeFrag,BaseParam.FRAGMENT_NAME);
		initBtm(ll_home, R.id.main_iv_home, R.id.main_tv_home,
				R.drawable.bottom_home_style, R.drawable.tab_home_click);
		// Unlike commit, this does not throw if the activity's state has already been saved.
		fragmentTs.commitAllowingStateLoss();
	}
	/**
	 * On the first call previousIv is null, so nothing is restored. Switching from home to list,
	 * for example, resets the home icon to bottom_home_style and its label to the normal color,
	 * then sets the list icon to tab_product_click and its label to the pressed color.
	 */
	private void initBtm(View v, int ivId, int tvId, int ivImg, int ivSelImg) {
		previousV = v;

		if (previousIv != null && previousIvImg!=0) {
			previousIv.setBackgroundResource(previousIvImg);

		}

		if (previousTv != null) {
			previousTv.setTextColor(getResources().getColor(R.color.tab_tv_normal));
		}

		previousIv = (ImageView) findViewById(ivId);
		previousTv = (TextView) findViewById(tvId);
		previousIvImg = ivImg;
		previousIv.setBackgroundResource(ivSelImg);
		previousTv.setTextColor(getResources().getColor(R.color.tab_tv_press));
	}
	@OnClick({ R.id.main_ll_home, R.id.main_ll_list, R.id.main_ll_account, R.id.main_ll_more })
	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing. previousV is set by initFragment,
		// so it exists once onCreate has run.
		if (previousV.getId() != v.getId()) {
			fragmentTs = fragmentMgr.beginTransaction();
			// Every existing fragment is hidden first, so only the one shown below stays visible.
			hideAllFragment(fragmentTs);
			switch (v.getId()) {
			case R.id.main_ll_home://首页
				if (mHomeFrag == null) {
					mHomeFrag = new HomeFrag();
					fragmentTs.add(R.id.main_fl_content, mAccountFrag);
				} else {
					fragmentTs.show(mHomeFrag);
				}
				initBtm(v, R.id.main_iv_home, R.id.main_tv_home,
						R.drawable.bottom_home_style,
						R.drawable.tab_home_click);
				fragmentTs.commit();
				break;
			case R.id.main_ll_list://投资产品列表项
				if (mProductListFrag == null) {
					mProductListFrag = new ProductListFrag();
					fragmentTs.add(R.id.main_fl_content, mProductListFrag);
				} else {
					fragmentTs.show(mProductListFrag);
				}
				initBtm(v, R.id.main_iv_list, R.id.main_tv_list,
						R.drawable.bottom_list_style,
						R.drawable.tab_product_click);
				fragmentTs.commit();
				break;
			case R.id.main_ll_account://我的帐户
				// When isLand is false, the hides begun above are never committed and previousV is
				// not changed. The current tab therefore stays visible and selected while the
				// dialog shows.
				if (MyApplication.getInstance().isLand) {
					if (mAccountFrag == null) {
						mAccountFrag = new AccountFrag();
						fragmentTs.add(R.id.main_fl_content, mAccountFrag);
					} else {
						fragmentTs.show(mAccountFrag);
					}
					initBtm(v, R.id.main_iv_account, R.id.main_tv_account,
							R.drawable.bottom_account_style,
							R.drawable.tab_account_click);
					fragmentTs.commit();
					break;
				}
				dialog = new GetDialog().getHintDialog(context,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The dialog's button opens LoginAct and closes the dialog.
								ActivityUtils.push(MainTabAct.this,
										LoginAct.class);
								dialog.dismiss();
							}
						}, getString(R.string.login_frist1), true);
				dialog.show();
				break;
			case R.id.main_ll_more://更多
				if (mMoreFrag == null) {
					mMoreFrag = new MoreFrag();
					fragmentTs.add(R.id.main_fl_content, mMoreFrag);
				} else {
					fragmentTs.show(mMoreFrag);
				}
				initBtm(v, R.id.main_iv_more, R.id.main_tv_more,
						R.drawable.bottom_more_style,
						R.drawable.tab_more_click);
				fragmentTs.commit();
				break;
			default:

				break;
			}

		}
	}
	private void hideAllFragment(FragmentTransaction fragmentTransaction) {
		if (mHomeFrag != null) {
			fragmentTransaction.hide(mHomeFrag);
		}
		if (mProductListFrag != null) {
			fragmentTransaction.hide(mProductListFrag);
		}
		if (mAccountFrag != null) {
			fragmentTransaction.hide(mAccountFrag);
		}
		if (mMoreFrag != null) {
			fragmentTransaction.hide(mMoreFrag);
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on key down and handed to ActivityUtils.onExit, so the default finish
		// of this activity does not run.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ActivityUtils.onExit();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(MyApplication.getInstance().isProduct){
			// Each flag is cleared before it is acted on, so the jump happens once per request.
			MyApplication.getInstance().isProduct = false;
			fragmentTs = fragmentMgr.beginTransaction();
			hideAllFragment(fragmentTs);
			if (mProductListFrag == null) {
				mProductListFrag = new ProductListFrag();
				fragmentTs.add(R.id.main_fl_content, mProductListFrag);
			} else {
				fragmentTs.show(mProductListFrag);
			}
			initBtm(ll_list, R.id.main_iv_list, R.id.main_tv_list,
					R.drawable.bottom_list_style,
					R.drawable.tab_product_click);
			fragmentTs.commit();
		}else if(MyApplication.getInstance().isHome){
			MyApplication.getInstance().isHome = false;
			fragmentTs = fragmentMgr.beginTransaction();
			hideAllFragment(fragmentTs);
			// mHomeFrag can be shown directly, because initFragment always creates it in onCreate.
			fragmentTs.show(mHomeFrag);
			initBtm(ll_home, R.id.main_iv_home, R.id.main_tv_home,
					R.drawable.bottom_home_style,
					R.drawable.tab_home_click);
			fragmentTs.commit();
		}
		// The lock check runs on every resume, including after the tab jumps above.
		LockManager.getInstance().checkLock(this);

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

}
