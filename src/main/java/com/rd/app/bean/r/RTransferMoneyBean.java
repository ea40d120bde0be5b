/*
 * Holds the string parameters of a gateway transfer request used to pay for an investment or a
 * bond. They cover a key pair, a loan list as JSON text, the platform account, transfer action and
 * type, an action, an audit flag, a remark and a notify URL. Every field is a plain String with a
 * getter and setter, and nothing here builds, parses or checks them.
 */
package com.rd.app.bean.r;

/**
 * Gateway parameters for paying an investment or a bond.
 */
public class RTransferMoneyBean {
	private String privatekey;
	private String publickey;
	/**
	 * One JSON string rather than a parsed list. This class neither builds nor reads its content.
	 */
	private String loanJsonlist;
	private String platformmoneymoremore;
	/**
	 * transferaction and action are distinct fields, and neither is derived from the other.
	 */
	private String transferaction;
	private String action;
	private String transfertype;
	/**
	 * A text audit flag whose values are not defined in this class.
	 */
	private String needaudit;
	/**
	 * A free-form remark passed through as written.
	 */
	private String remark1;
	private String notifyurl;

	public String getPrivatekey() {
		return privatekey;
	}

	public void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public String getPublickey() {
		return publickey;
	}

	public void setPublickey(String publickey) {
		this.publickey = publickey;
	}

	public String getLoanJsonlist() {
		return loanJsonlist;
	}

	public void setLoanJsonlist(String loanJsonlist) {
		this.loanJsonlist = loanJsonlist;
	}

	public String getPlatformmoneymoremore() {
		return platformmoneymoremore;
	}

	public void setPlatformmoneymoremore(String platformmoneymoremore) {
		this.platformmoneymoremore = platformmoneymoremore;
	}

	public String getTransferaction() {
		return transferaction;
	}

	public void setTransferaction(String transferaction) {
		this.transferaction = transferaction;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTransfertype() {
		return transfertype;
	}

	public void setTransfertype(String transfertype) {
		this.transfertype = transfertype;
	}

	public String getNeedaudit() {
		return needaudit;
	}

	public void setNeedaudit(String needaudit) {
		this.needaudit = needaudit;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
}
