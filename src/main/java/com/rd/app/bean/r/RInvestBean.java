/*
 * Holds one investment listing as plain properties: amounts, rate, term, status, category and
 * descriptive text, with no derived values. Most accessors match their fields. The exception is
 * the is_day accessors, which read and write borrow_time_type, so that field is reachable only
 * under the is_day name.
 */
package com.rd.app.bean.r;

public class RInvestBean {
	private double account;
	private double account_wait;
	private double apr;
	/**
	 * Backing field for getIs_day and setIs_day; a String, unlike the int is_day in
	 * RFlowDetailBean.
	 */
	private String borrow_time_type;
	private int category;
	private String content;
	private int id;
	/**
	 * Camel-case, with accessors getIsDXB and setIsDXB, unlike the underscore names of the other
	 * fields; a String, so any text is stored.
	 */
	private String isDXB;
	/**
	 * Not compared with account or account_wait here; any value is accepted.
	 */
	private double lowest_account;
	private String name;
	/**
	 * A long with no unit conversion applied in this class.
	 */
	private long repay_date;
	private String repayment_source;
	private String risk_ctrl_mechanism;
	private double scales;
	private int status;
	private String style;
	private int tender_times;
	private String time_limit;
	/**
	 * A long here, matching RFlowDetailBean but not RMyInvestRecordBean, which holds its uuid as a
	 * String.
	 */
	private long uuid;

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getRepay_date() {
		return repay_date;
	}

	public void setRepay_date(long repay_date) {
		this.repay_date = repay_date;
	}

	public String getRepayment_source() {
		return repayment_source;
	}

	public void setRepayment_source(String repayment_source) {
		this.repayment_source = repayment_source;
	}

	public String getRisk_ctrl_mechanism() {
		return risk_ctrl_mechanism;
	}

	public void setRisk_ctrl_mechanism(String risk_ctrl_mechanism) {
		this.risk_ctrl_mechanism = risk_ctrl_mechanism;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public int getTender_times() {
		return tender_times;
	}

	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(double lowest_account) {
		this.lowest_account = lowest_account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	/**
	 * The property is_day maps onto borrow_time_type; renaming either the accessors or the field
	 * changes what accessor-based code sees.
	 */
	public String getIs_day() {
		return borrow_time_type;
	}

	public void setIs_day(String is_day) {
		this.borrow_time_type = is_day;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getIsDXB() {
		return isDXB;
	}

	public void setIsDXB(String isDXB) {
		this.isDXB = isDXB;
	}
}
