/*
 * Holds one set of automatic-investment settings: a rate floor, an on/off flag, amount bounds, a
 * fixed amount, style codes and a period range, with no logic linking them.
 */
package com.rd.app.bean.r;

public class RAutoInvestBean {
	private Double apr_down;
	/**
	 * Primitive boolean, so a new instance reads as disabled until setEnable(true) is called.
	 */
	private boolean enable;
	/**
	 * Nothing here checks that min is at most max or that timelimit_down is at most timelimit_up;
	 * unset Integer fields are null.
	 */
	private Integer max;
	private Integer min;
	private Integer money;
	private String style;
	private Integer tender_style;
	private Integer timelimit_down;
	private Integer timelimit_up;

	public Double getApr_down() {
		return apr_down;
	}

	public void setApr_down(Double apr_down) {
		this.apr_down = apr_down;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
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

}
