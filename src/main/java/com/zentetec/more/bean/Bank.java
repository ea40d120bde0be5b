/*
 * Holds one bank's id, name, code and image id as a mutable bean that Android components can pass
 * to each other as a Parcel. The private Parcel constructor must read the values in exactly the
 * order writeToParcel writes them.
 */
package com.zentetec.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Bank implements Parcelable{
	
	private int id;
	private String name;
	private int imageId;
    private String code;

	public Bank() {
	}

    /**
     * Reads id, name, code, imageId in the order writeToParcel wrote them, which is not the field
     * declaration order; reordering only one side shifts every later value.
     */
    private Bank(Parcel source){
        this.id = source.readInt();
        this.name = source.readString();
        this.code = source.readString();
        this.imageId = source.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeInt(this.imageId);
    }

    /**
     * Raw Creator, so createFromParcel returns Object and callers cast the result to Bank.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){

        @Override
        public Object createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Bank[size];
        }
    };

	public String getCode() {
		return code;
	}

	public int getId() {
		return id;
	}

	public int getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setName(String name) {
		this.name = name;
	}

}
