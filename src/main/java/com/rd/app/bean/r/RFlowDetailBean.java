/*
 * Holds the detail of one flow listing as plain properties with no derived values: totals, rate,
 * term, status and style codes, copy counters and a per-copy amount.
 */
package com.rd.app.bean.r;

/**
 * 流转标详情
 */
public class RFlowDetailBean {
    private double account;
    private long add_time;
    private double apr;
    /**
     * An int, unlike the double amounts beside it, so fractional per-copy amounts cannot be
     * stored.
     */
    private int each_money;
    private int id;
    /**
     * An int code here; RInvestBean exposes an is_day property as a String instead.
     */
    private int is_day;
    private String name;
    private String remark;
    /**
     * Stored as given; not recomputed from yes_copies and total_copies.
     */
    private double scales;
    private int start_copies;
    private int status;
    private int style;
    /**
     * Held as a String, so a reader must parse it to get a numeric term.
     */
    private String time_limit;
    /**
     * Nothing here keeps yes_copies or start_copies within total_copies.
     */
    private int total_copies;
    /**
     * A long here, while RMyInvestRecordBean holds its uuid as a String.
     */
    private long uuid;
    private int yes_copies;
	public double getAccount() {
		return account;
	}
	public void setAccount(double account) {
		this.account = account;
	}
	public long getAdd_time() {
		return add_time;
	}
	public void setAdd_time(long add_time) {
		this.add_time = add_time;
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public double getScales() {
		return scales;
	}
	public void setScales(double scales) {
		this.scales = scales;
	}
	public long getUuid() {
		return uuid;
	}
	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getTotal_copies() {
		return total_copies;
	}
	public void setTotal_copies(int total_copies) {
		this.total_copies = total_copies;
	}
	public int getYes_copies() {
		return yes_copies;
	}
	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}
	public int getEach_money() {
		return each_money;
	}
	public void setEach_money(int each_money) {
		this.each_money = each_money;
	}
	public int getIs_day() {
		return is_day;
	}
	public void setIs_day(int is_day) {
		this.is_day = is_day;
	}
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public int getStart_copies() {
		return start_copies;
	}
	public void setStart_copies(int start_copies) {
		this.start_copies = start_copies;
	}
	
}
