/*
 * Bundles what one request needs (listener, url, parameter map, progress flags, request method and
 * code) into public, mutable fields with no getters or setters.
 */
package com.bm.maks.bean;

import com.bm.maks.listeners.OnResultListeners;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class Params {
	public OnResultListeners listener;

	public String url;

	public Map<String, String> params;

	/**
	 * Set only by the eight-argument constructor; the seven-argument one leaves it null.
	 */
	public List<NameValuePair> nameValuePairs;

	/**
	 * Both constructors assign this and the next two fields, so the initial values written here
	 * never survive construction.
	 */
	public boolean isShowProgress = true;// 是否显示弹出框

	public boolean isCloseProgress = true;

	public int requestMethod = 1;

	public int requestCode;// 请求标志

	public Params(OnResultListeners listener, String url, Map<String, String> params,
			boolean isShowProgress, boolean isCloseProgress, int requestMethod, int requestCode) {
		this.listener = listener;
		this.url = url;
		this.params = params;
		this.isShowProgress = isShowProgress;
		this.isCloseProgress = isCloseProgress;
		this.requestMethod = requestMethod;
		this.requestCode = requestCode;
	}

	/**
	 * Same as the first constructor plus the name-value pair list.
	 */
	public Params(OnResultListeners listener, String url, Map<String, String> params,
			boolean isShowProgress, boolean isCloseProgress, int requestMethod, int requestCode,
			List<NameValuePair> nameValuePairs) {
		this.listener = listener;
		this.url = url;
		this.params = params;
		this.isShowProgress = isShowProgress;
		this.isCloseProgress = isCloseProgress;
		this.requestMethod = requestMethod;
		this.requestCode = requestCode;
		this.nameValuePairs = nameValuePairs;
	}
}
