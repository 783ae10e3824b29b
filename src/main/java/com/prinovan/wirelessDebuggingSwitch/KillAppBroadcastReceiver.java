/*
 * Ends the app's own process when its broadcast arrives, logging first; a null context makes it
 * log an error and return without killing anything.
 */
package com.prinovan.wirelessDebuggingSwitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

public final class KillAppBroadcastReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    String name = KillAppBroadcastReceiver.class.getName();
    if (context == null) {
      Log.e(name, "Context iss null! Returning.");
      return;
    }
    Log.d(name, "App is killed!");
    Process.killProcess(Process.myPid());
  }
}
