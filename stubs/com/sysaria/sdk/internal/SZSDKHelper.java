// Stand-in for the game SDK: logs the app calls it gets and reads the game's plug-in config.
package com.sysaria.sdk.internal;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class SZSDKHelper {
    private static final String TAG = "SZSDKHelper";

    public static void appOnCreate(Application application) {
        Log.i(TAG, "appOnCreate " + application);
    }

    public static void appOnTerminate(Application application) {
        Log.i(TAG, "appOnTerminate " + application);
    }

    public static void appOnConfigurationChanged(Application application, Configuration newConfig) {
        Log.i(TAG, "appOnConfigurationChanged " + application + ", " + newConfig);
    }

    public static void appOnLowMemory(Application application) {
        Log.i(TAG, "appOnLowMemory " + application);
    }

    public static void appOnTrimMemory(Application application, int level) {
        Log.i(TAG, "appOnTrimMemory " + application + ", " + level);
    }

    public static void appAttachBaseContext(Context base, Application application) {
        Log.i(TAG, "appAttachBaseContext " + base + ", " + application);
    }

    /**
     * Reads the app's asset third_config.json into cls; null when the app has no such asset.
     */
    public static <T> T getThirdConfig(Context context, Class<T> cls) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("third_config.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, cls);
        } catch (IOException e) {
            return null;
        }
    }
}
