/*
 * Carries the detail fields of one product as a Serializable bean whose setters and getters store
 * and return values unchanged. Two properties are exposed under names that differ from their
 * fields: addtime through setAdd_time/getAdd_time and borrow_time_type through
 * setIs_day/getIs_day. Anything that maps by accessor names therefore sees add_time and is_day.
 * Some values that are numeric in other beans, such as apr and time_limit, are kept here as
 * String.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

public class RProductDetailBean implements Serializable {

	/**
	 * Fixed serialization id: instances stay readable across field changes that keep it. Changing
	 * it makes previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3838609461646912841L;
	private double account;
	private double account_wait;
	/**
	 * The field name lacks the underscore its accessors use, so a tool reading fields directly
	 * sees addtime while one reading bean properties sees add_time.
	 */
	private long addtime;
	/**
	 * apr is a String here, so callers must parse it before any arithmetic, and it can hold text
	 * that is not a number.
	 */
	private String apr;
	private int award;
	private String bid_no;
	private String content;
	private int funds;
	private int id;
	private String is_mb;
	/**
	 * lowest_account and most_account are int here but long in RToInvestBean, so copying from that
	 * bean into this one needs a narrowing cast.
	 */
	private int lowest_account;
	private int most_account;
	private String name;
	private double part_account;
	private double scales;
	private int status;
	private int style;
	private String styleStr;
	private int tender_times;
	private String time_limit;
	private int type;
	private String uuid;
	private int warrant_id;
	private String warrant_name;
	private int borrow_time_type;//是否按天计息
	
	private String borrow_type;
	private int category;
	/**
	 * can_tender is an int flag while is_directional is a String; RToInvestBean holds
	 * is_directional as an int, so values must be converted when copied between the two beans.
	 */
	private int can_tender;
	private String is_directional;

	public void setAccount(double account) {
		this.account = account;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public void setAdd_time(long add_time) {
		this.addtime = add_time;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public void setAward(int award) {
		this.award = award;
	}

	public void setBid_no(String bid_no) {
		this.bid_no = bid_no;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFunds(int funds) {
		this.funds = funds;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_mb(String is_mb) {
		this.is_mb = is_mb;
	}

	public void setLowest_account(int lowest_account) {
		this.lowest_account = lowest_account;
	}

	public void setMost_account(int most_account) {
		this.most_account = most_account;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPart_account(double part_account) {
		this.part_account = part_account;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setStyleStr(String styleStr) {
		this.styleStr = styleStr;
	}

	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setWarrant_id(int warrant_id) {
		this.warrant_id = warrant_id;
	}

	public void setWarrant_name(String warrant_name) {
		this.warrant_name = warrant_name;
	}

	public double getAccount() {
		return account;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public long getAdd_time() {
		return addtime;
	}

	public String getApr() {
		return apr;
	}

	public int getAward() {
		return award;
	}

	public String getBid_no() {
		return bid_no;
	}

	public String getContent() {
		return content;
	}

	public int getFunds() {
		return funds;
	}

	public int getId() {
		return id;
	}

	public String getIs_mb() {
		return is_mb;
	}

	public int getLowest_account() {
		return lowest_account;
	}

	public int getMost_account() {
		return most_account;
	}

	public String getName() {
		return name;
	}

	public double getPart_account() {
		return part_account;
	}

	public double getScales() {
		return scales;
	}

	public int getStatus() {
		return status;
	}

	public int getStyle() {
		return style;
	}

	public String getStyleStr() {
		return styleStr;
	}

	public int getTender_times() {
		return tender_times;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public int getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	public int getWarrant_id() {
		return warrant_id;
	}

	public String getWarrant_name() {
		return warrant_name;
	}

	/**
	 * Returns borrow_time_type; the is_day name comes only from this accessor pair, and no field
	 * is called is_day.
	 */
	public int getIs_day() {
		return borrow_time_type;
	}

	public void setIs_day(int is_day) {
		this.borrow_time_type = is_day;
	}

	public String getBorrow_type() {
		return borrow_type;
	}

	public void setBorrow_type(String borrow_type) {
		this.borrow_type = borrow_type;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getCan_tender() {
		return can_tender;
	}

	public void setCan_tender(int can_tender) {
		this.can_tender = can_tender;
	}

	public String getIs_directional() {
		return is_directional;
	}

	public void setIs_directional(String is_directional) {
		this.is_directional = is_directional;
	}

}
