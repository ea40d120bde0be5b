package com.rd.app.activity;

import com.rd.app.activity.fragment.ProductDetailFrag;

/**
 * 产品详情
 */
public class ProductDetailAct extends BasicFragmentActivity<ProductDetailFrag> {

}
