/*
 * Holds the borrow_description layout, whose only bound view is the WebView content_web;
 * ReflectUtils throws if that id holds another view type.
 */
package com.rd.qqw.gen.viewholder;

import android.webkit.WebView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Borrow_description extends AbstractViewHolder {
   @ViewInject(rid=R.id.content_web)
   public  WebView   content_web;

    @Override
    public final int getRId() {
        return R.layout.borrow_description;
    }
}
//GEN:VHEND
