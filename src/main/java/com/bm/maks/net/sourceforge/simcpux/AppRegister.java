package com.bm.maks.net.sourceforge.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister
  extends BroadcastReceiver
{
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // Runs on every received broadcast. The literal must match Constants.APP_ID.
    WXAPIFactory.createWXAPI(paramContext, null).registerApp("YOUR_WECHAT_APP_ID");
  }
}
