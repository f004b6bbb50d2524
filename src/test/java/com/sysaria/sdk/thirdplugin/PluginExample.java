/*
 * Runs one scripted session as the game SDK would, printing every step and every answer. Android's
 * part comes first: the application is created, the channel splash is built and its permission
 * request is granted, and the game splash it launched is built from that same Intent. The game's
 * part follows on the resulting activity, with one QUICKPlugin called in the order init, login,
 * role report, pay, logout and exit. Every answer goes to the shared PRINT callback, and ShadowLog
 * output goes to stdout, so channel logs and callbacks appear together in call order. The final
 * fail() is reached only if confirming exit lets the method return.
 */
package com.sysaria.sdk.thirdplugin;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Does the game SDK's part: Android starts the app and the channel splash, then the game creates
 * QUICKPlugin and calls it through each plug-in interface, printing what comes back. Run by the
 * README's start command, not by Surefire: exit success ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * The single callback passed to every plug-in call, so each answer prints one line in the
     * order it arrives.
     */
    private static final IPluginCallback PRINT = (code, msg) -> System.out.println(">> callback " + code + ", " + msg);

    @Test
    public void run() {
        // Makes Robolectric echo every Log call to stdout, which shows the QuickSdk, QuickUser and
        // QuickPayment messages next to the callbacks.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println(">> Android started " + app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println(">> splash asks for " + Arrays.toString(request.requestedPermissions) + "; granted");
        // Grants at the package level as well, so that a permission check by the splash agrees
        // with the results passed in next.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Calls onRequestPermissionsResult directly with both granted, which is enough here
        // because only the resulting launch matters.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(">> game splash started: " + next.getComponent().getClassName());
        // Builds the game's splash from the Intent the channel splash started, so it sees whatever
        // that Intent carries; this activity is passed to every plug-in call below.
        Activity game = Robolectric.buildActivity(com.sysaria.sdk.external.open.SplashActivity.class, next).setup().get();

        // init must come first: QuickSDK returns null notifiers until they are set, and User.login
        // only signs in after a successful Sdk.init.
        QUICKPlugin plugin = new QUICKPlugin();
        plugin.init(game, PRINT);
        plugin.login(game, PRINT, null);
        // Gson's default parsing accepts the single-quoted JSON; type 1 makes this a created-role
        // report, as QUICKPluginTest checks.
        plugin.updateRoleInfo(true, new Gson().fromJson("{'type':1,'roleName':'hero','roleId':'42'}", SZRoleInfo.class), PRINT);
        // The order id is nested JSON inside itemJson; Payment.pay answers every order through
        // onFailed, so this prints a failure rather than a payment.
        plugin.pay(game, PRINT, new Gson().fromJson("{'itemJson':'{\"order_id\":\"order-1\"}','itemPrice':'6','itemName':'60 gems'}", SZOrderInfo.class), new SZOrderResult());
        plugin.logout(game, PRINT);
        System.out.println(">> exit: confirming the dialog");
        plugin.exit(game, PRINT);
        // With showExitDialog left false, exit shows the plug-in's own dialog, and clicking its
        // positive button queues the exit work on the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // Idling runs that queued work, which is where the exit is expected to end the process.
        shadowOf(Looper.getMainLooper()).idle();
        fail("exit did not end the process");
    }
}
