/*
 * Shows the uploaded images for one borrow: the uuid arrives as a string argument and is sent as a
 * long to invest/borrowUploadList.html. Each pic_path in the reply becomes a full-width ImageView
 * that is appended to image_container and filled by ImageLoader.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Borrow_info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款信息
 *
 */
public class BorrowInfoTab extends BasicFragment<Borrow_info> {

	private String uuid;

	/**
	 * uuid must be a decimal number string, because callHttp parses it with Long.parseLong, which
	 * throws NumberFormatException on null or non-numeric text.
	 */
	public static BorrowInfoTab newInstance(String uuid) {
		BorrowInfoTab fragment = new BorrowInfoTab();
		Bundle bundle = new Bundle();
		bundle.putString("uuid", uuid);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		uuid = getArguments().getString("uuid");
		callHttp();
	}

	private void callHttp() {
		SFlowDetailBean sBean = new SFlowDetailBean();
		sBean.setUuid(Long.parseLong(uuid));
		NetUtils.send("invest/borrowUploadList.html", sBean, new EasyRequest(getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("borrow_upload_list");
				for(int i=0;i<array.length();i++){
					// getString throws if an entry lacks pic_path, which stops the loop; images
					// added before that entry stay on screen.
					String imageUrl = array.getJSONObject(i).getString("pic_path");
					ImageView iv = new ImageView(getActivity());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					// Layout margins are in pixels, so this gap is 20 px whatever the screen
					// density.
					params.topMargin = 20;
					iv.setLayoutParams(params);
					ImageLoader.getInstance().displayImage(imageUrl, iv);
					// Views are only appended, never removed, so each completed request adds its
					// images after any already present.
					viewHolder.image_container.addView(iv);
				}
			}
		});
	}

}
