/*
 * Runs the investment transfer hand-off (type 4). A one-loan LoanJsonList, URL-encoded as callers
 * send it, opens TransferActivity. Its list must show the recipient's name, account and amount.
 * Submitting with no confirmed payment returns GatewayServer.UNPAID and the unfinished-bid
 * message.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.rd.app.cfg.AppConfig;
import com.rd.qqw.R;
import com.rd.stub.GatewayServer;

import org.junit.Test;

import java.net.URLEncoder;

/** Investing or buying a bond: the transfer (type 4) that BuyFrag hands over. */
public class TransferActivityTest extends ModuleHost {

	@Test
	public void theTransferShowsWhatGoesToWhomAndIsSubmitted() throws Exception {
		// A single loan of 300.00; the row is expected to show its InName, its receiving account
		// and its Amount.
		String loans = "[{\"LoanOutMoneymoremore\":\"m100001\",\"LoanInMoneymoremore\":\"m91001\",\"InMoneymoremore\":\"m91001\","
				+ "\"InName\":\"借款人1001\",\"OrderNo\":\"Q1\",\"BatchNo\":\"1\",\"Amount\":\"300.00\",\"FullAmount\":\"\","
				+ "\"TransferName\":\"车贷一号\",\"Remark\":\"\"}]";
		ControllerActivity controller = controller(4, AppConfig.URL_MONEY_MORE_MORE_INVEST, "LoanJsonList",
				URLEncoder.encode(loans, "utf-8"), "PlatformMoneymoremore", "p10001", "TransferAction", "1", "Action", "1",
				"TransferType", "2", "NeedAudit", "1", "RandomTimeStamp", "", "Remark1", "Q1", "Remark2", "", "Remark3", "");
		TransferActivity page = next(controller, TransferActivity.class);
		ListView list = (ListView) page.findViewById(R.id.account_listview);
		assertEquals(1, list.getCount());
		// Building row 0 through the adapter lets its texts be read without laying out the list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("[借款人1001, m91001, 300.00]", texts(row).toString());

		click(page.findViewById(R.id.submit));
		waitUntil(page::isFinishing);
		handBack(controller, page);
		assertEquals(GatewayServer.UNPAID, result(controller).getIntExtra("code", 0));
		assertEquals("投标未完成：支付未确认", result(controller).getStringExtra("message"));
	}
}
