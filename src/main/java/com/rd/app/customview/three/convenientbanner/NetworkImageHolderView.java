/*
 * One page of the home banner: an ImageView cropped to fill the page, whose picture loads from the
 * bean's pic_path through the shared ImageLoader. While loading, on an empty path and on failure
 * it shows the default banner drawable.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rd.app.bean.r.RBannerBean;
import com.rd.qqw.R;

/**
 * 首页 banner 的一页：按图片地址加载网络图片，加载中和失败时显示默认图。
 */
public class NetworkImageHolderView implements CBPageAdapter.Holder<RBannerBean> {

	/**
	 * Shared by all pages. Memory caching lets a page that scrolls back into view reuse its loaded
	 * bitmap.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.banner_default)
			.showImageForEmptyUri(R.drawable.banner_default)
			.showImageOnFail(R.drawable.banner_default)
			.cacheInMemory(true)
			.build();

	/**
	 * Set by createView and read by UpdateUI, so createView must run first on each holder.
	 */
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, RBannerBean data) {
		ImageLoader.getInstance().displayImage(data.getPic_path(), imageView, OPTIONS);
	}
}
