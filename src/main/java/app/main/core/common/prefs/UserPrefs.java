/*
 * Keeps profile data, the Pro purchase, sound and onboarding flags in the default SPUtils store,
 * one fixed string key per getter and setter pair. Each getter supplies its own default, so a key
 * that was never written reads as 0, "", or false. Renaming a key leaves any value stored under
 * the old name unread.
 */
package app.main.core.common.prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * 用户设置：个人资料、专业版、声音与引导状态。
 */
public class UserPrefs {

    /**
     * 0 while the profile was neither saved nor skipped, 1 once saved, 2 once skipped.
     */
    public static int getProfileState() {
        return SPUtils.getInstance().getInt("profile_state", 0);
    }

    public static void setProfileState(int state) {
        SPUtils.getInstance().put("profile_state", state);
    }

    public static String getSex() {
        // Empty until setSex has been called.
        return SPUtils.getInstance().getString("sex", "");
    }

    public static void setSex(String sex) {
        SPUtils.getInstance().put("sex", sex);
    }

    public static int getAge() {
        // Age, height and weight all read 0 until their setters run, so 0 cannot be told apart
        // from "never entered".
        return SPUtils.getInstance().getInt("age", 0);
    }

    public static void setAge(int age) {
        SPUtils.getInstance().put("age", age);
    }

    public static int getHeight() {
        return SPUtils.getInstance().getInt("height", 0);
    }

    public static void setHeight(int height) {
        SPUtils.getInstance().put("height", height);
    }

    public static int getWeight() {
        return SPUtils.getInstance().getInt("weight", 0);
    }

    public static void setWeight(int weight) {
        SPUtils.getInstance().put("weight", weight);
    }

    /**
     * The purchase of the Pro version, under the key that AppHelper.isVip reads.
     */
    public static boolean isVip() {
        // The key has to stay identical to the one AppHelper.isVip reads, or the two checks would
        // disagree.
        return SPUtils.getInstance().getBoolean("SP_VIP", false);
    }

    public static void setVip(boolean vip) {
        SPUtils.getInstance().put("SP_VIP", vip);
    }

    public static boolean isVoiceOn() {
        return SPUtils.getInstance().getBoolean("voice_on", false);
    }

    public static void setVoiceOn(boolean on) {
        SPUtils.getInstance().put("voice_on", on);
    }

    public static boolean isTipShown() {
        return SPUtils.getInstance().getBoolean("tip_shown", false);
    }

    public static void setTipShown(boolean shown) {
        SPUtils.getInstance().put("tip_shown", shown);
    }

    /**
     * False on a fresh store until setInitialized(true) is called.
     */
    public static boolean isInitialized() {
        return SPUtils.getInstance().getBoolean("initialized", false);
    }

    public static void setInitialized(boolean initialized) {
        SPUtils.getInstance().put("initialized", initialized);
    }

    /**
     * False on a fresh store until setProtocolAgreed(true) is called.
     */
    public static boolean isProtocolAgreed() {
        return SPUtils.getInstance().getBoolean("protocol_agreed", false);
    }

    public static void setProtocolAgreed(boolean agreed) {
        SPUtils.getInstance().put("protocol_agreed", agreed);
    }

    /**
     * Write-only here: no getter for "pay_property" exists in this class.
     */
    public static void setPayProperty(String property) {
        SPUtils.getInstance().put("pay_property", property);
    }
}
