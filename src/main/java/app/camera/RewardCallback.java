package app.camera;

/**
 * Called once the reward video has been watched, so the caller can grant its reward.
 */
public interface RewardCallback {
    /**
     * There is no cancel or failure method, so callers only hear about success.
     */
    void onRewardSuccessShow();
}
