/*
 * Exercises the card-binding page that opening an account leads to, with the gateway set to bind
 * flag 2. The setup runs the whole path: registration hand-off, details page, registration page,
 * then ThreeinoneActivity. It waits until the first province's cities are loaded. One test covers
 * the bank, province and city lists, including a quick province change racing a city pick, and
 * then submits a remit binding. The other test checks that bad input is refused before anything is
 * sent, and follows the SMS resend countdown.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.rd.qqw.R;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/** Binding a card (the gateway asks for quick or remit binding) during the opening of an account. */
public class ThreeinoneActivityTest extends ModuleHost {

	/**
	 * Each test instance gets its own mobile, used for both the registration and the binding.
	 */
	private String mobile = newPhone();
	private ControllerActivity controller;
	private UserInfoActivity info;
	private RegisterActivity reg;
	private ThreeinoneActivity card;
	private Spinner provinces, cities;

	@Before
	public void toCardBinding() throws Exception {
		// Set before the hand-off so the binding page opens under this flag; resetGateway sets it
		// back to 1 after each test.
		gateway.setBindFlag(2);
		controller = registration(mobile);
		info = next(controller, UserInfoActivity.class);
		reg = register(info, mobile);
		card = cardPage(reg);
		provinces = (Spinner) card.findViewById(R.id.province_spinner);
		cities = (Spinner) card.findViewById(R.id.city_spinner);
		waitUntil(() -> cities.getCount() > 0);// the first province is chosen and its cities are in
	}

	@Test
	public void bankProvinceAndCityListsThenRemitBindingIsSubmitted() {
		Spinner banks = (Spinner) card.findViewById(R.id.bank_spinner);
		assertEquals(6, banks.getCount());
		assertEquals(3, provinces.getCount());
		// Index 2 loads that province's two cities and selects the first one.
		provinces.setSelection(2);// 广东省
		waitUntil(() -> shows(card, "广东省") && shows(card, "广州市"));
		assertEquals(2, cities.getCount());
		assertEquals("广州市", card.city.getName());
		// Picking city 1 of the old list right after switching province must not leave that city
		// chosen. Once the new province's single city is in, it becomes the choice.
		provinces.setSelection(1);// 上海市, and at once a city of 广东省 before 上海市's cities are in
		cities.setSelection(1);
		waitUntil(() -> cities.getCount() == 1);
		assertEquals("上海市", card.city.getName());

		click(card.findViewById(6));// 汇款确认
		waitUntil(() -> card.waitLayout.getVisibility() == View.GONE);
		assertEquals(6, banks.getCount());
		// After the remit confirmation the form has no mobile row and no SMS row. Only branch and
		// card number are filled in.
		assertEquals(View.GONE, card.findViewById(R.id.mobile).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.message).getVisibility());
		type(input(card, R.id.branchbankname), "深圳科技园支行");
		type(input(card, R.id.cardno), "6222020200112233445");
		click(card.findViewById(4));// 提交
		waitUntil(card::isFinishing);
		handBack(controller, info, reg, card);
		assertEquals(89, result(controller).getIntExtra("code", 0));
		// The payment is never confirmed here, so the result carries the unfinished-opening
		// message although the binding was submitted.
		assertEquals("开户未完成：支付未确认", result(controller).getStringExtra("message"));
	}

	@Test
	public void wrongOrEmptyFieldsAreRefusedBeforeSendingAndTheSmsCodeCountsDown() {
		EditText cardNo = input(card, R.id.cardno), phone = input(card, R.id.mobile);
		type(cardNo, "6222020200112233445");
		type(phone, "12345");
		// A five-digit mobile is refused before any code is asked for; the last assert below
		// checks that no code went to it.
		click(card.sendCodeButton);
		assertEquals("请输入正确的手机号码", toast());
		// Submit checks the fields in order, stopping at the first failure: branch name, card
		// number, mobile, then SMS code.
		click(card.findViewById(4));
		assertEquals("请输入正确的支行名称", toast());
		type(input(card, R.id.branchbankname), "朝阳支行");
		type(cardNo, "6222");
		click(card.findViewById(4));
		assertEquals("请输入正确的银行卡号", toast());
		type(cardNo, "6222020200112233445");
		click(card.findViewById(4));
		assertEquals("请输入正确的手机号码", toast());
		type(phone, mobile);
		click(card.findViewById(4));
		assertEquals("请输入短信验证码", toast());
		settle();
		// After queued work has run, the page must still be open, since every submit above was
		// refused.
		assertFalse(card.isFinishing());
		assertNull(gateway.lastSmsCode("12345"));

		click(card.sendCodeButton);
		// Sending starts a 60-second countdown shown on the button.
		waitUntil(() -> card.sendCodeButton.getText().toString().equals("60秒后发送"));
		assertEquals("验证码已发送至" + mobile, toast());
		// Ten seconds on, the button reads 50 seconds. After 51 more seconds, past the full 60, it
		// is back to its idle label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("50秒后发送", card.sendCodeButton.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
		assertEquals("发送验证码", card.sendCodeButton.getText().toString());
	}
}
