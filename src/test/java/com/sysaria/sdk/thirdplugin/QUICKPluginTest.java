/*
 * Robolectric tests of QUICKPlugin's calls and the answers it gives. Before each test a fresh
 * plug-in is initialised with record, which stores each answer as "code msg" in results, so
 * results always begins with init's answer. The test plays the channel by calling the notifiers
 * the plug-in registered on the QuickSDK singleton, and reads what reached the channel from
 * ShadowLog messages under the QuickSdk, QuickUser, QuickPayment and SDKBridge tags. QuickSDK, Sdk
 * and User are static singletons, so their flags and notifiers carry over between tests unless
 * @Before resets them. Codes 10000 and 10001 mark success and failure throughout.
 */
package com.sysaria.sdk.thirdplugin;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZOrderResult;
import com.sysaria.sdk.base.model.SZRoleInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * QUICKPlugin as the game SDK calls it, with the test acting as the channel through the
 * notifiers that QuickSDK holds.
 */
@RunWith(RobolectricTestRunner.class)
public class QUICKPluginTest {
    /**
     * Answers in arrival order; entry 0 is always init's "10000 null", so tests either clear the
     * list or index from 1.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * String concatenation turns a null message into "null", which is what several expectations
     * match.
     */
    private final IPluginCallback record = (code, msg) -> results.add(code + " " + msg);
    private final QUICKPlugin plugin = new QUICKPlugin();
    private final QuickSDK channel = QuickSDK.getInstance();
    private Activity activity;

