/*
 * Static helpers shared across the app: permission checks, VIP and ad gating, remote parameter
 * fetching, toasts and analytics event reporting. VIP and ad gating are derived from remote review
 * and ad flags plus a stored preference. fetchParams first asks the server for a timestamp and
 * then requests parameters with it, falling back to the device clock when the timestamp request
 * fails. Either way, the outcome is reported through ResultCallback.
 */
package app.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class AppHelper {
    /**
     * Returns true only if every permission in perms is granted and stops at the first denied one;
     * an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);//这里就是检测权限
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * VIP is true in review state, when ad display is off, or when the "SP_VIP" preference is set
     * (default false); review state alone is enough even without the preference.
     */
    public static boolean isVip(){
        return BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || SPUtils.getInstance().getBoolean("SP_VIP",false);
    }

    public static void fetchParams(ResultCallback callback){
        // Captured before any request, so it records whether "update_version" was empty before
        // this fetch; both callbacks use this snapshot.
        boolean isFirstUpdate = BFYConfig.getOtherParamsForKey("update_version","").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    // The server timestamp and the stored last update time are passed to the
                    // parameter request.
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("asfafa0","asd= "+BFYConfig.getOtherParamsForKey("isNeedAmend",""));
                            callback.onResult(success);
                            // Only on a first fetch is "isAudit" reset to false, after the
                            // caller's callback has run.
                            if (isFirstUpdate){
                                PreferenceUtil.put("isAudit",false);
                            }
                        }
                    });
                }else{
                    // Fallback timestamp is whole seconds from the device clock, e.g. 5000 ms
                    // becomes "5".
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            callback.onResult(success);
                            if (isFirstUpdate){
                                PreferenceUtil.put("isAudit",false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ads show only outside review state and while ad display is on; the "SP_VIP" preference is
     * not consulted here, so this is not simply the negation of isVip.
     */
    public static boolean shouldShowAd(){
        return  !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    public static void showToast(Context context, String content) {
        Toast.makeText(context,content,Toast.LENGTH_LONG).show();
    }

    /**
     * Returns early when context is null or value is empty; value must be non-null because equals
     * is called on it. The event carries one extra entry keyed by from, and any exception from the
     * analytics call is printed and swallowed.
     */
    public static void reportEvent(Context context, String eventName, String from, String value) {
        if (context == null || value.equals("")) {
            return;//没有上下文和来源不上报
        }

        try {
            Map<String, String> extra = new HashMap<>();
            extra.put(from, value);
            CountEvent countEvent = new CountEvent(eventName);
            countEvent.addExtMap(extra);
            JAnalyticsInterface.onEvent(context, countEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("adfwz",eventName);
    }

    /**
     * Returns a fixed contact address string.
     */
    public static String getContactEmail() {
        return "support@contact.example";
    }

    /**
     * Returns a fixed JSON string with "gdt_id" and "tt_id" keys.
     */
    public static String getAdConfig() {
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }
}
