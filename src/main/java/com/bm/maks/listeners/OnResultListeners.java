package com.bm.maks.listeners;

/**
 * Arguments are the result (null on failure), the error code and the request code.
 */
public abstract interface OnResultListeners {
	  public abstract void onGetResult(Object paramObject, int paramInt1, int paramInt2);
}
