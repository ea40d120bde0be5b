/*
 * Runs the feedback form. A TextWatcher updates a remaining-characters label and the isCommit flag
 * as the user types, and the header's commit button posts the text to "extra/feedback.html" only
 * when isCommit is set. On success a one-button dialog appears, and closing it by either its
 * button or cancel finishes the host activity.
 */
package com.rd.app.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.bean.s.SFeedbackBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_back;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	描述:意见反馈--首页
 * 
 */
public class BackFrag extends BasicFragment<Frag_back> {
	
	/**
	 * MAX_NUM only drives the counter text; nothing here limits input, so 205 characters shows -5
	 * remaining.
	 */
	private static final int MAX_NUM = 200;
	private AppDialog hintDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	private void init(){
		setHeader(true, getString(R.string.more_yjfk), getString(R.string.more_commit), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isCommit is true for any non-empty text, including text that is only spaces.
				if(isCommit){
					http(viewHolder.back_et_content.getText().toString());
				}else{
					AppTools.toast("你尚未填写任何意见及建议");
				}
			}
		});
		
		viewHolder.back_tv_num.setText(getString(R.string.back_remain)+MAX_NUM+getString(R.string.back_text));
		viewHolder.back_et_content.addTextChangedListener(new TextWatcher() {
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before,
	                int count) {
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	            
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	        	// The label is rebuilt on each change as the prefix, MAX_NUM minus the current
	        	// length, and the suffix, e.g. 30 characters gives 170.
	        	viewHolder.back_tv_num.setText(getString(R.string.back_remain)+(MAX_NUM-s.length())+getString(R.string.back_text));
	        	if(s.length()>0) isCommit = true;
	        	else isCommit = false;
	        }
	               
	    });
		
		initDialog();
	}
	
	private boolean isCommit = false;
	
	private void initDialog(){
		// Built once; both the confirm button and a cancel dismiss the dialog and finish the
		// activity, so a successful submit always leaves the screen.
		hintDialog = new AppDialog(getActivity(), R.style.dialog_style);
		hintDialog.setDialogEnsureListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
				getActivity().finish();
			}
		}, getString(R.string.dia_know));
		hintDialog.setDialogTitle(getString(R.string.dia_title_commit));
		hintDialog.setDialogHint(getString(R.string.dia_hint_commit));
		hintDialog.setDialogCancelShow(false);
		hintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hintDialog.dismiss();
				getActivity().finish();
			}
		});
	}
	
	private void http(String content){
		SFeedbackBean bean = new SFeedbackBean();
		bean.setContent(content);
		// The dialog is shown only from the success callback, so a failed post leaves the user on
		// the form with the text intact.
		NetUtils.send("extra/feedback.html", bean, new EasyRequest(getActivity(), true) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				hintDialog.show();
			}
		});
	}
}
