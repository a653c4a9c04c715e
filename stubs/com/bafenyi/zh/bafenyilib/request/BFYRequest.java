/*
 * Stand-in for the maker's SDK requests (not served): the time stamp is the local time in seconds; the parameter
 * server cannot be had, so the fetch finds no parameters and reports that it failed.
 */
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.util.Collections;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        BFYConfig.setParams(Collections.<String, String>emptyMap(), lastUpdateTime);
        result.onResult(false);
    }
}
