/*
 * Runs one HTTP request per task off the main thread and hands the result to a listener on the
 * main thread. A caller picks one of the four execute*Proxy methods to match the listener's kind.
 * Each proxy stores the request code, listener, context and dialog flag in fields, checks the
 * network, may show a progress dialog, and then starts the task. doInBackground chooses GET, POST
 * or upload from Params.requestMethod. onPostExecute reads the stored fields to close the dialog
 * and call back. Only params[0] is ever read.
 */
package com.bm.maks.httputil;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.BaseAdapter;

import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.listeners.OnResultListeners;
import com.bm.maks.utils.PromptManager;
import com.bm.maks.utils.XDLogUtil;

import java.util.Map;
import java.util.Set;

/**
 * 网络请求异步任务类，按请求方式（1 get，2 post，3 上传文件）访问网络；
 * 结果在主线程中回调给关联的监听对象
 */
public class  NetWorkTask extends AsyncTask<Params, Integer, Object>{
	/**
	 * Set only by a proxy method; if the task is started without one, this stays null and
	 * onPostExecute makes no callback.
	 */
	private OnResultListeners onResultListener;   //回调对象监听事件
	private int requestCode;
	private Context mContext;
	/**
	 * Copied from Params.isCloseProgress; when true, onPostExecute closes the progress dialog
	 * whether the request succeeded or failed.
	 */
	private boolean isClose;
	@Override
	protected Object doInBackground(Params... params) {
		Object resultData = null;
		HttpClientUtil httpClientUtil=new HttpClientUtil();
		// A requestMethod other than 1, 2 or 3 sends nothing and returns null, which onPostExecute
		// reports as error code 1.
		if (params[0].requestMethod == 1) {
			Log.v("result", "请求url："+params[0].url);
			resultData = httpClientUtil.sendGet(params[0].url);
		}else if (params[0].requestMethod == 2) {
			Map<String, String> map=params[0].params;
			Set<String> keys=map.keySet();
			String paramText="";
			// Builds a string that is only logged, in key-set order; for example {a=1, b=2} gives
			// "a=1,b=2," and the trailing comma is then cut off. The request body comes from the
			// map itself.
			for(String name:keys){
				paramText=paramText+name+"="+map.get(name)+",";			
			}
			// 去掉末尾的逗号
			if (paramText.length() > 0) {
				paramText = paramText.substring(0, paramText.length()-1);
			}
			Log.v("result", "请求url："+params[0].url+"【post参数："+paramText+"】");
			resultData = httpClientUtil.sendPost(params[0].url, params[0].params);
		}else if (params[0].requestMethod == 3) {
			// Reads the first name/value pair for the log, so an upload needs at least one pair in
			// nameValuePairs.
			XDLogUtil.v("GeRenZiLiaoActivity", params[0].nameValuePairs.get(0).getName()+params[0].nameValuePairs.get(0).getValue());
			resultData = httpClientUtil.uploadImg(params[0].url,params[0].nameValuePairs);
		}
		return resultData;
	}
	
	@Override
	protected void onPostExecute(Object resultData) {
		if (isClose) {
			Log.v("loding", "isClose");
			PromptManager.closeProgressDialog();
		}
		if (onResultListener != null) {
			// A null result counts as failure: errorCode becomes 1 and the listener gets null. Any
			// other result is passed on as-is with errorCode 0.
			int errorCode = 0;
			if (resultData == null)
				errorCode = 1;
			Log.v("result",  "返回结果："+resultData);
			onResultListener.onGetResult(errorCode == 1 ? null : resultData, errorCode, requestCode);			
		}
	}
	
	/**
	 * fragment代理方法
	 */
	public final AsyncTask<Params, Integer, Object> executeFragmentProxy(
			Params... params) {
		// The listener must also be a Fragment, or nothing runs and null is returned. The context
		// is the fragment's host activity, used for the network check and the dialogs.
		if (params[0].listener instanceof Fragment) {
			requestCode = params[0].requestCode;
			onResultListener = params[0].listener;
			mContext = ((Fragment) params[0].listener).getActivity();
			if (NetUtil.checkNetType(mContext)) {
				isClose = params[0].isCloseProgress;
				boolean isShowProgressDialog = params[0].isShowProgress;
				if (isShowProgressDialog)
					PromptManager.showProgressDialog(mContext);
				return super.execute(params);
			} else {
				// When offline, only a no-network prompt is shown: no dialog opens and the task
				// never starts.
				PromptManager.showNoNetWork(mContext);
			}
		}
		return null;
	}

	/**
	 * activity代理方法
	 */
	public final AsyncTask<Params, Integer, Object> executeActivityProxy(
			Params... params) {
		// Here the listener must be a BaseActivity and serves as the context itself.
		if (params[0].listener instanceof BaseActivity) {
			requestCode = params[0].requestCode;
			onResultListener = params[0].listener;
			mContext = (Context) params[0].listener;
			if (NetUtil.checkNetType(mContext)) {
				isClose = params[0].isCloseProgress;
				boolean isShowProgressDialog = params[0].isShowProgress;
				if (isShowProgressDialog)
					PromptManager.showProgressDialog(mContext);
				return super.execute(params);
			} else {
				PromptManager.showNoNetWork(mContext);
			}
		}
		return null;
	}
	
	public final AsyncTask<Params, Integer, Object> executeFragmentActivityProxy(
			Params... params) {
		// Same flow as the activity proxy, but it accepts any FragmentActivity listener and logs
		// on entry.
		if (params[0].listener instanceof FragmentActivity) {
			requestCode = params[0].requestCode;
			Log.v("result", "执行进入是FragmentActivity");
			onResultListener = params[0].listener;
			mContext = (Context) params[0].listener;
			if (NetUtil.checkNetType(mContext)) {
				isClose = params[0].isCloseProgress;
				boolean isShowProgressDialog = params[0].isShowProgress;
				if (isShowProgressDialog)
					PromptManager.showProgressDialog(mContext);
				return super.execute(params);
			} else {
				PromptManager.showNoNetWork(mContext);
			}
		}
		return null;
	}

	/**
	 * 系统adapter代理方法
	 */
	public final AsyncTask<Params, Integer, Object> executeSysAdapterProxy(
			Context context, Params... params) {
		// An adapter has no context of its own, so the caller supplies one for the network check
		// and the dialogs.
		if (params[0].listener instanceof BaseAdapter) {
			requestCode = params[0].requestCode;
			onResultListener = params[0].listener;
			mContext = context;
			if (NetUtil.checkNetType(mContext)) {
				isClose = params[0].isCloseProgress;
				boolean isShowProgressDialog = params[0].isShowProgress;
				if (isShowProgressDialog)
					PromptManager.showProgressDialog(mContext);
				return super.execute(params);
			}else {
				PromptManager.showNoNetWork(mContext);
			}
		}
		return null;
	}
}
