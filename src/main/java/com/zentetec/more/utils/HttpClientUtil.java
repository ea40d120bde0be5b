/*
 * Sends requests to the service base URL from Conts, with the action path added by
 * StringUtil.appendString. Form posts turn a String-valued Map into a UTF-8 url-encoded body. They
 * return the response body on HTTP 200, null on other statuses or on encoding and protocol errors,
 * and the text "TIMEOUT" on other I/O failures. The two-argument postData builds and shuts down
 * its own client, while the other postData and getServiceImage use a client the caller owns and
 * leave it open.
 */
package com.zentetec.more.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zentetec.more.basil.Conts;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {


    /**
     * Asynchronous variant: the result reaches handler through PostDataCallBack tagged with what.
     */
    public static void finalPostData(String action, Map map, Handler handler, int what) {
        String url = StringUtil.appendString(Conts.getServiceUrl(), action);

        AjaxParams ajaxParams = new AjaxParams(map);

        FinalHttp fh = new FinalHttp();
        fh.post(url, ajaxParams, new PostDataCallBack(what, handler));
    }

    /**
     * Posts with no body to the checkCode.jsp path and decodes the 200 response as a Bitmap;
     * returns null on any other status, on I/O errors, or when the stream does not decode.
     */
    public static Bitmap getServiceImage(HttpClient client) {
		String url = StringUtil.appendString(Conts.getServiceUrl(), "/merchant/checkCode.jsp");
		HttpPost post = new HttpPost(url);
		Bitmap bitmap = null;
		try {
			HttpResponse execute = client.execute(post);
			int code = execute.getStatusLine().getStatusCode();			
			if (code == HttpStatus.SC_OK) {
				bitmap = BitmapFactory.decodeStream(execute.getEntity().getContent());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static String postData(String action, Map map) {
		String url = StringUtil.appendString(Conts.getServiceUrl(), action);
		System.out.println("url===>" + url);
		HttpPost post = new HttpPost(url);
		// A fresh client for each call; the finally block shuts its connection manager down only
		// after the body has been read into a String, so the returned value stays usable.
		HttpClient client = new DefaultHttpClient();

		try {
			if (map != null) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				Set<String> keySet = map.keySet();
				System.out.println("action---->"+action);
				for (String key : keySet) {
					// Each value is cast to String, so a non-String value throws
					// ClassCastException, which no catch here handles. Example: {a=1, b=x y}
					// becomes the body a=1&b=x+y, in map iteration order.
					NameValuePair parm = new BasicNameValuePair(key, (String) map.get(key));
					System.out.println("key----->" + key);
					params.add(parm);
				}
				post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			}
			HttpResponse execute = client.execute(post);
			int code = execute.getStatusLine().getStatusCode();
			String result_data = null;
			if (code == HttpStatus.SC_OK) {
				result_data = EntityUtils.toString(execute.getEntity());
				System.out.println("result_data==>" + result_data);
			}
			return result_data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			return "TIMEOUT";
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Unlike the two-argument form, this method never shuts client down, so the caller owns its
	 * lifetime and can reuse it for further calls.
	 */
	public static String postData(String action, Map map, HttpClient client) {
		System.out.println("test===>开始连接数据");
		HttpPost post = new HttpPost(StringUtil.appendString(Conts.getServiceUrl(), action));
		System.out.println("url===>" + StringUtil.appendString(Conts.getServiceUrl(), action));
		try {
			if (map != null) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				Set<String> keySet = map.keySet();
				for (String key : keySet) {
					NameValuePair parm = new BasicNameValuePair(key, (String) map.get(key));
					System.out.println("key----->" + key);
					params.add(parm);
				}
				post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			}
			HttpResponse execute = client.execute(post);
			int code = execute.getStatusLine().getStatusCode();
			System.out.println("code====>" + code);

			String result_data = null;
			if (execute.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result_data = EntityUtils.toString(execute.getEntity());
				System.out.println("result_data==>" + result_data);
			} else {
				result_data = null;
			}
			return result_data;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			return "TIMEOUT";
		}
		return null;
	}

}
