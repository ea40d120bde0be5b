/*
 * Lists the user's bank cards and lets a card be disabled after a confirmation dialog. The list is
 * fetched from account/banklist.html on every resume. Each fetch replaces bankList and builds a
 * new adapter from it. delBank reads the card at the tapped position and then refetches. The
 * header's right button for adding a card shows only while the number of fetched cards is below
 * the server's bank_num. The empty view opens AddBankAct.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.rd.act.adapter.BankCardAdapter;
import com.rd.app.activity.AddBankAct;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.s.SDelBankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_bank;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankFrag extends BasicFragment<Frag_bank> {

    /**
     * Shared by the list click handler, delBank and the adapter; initBankList swaps in a new list
     * instance instead of filling this one.
     */
    private List<BankCardBean> bankList = new ArrayList<BankCardBean>();

    private BankCardAdapter adapter;

    private Dialog dialog;

    /**
     * Card limit taken from the server's bank_num, compared with the fetched card count to decide
     * whether adding a card is offered.
     */
    private Integer bankNum = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no cards, the list shows no_bank_view instead, and tapping that view opens
        // AddBankAct.
        viewHolder.bank_list.setEmptyView(viewHolder.no_bank_view);
        setHeader(true, getString(R.string.bank_card), null);
        bindEvent();
        // Binds an adapter over the still-empty list so the list view has an adapter before the
        // first fetch returns.
        bindAdapter();
    }

    private void bindEvent() {

        viewHolder.bank_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A can_disable value of exactly "0" blocks disabling; any other value, null
                // included, goes on to the confirmation dialog.
                if ("0".equals(bankList.get(position).getCan_disable())) {
                    AppTools.toast(getString(R.string.bank_card_can_dis_toast));
                    return;
                }

                String hideBankNo = bankList.get(position).getHide_bank_no();
                // Takes the last four characters of the masked number for the prompt, e.g. "****
                // **** 1234" gives "1234"; the masked number must be at least four characters
                // long.
                final String endBankNo = hideBankNo.substring(hideBankNo.length() - 4, hideBankNo.length());

                // Kept in a field so the button listener below can dismiss the same dialog it
                // belongs to.
                dialog = dia.getHintDialog(getActivity(), new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        delBank(position);
                        dialog.dismiss();
                    }
                }, getString(R.string.bank_sure_del_card, endBankNo), true);

                dialog.show();

            }
        });

        viewHolder.no_bank_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                ActivityUtils.push(getActivity(), AddBankAct.class);
            }
        });
    }

    private void bindAdapter() {

        adapter = new BankCardAdapter(getActivity(), bankList);
        viewHolder.bank_list.setAdapter(adapter);
    }

    private void initBankList() {

        NetUtils.send("account/banklist.html", new STokenBean(), new EasyRequest(getActivity()) {

            @Override
            protected void onData(JSONObject response) throws JSONException {

                System.out.println(response);

                Gson gson = new Gson();

                // A fresh list per response, so cards from an earlier fetch never pile up.
                bankList = new ArrayList<BankCardBean>();

                JSONArray array = response.getJSONArray("banklist");

                for (int i = 0; i < array.length(); i++) {
                    BankCardBean bank = gson.fromJson(array.getString(i), BankCardBean.class);
                    bankList.add(bank);
                }

                bankNum = response.getInt("bank_num");

                // The adapter is rebuilt rather than notified because bankList now points at a new
                // list object.
                bindAdapter();

                setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card), new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ActivityUtils.push(getActivity(), AddBankAct.class);
                    }
                });

                // Example: 2 cards with bank_num 2 gives a null listener, so setHeader hides the
                // right area. 1 card with bank_num 2 shows the add-card button.
                if (bankList.size() >= bankNum) {

                    setHeader(true, getString(R.string.bank_card), "", null);
                } else {

                    setHeader(true, getString(R.string.bank_card), getString(R.string.bank_change_card),
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    ActivityUtils.push(getActivity(), AddBankAct.class);
                                }
                            });
                }

            }
        });
    }

    /**
     * Disables the card at the given list position on the server; position must still index
     * bankList, so it is read before any refetch replaces the list.
     */
    private void delBank(int position) {

        SDelBankBean bean = new SDelBankBean();

        bean.setBankNo(bankList.get(position).getBank_no());

        NetUtils.send("account/disableBank.html", bean, new EasyRequest(getActivity(), true, AddBankAct.class) {

            @Override
            protected void onData(JSONObject response) throws JSONException {

                AppTools.toast(getString(R.string.bank_card_can_dis_success));

                // Refetches so the list and header reflect the server's state after the card is
                // disabled.
                initBankList();
            }
        });
    }

    /**
     * Empties the current list in place and notifies the adapter; adapter must already exist, so
     * this only works after onActivityCreated.
     */
    public void clearBanklist() {
        bankList.clear();
        adapter.notifyDataSetChanged();
        setHeader(true, getString(R.string.bank_card), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here means returning from AddBankAct or any other screen reloads the cards.
        initBankList();
    }
}
