/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query-string parameters (sent in the URL, in the order added) and body parameters: text ones
 * form-encoded, or with files as a multipart body.
 */
public class RequestParams {

	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	private final Map<String, String> fileMimeTypes = new LinkedHashMap<String, String>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String key, File file, String mimeType) {
		files.put(key, file);
		fileMimeTypes.put(key, mimeType);
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	/**
	 * The body: the text parameters form-encoded (UTF-8) when there are no files, else a multipart
	 * body of the text parameters and the files (part name = key, filename = the file's name); null
	 * when there are neither.
	 */
	public HttpEntity getEntity() {
		if (files.isEmpty()) {
			return bodyParams.isEmpty() ? null : new UrlEncodedFormEntity(bodyParams, StandardCharsets.UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		for (NameValuePair p : bodyParams) {
			builder.addTextBody(p.getName(), p.getValue(), ContentType.create("text/plain", StandardCharsets.UTF_8));
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			builder.addBinaryBody(e.getKey(), e.getValue(), ContentType.create(fileMimeTypes.get(e.getKey())),
					e.getValue().getName());
		}
		return builder.build();
	}
}
