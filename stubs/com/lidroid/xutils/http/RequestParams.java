/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query-string parameters (sent in the URL, in the order added) and file parameters (sent as a
 * multipart body).
 */
public class RequestParams {

	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	private final Map<String, String> fileMimeTypes = new LinkedHashMap<String, String>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String key, File file, String mimeType) {
		files.put(key, file);
		fileMimeTypes.put(key, mimeType);
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	/**
	 * The multipart body holding the files (part name = key, filename = the file's name), or null
	 * when there are none.
	 */
	public HttpEntity getEntity() {
		if (files.isEmpty()) {
			return null;
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		for (Map.Entry<String, File> e : files.entrySet()) {
			builder.addBinaryBody(e.getKey(), e.getValue(), ContentType.create(fileMimeTypes.get(e.getKey())),
					e.getValue().getName());
		}
		return builder.build();
	}
}
