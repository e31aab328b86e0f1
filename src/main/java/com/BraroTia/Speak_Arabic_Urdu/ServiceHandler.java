/*
 * Checks network connectivity and makes blocking HTTP GET or POST requests with the Apache client,
 * returning the response body as a string. The two-argument makeServiceCall checks isOnline first
 * and then delegates to the three-argument form. That form builds the request, applies a 15-second
 * connect and read timeout, and shuts the connection manager down in finally. Failures come back
 * as strings containing "!Error!" rather than as exceptions, so callers must inspect the text. The
 * last body is also kept in a static field shared by all instances.
 */
package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {

	static String lastResponse;
	public final static int GET = 1;
	public final static int POST = 2;
	private Context mContext;

	public ServiceHandler(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Returns true only when an active network exists and is connected. With no active network,
	 * getActiveNetworkInfo gives null and the result is false.
	 */
	public boolean isOnline() {
	ConnectivityManager conMgr = (ConnectivityManager) mContext
	                   .getSystemService(Context.CONNECTIVITY_SERVICE);

	NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
	if (activeNetwork != null && activeNetwork.isConnected()) {
	return true;
	} else {
	return false;
	}

	}




	/*
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 */
	public String makeServiceCall(String url, int method) {
		// When offline, a fixed error string is returned without attempting the request.
		if(isOnline()) {
			return this.makeServiceCall(url, method, null);
		}
		else
		{
			return "Network Connection !Error!";
		}
	}
	
	/*
	 * Making service call
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {

		// http client
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			int some_timeout =15000; //ms
			HttpConnectionParams.setConnectionTimeout(httpParams, some_timeout);
			HttpConnectionParams.setSoTimeout(httpParams, some_timeout);

			HttpResponse httpResponse = null;

			// Checking http request method type
			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);
				// adding post params
				if (params != null) {
					// POST params are sent as a form-encoded body. Null params send no body.
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}

				httpResponse = httpClient.execute(httpPost);

			} else if (method == GET) {
				// appending params to url
				if (params != null) {
					// GET params are form-encoded as UTF-8 and appended after "?". For example, q
					// = "a b" gives url?q=a+b.
					String paramString = URLEncodedUtils
							.format(params, "utf-8");
					url += "?" + paramString;
				}
				HttpGet httpGet = new HttpGet(url);

				httpResponse = httpClient.execute(httpGet);

			}
			lastResponse = EntityUtils.toString(httpResponse.getEntity());

		} catch (UnsupportedEncodingException e) {
			return "unsuporrtedEncoding !Error! " + e.toString();
		} catch (ClientProtocolException e) {
			return "ClientProtocol !Error! " + e.toString();
		} catch (SocketTimeoutException e) {
			return "SocketTimeout !Error! " + e.toString();
		} catch (IOException e) {
			return "I/O !Error! " + e.toString();
		} finally {
			// Runs on every path, including the error returns, so the client created for this call
			// releases its connections.
			httpClient.getConnectionManager().shutdown();
		}

		return lastResponse;
	}

}
