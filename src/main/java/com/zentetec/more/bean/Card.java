/*
 * Describes one card record with bank identifiers, a bank name, card numbers and a mobile number,
 * and carries it between Android components as a Parcel. The private Parcel constructor reads
 * values in exactly the order writeToParcel writes them. The choose flag lives only in memory.
 */
package com.zentetec.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Card implements Parcelable {
	private int id;// 信用卡ID
    private String bankId;// 银行卡ID
	private String bankName;// 银行名称
	/**
	 * tailNo and cardNo are separate fields; setting one never derives or updates the other.
	 */
	private String tailNo;// 卡尾号
	private String cardNo;// 信用卡号
	private String bankCode;// 银行卡
	private String bankPicCode;// 银行卡图标编码
    private String mobile;
	/**
	 * Not written to or read from the Parcel, so a Card rebuilt through CREATOR always starts with
	 * choose false, whatever the sender held.
	 */
	private boolean choose;

	public Card() {
	}

    /**
     * Reads eight values in the writeToParcel order: id, bankId, bankCode, bankPicCode, bankName,
     * tailNo, cardNo, mobile. A new field has to be added at the same position on both sides, or
     * every later value lands in the wrong field.
     */
    private Card(Parcel source){
        this.id = source.readInt();
        this.bankId = source.readString();
        this.bankCode = source.readString();
        this.bankPicCode = source.readString();
        this.bankName = source.readString();
        this.tailNo = source.readString();
        this.cardNo = source.readString();
        this.mobile = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.bankId);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankPicCode);
        dest.writeString(this.bankName);
        dest.writeString(this.tailNo);
        dest.writeString(this.cardNo);
        dest.writeString(this.mobile);
    }

    /**
     * Raw Creator: createFromParcel returns Object and newArray returns an array typed Card[], so
     * callers cast the results.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){
        @Override
        public Object createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



	public String getBankCode() {
		return bankCode;
	}

	public  String getBankID() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankPicCode() {
		return bankPicCode;
	}

	public String getCardNo() {
		return cardNo;
	}

	public int getId() {
		return id;
	}

    public String getMobile() {
        return mobile;
    }

    public String getTailNo() {
		return tailNo;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankID(String bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankPicCode(String bankPicCode) {
		this.bankPicCode = bankPicCode;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public void setId(int id) {
		this.id = id;
	}

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTailNo(String tailNo) {
		this.tailNo = tailNo;
	}

}
