/*
 * Stand-in for the maker's ad library callbacks (not served).
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnError(boolean isReport, String error, int code);

    void OnShow(boolean isCache);

    void OnClick();

    void skipNextPager();
}
