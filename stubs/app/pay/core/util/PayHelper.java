/*
 * Stand-in for the maker's pay SDK (not served; a billing service is not rebuilt here). Every purchase and restore
 * answers unpaid: the success callback runs only once a test's own call has set the stand-in to paid.
 */
package app.pay.core.util;

import android.app.Activity;

public class PayHelper {
    private static boolean paid;

    public interface PayCallback {
        void onSuccess();
    }

    /** For tests only: what the billing service answers from now on. */
    public static void setPaid(boolean paidForTest) {
        paid = paidForTest;
    }

    public static void pay(Activity activity, String money, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        }
    }

    public static void restore(Activity activity, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        }
    }
}
