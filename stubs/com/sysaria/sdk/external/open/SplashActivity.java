// Stand-in for the game SDK: the game's own splash screen.
package com.sysaria.sdk.external.open;

import android.app.Activity;

public class SplashActivity extends Activity {
}
