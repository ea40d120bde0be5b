/*
 * Holds one transfer record as thirteen independent mutable fields, each read and written only
 * through its own getter and setter with no checks or derived values. remain_money, tender_money
 * and apr are double, preview_repayment_time is long, and the rest except borrow_name are int.
 * Unset fields read as 0 or null.
 */
package com.rd.app.bean.r;

public class RMyTransferBean {
	private String borrow_name;
	private double remain_money;
	private double tender_money;
	private double apr;
	private int hold_days;
	/**
	 * progress is an int, so any fractional value has to be rounded by whoever sets it.
	 */
	private int progress;
	private int time_limit;
	private int type;
	/**
	 * Held as a long, so values beyond the int range fit; the setter stores them unchanged.
	 */
	private long preview_repayment_time;
	private int kfid;
	/**
	 * id, borrow_tender_id and borrow_id are separate fields with no link enforced between them,
	 * so setting one never updates the others.
	 */
	private int id;
	private int borrow_tender_id;
	private int borrow_id;

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(double remain_money) {
		this.remain_money = remain_money;
	}

	public double getTender_money() {
		return tender_money;
	}

	public void setTender_money(double tender_money) {
		this.tender_money = tender_money;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getHold_days() {
		return hold_days;
	}

	public void setHold_days(int hold_days) {
		this.hold_days = hold_days;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(int time_limit) {
		this.time_limit = time_limit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPreview_repayment_time() {
		return preview_repayment_time;
	}

	public void setPreview_repayment_time(long preview_repayment_time) {
		this.preview_repayment_time = preview_repayment_time;
	}

	public int getKfid() {
		return kfid;
	}

	public void setKfid(int kfid) {
		this.kfid = kfid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBorrow_tender_id() {
		return borrow_tender_id;
	}

	public void setBorrow_tender_id(int borrow_tender_id) {
		this.borrow_tender_id = borrow_tender_id;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}

}
