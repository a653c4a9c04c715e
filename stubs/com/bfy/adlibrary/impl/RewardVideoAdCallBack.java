/*
 * Stand-in for the maker's ad library callbacks (not served).
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onErrorRewardVideo(boolean isReport, String adServer, int errorCode, boolean isCache);

    void onShowRewardVideo(boolean isCache);

    void onCloseRewardVideo(boolean isCompleteShow);

    void onGetReward(boolean isVerifySuccess, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
