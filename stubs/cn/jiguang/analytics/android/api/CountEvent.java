/*
 * Stand-in for JAnalytics (not served): a counted event with its extra values; there is no server.
 */
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public class CountEvent {
    final String name;
    final Map<String, String> extra = new HashMap<>();

    public CountEvent(String name) {
        this.name = name;
    }

    public CountEvent addExtMap(Map<String, String> map) {
        extra.putAll(map);
        return this;
    }
}
