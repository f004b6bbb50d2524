// Stand-in for the channel SDK: signs in a user of its own making once init has succeeded.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private final String uid = UUID.randomUUID().toString();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (Sdk.getInstance().inited) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
        } else {
            QuickSDK.getInstance().getLoginNotifier().onFailed("init has not succeeded", "User.login");
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i("QuickUser", "setGameRoleInfo " + roleInfo + ", " + isCreateRole);
    }
}
