/*
 * Stand-in for the maker's SDK methods (not served). There is no review server: the app is not in review and shows
 * ads, so AppHelper.isVip stays the purchase check it is. Share and score send the platform's intents, openUrl opens
 * WebActivity, and no update is ever offered.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    private static boolean phoneState;

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    /** No city list can be fetched, so the city is not a restricted one. */
    public static void getTenseCity(String appId, String appSecret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        BFYConfig.setTenseCity(false);
        callback.onShowResult(false, false, "", "");
    }

    public static void setPhoneState(boolean granted) {
        phoneState = granted;
    }

    public static void report(Activity activity, String event) {
        Log.i("BFYMethod", "report " + event + ", phone state " + phoneState);
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void score(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void updateApk(Activity activity) {
        score(activity);
    }

    public static void getUpdateType(boolean isShowAlert, boolean isManual, BFYMethodListener.GetUpdateResult result) {
        result.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = type == Enum.UrlType.UrlTypeFeedBack ? "https://feedback.example/" : "https://apps.example/";
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    /**
     * The versions of the maker's SDKs among the build's dependency lines, joined by commas.
     */
    public static String getRelyVersion(String[] dependencies) {
        StringBuilder versions = new StringBuilder();
        for (String line : dependencies) {
            if (line.contains("Bafenyi")) {
                String version = line.substring(line.lastIndexOf(':') + 1, line.lastIndexOf('\''));
                versions.append(versions.length() == 0 ? "" : ",").append(version.replace("v", ""));
            }
        }
        return versions.toString();
    }
}
