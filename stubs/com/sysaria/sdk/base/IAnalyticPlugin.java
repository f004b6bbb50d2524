// Stand-in for the game SDK: a plug-in's event tracking.
package com.sysaria.sdk.base;

import java.util.Map;

public interface IAnalyticPlugin {
    void trackEvent(String eventName, Map<String, Object> values);
}
