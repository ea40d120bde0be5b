/*
 * Holds fifteen independent mutable values: three double amounts, two long limits, int counts and
 * flags, a session_id String and one boolean. Each has a plain getter and setter with no
 * validation. Unset primitives read as 0 or false.
 */
package com.rd.app.bean.r;

public class RToInvestBean {

	private double account_wait;
	/**
	 * lowest_account and most_account are long here, wider than the int used in
	 * RProductDetailBean, so values copied from there widen without loss.
	 */
	private long lowest_account;
	private long most_account;
	private double use_money;
	private String session_id;
	private int freeze;
	private int red_envelope_count;
	private int up_rate_count;
	private int can_tender;
	private int can_use_experience;
	/**
	 * can_use_experience_money is an int, unlike the double amounts, so it cannot hold a
	 * fractional value.
	 */
	private int can_use_experience_money;
	private int experience_count;
	/**
	 * is_directional is an int here while RProductDetailBean keeps it as a String, so values must
	 * be parsed or formatted when passed between them.
	 */
	private int is_directional;
	private boolean isauthorize;
	private double min_bond_money;

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public long getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(long lowest_account) {
		this.lowest_account = lowest_account;
	}

	public long getMost_account() {
		return most_account;
	}

	public void setMost_account(long most_account) {
		this.most_account = most_account;
	}

	public double getUse_money() {
		return use_money;
	}

	public void setUse_money(double use_money) {
		this.use_money = use_money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public int getFreeze() {
		return freeze;
	}

	public void setFreeze(int freeze) {
		this.freeze = freeze;
	}

	public int getRed_envelope_count() {
		return red_envelope_count;
	}

	public void setRed_envelope_count(int red_envelope_count) {
		this.red_envelope_count = red_envelope_count;
	}

	public int getUp_rate_count() {
		return up_rate_count;
	}

	public void setUp_rate_count(int up_rate_count) {
		this.up_rate_count = up_rate_count;
	}

	public int getCan_tender() {
		return can_tender;
	}

	public void setCan_tender(int can_tender) {
		this.can_tender = can_tender;
	}

	public int getCan_use_experience() {
		return can_use_experience;
	}

	public void setCan_use_experience(int can_use_experience) {
		this.can_use_experience = can_use_experience;
	}

	public int getCan_use_experience_money() {
		return can_use_experience_money;
	}

	public void setCan_use_experience_money(int can_use_experience_money) {
		this.can_use_experience_money = can_use_experience_money;
	}

	public int getExperience_count() {
		return experience_count;
	}

	public void setExperience_count(int experience_count) {
		this.experience_count = experience_count;
	}

	public int getIs_directional() {
		return is_directional;
	}

	public void setIs_directional(int is_directional) {
		this.is_directional = is_directional;
	}

	/**
	 * The boolean getter is named isIsauthorize, so JavaBeans introspection reports the property
	 * as isauthorize; renaming either the field or the accessor changes that name.
	 */
	public boolean isIsauthorize() {
		return isauthorize;
	}

	public void setIsauthorize(boolean isauthorize) {
		this.isauthorize = isauthorize;
	}

	public double getMin_bond_money() {
		return min_bond_money;
	}

	public void setMin_bond_money(double min_bond_money) {
		this.min_bond_money = min_bond_money;
	}

}
