/*
 * Carries nine settings on top of the inherited token fields. Every one uses a wrapper type, so an
 * unset value reads as null rather than zero.
 */
package com.rd.app.bean.s;

public class SAutoInvestBean extends STokenBean {
	/**
	 * Because these are Integer and Double, unboxing a getter result into int or double throws
	 * NullPointerException when the value was never set, so check for null first.
	 */
	private Integer enable;// 开关
	private Double apr_down;
	private Integer max;
	private Integer min;
	private Integer money;
	private String style;
	private Integer tender_style;
	/**
	 * timelimit_down and timelimit_up are stored independently, and nothing here keeps down at or
	 * below up; the same holds for min and max.
	 */
	private Integer timelimit_down;
	private Integer timelimit_up;

	public Double getApr_down() {
		return apr_down;
	}

	public void setApr_down(Double apr_down) {
		this.apr_down = apr_down;
	}

	public Integer getMax() {
		return max;
	}

	public void setMax(Integer max) {
		this.max = max;
	}

	public Integer getMin() {
		return min;
	}

	public void setMin(Integer min) {
		this.min = min;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Integer getTender_style() {
		return tender_style;
	}

	public void setTender_style(Integer tender_style) {
		this.tender_style = tender_style;
	}

	public Integer getTimelimit_down() {
		return timelimit_down;
	}

	public void setTimelimit_down(Integer timelimit_down) {
		this.timelimit_down = timelimit_down;
	}

	public Integer getTimelimit_up() {
		return timelimit_up;
	}

	public void setTimelimit_up(Integer timelimit_up) {
		this.timelimit_up = timelimit_up;
	}

	public Integer getEnable() {
		return enable;
	}

	public void setEnable(Integer enable) {
		this.enable = enable;
	}

}
