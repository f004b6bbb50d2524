// Stand-in for the channel SDK: the notifier the channel answers init through.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
