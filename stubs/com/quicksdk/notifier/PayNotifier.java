// Stand-in for the channel SDK: the notifier the channel answers pay through.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String msg);

    void onFailed(String cpOrderID, String msg, String trace);
}
