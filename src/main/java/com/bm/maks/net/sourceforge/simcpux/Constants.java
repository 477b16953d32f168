/*
 * Holds the WeChat API key, app ID and merchant ID as string constants.
 */
package com.bm.maks.net.sourceforge.simcpux;

/**
 * AppRegister registers APP_ID with WeChat.
 */
public class Constants
{
  public static final String API_KEY = "YOUR_WECHAT_API_KEY";
  public static final String APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
}
