/*
 * Stand-in for ShareSDK's WeChat Moments platform (the SDK is not served here): only its name, which
 * ShareSDK.getPlatform knows.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
