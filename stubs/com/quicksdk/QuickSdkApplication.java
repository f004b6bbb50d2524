// Stand-in for the channel SDK: the channel's application class.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
