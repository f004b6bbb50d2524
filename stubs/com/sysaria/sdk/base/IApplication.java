// Stand-in for the game SDK: the application lifecycle a plug-in receives.
package com.sysaria.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplication {
    void onAppCreate(Application application);

    void onAppTerminate(Application application);

    void onAppAttachBaseContext(Context context, Application application);

    void onAppConfigurationChanged(Application application, Configuration newConfig);

    void onAppLowMemory(Application application);

    void onAppTrimMemory(Application application, int level);
}
