/*
 * Serializable holder of one experience coupon: id, name, amount, expiry time, a status code and a
 * selection flag.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * One experience coupon.
 */
public class RExperienceBean implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private double amount;
	/**
	 * A boxed Long, so it stays null when no expiry is given. Unboxing it to a long then throws a
	 * NullPointerException.
	 */
	private Long expired_time;
	private int status;// -1过期 0可用 1已用 2失效
	/**
	 * An int used as a flag rather than a boolean. It reads as 0 when absent from parsed data.
	 */
	private int choose;// 是否选中

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Long getExpired_time() {
		return expired_time;
	}

	public void setExpired_time(Long expired_time) {
		this.expired_time = expired_time;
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
