/*
 * Adapts QuickSDK to the sysaria plugin interfaces. init registers one notifier per QuickSDK event
 * and only then starts the SDK with credentials from the channel config, so every notifier exists
 * before any event can fire. login, pay and exit store the caller's callback in a field that the
 * matching notifier reads later, so a second call replaces the earlier callback. A switch-account
 * event stores the new user and reports logout, and the next login completes from that stored user
 * without QuickSDK's login screen. updateRoleInfo builds the GameRoleInfo that pay passes to
 * Payment. Most Activity callbacks are forwarded to Sdk, while the application hooks and
 * trackEvent are empty.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.sysaria.sdk.base.IActivity;
import com.sysaria.sdk.base.IAnalyticPlugin;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.ILoginPlugin;
import com.sysaria.sdk.base.IPayPlugin;
import com.sysaria.sdk.base.SDKBridge;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZPayChannelInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.internal.SZSDKHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the QuickSDK channel to the sysaria plugin interfaces. Plugin callbacks get 10000 for
 * success and 10001 for failure or cancel throughout.
 */
public class QUICKPlugin implements IApplication, ILoginPlugin, IPayPlugin, IAnalyticPlugin, IActivity {

    private final String TAG = "QUICKPlugin";
    private String productCode, productKey;

    /**
     * Set by login and read by onLoginFinished for every login outcome; while it is null, login
     * results are dropped.
     */
    private IPluginCallback loginCallback;
    /**
     * Set by pay; the pay notifier reports only to the callback from the most recent pay call.
     */
    private IPluginCallback payCallback;
    /**
     * Set by exit; exit success reports to it just before the process is killed.
     */
    private IPluginCallback exitCallback;

