/*
 * Callback interface that hands a single string result to its implementer.
 */
package com.bm.maks.listeners;

public interface OnFaceResultListeners {
	  void onGetFaceResult(String result);
}
