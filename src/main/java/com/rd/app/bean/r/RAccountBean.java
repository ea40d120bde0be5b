/*
 * Carries a snapshot of one account's balances, earnings, pending repayments, credit, coupon and
 * card counts as plain properties with no logic of its own. Every numeric field uses a wrapper
 * type, so a value never set reads as null rather than zero. Two accessor pairs use names that
 * differ from their backing fields, so code that goes through getters and setters sees
 * investing_amount and unread_message_count. Because the class is Serializable, an instance can be
 * written out and read back by Java serialization.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

public class RAccountBean implements Serializable {
	/**
	 * Kept at 1 so serialized forms still read back after a field is added or removed, with absent
	 * fields left null; changing a field's type still breaks reading.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A String flag rather than a boolean, so callers compare text, not truth values.
	 */
	private String has_set_paypwd;//是否设置支付密码,1是
	/**
	 * Null until set; unboxing arithmetic over these Double fields throws NullPointerException if
	 * any one of them is still null.
	 */
	private Double earn_amount;//账户累计收益
	private Double total;//账户总计
	private String avatar;//头像
	private Double invest_amount;//投资总额
	private Double no_use_money;//不可用余额
	private Double today_earn_amount;//账户今日收益
	private Integer unread_count;//账户未阅信息
	private Double use_money;//可用余额
	private Double yesterday_earn_amount;//账户昨日收益
	/**
	 * Credit in use and credit total are separate fields; nothing here keeps the used amount at or
	 * below the total.
	 */
	private Double credit_use_amount; // 授信额度
	private Double credit_total_amount; // 授信总额
	private Double bespeak_total;//账户预约总额
	private Integer repayment_count;//待收笔数
	private Double repayment_total;//待收总额
	/**
	 * Backing field for the investing_amount accessors below; no accessor uses this field's own
	 * name.
	 */
	private Double invest_ing_amount;//投标中总计
	/**
	 * Interest and capital are stored independently; repayment_total is not computed from them
	 * here.
	 */
	private Double interest;//待收利息
	private Double capital;//待收本金
	private Integer hongbao_num;//红包数量
	private Integer bank_num;//绑卡数量
	/**
	 * No range check: any Integer, including null, is stored as given.
	 */
	private Integer realname_status;//实名认证
	/**
	 * The flow and borrow interest and capital pairs each have their own setters; this bean never
	 * sums them into interest or capital.
	 */
	private Double flow_interest;//流转标利息
	private Double flow_capital;//流转标本金
	private Double borrow_interest;//借款利息
	private Double borrow_capital;//借款本金
	private Double borrow_investing_amount;//借款投资总额
	private Double flow_investing_amount;//流转标投资总额
	private Double collection;//累计回款 
	public String getHas_set_paypwd() {
		return has_set_paypwd;
	}
	public void setHas_set_paypwd(String has_set_paypwd) {
		this.has_set_paypwd = has_set_paypwd;
	}
	public Double getEarn_amount() {
		return earn_amount;
	}
	public void setEarn_amount(Double earn_amount) {
		this.earn_amount = earn_amount;
	}
	/**
	 * The property name investing_amount differs from the field invest_ing_amount; renaming either
	 * side changes what accessor-based code reads.
	 */
	public Double getInvesting_amount() {
		return invest_ing_amount;
	}
	public void setInvesting_amount(Double investing_amount) {
		this.invest_ing_amount = investing_amount;
	}
	public Double getTotal() {
		return total;
	}
	public void setTotal(Double total) {
		this.total = total;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public Double getInvest_amount() {
		return invest_amount;
	}
	public void setInvest_amount(Double invest_amount) {
		this.invest_amount = invest_amount;
	}
	public Double getNo_use_money() {
		return no_use_money;
	}
	public void setNo_use_money(Double no_use_money) {
		this.no_use_money = no_use_money;
	}
	public Double getToday_earn_amount() {
		return today_earn_amount;
	}
	public void setToday_earn_amount(Double today_earn_amount) {
		this.today_earn_amount = today_earn_amount;
	}
	/**
	 * Exposes unread_count under the name unread_message_count; code that uses the accessors never
	 * sees the name unread_count.
	 */
	public Integer getUnread_message_count() {
		return unread_count;
	}
	public void setUnread_message_count(Integer unread_message_count) {
		this.unread_count = unread_message_count;
	}
	public Double getUse_money() {
		return use_money;
	}
	public void setUse_money(Double use_money) {
		this.use_money = use_money;
	}
	public Double getYesterday_earn_amount() {
		return yesterday_earn_amount;
	}
	public void setYesterday_earn_amount(Double yesterday_earn_amount) {
		this.yesterday_earn_amount = yesterday_earn_amount;
	}
	public Double getCredit_use_amount() {
		return credit_use_amount;
	}
	public void setCredit_use_amount(Double credit_use_amount) {
		this.credit_use_amount = credit_use_amount;
	}
	public Double getCredit_total_amount() {
		return credit_total_amount;
	}
	public void setCredit_total_amount(Double credit_total_amount) {
		this.credit_total_amount = credit_total_amount;
	}
	public Double getBespeak_total() {
		return bespeak_total;
	}
	public void setBespeak_total(Double bespeak_total) {
		this.bespeak_total = bespeak_total;
	}
	/**
	 * Integer, so unboxing into an int throws NullPointerException if this was never set.
	 */
	public Integer getRepayment_count() {
		return repayment_count;
	}
	public void setRepayment_count(Integer repayment_count) {
		this.repayment_count = repayment_count;
	}
	public Double getRepayment_total() {
		return repayment_total;
	}
	public void setRepayment_total(Double repayment_total) {
		this.repayment_total = repayment_total;
	}
	public Double getInterest() {
		return interest;
	}
	public void setInterest(Double interest) {
		this.interest = interest;
	}
	public Double getCapital() {
		return capital;
	}
	public void setCapital(Double capital) {
		this.capital = capital;
	}
	public Integer getHongbao_num() {
		return hongbao_num;
	}
	public void setHongbao_num(Integer hongbao_num) {
		this.hongbao_num = hongbao_num;
	}
	public Integer getBank_num() {
		return bank_num;
	}
	public void setBank_num(Integer bank_num) {
		this.bank_num = bank_num;
	}
	public Integer getRealname_status() {
		return realname_status;
	}
	public void setRealname_status(Integer realname_status) {
		this.realname_status = realname_status;
	}
	public Double getFlow_interest() {
		return flow_interest;
	}
	public void setFlow_interest(Double flow_interest) {
		this.flow_interest = flow_interest;
	}
	public Double getFlow_capital() {
		return flow_capital;
	}
	public void setFlow_capital(Double flow_capital) {
		this.flow_capital = flow_capital;
	}
	public Double getBorrow_interest() {
		return borrow_interest;
	}
	public void setBorrow_interest(Double borrow_interest) {
		this.borrow_interest = borrow_interest;
	}
	public Double getBorrow_capital() {
		return borrow_capital;
	}
	public void setBorrow_capital(Double borrow_capital) {
		this.borrow_capital = borrow_capital;
	}
	public Double getBorrow_investing_amount() {
		return borrow_investing_amount;
	}
	public void setBorrow_investing_amount(Double borrow_investing_amount) {
		this.borrow_investing_amount = borrow_investing_amount;
	}
	public Double getFlow_investing_amount() {
		return flow_investing_amount;
	}
	public void setFlow_investing_amount(Double flow_investing_amount) {
		this.flow_investing_amount = flow_investing_amount;
	}
	public Double getCollection() {
		return collection;
	}
	/**
	 * Plain assignment with no rounding; the Double is stored as passed.
	 */
	public void setCollection(Double collection) {
		this.collection = collection;
	}
}
