/*
 * Shows the pictures uploaded for one borrow. newInstance stores the borrow id in the arguments,
 * and onActivityCreated reads it and requests bond/borrowUploadList.html. Each returned pic_path
 * becomes a new ImageView appended to image_container and loaded through Universal Image Loader.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.bean.s.SBondBorrowInfo;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Borrow_info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondBorrowInfoTab extends BasicFragment<Borrow_info> {
    private int borrow_id;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the plain Bundle written by newInstance, not the Gson form used by BasicFragment;
        // without those arguments getArguments() returns null.
        borrow_id = getArguments().getInt("borrow_id");
        callHttp();

    }


    /**
     * Creates the tab with borrow_id stored as an int argument, the form onActivityCreated
     * expects.
     */
    public static BondBorrowInfoTab newInstance(int borrow_id) {

        BondBorrowInfoTab fragment= new BondBorrowInfoTab();
        Bundle args = new Bundle();
        args.putInt("borrow_id", borrow_id);
        fragment.setArguments(args);
        return fragment;

    }

    private void callHttp() {
        SBondBorrowInfo sBean = new SBondBorrowInfo();
        sBean.setBorrow_id(borrow_id);
        NetUtils.send("bond/borrowUploadList.html", sBean, new EasyRequest(getActivity()) {
            @Override
            protected void onData(JSONObject response) throws JSONException {
                JSONArray array = response.getJSONArray("borrow_upload_list");

                // Each entry adds one full-width image below the previous ones; the container is
                // not cleared first, so images are appended to what it already holds.
                for (int i = 0; i < array.length(); i++) {
                    final String imageUrl=array.getJSONObject(i).getString("pic_path");

                    ImageView iv=new ImageView(getActivity());
                    LinearLayout.LayoutParams  params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // topMargin is in raw pixels, so the 20-unit gap varies with screen density.
                    params.topMargin=20;
                    iv.setLayoutParams(params);
                    // The image loads asynchronously, so the view is added to the container before
                    // its picture arrives.
                    ImageLoader.getInstance().displayImage(imageUrl,iv);
                    viewHolder.image_container.addView(iv);
                }

            }
        });
    }
}
