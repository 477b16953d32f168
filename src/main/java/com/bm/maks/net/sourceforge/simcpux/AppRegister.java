/*
 * Broadcast receiver that registers Constants.APP_ID with the WeChat SDK.
 */
package com.bm.maks.net.sourceforge.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister
  extends BroadcastReceiver
{
  /**
   * Creates a fresh API instance each time, with a null app ID at creation; the ID is supplied
   * only through registerApp.
   */
  public void onReceive(Context context, Intent intent)
  {
    // Runs on every received broadcast.
    WXAPIFactory.createWXAPI(context, null).registerApp(Constants.APP_ID);
  }
}
