/*
 * Stand-in for afinal (net.tsz.afinal), a library no registry serves: only the members the app
 * calls.
 */
package net.tsz.afinal.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The form fields of a FinalHttp POST.
 */
public class AjaxParams {

	private final List<NameValuePair> params = new ArrayList<NameValuePair>();

	public AjaxParams(Map<String, String> source) {
		for (Map.Entry<String, String> e : source.entrySet()) {
			params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
	}

	/** The fields as an application/x-www-form-urlencoded body (UTF-8). */
	public HttpEntity getEntity() {
		return new UrlEncodedFormEntity(params, StandardCharsets.UTF_8);
	}
}
