/*
 * Serializable holder for a single string-to-string map, which the setter stores and the getter
 * returns as the same reference.
 */
package com.zentetec.more.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面间传递的请求参数(保持调用方给出的 Map 及其顺序，值均为字符串)
 */
public class ParamMap implements Serializable {

	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
