/*
 * Checks what ControllerActivity returns to its caller in three cases. Started without params, it
 * finishes at once with an error. On the withdraw hand-off, leaving through the page's own back
 * button and confirming gives an error result with the page's message. Using the system back key
 * gives only a cancelled result code.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The module's entry: what comes back to the caller when params are missing or the person backs out. */
public class ControllerActivityTest extends ModuleHost {

	@Test
	public void missingParamsComeBackAsAnErrorWithTheModulesMessage() {
		// Only the type extra is given, so the controller finishes at once with an error code and
		// the empty-params message.
		ControllerActivity controller = launch(ControllerActivity.class, new Intent().putExtra("type", 2));
		assertTrue(controller.isFinishing());
		assertEquals(100, result(controller).getIntExtra("code", 0));
		assertEquals("请求参数为空", result(controller).getStringExtra("message"));
	}

	@Test
	public void backingOutComesBackToTheCaller() throws Exception {
		ControllerActivity controller = withdraw("m80001");
		WithdrawDepositActivity page = next(controller, WithdrawDepositActivity.class);
		click(page.findViewById(com.rd.qqw.R.id.left_btn));// 返回, then confirm
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("操作中途中断，提现失败", shadowOf(dialog).getMessage().toString());
		// Confirming the dialog sends its message back as the result message, together with the
		// error code.
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		handBack(controller, page);
		assertEquals(100, result(controller).getIntExtra("code", 0));
		assertEquals("操作中途中断，提现失败", result(controller).getStringExtra("message"));

		controller = withdraw("m80001");// the system's back key: no result from the page
		page = next(controller, WithdrawDepositActivity.class);
		// onBackPressed bypasses the dialog, so the controller records RESULT_CANCELED under
		// setcode and adds no code extra.
		page.onBackPressed();
		handBack(controller, page);
		assertEquals(Activity.RESULT_CANCELED, result(controller).getIntExtra("setcode", -1));
		assertFalse(result(controller).hasExtra("code"));
	}
}
