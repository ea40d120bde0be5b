/*
 * Opens About through MoreFragTest's helper and checks the title text and that the holder's image
 * has a drawable.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;

import com.rd.app.activity.AboutAct;
import com.rd.qqw.gen.viewholder.Frag_about;

import org.junit.Test;

public class AboutFragTest extends AccountHost {

	@Test
	public void aboutShowsItsTitleAndImage() {
		AboutAct about = MoreFragTest.openFromMore("关于我们", AboutAct.class);
		assertTrue(shows(about, "关于我们"));
		assertNotNull(((Frag_about) holder(about)).about_iv.getDrawable());
	}
}
