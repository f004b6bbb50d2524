/*
 * Runs the channel splash screen, and when it stops, checks the phone-state and storage
 * permissions. If both are held, it opens the game's own splash activity and closes itself.
 * Otherwise it requests both, and onRequestPermissionsResult either starts the game, requests
 * again while Android can still show a prompt, or starts the game anyway when a prompt can no
 * longer be shown or the result cannot be read.
 */
package com.sysaria.sdk.thirdplugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quicksdk.QuickSdkSplashActivity;
import com.sysaria.sdk.base.SGameLog;

/**
 * Channel splash screen; once it ends, phone state and storage permissions must be granted, or denied
 * for good, before the game's own splash starts.
 */
public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        // 先检查权限，再跳转到游戏启动页
        checkPermission(SplashActivity.this);
    }

    /**
     * finish removes this splash so that Back from the game's splash does not return here.
     */
    private void startMain() {
        startActivity(new Intent(SplashActivity.this, com.sysaria.sdk.external.open.SplashActivity.class));
        finish();
    }

    /**
     * Only results with this request code are handled in onRequestPermissionsResult; other codes
     * are ignored.
     */
    private final static int REQUEST_PERMISSION = 0x039C;

    /**
     * Both permissions are requested together even when only one is missing. If the check throws,
     * the request is still made instead of starting the game.
     */
    private void checkPermission(Activity ctx) {
        try {
            int phoneStatePermission = ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.READ_PHONE_STATE);
            int storagePermission = ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (phoneStatePermission != PackageManager.PERMISSION_GRANTED
                    || storagePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ctx, new String[]{
                        android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, REQUEST_PERMISSION);
            } else {
                startMain();
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(ctx, new String[]{
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, REQUEST_PERMISSION);
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SGameLog.i("zqm onRequestPermissionsResult:" + requestCode);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                try {
                    // A denial re-runs checkPermission, which asks again while Android can still show
                    // a dialog; once neither can be asked again (denied for good), the game starts.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        SGameLog.e("zqm onRequestPermissionsResult 有权限成功");
                        startMain();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SGameLog.e("zqm onRequestPermissionsResult not PERMISSION_GRANTED");
                        checkPermission(this);
                    } else {
                        startMain();
                    }
                } catch (Exception e) {
                    SGameLog.e("zqm onRequestPermissionsResult exception " + e.getMessage());
                    startMain();
                }
                break;
        }
    }
}