    /**
     * Built by updateRoleInfo and passed unchanged to Payment.pay; it stays null until
     * updateRoleInfo first runs with a non-null role.
     */
    private GameRoleInfo roleInfo;
    /**
     * Saved by init for updateRoleInfo and onActivityResult, which get no activity of their own;
     * null before init.
     */
    private Activity activity;
    /**
     * Set only by a switch-account success and cleared by the next login, which then completes
     * with quickSwitchUserInfo.
     */
    private boolean isQuickSwitch;
    private UserInfo quickSwitchUserInfo;
    /**
     * Created empty in init and returned as is by getPayChannelInfo, so it is null before init.
     */
    private SZPayChannelInfo payChannelInfo;
    @Override
    public void init(final Activity activity, final IPluginCallback iPluginCallback) {
        this.activity = activity;
        payChannelInfo = new SZPayChannelInfo();

        //设置初始回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                SGameLog.e(TAG, "quick init success");
                // iPluginCallback is captured from this init call, so the init result goes to that
                // caller and not to a stored field.
                if (iPluginCallback != null) {
                    iPluginCallback.onFinished(10000, null);
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                SGameLog.e(TAG, "quick init failed msg:" + msg + ", trace:" + trace);
                if (iPluginCallback != null) {
                    iPluginCallback.onFinished(10001, msg);
                }
            }
        });

        //设置登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                SGameLog.e(TAG, "quick login success ");
                // A null user counts as a failure; otherwise doLogin turns the user into the
                // uid/token JSON that is reported as success.
                if (userInfo != null) {
                    doLogin(activity, userInfo);
                } else {
                    onLoginFinished(10001, null);
                }
            }

            @Override
            public void onCancel() {
                SGameLog.e(TAG, "quick login cancel");
                onLoginFinished(10001, "onCancel");
            }

            @Override
            public void onFailed(String msg, String trace) {
                SGameLog.e(TAG, "quick login failed msg:" + msg + ", trace:" + trace);
                onLoginFinished(10001, msg);
            }
        });

        //设置用户注销回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                SGameLog.e(TAG, "quick logout success");
                // A logout completion is reported straight to SDKBridge; the callback given to
                // logout is not involved.
                SDKBridge.callSDKLogoutSuccess();
            }

            @Override
            public void onFailed(String msg, String trace) {
                SGameLog.e(TAG, "quick logout failed msg:" + msg + ", trace:" + trace);
            }
        });

        //设置切换账号回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //记下切换后的账号，下次调用login时直接用它完成登录
                SGameLog.e(TAG, "quick switch success");
                // A switch with a null user changes nothing. The flag and user are set before
                // logout is reported, so a login started in response to that report already finds
                // the stored user.
                if(userInfo != null){
                    isQuickSwitch = true;
                    quickSwitchUserInfo = userInfo;
                    SDKBridge.callSDKLogoutSuccess();
                }
            }

            @Override
            public void onCancel() {
                SGameLog.e(TAG, "quick switch cancel");
            }

            @Override
            public void onFailed(String msg, String trace) {
                SGameLog.e(TAG, "quick switch failed msg:" + msg + ", trace:" + trace);
            }
        });

        //设置支付回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                SGameLog.e(TAG, "quick pay success sdkOrderID:" + sdkOrderID + ", cpOrderID:" + cpOrderID + ", extrasParams:" + extrasParams);
                // On success the game's order id from QuickSDK is the message; cancel and failure
                // send the fixed strings "cancel" and "failed" instead of QuickSDK's message.
                if (payCallback != null)
                    payCallback.onFinished(10000, cpOrderID);
            }

            @Override
            public void onCancel(String msg) {
                SGameLog.e(TAG, "quick pay cancel");
                if (payCallback != null)
                    payCallback.onFinished(10001, "cancel");
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String trace) {
                SGameLog.e(TAG, "quick pay failed msg:" + msg + ", trace:" + trace);
                if (payCallback != null)
                    payCallback.onFinished(10001, "failed");
            }
        });

        //设置退出回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                SGameLog.e(TAG, "quick exit success");
                if (exitCallback != null) {
                    exitCallback.onFinished(10000, null);
                }
                // The process ends right after the callback returns, so the exit callback must
                // finish its work synchronously.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String trace) {
                SGameLog.e(TAG, "quick exit failed msg:" + msg + ", trace:" + trace);
                if (exitCallback != null) {
                    exitCallback.onFinished(10001, msg);
                }
            }
        });
        // Runs after all notifiers are set, so the init result reaches the InitNotifier above.
        doInit(activity);

    }

    /**
     * When no channel config is found, productCode and productKey keep their previous values (null
     * on the first call), and Sdk.init still runs with them.
     */
    private void doInit(Activity activity) {
        QUICKConfig quickConfig = SZSDKHelper.getThirdConfig(activity, QUICKConfig.class);
        if (quickConfig != null) {
            productCode = quickConfig.getCp_id();
            productKey = quickConfig.getCp_key();
        }

        SGameLog.e(TAG, "quick productCode:" + productCode + ", productKey:" + productKey);
        Sdk.getInstance().init(activity, productCode, productKey);
    }

    /**
     * A pending switched account takes priority: the flag is cleared first so it is used once, and
     * the login notifier is bypassed. Otherwise User.login opens QuickSDK's login, and the result
     * arrives later through the LoginNotifier.
     */
    @Override
    public void login(final Activity activity, IPluginCallback loginCallback, SZRoleInfo roleInfo) {
        this.loginCallback = loginCallback;
        if (isQuickSwitch && quickSwitchUserInfo != null) {
            SGameLog.e(TAG, "quick call login is switch ");
            isQuickSwitch = false;
            doLogin(activity, quickSwitchUserInfo);
        } else {
            SGameLog.e(TAG, "quick call login is login ");
            User.getInstance().login(activity);
        }
    }

    /**
     * Reports the user as a success string for server checking. For example, uid "123" and token
     * "abc" give {"uid":"123","token":"abc"}. A null uid or token leaves that key out, because
     * Android's JSONObject.put removes the key for a null value. A JSONException is only printed,
     * and success is still reported.
     */
    private void doLogin(Activity activity, UserInfo userInfo) {
        JSONObject userObj = new JSONObject();
        try {
            userObj.put("uid", userInfo.getUID());
            userObj.put("token", userInfo.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SGameLog.e(TAG, "quick login success server verify:" + userObj.toString());
        onLoginFinished(10000, userObj.toString());
    }

    /**
     * Shared by the notifier paths and the switched-account path, so every login result goes
     * through the same null check.
     */
    private void onLoginFinished(int ret, String msg) {
        if (loginCallback != null) {
            loginCallback.onFinished(ret, msg);
        }
    }

    /**
     * Each empty field is replaced by a fixed default, and the gender, power, party role,
     * profession and friend list always get fixed values. Type 1 reports entering the game (true);
     * types 2 and 3 report a level-up or update (false). Any other type only stores roleInfo for
     * later payments. A null role returns early and keeps the previous roleInfo.
     */
    public void updateRoleInfo(Boolean isLogin, SZRoleInfo szRoleInfo, IPluginCallback updateCallback) {
        if(szRoleInfo == null) return;

        SGameLog.e(TAG, "quick updateRoleInfo type:" + szRoleInfo.getType());
        // A server id of 0 counts as missing: 0 becomes "1" and 25 becomes "25".
        String serverID = szRoleInfo.getRoleServerId() == 0 ? "1" : szRoleInfo.getRoleServerId() + "";
        String serverName = TextUtils.isEmpty(szRoleInfo.getServerName()) ? "1区" : szRoleInfo.getServerName();
        String roleName = TextUtils.isEmpty(szRoleInfo.getRoleName()) ? "kk" : szRoleInfo.getRoleName();
        String roleID = TextUtils.isEmpty(szRoleInfo.getRoleId()) ? "11" : szRoleInfo.getRoleId();
        String roleBalance = TextUtils.isEmpty(szRoleInfo.getCoin()) ? "1" : szRoleInfo.getCoin();
        String vipLevel = TextUtils.isEmpty(szRoleInfo.getVipLevel()) ? "1" : szRoleInfo.getVipLevel();
        String roleLevel = TextUtils.isEmpty(szRoleInfo.getRoleLevel()) ? "1" : szRoleInfo.getRoleLevel();
        String partyName = TextUtils.isEmpty(szRoleInfo.getPartyName()) ? "无敌联盟" : szRoleInfo.getPartyName();
        String partyId = TextUtils.isEmpty(szRoleInfo.getPartyId()) ? "1100" : szRoleInfo.getPartyId();
        roleInfo = new GameRoleInfo();

        roleInfo.setServerID(serverID);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleID);
        roleInfo.setGameBalance(roleBalance);
        roleInfo.setVipLevel(vipLevel);//vip等级
        roleInfo.setGameUserLevel(roleLevel);//角色等级
        roleInfo.setPartyName(partyName);//工会
        // The current time in whole seconds, taken again on every call, so each report sends a new
        // value.
        roleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setPartyId(partyId);//帮会ID
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower("38");//战力
        roleInfo.setPartyRoleId("11");//帮派角色ID
        roleInfo.setPartyRoleName("帮主");//帮派角色名
        roleInfo.setProfessionId("38");
        roleInfo.setProfession("法师");
        roleInfo.setFriendlist("无");

        switch (szRoleInfo.getType()) {
            case 1://进入游戏数据上报
                User.getInstance().setGameRoleInfo(activity, roleInfo, true);
                break;
            case 2://升级上报
            case 3://更新上报
                User.getInstance().setGameRoleInfo(activity, roleInfo, false);
                break;
        }
    }

    @Override
    public void logout(Activity activity, IPluginCallback logoutCallback) {
        // Only asks QuickSDK to log out; the result arrives through the LogoutNotifier set in
        // init, and logoutCallback is not called.
        User.getInstance().logout(activity);
    }

    /**
     * Replaces payCallback, then maps the sysaria order onto a QuickSDK OrderInfo with a count of
     * 1. The missing-value cases fall back as the steps below show.
     */
    @Override
    public void pay(final Activity activity, IPluginCallback orderCallback, SZOrderInfo orderInfo, SZOrderResult orderResult) {
        this.payCallback = orderCallback;
        String extraInfo = orderInfo.getItemJson();
        String cpOrderID = "";
        try {
            // cpOrderID is the "order_id" string from the item JSON; if parsing fails or the key
            // is absent, it stays "" and that empty id is sent on.
            cpOrderID = new JSONObject(extraInfo).getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String money = orderInfo.getItemPrice();
        double moneyNum = 0;
        // An empty or unparsable price leaves the amount at 0.0; for example, "6" becomes 6.0.
        if (!TextUtils.isEmpty(money)) {
            try {
                moneyNum = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                SGameLog.e(TAG, "quick pay money format exception " + e.getMessage());
            }
        }
        //支付参数
        OrderInfo quickOrderInfo = new OrderInfo();
        quickOrderInfo.setCpOrderID(cpOrderID);//游戏服务器的订单号
        String goodsName = orderInfo.getItemName();
        quickOrderInfo.setGoodsName(goodsName);
        quickOrderInfo.setCount(1);
        quickOrderInfo.setAmount(moneyNum);
        String quickGoodId = orderInfo.getItemId();
        int nameCharSum = 0;
        for (int i = 0; i < goodsName.length(); i++) {
            nameCharSum += goodsName.charAt(i);
        }
        //没有商品ID时，用价格和商品名的字符和生成一个
        quickOrderInfo.setGoodsID(TextUtils.isEmpty(quickGoodId) ? "goods" + moneyNum + "_" + (nameCharSum % 37) : quickGoodId);
        // The description falls back to the item name, and the extras fall back to cpOrderID.
        quickOrderInfo.setGoodsDesc(TextUtils.isEmpty(orderInfo.getItemDetail()) ? orderInfo.getItemName() : orderInfo.getItemDetail());
        quickOrderInfo.setExtrasParams(!TextUtils.isEmpty(orderInfo.getExtraParams()) ? orderInfo.getExtraParams() : cpOrderID);

        // roleInfo is whatever the last updateRoleInfo built, or null if it has not run.
        Payment.getInstance().pay(activity, quickOrderInfo, roleInfo);
    }

    @Override
    public SZPayChannelInfo getPayChannelInfo() {
        return payChannelInfo;
    }

    /**
     * If QuickSDK shows its own exit screen, Sdk.exit is called at once. Otherwise a local dialog
     * calls it only on confirm, and cancel just closes the dialog without calling exitCallback.
     */
    @Override
    public void exit(final Activity activity, IPluginCallback exitCallback) {
        this.exitCallback = exitCallback;
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);//有退出界面
        } else {
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(activity);//无退出界面
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * The application-level hooks here and trackEvent below do nothing in this plugin.
     */
    @Override
    public void onAppCreate(Application application) {

    }

    @Override
    public void onAppTerminate(Application application) {

    }

    @Override
    public void onAppAttachBaseContext(Context context, Application application) {

    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onAppLowMemory(Application application) {

    }

    @Override
    public void onAppTrimMemory(Application application, int level) {

    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> values) {

    }


    @Override
    public void onCreate(Activity activity) {
        SGameLog.e(TAG, "quick call create");
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * Uses the activity saved by init, since this method receives none; that activity is null if
     * init has not run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Reports payment as supported for any activity.
     */
    @Override
    public boolean isSupportPay(Activity activity) {
        return true;
    }
}
