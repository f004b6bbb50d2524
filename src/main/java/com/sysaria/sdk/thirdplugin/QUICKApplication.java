/*
 * Hands each Application lifecycle event first to the QuickSdkApplication superclass and then to
 * SZSDKHelper with this application, so both layers see every event. Each override keeps the
 * superclass call first, and attachBaseContext passes the new base context along with the
 * application.
 */
package com.sysaria.sdk.thirdplugin;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;
import com.sysaria.sdk.internal.SZSDKHelper;

public class QUICKApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SZSDKHelper.appOnCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SZSDKHelper.appOnTerminate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SZSDKHelper.appOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SZSDKHelper.appOnLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SZSDKHelper.appOnTrimMemory(this, level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SZSDKHelper.appAttachBaseContext(base, this);
    }
}
