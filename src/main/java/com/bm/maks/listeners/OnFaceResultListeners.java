package com.bm.maks.listeners;

/**
 * Callback for a single string result.
 */
public abstract interface OnFaceResultListeners {
	  public abstract void onGetFaceResult(String paramObject);
}
