/*
 * Stand-in for ShareSDK's Sina Weibo platform (the SDK is not served here): only its name, which
 * ShareSDK.getPlatform knows, and its ShareParams, which any stand-in Platform's share accepts.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
