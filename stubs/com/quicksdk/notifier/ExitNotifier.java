// Stand-in for the channel SDK: the notifier the channel answers exit through.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
