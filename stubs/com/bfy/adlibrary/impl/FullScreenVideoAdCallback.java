/*
 * Stand-in for the maker's ad library callbacks (not served).
 */
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean isReport, String adServer, int errorCode);

    void onRewardSuccessShow();
}
