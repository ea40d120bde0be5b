/*
 * Runs the account security screen, refetching security info on each resume so setView can fill
 * the avatar, phone, user name, real-name, pay-password and email rows and cache the response for
 * the pay-password tap. Tapping the avatar opens photoDialog, which initDialog builds before
 * bindEvent wires the tap. A camera capture or gallery pick comes back through onActivityResult
 * and goes to CropImageActivity. The cropped path then goes to requestToImage, which uploads the
 * file, posts the returned imgUrl as the avatar and refetches. The camera file name lives in
 * localTempImageFileName and survives recreation through the saved state.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rd.app.activity.AutoInvestAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.PasswordManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.bean.s.SUploadAvatarBean;
import com.rd.app.bean.s.SUploadAvatarUrlBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.crop.CropImageActivity;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.ImageLoader;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_account_safe;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *描述:账户安全--首页
 */
public class AccountSafeFrag extends BasicFragment<Frag_account_safe> {
	//照片全路径   
	public static String IMAGE_PATH = "cdjr";  
    /**
     * FILE_LOCAL is computed once at class load from the starting value of IMAGE_PATH, so
     * assigning IMAGE_PATH later does not move these directories; camera shots are written to and
     * read back from FILE_PIC_SCREENSHOT.
     */
    public static final File FILE_SDCARD = Environment  
            .getExternalStorageDirectory();  
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);  
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,  
            "images/screenshots");  
    
	/**
	 * Request codes that onActivityResult uses to tell the three results apart: gallery pick
	 * (100), camera capture (200) and crop finished (300).
	 */
	private int FLAG_CHOOSE_IMG=100;
	private int FLAG_CHOOSE_PHONE=200;
	private int FLAG_MODIFY_FINISH=300;
	/**
	 * Holds the camera file name between the capture intent and its result; it is kept in the
	 * saved state in case the fragment is recreated in between.
	 */
	private String localTempImageFileName = "";
	
	private Dialog photoDialog;
	private Dialog pwdDialog;
	private Dialog dialog;
	private String path;
	/**
	 * Null until the first securityInfo response reaches setView; the pay-password tap reads it.
	 */
	private RRealNameBean bean;
	/**
	 * The file name is restored before the dialogs are built, so a camera result that arrives
	 * after recreation still points at the captured file rather than at an empty name.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState!=null)
			localTempImageFileName = savedInstanceState.getString("localTempImageFileName", "");
		initDialog();
		bindEvent();
	}
	/**
	 * Called with each securityInfo response; stub_id is set on the shared ImageLoader before
	 * DisplayImage so it applies to this avatar load.
	 */
	private void setView(RRealNameBean bean){
		ImageLoader.getInstances(getActivity()).stub_id=R.drawable.default_tx;
		ImageLoader.getInstances(getActivity()).DisplayImage(bean.getAvatar(), viewHolder.account_riv_head);
		viewHolder.account_safe_tv_bind_phone.setText(bean.getHide_phone());
		String name =bean.getUsername();
		viewHolder.account_safe_tv_user_name.setText(name);
		//判断是否有开通资金托管
		if(bean.getRealname_status()==1){
			viewHolder.account_safe_tv_pay_account.setText(bean.getHide_realname());
			viewHolder.account_safe_tv_pay_account.setCompoundDrawablesWithIntrinsicBounds( null, null,null, null);
			viewHolder.account_safe_rl_pay_account.setOnClickListener(null);
		}else{
			viewHolder.account_safe_tv_pay_account.setText(this.getString(R.string.account_safe_tv_no_confirm));
		}
		// Has_set_paypwd is compared as the string "1", so null or any other value shows the
		// set-password label.
		if("1".equals(bean.getHas_set_paypwd()))
			viewHolder.account_safe_tv_pay.setText(this.getString(R.string.pwd_manager_tv_update_pay_pwd));
		else
			viewHolder.account_safe_tv_pay.setText(this.getString(R.string.pwd_manager_tv_set));
		//判断是否绑定邮箱
		if(bean.getEmail_status()==1){
			viewHolder.account_safe_tv_bind_email.setText(bean.getHide_email());
			viewHolder.account_safe_rl_bind_email.setOnClickListener(null);
			viewHolder.account_safe_tv_bind_email.setCompoundDrawablesWithIntrinsicBounds( null, null,null, null);
		}else{
			viewHolder.account_safe_tv_bind_email.setText(this.getString(R.string.account_safe_tv_no_bind));
		}
		// Stored last, so the pay-password tap always sees the same bean the labels were drawn
		// from.
		this.bean=bean;
	}

	private void bindEvent(){
		setHeader(true,getString(R.string.account_safe_title),"",null);
		viewHolder.account_riv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//上传头像
				photoDialog.show();
			}

		});
		//点击开通实名认证，开通第三方资金托管账户（实名认证）
		viewHolder.account_safe_rl_pay_account.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				ActivityUtils.push(getActivity(), OpenAccountAct.class,intent);
				
			}
		});
		//点击修改交易密码，设置交易密码
		viewHolder.account_safe_rl_update_pay_pwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// bean is null until securityInfo returns; a tap before that does nothing.
				if(bean==null)
					return;
				Intent intent=new Intent();
				// The same "1" test as setView decides the mode: "setPayPwd" when no pay password
				// exists, "payPwd" to change an existing one.
				if(!"1".equals(bean.getHas_set_paypwd()))
					intent.putExtra("type", "setPayPwd");
				else
					intent.putExtra("type", "payPwd");
				ActivityUtils.push(getActivity(), PwdUpdateAct.class,intent);
			}
		});
		//点击修改登入密码
		viewHolder.account_safe_rl_pwd_manager.setOnClickListener(new View.OnClickListener() {
			
			@Override 
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), PasswordManagerAct.class);
			}		
		});
		viewHolder.account_safe_btn_login_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm action clears the lock password and the stored user info, then sets
				// isHome before pushing MainTabAct; each tap builds a new dialog into the shared
				// field.
				dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				SharedInfo sharedInfo = SharedInfo.getInstance();
				LockManager.getInstance().setPassword(null);
				sharedInfo.setUserInfoBean(null);
				MyApplication.getInstance().isHome=true;
				ActivityUtils.push(getActivity(), MainTabAct.class);
				dialog.dismiss();
					}
				},getString(R.string.other_dialog_exit), true);
				dialog.show();
			}
		});
		viewHolder.account_safe_rl_bind_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), BindEmailAct.class);
				
			}
		});
		viewHolder.account_safe_rl_auto_invest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), AutoInvestAct.class);
			}
		});
	}
	/**
	 * 获取安全中心 信息 ;
	 */
	private void initRealInfo() {
		// Each response replaces the screen state through setView, so this also refreshes the
		// avatar after an upload.
		NetUtils.send("account/securityInfo.html", new STokenBean(), RRealNameBean.class, new QuickRequest<RRealNameBean>(getActivity()) {
			@Override
			protected void onDataBean(RRealNameBean bean) {
				setView(bean);
			}
		});
	} 
	
	private void initDialog(){
		photoDialog = dia.getPhotoDialog(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				photoDialog.dismiss();
				// The camera path runs only when external storage is mounted; otherwise the dialog
				// closes and nothing else happens.
				if (Environment.getExternalStorageState().equals(    
		                Environment.MEDIA_MOUNTED)) { // 检查sd卡是否可用   
					//调用系统相机
					try{
						localTempImageFileName = "";  
						// The name is the current time in milliseconds, e.g. 1234567890123.jpg, so
						// each capture gets a new file under FILE_PIC_SCREENSHOT.
						localTempImageFileName = String.valueOf((new Date()).getTime())  
						        + ".jpg";  
						File filePath = FILE_PIC_SCREENSHOT;
						// mkdirs creates the whole images/screenshots chain under the storage root
						// when it is missing.
						if (!filePath.exists()) {  
					            filePath.mkdirs();  
					     }  
					    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
					    File f = new File(filePath, localTempImageFileName);  
					    Uri u = Uri.fromFile(f);  
					    intent.putExtra("orientation", 0);  
					    // EXTRA_OUTPUT makes the camera write the full image to this file, so the
					    // camera branch of onActivityResult rebuilds the path from
					    // localTempImageFileName rather than reading the returned Intent.
					    intent.putExtra(MediaStore.EXTRA_OUTPUT, u); 
					    startActivityForResult(intent, FLAG_CHOOSE_PHONE);
					}catch(ActivityNotFoundException ex){
						// A missing camera app is only logged; the user gets no feedback.
						ex.printStackTrace();
					}
				 }
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				photoDialog.dismiss();
				//调用系统图库
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_PICK);
		        intent.setType("image/*");
		        startActivityForResult(intent, FLAG_CHOOSE_IMG);
				
			}
		});
	}
    @SuppressLint("ShowToast")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A URI with an authority is treated as a content URI and resolved to a file path through
        // its DATA column; a URI without one is used directly through getPath.
        if (requestCode == FLAG_CHOOSE_IMG
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
            		Uri uri = data.getData(); 
            		if (!TextUtils.isEmpty(uri.getAuthority())) {  
            		        //查询选择图片  
            		       Cursor cursor = getActivity().getContentResolver().query(  
            		                uri,  
            		                new String[] { MediaStore.Images.Media.DATA },  
            		                null,   
            		                null,   
            		                null);     
            		        //返回 没找到选择图片  
            		       if (null == cursor) {  
            		            // A null cursor or an empty result both end with the no-picture
            		            // toast and no crop step.
            		            Toast.makeText(getActivity(), getString(R.string.none_picture), Toast.LENGTH_SHORT).show();  
            		       } else if (!cursor.moveToFirst()) {
            		            cursor.close();
            		            Toast.makeText(getActivity(), getString(R.string.none_picture), Toast.LENGTH_SHORT).show();
            		       } else {
            		    	   // The first row's DATA column is taken as the image path.
            			       //获取图片路径  
            			       String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            			       cursor.close();  
            			       Intent intent = new Intent(getActivity(),CropImageActivity.class);
            			       intent.putExtra("path", path);//图片路径
            			       startActivityForResult(intent, FLAG_MODIFY_FINISH);
            		       }
            		    } else {  
            		    	Intent intent = new Intent(getActivity(),CropImageActivity.class);
           			        intent.putExtra("path", uri.getPath());
           			        startActivityForResult(intent, FLAG_MODIFY_FINISH);
            		    } 
            }  
        } else if (requestCode == FLAG_CHOOSE_PHONE
                && resultCode == Activity.RESULT_OK) {  
            // The captured file is located from the saved name alone, so this depends on
            // localTempImageFileName having survived any recreation.
            File picture = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);  
            Intent intent = new Intent(getActivity(),CropImageActivity.class); 
            intent.putExtra("path", picture.getAbsolutePath());
            startActivityForResult(intent, FLAG_MODIFY_FINISH);
        }else if(requestCode == FLAG_MODIFY_FINISH
        		&& resultCode == Activity.RESULT_OK){
        	// The crop activity returns the cropped image's path under "path", and that path is
        	// uploaded.
        	if(data!=null){
        		String path = data.getStringExtra("path");
        		System.out.println("zuihou "+path);
        		//上传到服务器，并显示出来
        		requestToImage(path);
        	}
        }
    }
    /**
     * The existence check only logs; the upload goes ahead either way. The upload is two requests:
     * the first sends the file and gets back imgUrl, and the second stores that URL as the avatar.
     */
    private void requestToImage(final String path){
    	File file = new File(path);
		if(file.exists()){
			Log.d("File", "true");
		}else{
			Log.d("File", "false");
		}
		SUploadAvatarBean bean = new SUploadAvatarBean(path);
		// nid--图片名称
		bean.setNid("avatar");
		//请求上传图片
		NetUtils.send(AppConfig.URL_UPLOAD, bean, new EasyRequest(){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				//请求第二次服务器返回的图片路径地址
				String url = data.getString("imgUrl");
				SUploadAvatarUrlBean sBean = new SUploadAvatarUrlBean();
				sBean.setImgUrl(url);
				NetUtils.send("account/uploadAvatar.html", sBean, new EasyRequest() {
					
					@Override
					protected void onData(JSONObject data) throws JSONException {
						AppTools.toast(getString(R.string.account_safe_tv_upload_success));
						// Refetching security info redraws the avatar from the server's new value.
						initRealInfo();
					}
				});
			}
		}, true);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Saving the camera file name lets onActivityCreated restore it if the fragment is
    	// recreated while the camera is open.
    	outState.putString("localTempImageFileName", localTempImageFileName);
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// Refetching on every resume picks up changes made in the screens this one opens, such as
    	// opening an account, binding an email or setting a pay password.
    	initRealInfo();
    }
    
}
