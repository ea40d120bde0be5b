/*
 * A Serializable node that nests further City objects in cityList to form a tree; each node has
 * its own code, name and int type.
 */
package com.zentetec.more.bean;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable{

	private String code;
	private String name;
	private int type;
	private List cityList;

	/**
	 * Hands back the raw list as List<City> without checking, so a non-City element only fails
	 * when it is read as a City.
	 */
	public List<City> getCityList() {
		return cityList;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setCityList(List cityList) {
		this.cityList = cityList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}	

}
