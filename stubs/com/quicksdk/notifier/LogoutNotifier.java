// Stand-in for the channel SDK: the notifier the channel answers logout through.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
