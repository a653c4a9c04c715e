/*
 * Stand-in for the maker's SDK configuration (not served): keeps what init was given and the remote parameters that
 * BFYRequest.getParams fetched. There is no server here, so no parameter is fetched and each answers its default.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    private static Application app;
    private static String appId = "";
    private static String appSecret = "";
    private static String versionCode = "0";
    private static Map<String, String> params = new HashMap<>();
    private static String lastUpdateTime = "";
    private static boolean tenseCity;

    public static void setApp(Application application) {
        app = application;
    }

    public static void init(String appName, String packageName, String id, String secret, String versionName,
                            String code, String channel, Application application) {
        app = application;
        appId = id;
        appSecret = secret;
        versionCode = code;
    }

    /** Replaces the parameters with a fetched set, stamped with the time it was fetched. */
    public static void setParams(Map<String, String> fetched, String fetchTime) {
        params = new HashMap<>(fetched);
        lastUpdateTime = fetchTime;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = params.get(key);
        return value == null ? defaultValue : value;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** The version code offered as an update, else the app's own, so that no update is offered. */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("update_version", versionCode);
    }

    public static boolean getTenseCity() {
        return tenseCity;
    }

    public static void setTenseCity(boolean tense) {
        tenseCity = tense;
    }
}
