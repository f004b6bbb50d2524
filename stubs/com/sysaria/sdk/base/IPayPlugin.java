// Stand-in for the game SDK: a plug-in's billing.
package com.sysaria.sdk.base;

import android.app.Activity;

import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZPayChannelInfo;

public interface IPayPlugin {
    void pay(Activity activity, IPluginCallback orderCallback, SZOrderInfo orderInfo, SZOrderResult orderResult);

    SZPayChannelInfo getPayChannelInfo();

    boolean isSupportPay(Activity activity);
}
