/*
 * Describes one bond the user has on sale: its id, borrow name, rate, amount, sale progress and
 * add time, all set and read through plain accessors.
 */
package com.rd.app.bean.s;

/**
 * One bond the user has on sale.
 */
public class RTransferingBean {
	private int id;
	private String borrow_name;
	private double bond_apr;
	private double bond_money;
	private double progress;
	/**
	 * A long here, while the addtime of RTransferedBean is a String, so the two beans need
	 * different handling when their times are shown.
	 */
	private long addtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getBond_apr() {
		return bond_apr;
	}

	public void setBond_apr(double bond_apr) {
		this.bond_apr = bond_apr;
	}

	public double getBond_money() {
		return bond_money;
	}

	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
}
