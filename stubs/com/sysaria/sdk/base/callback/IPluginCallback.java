// Stand-in for the game SDK: the callback the game hands a plug-in.
package com.sysaria.sdk.base.callback;

public interface IPluginCallback {
    void onFinished(int code, String msg);
}
