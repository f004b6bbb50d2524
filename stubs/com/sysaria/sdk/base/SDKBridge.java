// Stand-in for the game SDK: what a plug-in tells the game; here it is logged.
package com.sysaria.sdk.base;

import android.util.Log;

public class SDKBridge {
    public static void callSDKLogoutSuccess() {
        Log.i("SDKBridge", "callSDKLogoutSuccess");
    }
}
