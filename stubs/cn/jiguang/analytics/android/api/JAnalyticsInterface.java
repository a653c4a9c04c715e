/*
 * Stand-in for JAnalytics (not served): logs each event; there is no server.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void init(Context context) {
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void onEvent(Context context, CountEvent event) {
        Log.i("JAnalytics", event.name + " " + event.extra);
    }
}
