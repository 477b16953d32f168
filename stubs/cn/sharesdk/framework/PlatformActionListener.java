/*
 * Stand-in for ShareSDK's PlatformActionListener (the SDK is not served here): the callbacks through
 * which the stand-in Platform.share tells the result of a share, always from a background thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