    @Before
    public void initPlugin() {
        // QuickSDK is a static singleton, so the true set by
        // exitWithTheChannelUiGoesStraightToExit would otherwise leak into later tests and hide
        // the plug-in's own exit dialog.
        channel.setShowExitDialog(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.init(activity, record);
    }

    @Test
    public void initStartsTheChannelWithTheConfig() {
        assertTrue(log("QuickSdk").contains("init demo_product, demo_key"));
        assertNotNull(plugin.getPayChannelInfo());
        // Calling the registered init notifier as the channel would; the expected entry keeps the
        // message and drops the trace.
        channel.getInitNotifier().onFailed("no network", "trace");
        assertEquals(List.of("10000 null", "10001 no network"), results);
    }

    @Test
    public void loginGivesUidAndToken() throws Exception {
        results.clear();
        plugin.login(activity, record, null);
        // Strips the "10000 " prefix; the rest must parse as a JSON object, and User.login
        // supplies a UUID uid and a fresh UUID token, so neither is empty.
        JSONObject user = new JSONObject(results.get(0).substring("10000 ".length()));
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
    }

    @Test
    public void loginWithoutUserCancelOrFailureGive10001() {
        // Logging in first hands the plug-in this callback; clearing afterwards leaves only the
        // three answers below.
        plugin.login(activity, record, null);
        results.clear();
        // A success without a user counts as a failure with a null message, and a cancel reports
        // the text onCancel.
        channel.getLoginNotifier().onSuccess(null);
        channel.getLoginNotifier().onCancel();
        channel.getLoginNotifier().onFailed("denied", "trace");
        assertEquals(List.of("10001 null", "10001 onCancel", "10001 denied"), results);
    }

    @Test
    public void switchedUserCompletesTheNextLoginOnce() {
        // A cancelled or failed switch must reach nothing: log gives the empty string when no
        // SDKBridge message exists.
        channel.getSwitchAccountNotifier().onCancel();
        channel.getSwitchAccountNotifier().onFailed("denied", "trace");
        assertEquals("", log("SDKBridge"));
        // A successful switch logs the game out through the bridge and keeps the new user for the
        // next login.
        channel.getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals("callSDKLogoutSuccess", log("SDKBridge"));
        results.clear();
        // Logs in twice: only the first answer uses the kept u2 user, and the second comes from
        // User.login, whose UUIDs hold only hex digits and dashes, so they can never contain "u2".
        plugin.login(activity, record, null);
        plugin.login(activity, record, null);
        assertEquals("10000 {\"uid\":\"u2\",\"token\":\"t2\"}", results.get(0));
        assertFalse(results.get(1).contains("u2"));
    }

    @Test
    public void logoutReachesTheBridge() {
        // User.logout answers through the logout notifier, and the plug-in is expected to pass
        // that on under the SDKBridge tag.
        plugin.logout(activity, record);
        assertEquals("callSDKLogoutSuccess", log("SDKBridge"));
    }

    @Test
    public void roleReportsFillPlaceholdersAndFlagByType() {
        // An empty type 1 role is reported with fixed placeholder values and the create flag true;
        // types 2 and 3 are reported with the flag false, and the roleServerId of 7 becomes
        // serverID '7'.
        plugin.updateRoleInfo(true, role("{'type':1}"), record);
        plugin.updateRoleInfo(true, role("{'type':2,'roleServerId':7,'roleName':'hero'}"), record);
        plugin.updateRoleInfo(true, role("{'type':3,'roleName':'mage'}"), record);
        // Type 4 only needs to be remembered, and a null role must neither throw nor replace it,
        // because the order below must carry 'kept'.
        plugin.updateRoleInfo(true, role("{'type':4,'roleName':'kept'}"), record);
        plugin.updateRoleInfo(true, null, record);
        String reports = log("QuickUser");
        assertTrue(reports.contains("serverID='1', serverName='1区', gameRoleName='kk', gameRoleID='11', gameBalance='1', vipLevel='1', "
                + "gameUserLevel='1', partyName='无敌联盟'"));
        assertTrue(reports.contains("partyId='1100'"));
        // matches() needs the whole log to fit, and (?s) lets each .* cross newlines, so the first
        // three reports must appear in this order with the flags true, false, false.
        assertTrue(reports.matches("(?s)setGameRoleInfo .*gameRoleName='kk'.*, true\n"
                + "setGameRoleInfo .*serverID='7'.*gameRoleName='hero'.*, false\n"
                + "setGameRoleInfo .*gameRoleName='mage'.*, false"));
        // The role passed to Payment.pay is the last one remembered, so its log line must carry
        // the name from the type 4 call.
        plugin.pay(activity, record, order("{'itemJson':'{}','itemName':'gem'}"), new SZOrderResult());
        assertTrue(log("QuickPayment").contains("gameRoleName='kept'"));
    }

    @Test
    public void payBuildsTheOrderAndReportsEachOutcome() {
        // Entry 1 is the failure Payment.pay gives at once; the next two come from the notifier
        // calls below, so results.subList(1, 4) holds exactly these three answers.
        plugin.pay(activity, record, order("{'itemJson':'{\"order_id\":\"o1\"}','itemPrice':'6','itemName':'gem'}"), new SZOrderResult());
        channel.getPayNotifier().onSuccess("sdk1", "o1", "o1");
        channel.getPayNotifier().onCancel("back");
        assertEquals(List.of("10001 failed", "10000 o1", "10001 cancel"), results.subList(1, 4));
        // Worked case: itemPrice "6" gives amount 6.0 and goodsID 'goods6.0_17'; with no itemId,
        // itemDetail or extraParams, goodsDesc falls back to itemName and extrasParams to the
        // order id.
        assertTrue(log("QuickPayment").contains("OrderInfo{cpOrderID='o1', goodsName='gem', count=1, amount=6.0, goodsID='goods6.0_17', goodsDesc='gem', extrasParams='o1'}"));
        assertTrue(plugin.isSupportPay(activity));
    }

    @Test
    public void payFallsBackOnMissingOrderIdAndBadPrice() {
        // The price "six" does not parse and becomes 0.0; itemJson '{}' has no order_id, so
        // cpOrderID is ''; itemId, itemDetail and extraParams are used as given.
        plugin.pay(activity, record, order("{'itemJson':'{}','itemPrice':'six','itemName':'gem','itemId':'g1','itemDetail':'shiny','extraParams':'x'}"), new SZOrderResult());
        // An itemJson that is not JSON must not throw; with no order id and no extraParams,
        // extrasParams is '', and the empty price gives 'goods0.0_17'.
        plugin.pay(activity, record, order("{'itemJson':'no json','itemPrice':'','itemName':'gem'}"), new SZOrderResult());
        String orders = log("QuickPayment");
        assertTrue(orders.contains("cpOrderID='', goodsName='gem', count=1, amount=0.0, goodsID='g1', goodsDesc='shiny', extrasParams='x'"));
        assertTrue(orders.contains("cpOrderID='', goodsName='gem', count=1, amount=0.0, goodsID='goods0.0_17', goodsDesc='gem', extrasParams=''"));
    }

    @Test
    public void exitWithTheChannelUiGoesStraightToExit() {
        // With the channel's own exit UI, the plug-in calls Sdk.exit at once, which answers
        // success right away, so ExitStopped comes out of plugin.exit itself.
        channel.setShowExitDialog(true);
        assertThrows(ExitStopped.class, () -> plugin.exit(activity, stopAtExit()));
        assertEquals("10000 null", results.get(1));
        // A later failure from the channel is reported with its message and does not end anything.
        channel.getExitNotifier().onFailed("busy", "trace");
        assertEquals("10001 busy", results.get(2));
    }

    @Test
    public void exitDialogCancelDoesNothingAndConfirmExits() {
        // The flag is false from @Before, so the plug-in shows its own dialog with the expected
        // title instead of calling the channel.
        plugin.exit(activity, stopAtExit());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        // Cancelling and running queued work must add no answer, so results still holds only
        // init's entry.
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        plugin.exit(activity, stopAtExit());
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // The confirm button's work runs only when the main looper idles, so the success answer,
        // and with it the ExitStopped throw, surfaces from idle().
        assertThrows(ExitStopped.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("10000 null", results.get(1));
    }

    @Test
    public void activityCallsReachTheChannel() {
        // Built but never set up: it only serves as an argument, and its toString is what the log
        // lines must show.
        Activity current = Robolectric.buildActivity(Activity.class).get();
        plugin.onCreate(current);
        plugin.onStart(current);
        plugin.onResume(current);
        plugin.onRestart(current);
        plugin.onPause(current);
        plugin.onStop(current);
        plugin.onDestroy(current);
        Intent intent = new Intent("next");
        plugin.onNewIntent(intent);
        plugin.onActivityResult(1, 2, intent);
        // onActivityResult in IActivity has no activity parameter, so the plug-in is expected to
        // pass the activity it got at init, not current.
        String expected = String.join("\n", "init demo_product, demo_key", "onCreate " + current, "onStart " + current,
                "onResume " + current, "onRestart " + current, "onPause " + current, "onStop " + current, "onDestroy " + current,
                "onNewIntent " + intent, "onActivityResult " + activity + ", 1, 2, " + intent);
        assertEquals(expected, log("QuickSdk"));
    }

    /**
     * Records the exit result; on success it then throws, so that the plug-in's process kill
     * never runs.
     */
    private IPluginCallback stopAtExit() {
        // Records first so the answer is kept even when the throw follows; only success throws, so
        // a failure such as "busy" returns normally.
        return (code, msg) -> {
            record.onFinished(code, msg);
            if (code == 10000) {
                throw new ExitStopped();
            }
        };
    }

    /**
     * A private type, so assertThrows cannot mistake any other runtime exception for the stop at
     * exit.
     */
    private static class ExitStopped extends RuntimeException {
    }

    private static String log(String tag) {
        // Messages under one tag, newline-joined in logging order; the result is "" when the tag
        // has none.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    private static SZRoleInfo role(String json) {
        // Gson's default parsing accepts the single-quoted JSON the tests write.
        return new Gson().fromJson(json, SZRoleInfo.class);
    }

    private static SZOrderInfo order(String json) {
        return new Gson().fromJson(json, SZOrderInfo.class);
    }
}
