/*
 * Robolectric tests for what Android itself starts: the application object and the first splash
 * activity. The first test checks, through messages logged under the SZSDKHelper tag, that each
 * application lifecycle call is passed on once and in order. The other tests build the splash and
 * check how it asks for the two permissions in PERMISSIONS. They deliver permission answers
 * through answer(), which takes the same route Android uses. They then use assertGameStarted to
 * require that the game's splash was launched and the channel splash is finishing.
 */
package com.sysaria.sdk.thirdplugin;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/**
 * What Android starts: the application class and the channel splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {
    /**
     * The exact pair and order the splash must request; assertArrayEquals compares order too, and
     * answer() sends these names so that grantResults[i] belongs to PERMISSIONS[i].
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void applicationPassesEachLifecycleCallToTheHelper() {
        // The cast only holds if the test manifest names QUICKApplication; Robolectric has already
        // attached and created it, which is why the expected list starts with appAttachBaseContext
        // and appOnCreate.
        QUICKApplication app = (QUICKApplication) RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTrimMemory(5);
        // Keeps only the text before the first space of each SZSDKHelper message, so arguments
        // logged after the call name do not affect the match, then joins the names with commas in
        // logging order.
        String calls = ShadowLog.getLogsForTag("SZSDKHelper").stream().map(log -> log.msg.split(" ")[0]).collect(Collectors.joining(","));
        // One entry per call in call order, so a call forwarded twice, skipped or reordered makes
        // the strings differ.
        assertEquals("appAttachBaseContext,appOnCreate,appOnTerminate,appOnConfigurationChanged,appOnLowMemory,appOnTrimMemory", calls);
    }

    @Test
    public void splashWithBothGrantedStartsTheGameSplash() {
        // Granting both at the package level before the activity is built means the splash has
        // nothing to ask for and must go straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // setup() drives create, start, postCreate, resume and visible, so anything the splash
        // does on start has already run when get() returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The channel splash base sets one plain View as content with the colour from
        // getBackgroundColor, so this reads the colour SplashActivity returns; it must be opaque
        // white, and a non-ColorDrawable background fails the cast.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertGameStarted(splash);
    }

    @Test
    public void splashAsksForBothUntilBothAreGranted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is granted in this test, so the request recorded during setup is the first one
        // the splash made.
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, first.requestedPermissions);
        // Makes shouldShowRequestPermissionRationale true for storage, so the splash sees a denial
        // it may still ask about again.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(splash, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // A fresh requestPermissions call shows up as a started activity with this action;
        // getNextStartedActivity also removes it from the queue, so assertGameStarted later sees
        // the launch that follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // While a permission is still being asked for, the splash must stay open.
        assertFalse(splash.isFinishing());
        answer(splash, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertGameStarted(splash);
    }

    @Test
    public void splashStartsTheGameWhenADenialCannotBeAskedAgain() {
        // No rationale is set, so it reads false and the storage denial counts as final; the
        // splash must start the game anyway.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertGameStarted(splash);
    }

    @Test
    public void splashStartsTheGameOnAnEmptyResult() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Android delivers empty result arrays when a request is interrupted, and the splash must
        // treat that as done rather than wait.
        answer(splash, new int[0]);
        assertGameStarted(splash);
    }

    /**
     * Answers the last permission request the way Android delivers it to the activity.
     */
    private static void answer(SplashActivity splash, int[] grantResults) {
        // Builds the result Intent with the two extras that Activity reads before it calls
        // onRequestPermissionsResult; the names are always PERMISSIONS, whatever grantResults
        // holds.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
        // This who prefix is what Activity.dispatchActivityResult matches to route a result to
        // onRequestPermissionsResult; reusing the last request's code keeps the answer matched to
        // what the splash asked.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(splash).getLastRequestedPermission().requestCode, Activity.RESULT_OK, data);
    }

    /**
     * Requires the next started activity to be the game's splash in the open package and the
     * channel splash to be finishing; if nothing was started, getNextStartedActivity gives null
     * and the check fails with an exception.
     */
    private static void assertGameStarted(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(com.sysaria.sdk.external.open.SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
