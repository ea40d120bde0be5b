/*
 * Binds nine TextView fields of the user info layout (name, age, city, education, marriage, work
 * experience, income range, house and car status), each to its matching id, with no data or logic.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class User_info_layout extends AbstractViewHolder{

	@ViewInject(rid=R.id.work_experience)
	public TextView work_experience;
	@ViewInject(rid=R.id.marriage)
	public TextView marriage;
	@ViewInject(rid=R.id.city)
	public TextView city;
	@ViewInject(rid=R.id.income_range)
	public TextView income_range;
	@ViewInject(rid=R.id.user_name)
	public TextView user_name;
	@ViewInject(rid=R.id.age)
	public TextView age;
	@ViewInject(rid=R.id.education)
	public TextView education;
	@ViewInject(rid=R.id.house_status)
	public TextView house_status;
	@ViewInject(rid=R.id.car_status)
	public TextView car_status;
	/**
	 * Final, so user_info_layout is always the layout these nine ids are found in.
	 */
	@Override
	public final int getRId() {
		return R.layout.user_info_layout;
	}

}
