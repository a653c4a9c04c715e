/*
 * Stand-in for the maker's pay SDK set-up (not served; a billing service is not rebuilt here): B registers the app
 * with the pay service, whose callback reports a purchase. It answers unpaid, unless a test set PayHelper to paid.
 */
package f.b.a.b;

import android.app.Activity;
import android.app.Application;

import app.pay.core.util.PayHelper;

public class p0 {

    public static void B(Application app, Activity activity, String appId, String appSecret, String title,
                         String description, String money, boolean isDebug, PayHelper.PayCallback callback) {
        PayHelper.restore(activity, callback);
    }
}
