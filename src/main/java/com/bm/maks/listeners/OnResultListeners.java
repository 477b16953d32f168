/*
 * Callback that NetWorkTask calls with the result, error code (0 or 1) and request code.
 */
package com.bm.maks.listeners;

public interface OnResultListeners {
	  void onGetResult(Object result, int iError, int requestCode);
}
