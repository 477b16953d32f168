/*
 * Stand-in for ShareSDK's entry class (the SDK is not served here): getPlatform hands out a stand-in
 * Platform by name. Nothing is set up, nothing leaves this machine; the context is not used.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	/**
	 * A new Platform on every call. A name not known here still gives one, whose share reports an
	 * error.
	 */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	static boolean isKnown(String name) {
		return SinaWeibo.NAME.equals(name) || QZone.NAME.equals(name)
				|| WechatMoments.NAME.equals(name);
	}
}
