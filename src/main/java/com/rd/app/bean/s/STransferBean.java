/*
 * Puts a holding up for transfer: it names the holding by id, borrow id, tender id, kfid and type,
 * and gives the bond's name, rate and amount, on top of the inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * Request to put a holding up for transfer.
 */
public class STransferBean extends STokenBean {
	/**
	 * Each int identifier here stays 0 until its setter is called.
	 */
	private int id;
	private int borrow_id;
	private int borrow_tender_id;
	private int kfid;
	private int type;
	/**
	 * bond_name, bond_apr and bond_money share their names with the bond fields of RTransferedBean
	 * and RTransferingBean.
	 */
	private String bond_name;
	private double bond_apr;
	private double bond_money;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}

	public int getBorrow_tender_id() {
		return borrow_tender_id;
	}

	public void setBorrow_tender_id(int borrow_tender_id) {
		this.borrow_tender_id = borrow_tender_id;
	}

	public int getKfid() {
		return kfid;
	}

	public void setKfid(int kfid) {
		this.kfid = kfid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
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
}
