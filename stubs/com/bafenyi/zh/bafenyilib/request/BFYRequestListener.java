/*
 * Stand-in for the maker's SDK request callbacks (not served).
 */
package com.bafenyi.zh.bafenyilib.request;

public class BFYRequestListener {

    public interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    public interface GetParamsResult {
        void onResult(boolean success);
    }
}
