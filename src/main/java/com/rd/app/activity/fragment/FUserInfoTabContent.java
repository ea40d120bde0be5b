/*
 * Shows the borrower profile attached to one flow product. A caller builds the fragment with
 * newInstance, which stores the product uuid in its arguments; on creation the uuid is read back
 * and the flowDetail request is sent. The reply's flow_detail.userBaseInfo object is parsed into a
 * bean, and its numeric codes are turned into display text, one switch per field.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.app.bean.r.RBorrowerInfoBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.qqw.gen.viewholder.User_info_layout;

import org.json.JSONException;
import org.json.JSONObject;

public class FUserInfoTabContent extends BasicFragment<User_info_layout>{

    private long uuid;
    private RBorrowerInfoBean infoBean;

    /**
     * Arguments are kept when the system re-creates the fragment, unlike constructor parameters,
     * so the uuid survives a restore.
     */
    public static FUserInfoTabContent newInstance(long uuid){
        FUserInfoTabContent fragment = new FUserInfoTabContent();
        Bundle arg = new Bundle();
        arg.putLong("uuid", uuid);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment having been built by newInstance; without setArguments,
        // getArguments returns null.
        uuid = getArguments().getLong("uuid");
        callHttp();
    }

    private void callHttp() {
        //获取流转标详情
        SFlowDetailBean request = new SFlowDetailBean();
        request.setUuid(uuid);
        NetUtils.send("invest/flowDetail.html", request, new EasyRequest(getActivity()) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONObject object = data.getJSONObject("flow_detail");
                Gson gson = new Gson();
                // Only the userBaseInfo object under flow_detail is read; if either key is
                // missing, getJSONObject throws a JSONException out of onData.
                RBorrowerInfoBean infoBean = gson.fromJson(object.getJSONObject("userBaseInfo").toString(), RBorrowerInfoBean.class);
                getViewHolder().user_name.setText("张三");
                // The birthday timestamp is formatted as a year-month-day date.
                getViewHolder().age.setText(AppTools.timestampTotime(infoBean.getBirthday(), "yyyy-MM-dd"));//userBaseInfo
                // A status of 0 shows 无 and any other value shows 有.
                getViewHolder().car_status.setText(infoBean.getCarStatus() == 0 ? "无" : "有");
                getViewHolder().house_status.setText(infoBean.getHouseStatus() == 0 ? "无" : "有");
                // Province and city are joined with no separator, e.g. 浙江 and 杭州 show 浙江杭州.
                getViewHolder().city.setText(infoBean.getProvince() + infoBean.getCity());

                //教育情况
                int education = infoBean.getEducation();
                // Codes 1 to 8 run from primary school up to doctorate and 9 means other; any
                // other code leaves the view's text unchanged.
                switch (education) {
                    case 1:
                        getViewHolder().education.setText("小学");
                        break;
                    case 2:
                        getViewHolder().education.setText("初中");
                        break;
                    case 3:
                        getViewHolder().education.setText("高中");
                        break;
                    case 4:
                        getViewHolder().education.setText("中专");
                        break;
                    case 5:
                        getViewHolder().education.setText("大专");
                        break;
                    case 6:
                        getViewHolder().education.setText("本科");
                        break;
                    case 7:
                        getViewHolder().education.setText("硕士");
                        break;
                    case 8:
                        getViewHolder().education.setText("博士");
                        break;
                    case 9:
                        getViewHolder().education.setText("其他");
                        break;
                }

                //每月收入范围
                int income_range = infoBean.getMonthIncomeRange();
                // Codes 1 to 8 are monthly income bands in thousands, from under 3k to over 20k;
                // unknown codes leave the field unchanged.
                switch (income_range) {
                    case 1:
                        getViewHolder().income_range.setText("3k以下");
                        break;
                    case 2:
                        getViewHolder().income_range.setText("3K-5k");
                        break;
                    case 3:
                        getViewHolder().income_range.setText("5k-8k");
                        break;
                    case 4:
                        getViewHolder().income_range.setText("8k-10k");
                        break;
                    case 5:
                        getViewHolder().income_range.setText("10k-13k");
                        break;
                    case 6:
                        getViewHolder().income_range.setText("13k-15k");
                        break;
                    case 7:
                        getViewHolder().income_range.setText("15k-20k");
                        break;
                    case 8:
                        getViewHolder().income_range.setText("20k以上");
                        break;
                }

                //婚姻状态
                int marriage = infoBean.getMaritalStatus();
                // Unlike the other codes this one starts at 0 (unmarried) and runs to 3 (widowed).
                switch (marriage) {
                    case 0:
                        getViewHolder().marriage.setText("未婚");
                        break;
                    case 1:
                        getViewHolder().marriage.setText("已婚");
                        break;
                    case 2:
                        getViewHolder().marriage.setText("离异");
                        break;
                    case 3:
                        getViewHolder().marriage.setText("丧偶");
                        break;
                }

                //工作经验
                int work_experience = infoBean.getWorkExperience();
                // Codes 1 to 4 are bands of working years; 0 or any other value leaves the field
                // as it was.
                switch (work_experience) {
                    case 1:
                        getViewHolder().work_experience.setText("0-3年");
                        break;
                    case 2:
                        getViewHolder().work_experience.setText("3-5年");
                        break;
                    case 3:
                        getViewHolder().work_experience.setText("5-8年");
                        break;
                    case 4:
                        getViewHolder().work_experience.setText("8年以上");
                        break;
                }
            }
        });
    }
}
