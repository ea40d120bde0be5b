/*
 * Shows a borrow description as HTML: newInstance stores the text in the fragment arguments, and
 * onActivityCreated reads it back and loads it into the web view.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.qqw.gen.viewholder.Borrow_description;

/**借款描述
 * 
 */
public class BorrowDescriptionTabContent extends BasicFragment<Borrow_description> {

	private String content;
	
	public static BorrowDescriptionTabContent newInstance(String content) {
		BorrowDescriptionTabContent fragment = new BorrowDescriptionTabContent();
		Bundle arg = new Bundle();
		arg.putString("content", content);
		fragment.setArguments(arg);
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		content = getArguments().getString("content");
		// With a null base URL the page loads as about:blank, so relative links or image paths in
		// the HTML have nothing to resolve against.
		getViewHolder().content_web.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);  
	}

	
}
