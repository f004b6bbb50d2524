// Stand-in for the game SDK: a plug-in's init, sign-in, sign-out and exit.
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZRoleInfo;

public interface ILoginPlugin {
    void init(Activity activity, IPluginCallback callback);

    void login(Activity activity, IPluginCallback loginCallback, SZRoleInfo roleInfo);

    void logout(Activity activity, IPluginCallback logoutCallback);

    void exit(Activity activity, IPluginCallback exitCallback);
}
