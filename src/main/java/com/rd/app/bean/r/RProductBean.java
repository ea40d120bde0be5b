/*
 * Data holder for the newest product on the home page. It holds two identifiers, name, a
 * directional flag, rate, minimum amount, term, a day-interest flag, the amount still waiting and
 * a scale value.
 */
package com.rd.app.bean.r;

/**
 * The newest product shown on the home page.
 */
public class RProductBean {
	private int id;
	/**
	 * A long uuid beside the int id, and nothing here links the two.
	 */
	private long uuid;
	private String name;
	/**
	 * A String flag, so it is compared as text. It is null when absent.
	 */
	private String is_directional;
	/**
	 * Rate and term are strings, so both must be parsed before any arithmetic.
	 */
	private String apr;
	/**
	 * An int minimum amount, while the waiting amount below is a double.
	 */
	private int lowest_account;
	private String time_limit;
	/**
	 * Reads as 0 when absent from parsed data.
	 */
	private int is_day;// 是否按天计息
	private double account_wait;
	/**
	 * A double whose range, fraction or percent, is not fixed by this class.
	 */
	private double scales;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIs_directional() {
		return is_directional;
	}

	public void setIs_directional(String is_directional) {
		this.is_directional = is_directional;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public int getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(int lowest_account) {
		this.lowest_account = lowest_account;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public int getIs_day() {
		return is_day;
	}

	public void setIs_day(int is_day) {
		this.is_day = is_day;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}
}
