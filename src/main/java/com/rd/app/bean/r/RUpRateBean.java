/*
 * Carries one rate-up coupon's id, rule name, added rate, end time, status and selection flag, and
 * is Serializable with a fixed serialVersionUID so instances can be passed or stored in serialized
 * form.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * One rate-up coupon.
 */
public class RUpRateBean implements Serializable {
	/**
	 * Kept fixed at 1 so that deserialization keeps accepting objects written before a compatible
	 * change to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String rule_name;
	private double up_apr;
	/**
	 * A boxed Long, so unlike the primitive fields, which start at zero, it stays null until set.
	 */
	private Long end_time;
	private int status;// -1过期 0可用 1已用 2失效
	private int choose;// 是否选中

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRule_name() {
		return rule_name;
	}

	public void setRule_name(String rule_name) {
		this.rule_name = rule_name;
	}

	public double getUp_apr() {
		return up_apr;
	}

	public void setUp_apr(double up_apr) {
		this.up_apr = up_apr;
	}

	public Long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getChoose() {
		return choose;
	}

	public void setChoose(int choose) {
		this.choose = choose;
	}
}
