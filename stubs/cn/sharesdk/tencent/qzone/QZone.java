/*
 * Stand-in for ShareSDK's QZone platform (the SDK is not served here): only its name, which
 * ShareSDK.getPlatform knows.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
